/*
 * Shows a back icon from a drawable resource id, with a fixed "Back" description.
 */
package com.taltato.compose.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import com.taltato.token.R

@Composable
private fun CenterAlignedTopAppBarNaviUpIcon(
    naviUpIcon: Int
) = Icon(
    painter = painterResource(naviUpIcon),
    contentDescription = "Back",
    tint = colorResource(R.color.color_icon_primary)
)
