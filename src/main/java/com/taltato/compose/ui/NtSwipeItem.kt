/*
 * Builds a swipe-to-delete row. The caller's content sits in a top layer that is dragged left
 * between three anchors, over a background layer that shows a colour and a delete icon. On each
 * composition, the drag offset picks the background colour and icon visibility by band. One band
 * also fires a throttled haptic click, and resting at the far anchor calls onDelete. The
 * background takes its height from the content's measured size, and its own width limits how far
 * the icon moves. The remembered timestamps and the deleted flag are shared by the drag path and
 * the tap path, so onDelete runs at most once per second and dragging stops after it has run.
 */
package com.taltato.compose.ui

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import androidx.compose.animation.core.tween
import androidx.compose.animation.rememberSplineBasedDecay
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp
import com.taltato.token.R
import kotlin.math.abs
import kotlin.math.roundToInt

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun NtSwipeItem(
    modifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(20.dp),
    onDelete: () -> Unit,
    enabled: Boolean = true,
    content: @Composable () -> Unit
) {
    // Filled by the content layer's onGloballyPositioned, so the background has zero height until
    // the content has been laid out once.
    var contentHeight by remember {
        mutableStateOf(IntSize.Zero)
    }
    val context = LocalContext.current
    // VibratorManager and this service name need API 31 or higher.
    val vibratorManager =
        context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
    val vibrator = vibratorManager.defaultVibrator
    // Both timestamps start at 0, so the first vibration and the first onDelete pass their time
    // checks at once.
    val lastVibrateTime = remember { mutableLongStateOf(0L) }
    val lastOnDeleteTime = remember { mutableLongStateOf(0L) }
    // Set only by callOnDelete and read to turn dragging off; nothing here sets it back to false.
    val deleted = remember { mutableStateOf(false) }
    val density = LocalDensity.current
    val start = with(density) {
        0.dp.toPx()
    }
    // The anchors are negative, so the row only travels left. At density 3, end is -216 px and
    // deleteEnd is -1323 px.
    val end = with(density) {
        -72.dp.toPx()
    }
    val deleteEnd = with(density) {
        -441.dp.toPx()
    }
    // Added to every icon offset, truncated to whole pixels.
    val padding = with(density) {
        dimensionResource(R.dimen.border_radius_2xs).toPx().toInt()
    }
    Box {
        val decayAnimationSpec = rememberSplineBasedDecay<Float>()
        // Remembered without keys, so the anchors keep the pixel values from the first
        // composition. The infinite velocity threshold means a fling's speed alone never moves the
        // row to the next anchor.
        val anchoredDragState = remember {
            AnchoredDraggableState(
                initialValue = DragValue.Start,
                anchors = DraggableAnchors {
                    DragValue.Start at start
                    DragValue.Middle at end
                    DragValue.End at deleteEnd
                },
                positionalThreshold = { totalDistance: Float -> totalDistance * 0.4f * -1 },
                velocityThreshold = { Float.POSITIVE_INFINITY },
                snapAnimationSpec = tween(),
                decayAnimationSpec = decayAnimationSpec
            )
        }
        // Stays 0 until onSizeChanged runs, so center is 0 and the first pass clamps any nonzero
        // icon offset to 0.
        var boxWidth by remember {
            mutableIntStateOf(0)
        }
        // Background colour and icon visibility follow how far the item has been dragged
        val uiState = when {
            // Exactly 0 only when the row rests at Start.
            anchoredDragState.requireOffset() == 0f -> {
                UIState(
                    bgColor = Color.Transparent,
                    showIcon = false
                )
            }

            // With end at -216 px, this band is -108 to -1 px. An offset strictly between -1 and 0
            // matches no band and falls to else.
            anchoredDragState.requireOffset() in (end * 0.5f..-1f) -> {
                UIState(
                    bgColor = colorResource(id = R.color.color_icon_primary),
                    showIcon = false
                )
            }

            // The open upper bound leaves -108 px to the branch above, and the closed lower bound
            // takes end itself.
            anchoredDragState.requireOffset() in (end..<end * 0.5f) -> {
                UIState(
                    bgColor = colorResource(id = R.color.color_icon_primary),
                    showIcon = true
                )
            }

            // From deleteEnd * 0.4 up to end; end itself has already matched above.
            anchoredDragState.requireOffset() in (deleteEnd * 0.4f..end) -> {
                UIState(
                    bgColor = colorResource(id = R.color.color_icon_primary),
                    showIcon = true
                )
            }

            // Only this narrow band, about 176dp to 181dp of drag, triggers the haptic. The exact
            // deleteEnd * 0.4 point is caught by the branch above, because branches are tried in
            // order.
            anchoredDragState.requireOffset() in ((deleteEnd * 0.41).toFloat()..(deleteEnd * 0.4).toFloat()) -> {
                // Runs during composition, so each recomposition inside the band calls it again,
                // and the 500 ms check limits how often it clicks.
                vibrate(vibrator, lastVibrateTime)
                UIState(
                    bgColor = colorResource(id = R.color.color_icon_primary),
                    showIcon = true
                )
            }

            // This check must stay ahead of the "< deleteEnd * 0.41" branch. deleteEnd also falls
            // in that range, so the delete would never fire if that branch came first.
            anchoredDragState.requireOffset() == deleteEnd -> {
                // Also runs during composition while the item rests at deleteEnd. The 1000 ms
                // throttle and the deleted flag keep onDelete from firing on each frame.
                callOnDelete(onDelete, lastOnDeleteTime, deleted)
                UIState(
                    bgColor = colorResource(id = R.color.color_icon_primary),
                    showIcon = true
                )
            }

            anchoredDragState.requireOffset() < (deleteEnd * 0.41).toFloat() -> {
                UIState(
                    bgColor = colorResource(id = R.color.color_icon_primary),
                    showIcon = true
                )
            }

            else -> {
                // Reached for offsets between -1 and 0 px, or above 0.
                UIState(
                    bgColor = Color.Transparent,
                    showIcon = true
                )
            }
        }

        // Declared first, so it is drawn beneath the content layer.
        Box(
            modifier = modifier
                .clip(shape)
                .clickable {
                    // The deleted flag does not block this path; only the 1000 ms window does.
                    callOnDelete(onDelete, lastOnDeleteTime, deleted)
                }
                .fillMaxWidth()
                .height(with(density) { contentHeight.height.toDp() })
                .background(uiState.bgColor)
                .onSizeChanged {
                    boxWidth = it.width
                },
            contentAlignment = Alignment.CenterEnd
        ) {
            val offset = with(density) { 0.dp.toPx() }
            // With a zero offset, center is half the box width; for example, 1080 px gives 540.
            val center = boxWidth / 2 - offset.roundToInt()
            var iconOffset = when (anchoredDragState.currentValue) {
                DragValue.Start -> {
                    val pxOffset = anchoredDragState.requireOffset().roundToInt()
                    // Both ends of the lerp are equal, so it returns offset / 2.5, truncated, plus
                    // padding, whatever the fraction. For example, -216 px gives -86 + padding.
                    lerp(
                        (pxOffset / 2.5).toInt() + padding,
                        (pxOffset / 2.5).toInt() + padding,
                        (pxOffset / end).coerceIn(0f, 1f)
                    )
                }

                DragValue.Middle -> {
                    val pxOffset = anchoredDragState.requireOffset().roundToInt()
                    lerp(
                        (pxOffset / 2.5).toInt() + padding,
                        (pxOffset / 2.5).toInt() + padding,
                        (pxOffset / deleteEnd).coerceIn(0f, 1f)
                    )
                }

                // Pinned at deleteEnd, this is a large negative shift. The clamp below limits it.
                DragValue.End -> {
                    (anchoredDragState.requireOffset().roundToInt() / 2.5).toInt() + padding
                }
            }

            // Keep the icon from moving past the middle of the row
            if (abs(iconOffset) > abs(center)) {
                // With center 540 at density 3, deleteEnd gives -1323 / 2.5 = -529. With a padding
                // of 12 that is -517, which is kept; with a 1000 px box, center is 500 and the
                // offset becomes -500.
                iconOffset = center * -1
            }
            // The icon exists only when the band chosen above sets showIcon.
            if (uiState.showIcon) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_delete),
                    contentDescription = "Delete",
                    Modifier.offset {
                        IntOffset(iconOffset, 0)
                    },
                    tint = colorResource(
                        id = R.color.color_icon_primary_inverted
                    )
                )
            }
        }
        // Declared last, so it is drawn on top. It receives the same caller modifier as the
        // background, and dragging turns off once deleted is true.
        Box(
            modifier = modifier
                .offset {
                    // Moves the content by the drag offset, rounded to whole pixels.
                    IntOffset(
                        anchoredDragState
                            .requireOffset()
                            .roundToInt(),
                        0
                    )
                }
                .anchoredDraggable(
                    state = anchoredDragState,
                    orientation = Orientation.Horizontal,
                    enabled = enabled && (!deleted.value)
                )
                .onGloballyPositioned {
                    // Each new size updates contentHeight, which resizes the background layer.
                    contentHeight = it.size
                }
        ) {
            content()
        }
    }
}

