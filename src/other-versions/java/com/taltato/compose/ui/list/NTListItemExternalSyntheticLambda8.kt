/*
 * Stores one set of list item arguments whose trailing part is a single NtLabelChevronInfo, as a
 * (Composer, Int) -> Unit so the set can be invoked later with a composer. Each call hands the
 * stored values to `listItemLambda$8`.
 */
package com.taltato.compose.ui.list

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.taltato.compose.model.ListItemCornerType
import com.taltato.compose.model.NtLabelChevronInfo

public class NTListItemExternalSyntheticLambda8(
    public val modifier: Modifier,
    public val headline: String,
    public val description: String,
    public val leadingAvatar: Int,
    public val leadingIcon: Int,
    public val iconTint: Int,
    public val cornerType: ListItemCornerType,
    public val clickable: Boolean,
    public val draggable: Boolean,
    public val onClick: () -> Unit,
    public val labelChevronInfo: NtLabelChevronInfo,
    public val changed: Int,
    public val changed1: Int,
    public val defaults: Int,
) : (Composer, Int) -> Unit {
    /**
     * With one trailing field instead of two, this forwards fourteen stored values, then the
     * composer and flags, in declaration order.
     */
    override fun invoke(composer: Composer, flags: Int) {
        `listItemLambda$8`(modifier, headline, description, leadingAvatar, leadingIcon, iconTint, cornerType, clickable, draggable, onClick, labelChevronInfo, changed, changed1, defaults, composer, flags)
    }
}
