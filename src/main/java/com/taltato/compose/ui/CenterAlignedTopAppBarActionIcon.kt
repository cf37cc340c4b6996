/*
 * Shows one top app bar action as an Icon.
 */
package com.taltato.compose.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.taltato.compose.model.NtTopAppBarActionInfo

@Composable
private fun CenterAlignedTopAppBarActionIcon(
    actionInfo: NtTopAppBarActionInfo.NtTopAppBarActionIconInfo
) {
    // The painter comes from the entry's drawable resource id, and its description is what screen
    // readers announce.
    Icon(
        painter = painterResource(actionInfo.iconRes),
        contentDescription = actionInfo.description
    )
}
