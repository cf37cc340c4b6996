/*
 * Draws a pill-shaped Compose button in three styles and three sizes, with an optional leading
 * icon. NtButton decides whether to wrap the button in a full-width centering Box, then
 * NtButtonContent draws the clipped background, the outline, the ripple and a pressed overlay, and
 * picks one of two inner layouts depending on whether icon is 0. Both inner layouts look up
 * padding, text size, line height, font and colors from the size and style enums through dimension
 * and color resources. Every when over NtButtonStyle or NtButtonSize is exhaustive, so a new enum
 * entry has to be handled in each of them before the file compiles.
 */
package com.taltato.compose.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.taltato.token.R

/**
 * Fills the parent's width and centers its content, so the button keeps its own width but sits in
 * the middle of a full-width row.
 */
@Composable
private fun NtButtonOuter(
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit
) {
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        content()
    }
}

/**
 * The caller's modifier goes to the button itself in both branches, never to the outer wrapper, so
 * a width modifier sizes the pill while the wrapper still spans the row; icon 0 means no icon.
 */
@Composable
fun NtButton(
    modifier: Modifier = Modifier,
    text: String,
    icon: Int = 0,
    enabled: Boolean = true,
    style: NtButtonStyle,
    size: NtButtonSize,
    outer: Boolean = true,
    onClick: () -> Unit,
) {
    // With outer set to false the wrapper is dropped, and the caller's layout positions the button
    // directly.
    if (outer) {
        NtButtonOuter {
            NtButtonContent(modifier, text, icon, enabled, style, size, onClick)
        }
    } else {
        NtButtonContent(modifier, text, icon, enabled, style, size, onClick)
    }
}

@Composable
private fun NtButtonContent(
    modifier: Modifier = Modifier,
    text: String,
    icon: Int,
    enabled: Boolean,
    style: NtButtonStyle,
    size: NtButtonSize,
    onClick: () -> Unit,
) {
    // The source is remembered so the same instance survives recomposition; clickable emits press
    // interactions into it and collectIsPressedAsState reads them back, which is how the pressed
    // overlay below learns of a press.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    // Used only as a minimum through defaultMinSize, so larger padding or text can still make the
    // button taller; for example, Medium gives at least 48dp.
    val height = when (size) {
        NtButtonSize.Small -> 40.dp
        NtButtonSize.Medium -> 48.dp
        NtButtonSize.Large -> 56.dp
    }

    // clip comes before background and clickable, so the fill and the bounded ripple stay inside
    // the pill; RoundedCornerShape(50) rounds each corner by half the size, giving 24dp ends on a
    // 48dp-tall button. Only Outlined gets a nonzero border, and when enabled is false clickable
    // ignores taps and shows no ripple.
    Box(
        modifier = modifier
            .defaultMinSize(minHeight = height)
            .clip(RoundedCornerShape(50))
            .background(
                if (style == NtButtonStyle.Filled) {
                    // Disabled Filled buttons draw the surface at 40 percent alpha; text and icon
                    // colors are the same whether the button is enabled or not.
                    colorResource(R.color.comp_button_surface_filled_primary_default)
                        .copy(alpha = if (enabled) 1f else 0.4f)
                } else {
                    // Both Outlined and Transparent have no fill, so they differ only by the
                    // border.
                    Color.Transparent
                }
            )
            .border(
                width = if (style == NtButtonStyle.Outlined) dimensionResource(R.dimen.border_width_100) else 0.dp,
                color = if (style == NtButtonStyle.Outlined) colorResource(R.color.color_border_default) else Color.Transparent,
                shape = RoundedCornerShape(50)
            )
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(
                    bounded = true,
                    color = colorResource(R.color.comp_button_surface_filled_primary_overlay)
                ),
                enabled = enabled,
                onClick = onClick
            ),
        contentAlignment = Alignment.Center
    ) {
        // Drawn as the first child, so it sits under the label and icon; matchParentSize makes it
        // cover the pill without changing the button's measured size. Filled uses its own overlay
        // color, while the other two styles share one.
        if (isPressed) {
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .background(colorResource(if (style == NtButtonStyle.Filled) R.color.comp_button_surface_filled_primary_overlay else R.color.comp_button_surface_non_filled_overlay)),
            )
        }

        // 0 selects the text-only layout; any other value goes to painterResource, so it must be a
        // real drawable id.
        if (icon == 0) {
            NtButtonContentText(
                text = text,
                style = style,
                size = size
            )
        } else {
            NtButtonContentIconText(
                text = text,
                icon = icon,
                style = style,
                size = size
            )
        }
    }
}

/**
 * The text content of the Button.
 *
 * @param[text] The button label text. Must be set.
 * @param[style] Style variants of the NtButton.
 * @param[size] Size variants of the NtButton.
 */
