/*
 * Renders a back icon with the "Back" content description from any drawable id.
 */
package com.taltato.compose.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import com.taltato.token.R

@Composable
private fun NtMediumTopAppBarNaviUpIcon(
    naviUpIcon: Int
) = Icon(
    painter = painterResource(naviUpIcon),
    contentDescription = "Back",
    tint = colorResource(R.color.color_icon_primary)
)
