/*
 * Draws design-system list rows in Jetpack Compose: a plain row, rows ending in a checkbox, radio
 * button or switch, and a row ending in a label with a chevron. Each row type has two overloads.
 * The model overload copies fields from its NtListItemModel subtype and passes them to the
 * parameter overload. The parameter overload fills the shared NtListItemContainer with an optional
 * drag handle, then an avatar or icon, then the text column, then the trailing part. Two flags
 * drive every row: taps work only when clickable is true and draggable is false, and content fades
 * to 0.4 alpha only when clickable is false. A drawable or color id of 0 means "not set".
 */
package com.taltato.compose.ui.list

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.taltato.compose.model.ListItemCornerType
import com.taltato.compose.model.NtLabelChevronInfo
import com.taltato.compose.model.NtListItemModel
import com.taltato.compose.ui.NtCheckbox
import com.taltato.compose.ui.NtRadioButton
import com.taltato.compose.ui.NtSwitch
import com.taltato.token.R

/**
 * Builds the outer row that every list item uses. The modifier order matters. The clip comes
 * before background and clickable, so the fill and the press ripple stay inside the corner shape.
 * The padding comes after clickable, so the padded margin also reacts to taps. When withTrailing
 * is true, 8dp comes off the end padding. For example, if nt_list_item_horizontal_padding resolves
 * to 16dp, the end padding becomes 8dp, and a trailing control can add its own spacing on top of
 * that.
 */
