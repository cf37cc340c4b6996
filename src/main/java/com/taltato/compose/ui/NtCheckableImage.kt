/*
 * Renders a selectable image tile: a remotely loaded image that shrinks inward when selected and
 * enabled, with a top-right badge that shows either an empty outlined circle or a filled check.
 * Selection drives two separate animations: animateDpAsState tweens the image inset, while a
 * LaunchedEffect keyed on selected drives the check's alpha by hand. A first-display flag makes
 * the initial state appear instantly, so only later changes animate. Disabled tiles are dimmed,
 * ignore clicks, and show the outline with no check.
 */
package com.taltato.compose.ui

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import coil3.compose.AsyncImage

import com.taltato.token.R

/**
 * Lower bound for the tile's laid-out size; a requested 32.dp still lays out at 48.dp, while the
 * inset and badge thresholds compare against the requested size, not the clamped one.
 */
private val MIN_CHECKABLE_IMAGE_SIZE = 48.dp

/**
 * Displays an image with a corner check badge.
 * The image fills the container while the check badge is anchored at the top-right corner.
 */
@Composable
fun NtCheckableImage(
    modifier: Modifier = Modifier,
    uri: String,
    size: Dp,
    selected: Boolean,
    onClick: () -> Unit,
    enabled: Boolean,
    contentDescription: String = ""
) {
    // True until the first LaunchedEffect run ends; remember keeps it across recompositions.
    val isFirstDisplay = remember { mutableStateOf(true) }

    // Border padding animation: 0dp to 14dp (or 16dp for >= 64dp) when selected and enabled
    val borderPadding by animateDpAsState(
        targetValue = if (selected && enabled) {
            // Example: a size of 64.dp gives a 16.dp inset, and 63.dp gives 14.dp.
            if (size >= 64.dp) 16.dp else 14.dp
        } else 0.dp,
        animationSpec = tween(
            durationMillis = 150,
            easing = CubicBezierEasing(0.2f, 0f, 0f, 1f)
        )
    )

    // Icon alpha animation: 0f to 1f when selected, 1f to 0f when deselected
    val iconAlpha = remember { mutableStateOf(0f) }

    // Restarts whenever selected changes, cancelling any running animate; each new animation
    // starts from its fixed endpoint (0f or 1f), not from the current alpha.
    LaunchedEffect(selected) {
        if (selected) {
            if (isFirstDisplay.value) {
                // First time showing selected state - set directly without animation
                iconAlpha.value = 1f
            } else {
                // Subsequent selections - animate
                animate(
                    initialValue = 0f,
                    targetValue = 1f,
                    animationSpec = tween(
                        durationMillis = 150,
                        easing = CubicBezierEasing(0.2f, 0f, 0f, 1f)
                    )
                ) { value, _ ->
                    iconAlpha.value = value
                }
            }
        } else {
            if (isFirstDisplay.value) {
                // First time showing unselected state - set directly without animation
                iconAlpha.value = 0f
            } else {
                // Subsequent deselections - animate
                animate(
                    initialValue = 1f,
                    targetValue = 0f,
                    animationSpec = tween(
                        durationMillis = 150,
                        easing = CubicBezierEasing(0.2f, 0f, 0f, 1f)
                    )
                ) { value, _ ->
                    iconAlpha.value = value
                }
            }
        }
        // The first run never calls animate, so it always reaches this line without suspending,
        // and every later change of selected takes the animated branch.
        isFirstDisplay.value = false
    }

    // The caller's modifier comes first, then the size clamp, dimming to 40% when disabled, and
    // click handling that is turned off when disabled.
    val clickableModifier = modifier
        .size(size.coerceAtLeast(MIN_CHECKABLE_IMAGE_SIZE))
        .alpha(if (enabled) 1f else 0.4f)
        .clickable(enabled = enabled, onClick = onClick)

    // Uses the same 64.dp threshold as the inset, so larger tiles push the badge further from the
    // corner.
    val badgePadding = if (size >= 64.dp) 6.dp else 4.dp

    Box(modifier = clickableModifier) {
        // Padding is applied before fillMaxSize, so the image fills whatever area is left inside
        // the animated inset; a 48.dp tile with a 14.dp inset leaves a 20.dp image.
        AsyncImage(
            model = uri,
            contentDescription = contentDescription.ifEmpty { "Checkable image" },
            modifier = Modifier
                .padding(borderPadding)
                .fillMaxSize()
        )

        // The outline appears as soon as selected turns false, while the check is still fading out
        // over 150 ms.
        if (!selected || !enabled) {
            val borderColor = colorResource(R.color.color_border_universal)
            val density = LocalDensity.current
            // Converts 1.dp to pixels, so the stroke keeps the same physical width at any screen
            // density.
            val strokeWidth = with(density) { 1.dp.toPx() }

            Canvas(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(
                        top = badgePadding,
                        end = badgePadding,
                    )
                    .size(20.dp)
            ) {
                // With no center or radius given, the circle is centered in the 20.dp canvas, and
                // its radius is half the canvas's smaller side.
                drawCircle(
                    color = borderColor,
                    style = Stroke(width = strokeWidth)
                )
            }
        }

        // While enabled, the check stays composed even when unselected, and only iconAlpha decides
        // whether it shows.
        if (enabled) {
            // The alpha comes before the size and background in the chain, so the filled disc
            // fades together with the tinted glyph.
            Image(
                painter = painterResource(R.drawable.ic_checkable_image_check),
                contentDescription = "Checkable image check",
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(
                        top = badgePadding,
                        end = badgePadding,
                    )
                    .alpha(iconAlpha.value)
                    .size(20.dp)
                    .background(
                        color = colorResource(R.color.color_icon_primary),
                        shape = CircleShape
                    ),
                colorFilter = ColorFilter.tint(colorResource(R.color.color_icon_primary_inverted))
            )
        }
    }
}
