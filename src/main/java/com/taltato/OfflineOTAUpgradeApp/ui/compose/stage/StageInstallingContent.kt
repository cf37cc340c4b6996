/*
 * Renders the installing stages with one shared layout. The layout has a title, a line with the
 * target build and whole percent, and a 23-dot progress line. Each public composable picks the
 * title and build number for its stage. Progress is a fraction from 0 to 1.
 */
package com.taltato.OfflineOTAUpgradeApp.ui.compose.stage

import androidx.annotation.StringRes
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
import com.taltato.OfflineOTAUpgradeApp.state.JoinGroupPageStage
import com.taltato.OfflineOTAUpgradeApp.ui.compose.DotLiner
import com.taltato.OfflineOTAUpgradeApp.ui.compose.subtitle1Style
import com.taltato.OfflineOTAUpgradeApp.ui.compose.subtitle2Style

/**
 * With 23 dots each one stands for about 4.3 percent, and a dot lights only once its full share is
 * reached.
 */
private const val PROGRESS_DOTS = 23

/**
 * Running and Paused pass the same title and values, so this layout does not tell the two apart.
 */
@Composable
fun StageInstallingRunningContent(modifier: Modifier = Modifier, stage: JoinGroupPageStage.StageInstallingRunning) =
    StageInstallingContent(modifier, R.string.stage_installing_title, stage.buildNumber, stage.progress)

@Composable
fun StageInstallingPausedContent(modifier: Modifier = Modifier, stage: JoinGroupPageStage.StageInstallingPaused) =
    StageInstallingContent(modifier, R.string.stage_installing_title, stage.buildNumber, stage.progress)

/**
 * Complete fixes progress at 1.0, which gives 100 percent and lights all 23 dots.
 */
@Composable
fun StageInstallingCompleteContent(modifier: Modifier = Modifier, stage: JoinGroupPageStage.StageInstallComplete) =
    StageInstallingContent(modifier, R.string.finish_update_info, stage.buildNumber, 1.0)

/** Another client runs this update, so its build number is unknown. */
@Composable
fun StageExternalUpdatingContent(modifier: Modifier = Modifier, stage: JoinGroupPageStage.StageExternalUpdating) =
    StageInstallingContent(modifier, R.string.stage_installing_title, stringResource(R.string.unknown), stage.progress)

/** Title, the target build with the percentage done, and the progress as a line of dots. */
@Composable
private fun StageInstallingContent(modifier: Modifier, @StringRes titleRes: Int, buildNumber: String, progress: Double) {
    Column(
        modifier = modifier.padding(horizontal = 24.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(stringResource(titleRes), style = subtitle1Style, color = colorResource(R.color.subtitle1_text))
        // toInt truncates, so a progress of 0.999 shows 99, not 100.
        Text(
            stringResource(R.string.stage_installing_content_format, buildNumber, (progress * 100).toInt()),
            style = subtitle2Style,
            color = colorResource(R.color.subtitle2_text)
        )
        // For example, progress 0.5 gives 11.5, truncated to 11, so toIdx is 10 and dots 0 to 10
        // light. Below 1/23 toIdx is -1 and no dot lights.
        DotLiner(
            modifier = Modifier.padding(top = dimensionResource(R.dimen.updating_dot_liner_top_padding)),
            counts = PROGRESS_DOTS,
            fromIdx = 0,
            toIdx = (progress * PROGRESS_DOTS).toInt() - 1
        )
    }
}
