/*
 * Defines the shared text styles as top-level values. Each one pairs a font size with a line
 * height and a weight, either 400 or 500.
 */
package com.taltato.OfflineOTAUpgradeApp.ui.compose

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

val subtitle1Style = TextStyle(fontSize = 16.sp, lineHeight = 24.sp, fontWeight = FontWeight(500))

val subtitle2Style = TextStyle(fontSize = 14.sp, lineHeight = 20.sp, fontWeight = FontWeight(400))

val dialogTitleStyle = TextStyle(fontSize = 20.sp, lineHeight = 28.sp, fontWeight = FontWeight(500))

val dialogMessageStyle = TextStyle(fontSize = 14.sp, lineHeight = 20.sp, fontWeight = FontWeight(400))

/**
 * This has the same size as dialogMessageStyle but a heavier weight. UpdatingButton uses it for
 * every label.
 */
val dialogButtonStyle = TextStyle(fontSize = 14.sp, lineHeight = 20.sp, fontWeight = FontWeight(500))
