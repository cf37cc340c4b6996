/*
 * Shows a fixed-text info dialog about an unauthorized user, with one OK button, by handing string
 * resources and the caller's callbacks to BaseDialog.
 */
package com.taltato.OfflineOTAUpgradeApp.ui.compose.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.taltato.OfflineOTAUpgradeApp.R

@Composable
fun UnauthorizedUserTipsDialog(
    onConfirmClicked: () -> Unit,
    onDismiss: () -> Unit
) {
    // Both callbacks pass through unchanged, so the caller decides what confirming or dismissing
    // does.
    BaseDialog(
        title = stringResource(R.string.unauthorized_user_tips_dialog_title),
        message = stringResource(R.string.unauthorized_user_tips_dialog_message),
        confirmButton = stringResource(R.string.ok),
        onConfirmClicked = onConfirmClicked,
        onDismiss = onDismiss
    )
}
