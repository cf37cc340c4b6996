/*
 * Holds a background color and a flag for showing an icon.
 */
package com.taltato.compose.ui

import androidx.compose.ui.graphics.Color

data class UIState(
    val bgColor: Color,
    val showIcon: Boolean,
)
