/*
 * Draws a 48x24dp toggle switch whose oval thumb slides between the two ends with a
 * stretch-then-shrink motion while the track colour fades between the off and on colours. NtSwitch
 * is controlled: a tap only reports the flipped value and plays a vibration, and the visuals
 * change when the caller passes a new checked. Each change of checked restarts a LaunchedEffect
 * that drives thumb width, thumb offset and background colour, snapping instead of animating on
 * the first run. NtSwitchThumb only paints the oval at the width NtSwitch computes.
 */
package com.taltato.compose.ui

import androidx.compose.animation.Animatable
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.taltato.token.R
import com.taltato.token.utils.NtUIVibrateUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun NtSwitch(
    checked: Boolean,
    modifier: Modifier = Modifier,
    onCheckedChange: (Boolean) -> Unit,
    enabled: Boolean = true,
    alwaysOpaque: Boolean = true,
) {
    // Stays true until the first LaunchedEffect run ends, so the initial checked value is shown by
    // snapping and only later changes animate.
    var isFirstShow = remember { mutableStateOf(true) }
    val coroutineScope = rememberCoroutineScope()
    val uiContext = LocalContext.current

    // 背景颜色
    val bgColorOff = colorResource(R.color.nt_switch_bg_unchecked)
    val bgColorOn = colorResource(R.color.nt_switch_bg_checked)
    val animateSideSize = 24.dp

    // Thumb width, 20dp at rest; it grows to animateSideSize (24dp) midway through a toggle, while
    // the height stays 20dp.
    var sideSize by remember { mutableStateOf(20.dp) }
    var bgColor = remember { Animatable(bgColorOff) }
    // Left offset of the thumb inside the track: 2dp when off and 26dp (48 - 20 - 2) when on,
    // leaving a 2dp gap at either end.
    var offset by remember { mutableStateOf(2.dp) }

    // 根据状态改变选择动画
    LaunchedEffect(checked) {
        if (!checked) {
            if (isFirstShow.value) {
                bgColor.snapTo(bgColorOff)
                sideSize = 20.dp
                offset = 2.dp
            } else {
                // The colour waits 100ms, the length of the widening phase, then fades during the
                // 100ms slide; both launches run concurrently in the effect's scope, which is
                // cancelled if checked changes again.
                launch {
                    delay(100L)
                    bgColor.animateTo(bgColorOff, tween(100, easing = CubicBezierEasing(0f, 0.4f, 0.4f, 1f)))
                }
                launch {
                    // Phase one widens the thumb while keeping its right edge at 46dp: at value 1,
                    // width 24 gives offset 48 - 24 - 2 = 22.
                    animate(0f, 1f, animationSpec = tween(100, easing = CubicBezierEasing(0.4f, 0f, 1f, 0.6f))) { value, _ ->
                        sideSize = 20.dp + (animateSideSize - 20.dp) * value
                        offset = 48.dp - sideSize - 2.dp
                    }
                    // Phase two shrinks the thumb to 20dp and slides it left; the start term is
                    // recomputed from the current width, so at value 1 the offset is 26 + (2 - 26)
                    // = 2.
                    animate(0f, 1f, animationSpec = tween(100, easing = CubicBezierEasing(0f, 0.4f, 0.4f, 1f))) { value, _ ->
                        sideSize = animateSideSize + (20.dp - animateSideSize) * value
                        offset = (48.dp - sideSize - 2.dp) + (2.dp - (48.dp - sideSize - 2.dp)) * value
                    }
                }
            }
        } else {
            if (!isFirstShow.value) {
                launch {
                    delay(100L)
                    bgColor.animateTo(bgColorOn, tween(100, easing = CubicBezierEasing(0f, 0.4f, 0.4f, 1f)))
                }
                launch {
                    // When turning on, the offset is left at 2dp, so the thumb widens to the right
                    // with its left edge fixed.
                    animate(0f, 1f, animationSpec = tween(100, easing = CubicBezierEasing(0.4f, 0f, 1f, 0.6f))) { value, _ ->
                        sideSize = 20.dp + (animateSideSize - 20.dp) * value
                    }
                    // At value 1 the width is 20, so the offset is 2 + (48 - 20 - 4) = 26, the on
                    // position.
                    animate(0f, 1f, animationSpec = tween(100, easing = CubicBezierEasing(0f, 0.4f, 0.4f, 1f))) { value, _ ->
                        sideSize = animateSideSize + (20.dp - animateSideSize) * value
                        offset = 2.dp + ((48.dp - sideSize) - 2.dp - 2.dp) * value
                    }
                }
            } else {
                bgColor.snapTo(bgColorOn)
                sideSize = 20.dp
                offset = 26.dp
            }
        }
        isFirstShow.value = false
    }

    // The 8dp padding sits outside the 48x24 track. Alpha dims only when alwaysOpaque is false, to
    // 0.3 when checked and 0.4 when unchecked. A click does not change the switch itself; the
    // caller must pass back the new value to start the animation.
    Box(
        modifier = modifier
            .padding(8.dp)
            .size(
                width = 48.dp,
                height = 24.dp,
            )
            .alpha(if (alwaysOpaque) 1f else if (checked) 0.3f else 0.4f)
            .clip(RoundedCornerShape(50))
            .background(bgColor.value)
            .clickable(
                enabled = enabled,
                onClick = {
                    onCheckedChange.invoke(!checked)
                    coroutineScope.launch {
                        // The vibration is launched in the remembered scope because the click
                        // handler cannot call a suspend function directly.
                        NtUIVibrateUtils.getInstance(uiContext)
                            .playSwitchVibrateSuspend()
                    }
                }
            ),
        contentAlignment = Alignment.CenterStart
    ) {
        // CenterStart centres the 20dp-tall thumb vertically with 2dp above and below and makes
        // the offset count from the left edge; the thumb colour switches at once instead of
        // animating.
        NtSwitchThumb(
            modifier = Modifier.offset(x = offset),
            width = sideSize,
            color = if (checked)
                colorResource(id = R.color.nt_switch_thumb_checked)
            else
                colorResource(id = R.color.nt_switch_thumb_unchecked)
        )
    }

}

/**
 * Paints the thumb as an oval filling a width by 20dp canvas, so at 24dp wide it becomes a
 * horizontal ellipse.
 */
@Composable
fun NtSwitchThumb(
    modifier: Modifier = Modifier,
    width: Dp,
    color: Color,
) {
    val density = LocalDensity.current

    Canvas(
        modifier = modifier.size(width, 20.dp)
    ) {
        // The oval's size is converted from dp to pixels with the current density so that it
        // matches the canvas size.
        drawOval(
            color = color,
            size = Size(
                density.run { width.toPx() },
                density.run { 20.dp.toPx() },
            )
        )
    }
}
