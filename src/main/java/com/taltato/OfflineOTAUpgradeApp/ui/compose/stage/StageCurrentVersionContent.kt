/*
 * Renders the stage screen's current-version block: a fixed title line above a line that inserts
 * the given build number into a string resource format. The caller's modifier gets 24dp horizontal
 * and 16dp vertical padding added, and each text takes its color from a resource and its style
 * from a shared text style.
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
import com.taltato.OfflineOTAUpgradeApp.ui.compose.subtitle1Style
import com.taltato.OfflineOTAUpgradeApp.ui.compose.subtitle2Style

/**
 * buildNumber goes unchanged into the second text as its only format argument, with no checks or
 * trimming.
 */
@Composable
fun StageCurrentVersionContent(
    modifier: Modifier = Modifier,
    buildNumber: String
) {
    // Padding comes after the caller's modifier, so a background or size the caller sets includes
    // the padded area.
    Column(
        modifier = modifier
            .padding(horizontal = 24.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The title and content use separate color resources and styles, so each line's look can
        // change on its own.
        Text(
            text = stringResource(id = R.string.stage_current_version_title),
            color = colorResource(id = R.color.subtitle1_text),
            style = subtitle1Style
        )
        // current version content
        Text(
            text = stringResource(id = R.string.stage_current_version_content_format, buildNumber),
            color = colorResource(id = R.color.subtitle2_text),
            style = subtitle2Style,
        )
    }
}
