/*
 * Renders the looking-version stage as a padded, top-start column with a subtitle-styled title
 * above a looping dot animation. StageLookingVersionContent supplies the layout, and
 * LookingVersionLoading drives DotLiner. LookingVersionLoading uses an infinite transition that it
 * remembers itself, so the animation keeps running for as long as the composable stays in
 * composition.
 */
package com.taltato.OfflineOTAUpgradeApp.ui.compose.stage

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.taltato.OfflineOTAUpgradeApp.R
import com.taltato.OfflineOTAUpgradeApp.ui.compose.DotLiner
import com.taltato.OfflineOTAUpgradeApp.ui.compose.subtitle1Style

/**
 * Constant for animation highlight count.
 */
const val LOOKING_VERSION_HIGHLIGHT_COUNT = 3

/**
 * Content for the looking-version stage: a title and a loading animation.
 */
@Composable
fun StageLookingVersionContent(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.padding(horizontal = 24.dp, vertical = 16.dp),
        verticalArrangement  = Arrangement.Top,
        horizontalAlignment  = Alignment.Start
    ) {
        Text(stringResource(R.string.stage_looking_version_title), style = subtitle1Style, color = colorResource(R.color.subtitle1_text))
        // Only the top padding from the dimension resource goes to the loader, because the outer
        // modifier has already been applied to the Column.
        LookingVersionLoading(modifier = Modifier.padding(top = dimensionResource(R.dimen.updating_looking_version_dot_liner_top_padding)))
    }
}

@Composable
fun LookingVersionLoading(modifier: Modifier = Modifier) {
    // Index sweeps [0, 26] and restarts; a window of 3 dots trails it.
    val animatedIndex = rememberInfiniteTransition().animateFloat(
        initialValue = 0f,
        targetValue = 27f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 2000, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ), label = ""
    )
    // Linear easing over 2000 ms moves the integer index one step about every 74 ms (2000 / 27).
    // At 500 ms the value is 6.75, which gives fromIdx 3 and toIdx 6. On restart the index jumps
    // back to 0 rather than reversing.
    DotLiner(
        modifier = modifier,
        counts = 23,
        fromIdx = animatedIndex.value.toInt() - 3,
        toIdx = animatedIndex.value.toInt()
    )
}
