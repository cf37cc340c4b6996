/*
 * Holds the data for a chevron label: a red-dot flag, on by default, and text.
 */
package com.taltato.compose.model

data class NtLabelChevronInfo(
    val hasRedDot: Boolean = true,
    val text: String = ""
)
