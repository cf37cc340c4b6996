package com.taltato.OfflineOTAUpgradeApp.ui.compose.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import com.taltato.OfflineOTAUpgradeApp.R

/**
 * Join Group Success Dialog
 *
 * This is a simple info dialog showing only an OK button.
 */
@Composable
fun JoinGroupSuccessDialog(
    onConfirmClicked: () -> Unit,
    onDismiss: () -> Unit
) {
    // All text comes from fixed string resources, so callers supply only the confirm and dismiss
    // callbacks.
    BaseDialog(
        title = stringResource(R.string.join_group_success_title),
        message = stringResource(R.string.join_group_success_message),
        confirmButton = stringResource(R.string.ok),
        onConfirmClicked = onConfirmClicked,
        onDismiss = onDismiss
    )
}

/**
 * Join Group Failure Dialog
 *
 * This is a simple info dialog showing only an OK button.
 */
@Composable
fun JoinGroupFailureDialog(
    title: String,
    message: String,
    onConfirmClicked: () -> Unit,
    onDismiss: () -> Unit
) {
    // Unlike the success dialog, the title and message come from the caller. The OK label stays
    // the same.
    BaseDialog(
        title = title,
        message = message,
        confirmButton = stringResource(R.string.ok),
        onConfirmClicked = onConfirmClicked,
        onDismiss = onDismiss
    )
}

/**
 * Join Group Failure Dialog with AnnotatedString
 *
 * This is a simple info dialog showing only an OK button.
 * Supports rich text formatting in the message.
 */
@Composable
fun JoinGroupFailureDialog(
    title: String,
    message: AnnotatedString,
    onConfirmClicked: () -> Unit,
    onDismiss: () -> Unit
) {
    // Passing an AnnotatedString message makes this call resolve to the rich-text BaseDialog
    // overload. All other arguments match the String version.
    BaseDialog(
        title = title,
        message = message,
        confirmButton = stringResource(R.string.ok),
        onConfirmClicked = onConfirmClicked,
        onDismiss = onDismiss
    )
}
