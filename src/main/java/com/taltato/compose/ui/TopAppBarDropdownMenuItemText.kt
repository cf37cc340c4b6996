/*
 * Shows an action entry's text label in the primary text color.
 */
package com.taltato.compose.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import com.taltato.compose.model.NtTopAppBarActionInfo
import com.taltato.token.R

@Composable
internal fun TopAppBarDropdownMenuItemText(
    actionInfo: NtTopAppBarActionInfo.NtTopAppBarActionIconInfo
) {
    // Only the entry's text is used here, so its icon and description play no part in this label.
    Text(
        text = actionInfo.text,
        color = colorResource(R.color.color_text_primary)
    )
}