/**
 * Throttles haptic clicks to at most one per 500 ms, using the shared timestamp.
 */
private fun vibrate(
    vibrator: Vibrator,
    lastVibrateTime: MutableLongState
) {
    // Uses the wall clock. If the clock goes back, the difference is negative and no click fires
    // until it catches up.
    val currentTime = System.currentTimeMillis()
    if ((currentTime - lastVibrateTime.longValue) >= 500L) {
        lastVibrateTime.longValue = currentTime
        vibrator.vibrate(
            VibrationEffect.createPredefined(
                VibrationEffect.EFFECT_CLICK
            )
        )
    }
}

/**
 * Called from both the deleteEnd band and the background tap, which share one timestamp and one
 * flag.
 */
private fun callOnDelete(
    onDelete: () -> Unit,
    lastOnDeleteTime: MutableLongState,
    deleted: MutableState<Boolean>
) {
    val currentTime = System.currentTimeMillis()
    if ((currentTime - lastOnDeleteTime.longValue) >= 1000L) {
        lastOnDeleteTime.longValue = currentTime
        // onDelete runs after the timestamp is stored. If it throws, deleted stays false, but
        // another call is still blocked for 1000 ms.
        onDelete()
        deleted.value = true
    }
}

/** Where a swiped item rests: closed, the delete icon revealed, or swiped away. */
enum class DragValue { Start, Middle, End }