@Composable
private fun NtButtonContentText(
    text: String,
    style: NtButtonStyle,
    size: NtButtonSize,
) {

    // start padding.
    val textPaddingStart = when (size) {
        // The start padding depends on the layout: text-only uses the text_padding_start
        // resources, while the icon layout uses its own, and the end and vertical paddings are
        // shared by both layouts.
        NtButtonSize.Small -> dimensionResource(R.dimen.nt_button_text_padding_start_s)
        NtButtonSize.Medium -> dimensionResource(R.dimen.nt_button_text_padding_start_m)
        NtButtonSize.Large -> dimensionResource(R.dimen.nt_button_text_padding_start_l)
    }

    // end padding.
    val endPadding = when (size) {
        NtButtonSize.Small -> dimensionResource(R.dimen.nt_button_padding_end_s)
        NtButtonSize.Medium -> dimensionResource(R.dimen.nt_button_padding_end_m)
        NtButtonSize.Large -> dimensionResource(R.dimen.nt_button_padding_end_l)
    }

    // top padding
    val topPadding = when (size) {
        // Top and bottom read the same resource, so the vertical padding is symmetric.
        NtButtonSize.Small -> dimensionResource(R.dimen.nt_button_padding_vertical_s)
        NtButtonSize.Medium -> dimensionResource(R.dimen.nt_button_padding_vertical_m)
        NtButtonSize.Large -> dimensionResource(R.dimen.nt_button_padding_vertical_l)
    }

    // bottom padding
    val bottomPadding = when (size) {
        NtButtonSize.Small -> dimensionResource(R.dimen.nt_button_padding_vertical_s)
        NtButtonSize.Medium -> dimensionResource(R.dimen.nt_button_padding_vertical_m)
        NtButtonSize.Large -> dimensionResource(R.dimen.nt_button_padding_vertical_l)
    }

    // Padding for the text.
    val paddingValue = Modifier.padding(
        start = textPaddingStart,
        top = topPadding,
        end = endPadding,
        bottom = bottomPadding
    )

    // text size
    val textSize = when (size) {
        // dimensionResource returns Dp; .value.sp reuses the number as sp, so a 16dp resource
        // becomes 16.sp and the text then scales with the user's font size setting.
        NtButtonSize.Small -> dimensionResource(R.dimen.ref_font_size_primary_title_small)
        NtButtonSize.Medium -> dimensionResource(R.dimen.ref_font_size_primary_title_medium)
        NtButtonSize.Large -> dimensionResource(R.dimen.ref_font_size_primary_title_large)
    }.value.sp

    // text line height
    val lineHeight = when (size) {
        // Line heights are fixed sp values, and Medium and Large share 22.4.sp, so only Small
        // differs.
        NtButtonSize.Small -> 19.6.sp
        NtButtonSize.Medium -> 22.4.sp
        NtButtonSize.Large -> 22.4.sp
    }

    // text font-family
    val fontFamily = FontFamily(
        Font(
            resId = R.font.ref_font_family_inter_variable
        )
    )

    // text font-weight
    val fontWeight = FontWeight.W500


    // Text content.
    Text(
        text = text,
        modifier = paddingValue,
        style = TextStyle(
            color = when (style) {
                // Filled uses the inverted text color to stand out against the filled surface;
                // Outlined and Transparent draw on the background behind the button and share the
                // primary color.
                NtButtonStyle.Filled -> colorResource(R.color.color_text_primary_inverted)
                NtButtonStyle.Outlined -> colorResource(R.color.color_text_primary)
                NtButtonStyle.Transparent -> colorResource(R.color.color_text_primary)
            },
            fontSize = textSize,
            fontWeight = fontWeight,
            fontFamily = fontFamily,
            lineHeight = lineHeight,
            textAlign = TextAlign.Center
        )
    )
}

/**
 * Content container that holds Icon and Text.
 *
 * @param[text] String of the Button text content.
 * @param[icon] Drawable Id.
 * @param[style] Style Variants of the NtButton.
 * @param[size] Size Variants of the NtButton.
 */
