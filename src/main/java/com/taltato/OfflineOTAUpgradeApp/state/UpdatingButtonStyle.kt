/*
 * Enumerates the footer button looks. Each entry holds a visibility flag and seven colour resource
 * ids, which the button composable picks between according to whether it is enabled.
 */
package com.taltato.OfflineOTAUpgradeApp.state

import androidx.annotation.ColorRes
import com.taltato.OfflineOTAUpgradeApp.R

/**
 * Look of a footer button. A disabled colour of 0 means the style has no disabled variant, and
 * the normal colour is used.
 */
enum class UpdatingButtonStyle(
    val visible: Boolean,
    @ColorRes val fillColorRes: Int,
    @ColorRes val fillColorDisableRes: Int,
    @ColorRes val borderColorRes: Int,
    @ColorRes val borderColorDisableRes: Int,
    @ColorRes val textColorRes: Int,
    @ColorRes val textColorDisableRes: Int,
) {
    /**
     * This is the only style with visible set to false. Its normal colours are still set, and it
     * has no disabled variants.
     */
    Hidden(
        false, R.color.updating_button_hidden_color, 0, R.color.updating_button_hidden_border, 0,
        R.color.updating_button_hidden_text, 0
    ),
    /**
     * This is the only style with a disabled colour for its fill as well as its border and text.
     */
    Filled(
        true, R.color.updating_button_filled_color, R.color.updating_button_filled_color_disable,
        R.color.updating_button_filled_border, R.color.updating_button_filled_border_disable,
        R.color.updating_button_filled_text, R.color.updating_button_filled_text_disable
    ),
    /**
     * When disabled it keeps its normal fill, and only the border and text colours change.
     */
    Border(
        true, R.color.updating_button_border_color, 0, R.color.updating_button_border_border,
        R.color.updating_button_border_border_disable, R.color.updating_button_border_text,
        R.color.updating_button_border_text_disable
    ),
    /**
     * When disabled only the text colour changes; the fill and border stay as they are.
     */
    Transparent(
        true, R.color.updating_button_transparent_color, 0, R.color.updating_button_transparent_border,
        0, R.color.updating_button_transparent_text, R.color.updating_button_transparent_text_disable
    ),
}
