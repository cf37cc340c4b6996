/*
 * Turns a list item's place in a group into the rounded shape of its border. Each constant reads
 * the nt_list_item_border_corner and nt_list_item_border_corner_none dimensions and puts the first
 * on the corners that should round. Call getCornerShape only from a composable, because
 * dimensionResource reads the current resources.
 */
package com.taltato.compose.model

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.dimensionResource
import com.taltato.token.R

enum class ListItemCornerType() {
    Top() {
        @Composable
        override fun getCornerShape(): RoundedCornerShape {
            val heightMax = dimensionResource(R.dimen.nt_list_item_border_corner)
            val heightMin = dimensionResource(R.dimen.nt_list_item_border_corner_none)
            // The arguments run top-start, top-end, bottom-end, bottom-start, so only the two top
            // corners get the border corner radius.
            return RoundedCornerShape(heightMax, heightMax, heightMin, heightMin)
        }
    },
    Bottom(){
        @Composable
        override fun getCornerShape(): RoundedCornerShape {
            val heightMax = dimensionResource(R.dimen.nt_list_item_border_corner)
            val heightMin = dimensionResource(R.dimen.nt_list_item_border_corner_none)
            return RoundedCornerShape(heightMin, heightMin, heightMax, heightMax)
        }
    },
    All() {
        @Composable
        override fun getCornerShape(): RoundedCornerShape {
            return RoundedCornerShape(
                dimensionResource(R.dimen.nt_list_item_border_corner)
            )
        }
    },
    None() {
        @Composable
        override fun getCornerShape(): RoundedCornerShape {
            return RoundedCornerShape(
                dimensionResource(R.dimen.nt_list_item_border_corner_none)
            )
        }
    },
    ;

    /**
     * This is declared as Shape, but every constant narrows the return to RoundedCornerShape.
     */
    @Composable
    abstract fun getCornerShape(): Shape
}