@Composable
private fun NtButtonContentIconText(
    text: String,
    @DrawableRes icon: Int,
    style: NtButtonStyle,
    size: NtButtonSize,
) {

    // start padding.
    val iconTextPaddingStart = when (size) {
        // These start paddings are used only when an icon is present and replace the text-only
        // start padding.
        NtButtonSize.Small -> dimensionResource(R.dimen.nt_button_icon_text_padding_start_s)
        NtButtonSize.Medium -> dimensionResource(R.dimen.nt_button_icon_text_padding_start_m)
        NtButtonSize.Large -> dimensionResource(R.dimen.nt_button_icon_text_padding_start_l)
    }

    // end padding.
    val endPadding = when (size) {
        NtButtonSize.Small -> dimensionResource(R.dimen.nt_button_padding_end_s)
        NtButtonSize.Medium -> dimensionResource(R.dimen.nt_button_padding_end_m)
        NtButtonSize.Large -> dimensionResource(R.dimen.nt_button_padding_end_l)
    }

    // top padding
    val topPadding = when (size) {
        NtButtonSize.Small -> dimensionResource(R.dimen.nt_button_padding_vertical_s)
        NtButtonSize.Medium -> dimensionResource(R.dimen.nt_button_padding_vertical_m)
        NtButtonSize.Large -> dimensionResource(R.dimen.nt_button_padding_vertical_l)
    }

    // bottom padding
    val bottomPadding = when (size) {
        NtButtonSize.Small -> dimensionResource(R.dimen.nt_button_padding_vertical_s)
        NtButtonSize.Medium -> dimensionResource(R.dimen.nt_button_padding_vertical_m)
        NtButtonSize.Large -> dimensionResource(R.dimen.nt_button_padding_vertical_l)
    }

    // Padding for the icon and text row.
    val paddingValue = Modifier.padding(
        start = iconTextPaddingStart,
        top = topPadding,
        end = endPadding,
        bottom = bottomPadding
    )

    // The Row only wraps its children, so the icon and text are centered as one group by the
    // parent Box's contentAlignment, not by Arrangement.Start.
    Row(
        modifier = paddingValue,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // Icon.
        val interPadding = when (size) {
            // The gap between icon and text is applied as end padding on the icon, not as Row
            // spacing.
            NtButtonSize.Small -> dimensionResource(R.dimen.nt_button_icon_text_inter_padding_s)
            NtButtonSize.Medium -> dimensionResource(R.dimen.nt_button_icon_text_inter_padding_m)
            NtButtonSize.Large -> dimensionResource(R.dimen.nt_button_icon_text_inter_padding_l)
        }

        // Padding comes before size, so the image itself is 24dp and the gap is added outside it;
        // the icon's total width is 24dp plus interPadding.
        val iconModifier = Modifier
            .padding(end = interPadding)
            .size(24.dp) // icon-size is always 24.dp.

        // The tint replaces the drawable's own colors with one color per style, inverted for
        // Filled; the content description is a fixed string whatever the icon is.
        Image(
            painter = painterResource(id = icon),
            contentDescription = "Button icon",
            modifier = iconModifier,
            colorFilter = ColorFilter.tint(
                when (style) {
                    NtButtonStyle.Filled -> colorResource(R.color.color_icon_primary_inverted)
                    NtButtonStyle.Outlined -> colorResource(R.color.color_icon_primary)
                    NtButtonStyle.Transparent -> colorResource(R.color.color_icon_primary)
                }
            )
        )

        // text size
        val textSize = when (size) {
            // Uses the same size tables as the text-only layout, so a button's label looks the
            // same with or without an icon.
            NtButtonSize.Small -> dimensionResource(R.dimen.ref_font_size_primary_title_small)
            NtButtonSize.Medium -> dimensionResource(R.dimen.ref_font_size_primary_title_medium)
            NtButtonSize.Large -> dimensionResource(R.dimen.ref_font_size_primary_title_large)
        }.value.sp

        // text line height
        val lineHeight = when (size) {
            NtButtonSize.Small -> 19.6.sp
            NtButtonSize.Medium -> 22.4.sp
            NtButtonSize.Large -> 22.4.sp
        }

        // text font-family
        val fontFamily = FontFamily(
            Font(
                resId = R.font.ref_font_family_inter_variable
            )
        )

        // text font-weight
        val fontWeight = FontWeight.W500

        // This Text has no modifier of its own; all of its spacing comes from the Row padding and
        // the icon's end padding.
        Text(
            text = text,
            style = TextStyle(
                color = when (style) {
                    NtButtonStyle.Filled -> colorResource(R.color.color_text_primary_inverted)
                    NtButtonStyle.Outlined -> colorResource(R.color.color_text_primary)
                    NtButtonStyle.Transparent -> colorResource(R.color.color_text_primary)
                },
                fontSize = textSize,
                fontWeight = fontWeight,
                fontFamily = fontFamily,
                lineHeight = lineHeight,
                textAlign = TextAlign.Center
            )
        )
    }
}

/**
 * Filled draws a solid surface, Outlined draws a border on no fill, and Transparent draws neither.
 */
enum class NtButtonStyle { Filled, Outlined, Transparent }

/**
 * Selects the minimum height and the padding, font size and line height resources.
 */
enum class NtButtonSize { Small, Medium, Large }
