/*
 * Turns a list of action entries into dropdown menu rows, one per entry with text.
 */
package com.taltato.compose.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import com.taltato.compose.model.NtTopAppBarActionInfo

/**
 * The ColumnScope receiver means this can only be called inside a column-like scope, such as a
 * dropdown menu's content.
 */
@Composable
private fun ColumnScope.TopAppBarDropdownMenuItems(
    actionInfoList: List<NtTopAppBarActionInfo.NtTopAppBarActionIconInfo>
) {
    // Rows keep the list's order, and a list that is empty or all blank shows no rows.
    actionInfoList.forEach { actionInfo ->
        // Entries without text get no menu item
        if (actionInfo.text.isBlank()) {
            return@forEach
        }
        // The row's click calls the entry's own onClick, with nothing else added.
        DropdownMenuItem(
            text = { TopAppBarDropdownMenuItemText(actionInfo = actionInfo) },
            onClick = { actionInfo.onClick() }
        )
    }
}
