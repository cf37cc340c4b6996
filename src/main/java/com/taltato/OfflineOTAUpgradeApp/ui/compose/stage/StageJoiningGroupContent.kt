/*
 * Renders the joining-group stage as a padded column with a subtitle-styled title above an
 * endlessly looping dot animation. StageJoiningGroupContent lays out the column and hands the
 * animation to JoinGroupLoading. JoinGroupLoading remembers its own infinite transition and
 * redraws DotLiner on each frame with a moving index window.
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
 * Content for the joining-group stage: a title and a loading animation.
 */
@Composable
fun StageJoiningGroupContent(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.padding(horizontal = 24.dp, vertical = 16.dp),
        verticalArrangement  = Arrangement.Top,
        horizontalAlignment  = Alignment.Start
    ) {
        Text(stringResource(R.string.stage_join_beta_title), style = subtitle1Style, color = colorResource(R.color.subtitle1_text))
        // The caller's modifier is already applied to the Column, so this passes a fresh Modifier
        // that carries only the top padding from the dimension resource.
        JoinGroupLoading(modifier = Modifier.padding(top = dimensionResource(R.dimen.updating_looking_version_dot_liner_top_padding)))
    }
}

@Composable
fun JoinGroupLoading(modifier: Modifier = Modifier) {
    // Index sweeps [0, 26] and restarts; a window of 3 dots trails it.
    val animatedIndex = rememberInfiniteTransition().animateFloat(
        initialValue = 0f,
        targetValue = 27f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 2000, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ), label = ""
    )
    // Worked case: at 1000 ms the float is 13.5, and toInt gives 13, so fromIdx is 10 and toIdx is
    // 13. At the start fromIdx is -3. Late in the cycle toIdx climbs to 26, although counts is 23.
    DotLiner(
        modifier = modifier,
        counts = 23,
        fromIdx = animatedIndex.value.toInt() - 3,
        toIdx = animatedIndex.value.toInt()
    )
}