@Composable
private fun NtListItemContainer(
    modifier: Modifier = Modifier,
    cornerType: ListItemCornerType,
    withTrailing: Boolean = false,
    enable: Boolean = true,
    onClick: () -> Unit,
    content: @Composable RowScope.() -> Unit
) {
    // Children start at the left and are centred vertically, so a one-line row and a row with a
    // description both keep their icon and control in line with the text.
    Row(
        modifier
            .fillMaxWidth()
            .clip(cornerType.getCornerShape())
            .background(colorResource(R.color.nt_list_item_background))
            .clickable (
                enabled = enable,
                onClick = onClick
            )
            // A trailing control shortens the end padding by 8dp
            .padding(
                start = dimensionResource(id = R.dimen.nt_list_item_horizontal_padding),
                end = dimensionResource(id = R.dimen.nt_list_item_horizontal_padding)
                        - if(withTrailing) 8.dp else 0.dp,
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        content = content
    )
}

/**
 * Draws the main line of a row in Inter at weight 400, with 18sp text and 24sp line height.
 * Callers pass the fade alpha in through the modifier.
 */
@Composable
internal fun NtListItemHeadline(
    modifier: Modifier = Modifier,
    text: String
) {
    Text(
        text = text,
        modifier = modifier,
        color = colorResource(R.color.nt_list_item_headline),
        style = TextStyle(
            fontFamily = FontFamily(
                Font(R.font.ref_font_family_inter_variable)
            ),
            fontWeight = FontWeight(400),
            fontSize = 18.sp,
            lineHeight = 24.sp,
        ),
    )
}

/**
 * Draws the secondary line in the same font, with smaller 14sp text and 20sp line height, and a
 * separate color resource so it reads as lower priority than the headline.
 */
@Composable
internal fun NtListItemDescription(
    modifier: Modifier = Modifier,
    text: String
) {
    Text(
        text = text,
        modifier = modifier,
        color = colorResource(R.color.nt_list_item_description),
        style = TextStyle(
            fontFamily = FontFamily(
                Font(R.font.ref_font_family_inter_variable)
            ),
            fontWeight = FontWeight(400),
            fontSize = 14.sp,
            lineHeight = 20.sp,
        ),
    )
}

/**
 * Draws a 24dp icon clipped to a circle, always with a tint. When iconTint is 0 it falls back to
 * R.color.color_icon_primary, so an untinted icon still matches the theme.
 */
@Composable
internal fun NtListItemLeadingIcon(
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int,
    @ColorRes iconTint: Int = 0
) {
    // The caller's modifier comes first, so any padding it carries is applied outside the 24dp
    // size rather than taken out of it.
    Image(
        painter = painterResource(icon),
        contentDescription = "List item leading icon",
        modifier = modifier.size(24.dp)
            .clip(CircleShape),
        colorFilter = ColorFilter.tint(
            colorResource(if(iconTint != 0) iconTint else R.color.color_icon_primary)
        )
    )
}

/**
 * Draws a 32dp avatar clipped to a circle with no color filter, so the drawable keeps its own
 * colors, unlike the leading icon.
 */
@Composable
internal fun NtListItemLeadingAvatar(
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int
) {
    Image(
        painter = painterResource(icon),
        contentDescription = "List item leading avatar",
        modifier = modifier.size(32.dp)
            .clip(CircleShape)
    )
}

/**
 * Unpacks a base-row model. iconTint is not passed, so the default 0 applies and any leading icon
 * is drawn in the primary icon color.
 */
@Composable
fun NtBasicListItem(
    modifier: Modifier = Modifier,
    model: NtListItemModel.NtBaseListItemModel,
    type: ListItemCornerType = ListItemCornerType.All,
    onClick: () -> Unit
) {
    NtBasicListItem(
        modifier = modifier,
        headline = model.headline,
        description = model.description,
        leadingIcon = model.leadingIcon,
        leadingAvatar = model.leadingAvatar,
        type = type,
        clickable = model.clickable,
        draggable = model.draggable,
        onClick = onClick,
    )
}

/**
 * Draws a plain row with no trailing part. Because withTrailing is left false, the row keeps its
 * full end padding.
 */
@Composable
fun NtBasicListItem(
    modifier: Modifier = Modifier,
    headline: String,
    description: String = "",
    @DrawableRes leadingIcon: Int = 0,
    @DrawableRes leadingAvatar: Int = 0,
    @ColorRes iconTint: Int = 0,
    type: ListItemCornerType = ListItemCornerType.All,
    clickable: Boolean = true,
    draggable: Boolean = false,
    onClick: () -> Unit
) {
    // Example: clickable = true with draggable = true gives enable = false, so the row ignores
    // taps while it is being reordered. Its text stays at full opacity, though, because the fade
    // checks clickable alone.
    NtListItemContainer(
        modifier = modifier,
        cornerType = type,
        enable = clickable && !draggable,
        onClick = onClick
    ) {
        // The drag handle sits at the start of the row. It takes no alpha modifier, so it stays
        // fully opaque even when the row is not clickable.
        if(draggable) {
            Image(
                painter = painterResource(id = R.drawable.ic_drag),
                contentDescription = "",
                modifier = Modifier.padding(end = dimensionResource(R.dimen.layout_padding_m)),
            )
        }

        // The avatar wins over the icon. If both ids are non-zero, only the avatar is drawn, and
        // iconTint is then ignored.
        if(leadingAvatar != 0) {
            NtListItemLeadingAvatar(
                modifier = Modifier
                    .padding(end = dimensionResource(R.dimen.nt_list_item_avatar_padding_end))
                    .alpha(
                        if(clickable) 1.0f else 0.4f
                    ),
                icon = leadingAvatar
            )
        }
        else if(leadingIcon != 0) {
            NtListItemLeadingIcon(
                modifier = Modifier
                    .padding(end = dimensionResource(R.dimen.nt_list_item_icon_padding_end))
                    .alpha(
                        if(clickable) 1.0f else 0.4f
                    ),
                icon = leadingIcon,
                iconTint = iconTint
            )
        }

        // weight(1f) makes the text column take all the width left over, which pushes any trailing
        // part to the row's end edge.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(vertical = dimensionResource(R.dimen.nt_list_item_vertical_padding)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            NtListItemHeadline(
                modifier = Modifier
                    .alpha(
                        if(clickable) 1.0f else 0.4f
                    ),
                text = headline
            )
            // isBlank skips the description both when it is empty and when it holds only spaces,
            // so a row with no description does not get an empty text line.
            if(!description.isBlank()) {
                NtListItemDescription(
                    modifier = Modifier
                        .alpha(
                            if(!clickable) 0.4f else 1f
                        ),
                    text = description
                )
            }
        }
    }
}

