/*
 * Draws circular, clickable avatars in three sizes and two background styles, filled with a remote
 * image, a drawable icon or one character of text. Each public composable passes a clickable
 * modifier and its content lambda to one private container. The container fixes the diameter,
 * clips to a circle, paints the style's background and centers the content. The size value also
 * picks, per variant, the icon padding or the text size and line height.
 */
package com.taltato.compose.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import com.taltato.token.R
import com.taltato.token.utils.isSingleEmoji
import com.taltato.token.utils.ndotTypeface

/**
 * Sizing runs before clipping and clipping before the background, so the background fills exactly
 * the circle of the chosen diameter; the caller's modifier comes ahead of all three.
 */
@Composable
private fun NtAvatarContainer(
    modifier: Modifier = Modifier,
    avatarSize: AvatarSize,
    style: AvatarStyle,
    content: @Composable BoxScope.() -> Unit
) {
    val sizeRes = when (avatarSize) {
        AvatarSize.Small -> R.dimen.nt_avatar_size_small
        AvatarSize.Medium -> R.dimen.nt_avatar_size_medium
        AvatarSize.Large -> R.dimen.nt_avatar_size_large
    }
    val backgroundRes = when (style) {
        AvatarStyle.Primary -> R.color.nt_avatar_background_primary
        AvatarStyle.Secondary -> R.color.nt_avatar_background_secondary
    }

    Box(
        modifier = modifier
            .size(dimensionResource(sizeRes))
            .clip(CircleShape)
            .background(colorResource(backgroundRes)),
        contentAlignment = Alignment.Center
    ) {
        content()
    }
}

@Composable
fun NtImageAvatar(
    uri: String,
    avatarSize: AvatarSize,
    style: AvatarStyle,
    onClick: () -> Unit,
    contentDescription: String = ""
) {
    NtAvatarContainer(
        modifier = Modifier.clickable(onClick = onClick),
        avatarSize = avatarSize,
        style = style
    ) {
        // The uri string is handed to Coil as the model; an empty contentDescription falls back to
        // "Avatar", so the image always carries a non-empty accessibility label.
        AsyncImage(
            model = uri,
            contentDescription = contentDescription.ifEmpty { "Avatar" },
            modifier = Modifier.fillMaxSize(),
        )
    }
}

@Composable
fun NtIconAvatar(
    iconRes: Int,
    avatarSize: AvatarSize,
    style: AvatarStyle,
    onClick: () -> Unit,
    contentDescription: String = ""
) {
    NtAvatarContainer(
        modifier = Modifier.clickable(onClick = onClick),
        avatarSize = avatarSize,
        style = style
    ) {
        // Padding shrinks the icon inside the circle, and larger avatars read larger padding
        // resources.
        val paddingRes = when (avatarSize) {
            AvatarSize.Small -> R.dimen.nt_avatar_icon_padding_small
            AvatarSize.Medium -> R.dimen.nt_avatar_icon_padding_medium
            AvatarSize.Large -> R.dimen.nt_avatar_icon_padding_large
        }
        // FillBounds stretches the drawable to the padded square without keeping its aspect ratio,
        // and the tint paints every icon in the one avatar icon colour whatever its own colours.
        Image(
            painter = painterResource(iconRes),
            contentDescription = contentDescription.ifEmpty { "Avatar" },
            modifier = Modifier
                .fillMaxSize()
                .padding(dimensionResource(paddingRes)),
            contentScale = ContentScale.FillBounds,
            colorFilter = ColorFilter.tint(colorResource(R.color.nt_avatar_icon_tint))
        )
    }
}

@Composable
fun NtTextAvatar(
    text: String,
    isNdot: Boolean,
    avatarSize: AvatarSize,
    style: AvatarStyle,
    onClick: () -> Unit,
) {
    NtAvatarContainer(
        modifier = Modifier.clickable(onClick = onClick),
        avatarSize = avatarSize,
        style = style
    ) {
        // A text that is a single emoji is shown whole; anything else is cut to its first char, so
        // "Ada" shows "A". The text must not be empty, since first() throws on an empty string.
        val singleEmoji = if (text.isSingleEmoji()) text else text.first().toString()
        val textColor = colorResource(R.color.nt_avatar_text)
        val textSizeRes = when (avatarSize) {
                AvatarSize.Small -> R.dimen.nt_avatar_text_size_small
                AvatarSize.Medium -> R.dimen.nt_avatar_text_size_medium
                AvatarSize.Large -> R.dimen.nt_avatar_text_size_large
            }
        // The dimension's numeric value is reused as sp, so a 16dp resource gives 16.sp and the
        // glyph then scales with the user's font-size setting.
        val textSize = dimensionResource(textSizeRes).value.sp
        // Line heights are fixed sp values, not read from resources; Large at 67.2.sp is exactly
        // twice Medium's 33.6.sp, and Small is 24.sp.
        val lineHeight = when (avatarSize) {
            AvatarSize.Small -> 24.sp
            AvatarSize.Medium -> 33.6.sp
            AvatarSize.Large -> 67.2.sp
        }
        // isNdot chooses the ndotTypeface; otherwise the bundled variable font resource is used,
        // and both are drawn at weight 400.
        val family = if (isNdot) {
            FontFamily(ndotTypeface)
        } else {
            FontFamily(Font(R.font.ref_font_family_inter_variable))
        }

        Text(
            text = singleEmoji,
            color = textColor,
            style = TextStyle(
                fontSize = textSize,
                fontWeight = FontWeight(400),
                fontFamily = family,
                textAlign = TextAlign.Center,
                lineHeight = lineHeight
            )
        )
    }
}

/**
 * Each value maps, in every when above, to its own diameter, icon padding, text size and line
 * height.
 */
enum class AvatarSize { Small, Medium, Large }

enum class AvatarStyle { Primary, Secondary }
