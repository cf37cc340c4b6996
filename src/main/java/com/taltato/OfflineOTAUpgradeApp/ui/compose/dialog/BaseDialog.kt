/*
 * Two composable overloads draw the same Material3 AlertDialog; the only difference is whether the
 * message is a plain String or an AnnotatedString. Colors come from app resources and text styles
 * from the shared dialog styles. A button is drawn only when its label is non-empty. Back press
 * and outside taps close the dialog through onDismiss only when canDismiss is true.
 */
package com.taltato.OfflineOTAUpgradeApp.ui.compose.dialog

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import com.taltato.OfflineOTAUpgradeApp.R
import com.taltato.OfflineOTAUpgradeApp.ui.compose.dialogButtonStyle
import com.taltato.OfflineOTAUpgradeApp.ui.compose.dialogMessageStyle
import com.taltato.OfflineOTAUpgradeApp.ui.compose.dialogTitleStyle

/**
 * With the defaults, BaseDialog("Error", "Failed") shows a title and a message with no buttons,
 * and nothing inside the dialog can close it.
 */
@Composable
fun BaseDialog(title: String, message: String, confirmButton: String = "", cancelButton: String = "",
               onConfirmClicked: () -> Unit = {}, onCancelClicked: () -> Unit = {},
               canDismiss: Boolean = false,
               onDismiss: () -> Unit = {}
) {
    // Setting usePlatformDefaultWidth to false lets fillMaxWidth reach the screen width, and the
    // 24dp horizontal padding keeps a margin at each edge.
    AlertDialog(modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 24.dp),
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = canDismiss,
            dismissOnClickOutside = canDismiss,
            usePlatformDefaultWidth = false
        ),
        containerColor = colorResource(id = R.color.dialog_background),
        title = {
            Text(text = title, style = dialogTitleStyle, color = colorResource(id = R.color.dialog_title_text))
        },
        text = { Text(text = message, style = dialogMessageStyle, color = colorResource(id = R.color.dialog_message_text)) },
        confirmButton = {
            if (confirmButton.isNotEmpty()) {
                // A click does not close the dialog by itself; onConfirmClicked must change the
                // state that keeps it composed.
                TextButton(onClick = onConfirmClicked) {
                    Text(text = confirmButton, style = dialogButtonStyle, color = colorResource(id = R.color.dialog_button_text))
                }
            }
        },
        dismissButton = {
            if (cancelButton.isNotEmpty()) {
                // onCancelClicked is separate from onDismiss, so a back press or outside tap never
                // calls it.
                TextButton(onClick = onCancelClicked) {
                    Text(text = cancelButton, style = dialogButtonStyle, color = colorResource(id = R.color.dialog_button_text))
                }
            }
        })
}

/**
 * Spans in the message keep their own colors; the resource color passed to Text applies only where
 * a span sets none.
 */
@Composable
fun BaseDialog(title: String, message: AnnotatedString, confirmButton: String = "", cancelButton: String = "",
               onConfirmClicked: () -> Unit = {}, onCancelClicked: () -> Unit = {},
               canDismiss: Boolean = false,
               onDismiss: () -> Unit = {}
) {
    // This setup repeats the String overload, so edit both to change layout, colors or dismissal.
    AlertDialog(modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 24.dp),
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = canDismiss,
            dismissOnClickOutside = canDismiss,
            usePlatformDefaultWidth = false
        ),
        containerColor = colorResource(id = R.color.dialog_background),
        title = {
            Text(text = title, style = dialogTitleStyle, color = colorResource(id = R.color.dialog_title_text))
        },
        text = { Text(text = message, style = dialogMessageStyle, color = colorResource(id = R.color.dialog_message_text)) },
        confirmButton = {
            if (confirmButton.isNotEmpty()) {
                TextButton(onClick = onConfirmClicked) {
                    Text(text = confirmButton, style = dialogButtonStyle, color = colorResource(id = R.color.dialog_button_text))
                }
            }
        },
        dismissButton = {
            if (cancelButton.isNotEmpty()) {
                TextButton(onClick = onCancelClicked) {
                    Text(text = cancelButton, style = dialogButtonStyle, color = colorResource(id = R.color.dialog_button_text))
                }
            }
        })
}
