/*
 * Names two snackbar placements: top and bottom.
 */
package com.taltato.compose.ui

enum class NtSnackbarPosition {
    TOP, BOTTOM
}
