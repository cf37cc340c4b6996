/*
 * Draws a row of equal circles spread across the full width. Each circle is coloured by whether
 * its index falls inside a closed range.
 */
package com.taltato.OfflineOTAUpgradeApp.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import com.taltato.OfflineOTAUpgradeApp.R

/**
 * A line of [counts] dots; those with an index from [fromIdx] to [toIdx] (both included) are
 * highlighted. Indices outside the line highlight nothing.
 */
@Composable
fun DotLiner(modifier: Modifier = Modifier, counts: Int, fromIdx: Int, toIdx: Int) {
    // SpaceBetween places the first and last dots at the edges and spaces the rest evenly between
    // them.
    Row(modifier = modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        // For example, counts 5 with fromIdx 0 and toIdx 1 highlights dots 0 and 1. With toIdx -1
        // the range is empty and no dot is highlighted. With counts 0 nothing is drawn.
        repeat(counts) { index ->
            val color = if (index in fromIdx..toIdx) R.color.dot_highlight else R.color.dot_normal
            Box(
                Modifier
                    .size(dimensionResource(R.dimen.dot_size))
                    .background(colorResource(color), CircleShape)
            )
        }
    }
}
