/*
 * Shows the ready-to-download stage as a top-left-aligned column with a fixed title above a line
 * built from the stage's build number and size.
 */
package com.taltato.OfflineOTAUpgradeApp.ui.compose.stage

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.taltato.OfflineOTAUpgradeApp.R
import com.taltato.OfflineOTAUpgradeApp.state.UpdateStage
import com.taltato.OfflineOTAUpgradeApp.ui.compose.subtitle1Style
import com.taltato.OfflineOTAUpgradeApp.ui.compose.subtitle2Style

@Composable
fun StageReadyToDownloadContent(
    modifier: Modifier = Modifier,
    stage: UpdateStage.StageReadyToDownload
) {
    // Padding is chained after the caller's modifier, so anything the caller set applies outside
    // this 24 dp by 16 dp inset.
    Column(
        modifier = modifier.padding(horizontal = 24.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(
                id = R.string.stage_ready_to_download_title
            ),
            color = colorResource(R.color.subtitle1_text),
            style = subtitle1Style
        )
        // The arguments fill the format string's placeholders in order, build number then size.
        // Reordering them without changing the resource would swap the two shown values.
        Text(
            text = stringResource(
                id = R.string.stage_ready_to_download_content_format,
                stage.buildNumber,
                stage.size
            ),
            color = colorResource(R.color.subtitle2_text),
            style = subtitle2Style
        )
    }
}
