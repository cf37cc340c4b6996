/*
 * Builds three install dialogs on BaseDialog with fixed string resources. Only the callbacks vary
 * between them, along with how each passes a dismissal.
 */
package com.taltato.OfflineOTAUpgradeApp.ui.compose.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.taltato.OfflineOTAUpgradeApp.R

/** Asks before the running install is cancelled. */
@Composable
fun InstallCancelConfirmationDialog(onConfirm: () -> Unit, onCancel: () -> Unit, onDismissRequest: () -> Unit) {
    // This is the only dialog that passes canDismiss = true, and it hands onDismissRequest to
    // BaseDialog as onDismiss.
    BaseDialog(
        title = stringResource(R.string.stop_ota_update_dialog_title),
        message = stringResource(R.string.stop_ota_update_dialog_message),
        confirmButton = stringResource(R.string.confirm),
        cancelButton = stringResource(R.string.cancel),
        onConfirmClicked = onConfirm,
        onCancelClicked = onCancel,
        canDismiss = true,
        onDismiss = onDismissRequest
    )
}

/** The update is installed: confirm reboots now, cancel leaves the reboot for later. */
@Composable
fun InstallSuccessDialog(onConfirm: () -> Unit, onCancel: () -> Unit, onDismissRequest: () -> Unit) {
    // Passes onDismiss but leaves canDismiss at BaseDialog's default.
    BaseDialog(
        title = stringResource(R.string.update_ota_success_reboot_dialog_title),
        message = stringResource(R.string.update_ota_success_reboot_dialog_title_message),
        confirmButton = stringResource(R.string.confirm),
        cancelButton = stringResource(R.string.cancel),
        onConfirmClicked = onConfirm,
        onCancelClicked = onCancel,
        onDismiss = onDismissRequest
    )
}

/**
 * Shown when an install fails. It takes no dismiss callback, so BaseDialog's defaults apply to
 * dismissal.
 */
@Composable
fun InstallFailureDialog(onConfirm: () -> Unit, onCancel: () -> Unit) {
    BaseDialog(
        title = stringResource(R.string.update_ota_failure_dialog_title),
        message = stringResource(R.string.update_ota_failure_dialog_message),
        confirmButton = stringResource(R.string.ok),
        cancelButton = stringResource(R.string.close),
        onConfirmClicked = onConfirm,
        onCancelClicked = onCancel
    )
}
