/*
 * Renders a Material 3 alert dialog whose title, message and up to two text buttons take their
 * colors from app resources and shared text styles. The caller owns all state: button taps and
 * dismiss requests only invoke the supplied lambdas, so hiding the dialog is up to the caller.
 */
package com.taltato.OfflineOTAUpgradeApp.ui.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import com.taltato.OfflineOTAUpgradeApp.R

/**
 * By default the dialog has no buttons and cannot be dismissed; passing canDismiss = true lets
 * back press and outside taps call onDismiss.
 */
@Composable
fun BaseDialog(
    title: String,
    message: String,
    confirmButton: String = "",
    cancelButton: String = "",
    onConfirmClicked: () -> Unit = {},
    onCancelClicked: () -> Unit = {},
    canDismiss: Boolean = false,
    onDismiss: () -> Unit = {}
) {
    // Turning off the platform default width lets the fillMaxWidth modifier below span the screen,
    // less 24 dp of padding on each side.
    val properties =
        DialogProperties(
            dismissOnBackPress = canDismiss,
            dismissOnClickOutside = canDismiss,
            usePlatformDefaultWidth = false
        )
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            if (confirmButton.isNotEmpty()) {
                // An empty label leaves this slot empty, so the button is left out rather than
                // shown blank.
                TextButton(onClick = onConfirmClicked) {
                    Text(
                        text = confirmButton,
                        color = colorResource(id = R.color.dialog_button_text),
                        style = dialogButtonStyle
                    )
                }
            }
        },
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp),
        dismissButton = {
            if (cancelButton.isNotEmpty()) {
                // The same rule applies here: an empty cancelButton label means no dismiss button
                // appears.
                TextButton(onClick = onCancelClicked) {
                    Text(
                        text = cancelButton,
                        color = colorResource(id = R.color.dialog_button_text),
                        style = dialogButtonStyle
                    )
                }
            }
        },
        title = {
            Text(
                text = title,
                color = colorResource(id = R.color.dialog_title_text),
                style = dialogTitleStyle
            )
        },
        text = {
            Text(
                text = message,
                color = colorResource(id = R.color.dialog_message_text),
                style = dialogMessageStyle
            )
        },
        containerColor = colorResource(id = R.color.dialog_background),
        properties = properties,
    )
}
