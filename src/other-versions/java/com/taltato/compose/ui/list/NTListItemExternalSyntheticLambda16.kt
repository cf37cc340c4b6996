/*
 * Stores one set of list item arguments, including a checked flag and its change callback, as a
 * (Composer, Int) -> Unit so the set can be invoked later with a composer. Each call hands the
 * stored values to `listItemLambda$16`.
 */
package com.taltato.compose.ui.list

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.taltato.compose.model.ListItemCornerType

public class NTListItemExternalSyntheticLambda16(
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
    public val checked: Boolean,
    public val onCheckedChange: (Boolean) -> Unit,
    public val changed: Int,
    public val changed1: Int,
    public val defaults: Int,
) : (Composer, Int) -> Unit {
    /**
     * The field list matches the variant for `listItemLambda$0`; only the target differs, and the
     * composer and flags come last.
     */
    override fun invoke(composer: Composer, flags: Int) {
        `listItemLambda$16`(modifier, headline, description, leadingAvatar, leadingIcon, iconTint, cornerType, clickable, draggable, onClick, checked, onCheckedChange, changed, changed1, defaults, composer, flags)
    }
}
