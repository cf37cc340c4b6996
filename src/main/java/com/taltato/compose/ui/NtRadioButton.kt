/*
 * Draws a 40dp circular radio button on a Canvas whose ring color, stroke width and radius change
 * with `selected`. A LaunchedEffect keyed on `selected` snaps these values on the first run and
 * animates them on later changes, launching color and width as parallel coroutines. Every width
 * update also recomputes the radius, so the stroke's outer edge stays on the same circle.
 * Selecting plays two width stages (fill the circle, then narrow), while deselecting plays one 100
 * ms stage.
 */
package com.taltato.compose.ui

import androidx.compose.animation.Animatable
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.taltato.token.R
import kotlinx.coroutines.launch

@Composable
fun NtRadioButton(
    selected: Boolean = false,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    fullAlpha: Boolean = true
) {

    // True only until the effect has run once, so the initial state is shown without animation;
    // both branches clear it.
    var isFirstDisplay by remember { mutableStateOf(true) }

    val density = LocalDensity.current

    val detailRingColor = colorResource(R.color.nt_radiobutton_ring_selected)

    val activeRingColor = colorResource(R.color.nt_radiobutton_ring_unselected)

    // Works out to 10dp, the outer edge of the drawn ring (e.g. 20px at density 2), which is
    // inside the 40dp canvas.
    val detailButtonRadius = with(density) { ((20f / 40f) * 20).dp.toPx() }

    val activeRingWidth = with(density) { 1.dp.toPx() }

    val detailRingWidth = with(density) { 6.dp.toPx() }

    val animatedRingColor = remember { Animatable(activeRingColor) }

    var animatedRingWidth by remember { mutableStateOf(activeRingWidth) }

    var animatedButtonRadius by remember { mutableStateOf(detailButtonRadius) }

    LaunchedEffect(selected) {
        if (!selected) {
            if (isFirstDisplay) {
                animatedRingColor.snapTo(activeRingColor)
                animatedRingWidth = activeRingWidth
                // A Stroke is centred on its path, so subtracting half the width keeps the outer
                // edge at detailButtonRadius: 10dp - 1dp/2 = 9.5dp.
                animatedButtonRadius = detailButtonRadius - animatedRingWidth / 2
            } else {
                launch {
                    animatedRingColor.animateTo(activeRingColor, tween(100, easing=CubicBezierEasing(0.4f, 0.0f, 1.0f, 0.6f)))
                }
                launch {
                    // Starts from the selected width, so it assumes the previous state was the
                    // selected one.
                    animate(detailRingWidth, activeRingWidth, animationSpec = tween(100, easing=CubicBezierEasing(0.4f, 0.0f, 1.0f, 0.6f))) { progress, _ ->
                        animatedRingWidth = progress
                        animatedButtonRadius = detailButtonRadius - animatedRingWidth / 2
                    }
                }
            }
            isFirstDisplay = false
        } else {
            if (!isFirstDisplay) {
                launch {
                    animatedRingColor.animateTo(detailRingColor, tween(100, easing=CubicBezierEasing(0.4f, 0.0f, 1.0f, 0.6f)))
                }

                // Ring first grows to fill the button, then shrinks back to the selected width
                launch {
                        // Ending at a width equal to detailButtonRadius gives a radius of half
                        // that, so the stroke spans from centre to edge and draws a filled disc
                        // (10dp width, 5dp radius).
                        animate(activeRingWidth, detailButtonRadius, animationSpec = tween(100, easing=CubicBezierEasing(0.4f, 0.0f, 1.0f, 0.6f))) { progress, _ ->
                        animatedRingWidth = progress
                        animatedButtonRadius = detailButtonRadius - animatedRingWidth / 2
                    }
                    // animate suspends, so this stage runs only after the fill stage ends; its
                    // easing starts fast and settles at the 6dp width.
                    animate(detailButtonRadius, detailRingWidth, animationSpec = tween(100, easing=CubicBezierEasing(0.0f, 0.4f, 0.4f, 1.0f))) { progress, _ ->
                        animatedRingWidth = progress
                        animatedButtonRadius = detailButtonRadius - animatedRingWidth / 2
                    }
                }
            } else {
                // On the first run the selected look is applied at once, with no animation.
                animatedRingColor.snapTo(detailRingColor)
                animatedRingWidth = detailRingWidth
                animatedButtonRadius = detailButtonRadius - animatedRingWidth / 2
                isFirstDisplay = false
            }
        }
    }

    val buttonModifier = modifier
        .size(40.dp)
        .clip(CircleShape)
        .alpha(
            if (fullAlpha) {
                1F
            } else {
                if (selected) {
                    0.3F
                } else {
                    0.4F
                }
            }
        )

    Canvas(
        modifier = buttonModifier.clickable(
            enabled = enabled,
            onClick = onClick
        )
    ) {
        // Reads the animated state while drawing, so each animation frame triggers a redraw.
        drawCircle(
            color = animatedRingColor.value,
            radius = animatedButtonRadius,
            style = Stroke(width = animatedRingWidth)
        )
    }
}