/**
 * Unpacks a checkbox model, including its checked state. Tapping the row calls onClick, while
 * tapping the box calls onCheckedChange, so the two actions stay separate.
 */
@Composable
fun NtCheckboxListItem(
    modifier: Modifier = Modifier,
    model: NtListItemModel.NtCheckboxListItemModel,
    type: ListItemCornerType = ListItemCornerType.All,
    onClick: () -> Unit,
    onCheckedChange: (Boolean) -> Unit
) {
    NtCheckboxListItem(
        modifier = modifier,
        headline = model.headline,
        description = model.description,
        leadingIcon = model.leadingIcon,
        leadingAvatar = model.leadingAvatar,
        type = type,
        clickable = model.clickable,
        draggable = model.draggable,
        onClick = onClick,
        checked = model.checked,
        onCheckedChange = onCheckedChange,
    )
}

/**
 * Draws a row that ends in a checkbox. checked is passed in from the caller, so the caller must
 * update it from onCheckedChange for the box to change.
 */
@Composable
fun NtCheckboxListItem(
    modifier: Modifier = Modifier,
    headline: String,
    description: String = "",
    @DrawableRes leadingIcon: Int = 0,
    @DrawableRes leadingAvatar: Int = 0,
    @ColorRes iconTint: Int = 0,
    type: ListItemCornerType = ListItemCornerType.All,
    clickable: Boolean = true,
    draggable: Boolean = false,
    onClick: () -> Unit,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    // withTrailing is true, so the row's end padding is 8dp shorter to make room for the checkbox.
    NtListItemContainer(
        modifier = modifier,
        cornerType = type,
        withTrailing = true,
        enable = clickable && !draggable,
        onClick = onClick
    ) {
        if(draggable) {
            Image(
                painter = painterResource(id = R.drawable.ic_drag),
                contentDescription = "",
                modifier = Modifier.padding(end = dimensionResource(R.dimen.layout_padding_m)),
            )
        }

        if(leadingAvatar != 0) {
            NtListItemLeadingAvatar(
                modifier = Modifier
                    .padding(end = dimensionResource(R.dimen.nt_list_item_avatar_padding_end))
                    .alpha(
                        if(clickable) 1.0f else 0.4f
                    ),
                icon = leadingAvatar
            )
        }
        else if(leadingIcon != 0) {
            NtListItemLeadingIcon(
                modifier = Modifier
                    .padding(end = dimensionResource(R.dimen.nt_list_item_icon_padding_end))
                    .alpha(
                        if(clickable) 1.0f else 0.4f
                    ),
                icon = leadingIcon,
                iconTint = iconTint
            )
        }

        Column(
            modifier = Modifier
                .weight(1f)
                .padding(vertical = dimensionResource(R.dimen.nt_list_item_vertical_padding)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            NtListItemHeadline(
                modifier = Modifier
                    .alpha(
                        if(clickable) 1.0f else 0.4f
                    ),
                text = headline
            )
            if(!description.isBlank()) {
                NtListItemDescription(
                    modifier = Modifier
                        .alpha(
                            if(!clickable) 0.4f else 1f
                        ),
                    text = description
                )
            }
        }

        // The start gap is nt_list_item_trailing_padding_start minus 8dp. For example, a 16dp
        // dimension leaves an 8dp gap. The checkbox uses the same enabled rule as the row, so a
        // draggable row cannot be toggled.
        NtCheckbox(
            checked, onCheckedChange,
            modifier = Modifier
                .padding(
                    start = dimensionResource(R.dimen.nt_list_item_trailing_padding_start)
                            - 8.dp
                ),
            enabled = clickable && !draggable,
            clickable
        )
    }
}

/**
 * Unpacks a radio-button model. Its selected state and onRadioButtonClick go to the trailing
 * button, and onClick handles taps on the rest of the row.
 */
@Composable
fun NtRadioButtonListItem(
    modifier: Modifier = Modifier,
    model: NtListItemModel.NtRadioButtonListItemModel,
    type: ListItemCornerType = ListItemCornerType.All,
    onClick: () -> Unit,
    onRadioButtonClick: () -> Unit,
) {
    NtRadioButtonListItem(
        modifier = modifier,
        headline = model.headline,
        description = model.description,
        leadingIcon = model.leadingIcon,
        leadingAvatar = model.leadingAvatar,
        type = type,
        clickable = model.clickable,
        draggable = model.draggable,
        onClick = onClick,
        selected = model.selected,
        onRadioButtonClick = onRadioButtonClick,
    )
}

/**
 * Draws a row that ends in a radio button. Its layout matches the checkbox row, including the 8dp
 * trims at the end of the row and at the start of the button.
 */
@Composable
fun NtRadioButtonListItem(
    modifier: Modifier = Modifier,
    headline: String,
    description: String = "",
    @DrawableRes leadingIcon: Int = 0,
    @DrawableRes leadingAvatar: Int = 0,
    @ColorRes iconTint: Int = 0,
    type: ListItemCornerType = ListItemCornerType.All,
    clickable: Boolean = true,
    draggable: Boolean = false,
    onClick: () -> Unit,
    selected: Boolean,
    onRadioButtonClick: () -> Unit,
) {
    // withTrailing is true, so the end padding is reduced by 8dp, as in the checkbox row.
    NtListItemContainer(
        modifier = modifier,
        cornerType = type,
        withTrailing = true,
        enable = clickable && !draggable,
        onClick = onClick
    ) {
        if(draggable) {
            Image(
                painter = painterResource(id = R.drawable.ic_drag),
                contentDescription = "",
                modifier = Modifier.padding(end = dimensionResource(R.dimen.layout_padding_m)),
            )
        }

        if(leadingAvatar != 0) {
            NtListItemLeadingAvatar(
                modifier = Modifier
                    .padding(end = dimensionResource(R.dimen.nt_list_item_avatar_padding_end))
                    .alpha(
                        if(clickable) 1.0f else 0.4f
                    ),
                icon = leadingAvatar
            )
        }
        else if(leadingIcon != 0) {
            NtListItemLeadingIcon(
                modifier = Modifier
                    .padding(end = dimensionResource(R.dimen.nt_list_item_icon_padding_end))
                    .alpha(
                        if(clickable) 1.0f else 0.4f
                    ),
                icon = leadingIcon,
                iconTint = iconTint
            )
        }

        Column(
            modifier = Modifier
                .weight(1f)
                .padding(vertical = dimensionResource(R.dimen.nt_list_item_vertical_padding)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            NtListItemHeadline(
                modifier = Modifier
                    .alpha(
                        if(clickable) 1.0f else 0.4f
                    ),
                text = headline
            )
            if(!description.isBlank()) {
                NtListItemDescription(
                    modifier = Modifier
                        .alpha(
                            if(!clickable) 0.4f else 1f
                        ),
                    text = description
                )
            }
        }

        // onRadioButtonClick takes no selected value, so the caller decides which button in a
        // group becomes selected. The button is disabled under the same rule as the row.
        NtRadioButton(
            selected, onRadioButtonClick,
            modifier = Modifier
                .padding(
                    start = dimensionResource(R.dimen.nt_list_item_trailing_padding_start)
                            - 8.dp
                ),
            enabled = clickable && !draggable,
            clickable
        )
    }
}

/**
 * Unpacks a switch model, passing its checked state and the change callback to the trailing
 * switch.
 */
@Composable
fun NtSwitchListItem(
    modifier: Modifier = Modifier,
    model: NtListItemModel.NtSwitchListItemModel,
    type: ListItemCornerType = ListItemCornerType.All,
    onClick: () -> Unit,
    onCheckedChange: (Boolean) -> Unit
) {
    NtSwitchListItem(
        modifier = modifier,
        headline = model.headline,
        description = model.description,
        leadingIcon = model.leadingIcon,
        leadingAvatar = model.leadingAvatar,
        type = type,
        clickable = model.clickable,
        draggable = model.draggable,
        onClick = onClick,
        checked = model.checked,
        onCheckedChange = onCheckedChange,
    )
}

/**
 * Draws a row that ends in a switch. The row end is trimmed by 8dp, but unlike the checkbox and
 * radio rows, the switch's start padding is not.
 */
@Composable
fun NtSwitchListItem(
    modifier: Modifier = Modifier,
    headline: String,
    description: String = "",
    @DrawableRes leadingIcon: Int = 0,
    @DrawableRes leadingAvatar: Int = 0,
    @ColorRes iconTint: Int = 0,
    type: ListItemCornerType = ListItemCornerType.All,
    clickable: Boolean = true,
    draggable: Boolean = false,
    onClick: () -> Unit,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    // withTrailing is true, so the end padding is 8dp shorter than the start padding.
    NtListItemContainer(
        modifier = modifier,
        cornerType = type,
        withTrailing = true,
        enable = clickable && !draggable,
        onClick = onClick
    ) {
        if(draggable) {
            Image(
                painter = painterResource(id = R.drawable.ic_drag),
                contentDescription = "",
                modifier = Modifier.padding(end = dimensionResource(R.dimen.layout_padding_m)),
            )
        }

        if(leadingAvatar != 0) {
            NtListItemLeadingAvatar(
                modifier = Modifier
                    .padding(end = dimensionResource(R.dimen.nt_list_item_avatar_padding_end))
                    .alpha(
                        if(clickable) 1.0f else 0.4f
                    ),
                icon = leadingAvatar
            )
        }
        else if(leadingIcon != 0) {
            NtListItemLeadingIcon(
                modifier = Modifier
                    .padding(end = dimensionResource(R.dimen.nt_list_item_icon_padding_end))
                    .alpha(
                        if(clickable) 1.0f else 0.4f
                    ),
                icon = leadingIcon,
                iconTint = iconTint
            )
        }

        Column(
            modifier = Modifier
                .weight(1f)
                .padding(vertical = dimensionResource(R.dimen.nt_list_item_vertical_padding)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            NtListItemHeadline(
                modifier = Modifier
                    .alpha(
                        if(clickable) 1.0f else 0.4f
                    ),
                text = headline
            )
            if(!description.isBlank()) {
                NtListItemDescription(
                    modifier = Modifier
                        .alpha(
                            if(!clickable) 0.4f else 1f
                        ),
                    text = description
                )
            }
        }

        // The arguments go in the order checked, then the named modifier, then onCheckedChange in
        // third position. The start padding is the full trailing dimension, with no 8dp taken off.
        NtSwitch(
            checked, modifier = Modifier
                .padding(
                    start = dimensionResource(R.dimen.nt_list_item_trailing_padding_start)
                ), onCheckedChange,
            enabled = clickable && !draggable,
            clickable
        )
    }
}

/**
 * Unpacks a label-chevron model, including its chevronInfo. As in the other model overloads,
 * iconTint is left at its default.
 */
@Composable
fun NtLabelChevronListItem(
    modifier: Modifier = Modifier,
    model: NtListItemModel.NtLabelChevronListItemModel,
    type: ListItemCornerType = ListItemCornerType.All,
    onClick: () -> Unit
) {
    NtLabelChevronListItem(
        modifier = modifier,
        headline = model.headline,
        description = model.description,
        leadingIcon = model.leadingIcon,
        leadingAvatar = model.leadingAvatar,
        type = type,
        clickable = model.clickable,
        draggable = model.draggable,
        onClick = onClick,
        chevronInfo = model.chevronInfo
    )
}

/**
 * Draws a row that ends in an optional label and a chevron. chevronInfo defaults to an
 * NtLabelChevronInfo built with its own defaults.
 */
@Composable
fun NtLabelChevronListItem(
    modifier: Modifier = Modifier,
    headline: String,
    description: String = "",
    @DrawableRes leadingIcon: Int = 0,
    @DrawableRes leadingAvatar: Int = 0,
    @ColorRes iconTint: Int = 0,
    type: ListItemCornerType = ListItemCornerType.All,
    clickable: Boolean = true,
    draggable: Boolean = false,
    onClick: () -> Unit,
    chevronInfo: NtLabelChevronInfo = NtLabelChevronInfo(),
) {
    // withTrailing is not set here, so the row keeps its full end padding and the chevron sits at
    // the standard inset.
    NtListItemContainer(
        modifier = modifier,
        cornerType = type,
        enable = clickable && !draggable,
        onClick = onClick
    ) {
        if(draggable) {
            Image(
                painter = painterResource(id = R.drawable.ic_drag),
                contentDescription = "",
                modifier = Modifier.padding(end = dimensionResource(R.dimen.layout_padding_m)),
            )
        }

        if(leadingAvatar != 0) {
            NtListItemLeadingAvatar(
                modifier = Modifier
                    .padding(end = dimensionResource(R.dimen.nt_list_item_avatar_padding_end))
                    .alpha(
                        if(clickable) 1.0f else 0.4f
                    ),
                icon = leadingAvatar
            )
        }
        else if(leadingIcon != 0) {
            NtListItemLeadingIcon(
                modifier = Modifier
                    .padding(end = dimensionResource(R.dimen.nt_list_item_icon_padding_end))
                    .alpha(
                        if(clickable) 1.0f else 0.4f
                    ),
                icon = leadingIcon,
                iconTint = iconTint
            )
        }

        Column(
            modifier = Modifier
                .weight(1f)
                .padding(vertical = dimensionResource(R.dimen.nt_list_item_vertical_padding)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            NtListItemHeadline(
                modifier = Modifier
                    .alpha(
                        if(clickable) 1.0f else 0.4f
                    ),
                text = headline
            )
            // The description's fade uses the same clickable rule as the headline, written as a
            // positive check here.
            if(!description.isBlank()) {
                NtListItemDescription(
                    modifier = Modifier
                        .alpha(
                            if(clickable) 1.0f else 0.4f
                        ),
                    text = description
                )
            }
        }

        // One alpha modifier covers the whole trailing part, so the red dot, the label and the
        // chevron all fade together when the row is not clickable.
        ListItemTrailingLabelChevron(
            modifier = Modifier
                .padding(
                    start = dimensionResource(R.dimen.nt_list_item_trailing_padding_start)
                )
                .alpha(
                    if(!clickable) 0.4f else 1f
                ),
            chevronInfo = chevronInfo
        )
    }
}

/**
 * Draws the trailing part of a label-chevron row: an optional red dot and label, followed by a
 * chevron that is always shown.
 */
@Composable
private fun ListItemTrailingLabelChevron(
    modifier: Modifier = Modifier,
    chevronInfo: NtLabelChevronInfo
) {
    // The alert color is read here, in the composable body, because the Canvas drawing block is
    // not composable and cannot call colorResource.
    val alertColor = colorResource(R.color.nt_list_item_trailing_alert)
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The dot and the label appear only when the text is not blank. So hasRedDot has no effect
        // when the text is empty, and only the chevron is drawn.
        if(!chevronInfo.text.isBlank()) {
            if(chevronInfo.hasRedDot) {
                // An 8dp canvas with drawCircle and no radius set gives a full 8dp dot, because
                // the radius defaults to half the shorter side.
                Canvas(modifier = Modifier.size(8.dp)) {
                    drawCircle(color = alertColor)
                }
                // A 12dp space separates the dot from the label.
                Spacer(modifier = Modifier.width(12.dp))
            }
            Text(
                text = chevronInfo.text,
                color = colorResource(R.color.nt_list_item_trailing_details),
                style = TextStyle(
                    fontFamily = FontFamily(
                        Font(R.font.ref_font_family_inter_variable)
                    ),
                    fontWeight = FontWeight(400),
                    fontSize = 14.sp,
                    lineHeight = 20.sp,
                ),
            )
            // A 12dp space separates the label from the chevron. Because this space sits inside
            // the blank check, a row with no label puts the chevron right at the padded start of
            // this part.
            Spacer(modifier = Modifier.width(12.dp))
        }
        // The chevron is drawn every time. Its tint comes from a color resource, so the drawable's
        // own colors do not show.
        Image(
            painter = painterResource(R.drawable.union),
            contentDescription = "List item trailing arrow",
            colorFilter = ColorFilter.tint(colorResource(R.color.nt_list_item_trailing_chevron))
        )
    }
}
