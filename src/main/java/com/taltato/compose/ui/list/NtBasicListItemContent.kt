/*
 * Draws the inner content of a basic list item inside a caller's row: an optional drag image, then
 * at most one leading avatar or icon, then a weighted text column. The constructor captures every
 * display value, and invoke must run inside a RowScope so the column can take the remaining width.
 */
package com.taltato.compose.ui.list

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import com.taltato.token.R

/**
 * A resource id of 0 means the avatar or icon is absent; iconTint is used only when the icon is
 * drawn.
 */
internal class NtBasicListItemContent(
    private val draggable: Boolean,
    private val leadingAvatar: Int,
    private val clickable: Boolean,
    private val leadingIcon: Int,
    private val iconTint: Int,
    private val headline: String,
    private val description: String,
) {
    @Composable
    fun invoke(rowScope: RowScope) {
        // Unlike the elements after it, the drag image is not dimmed when clickable is false.
        if (this.draggable) {
            Image(
                painterResource(R.drawable.ic_drag),
                "",
                Modifier.padding(end = dimensionResource(R.dimen.layout_padding_m)),
            )
        }
        // A leading avatar takes precedence over a leading icon; both are dimmed when not clickable.
        if (this.leadingAvatar != 0) {
            NtListItemLeadingAvatar(
                Modifier
                    .padding(end = dimensionResource(R.dimen.nt_list_item_avatar_padding_end))
                    .alpha(if (this.clickable) 1.0f else 0.4f),
                this.leadingAvatar,
            )
        } else if (this.leadingIcon != 0) {
            NtListItemLeadingIcon(
                Modifier
                    .padding(end = dimensionResource(R.dimen.nt_list_item_icon_padding_end))
                    .alpha(if (this.clickable) 1.0f else 0.4f),
                this.leadingIcon,
                this.iconTint,
            )
        }

        // Weight 1 gives the column all row width left after the leading elements, which is why
        // the RowScope is passed in.
        Column(
            modifier = with(rowScope) { Modifier.weight(1.0f) }
                .padding(vertical = dimensionResource(R.dimen.nt_list_item_vertical_padding)),
        ) {
            NtListItemHeadline(Modifier.alpha(if (clickable) 1.0f else 0.4f), headline)
            // A blank description such as "" or "  " is skipped, leaving only the headline.
            if (!description.isBlank()) {
                NtListItemDescription(Modifier.alpha(if (clickable) 1.0f else 0.4f), description)
            }
        }
    }
}
