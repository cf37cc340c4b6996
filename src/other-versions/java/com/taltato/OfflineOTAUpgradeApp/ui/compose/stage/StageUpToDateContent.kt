/*
 * Shows the up-to-date stage as two centered lines: a title built from the stage's build number
 * and a fixed message. Two weighted spacers share the column's leftover height and set the
 * vertical position of the text.
 */
package com.taltato.OfflineOTAUpgradeApp.ui.compose.stage

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.taltato.OfflineOTAUpgradeApp.R
import com.taltato.OfflineOTAUpgradeApp.state.UpdateStage
import com.taltato.OfflineOTAUpgradeApp.ui.compose.upToDateContentStyle

@Composable
fun StageUpToDateContent(
    modifier: Modifier = Modifier,
    stage: UpdateStage.StageUpToDate
) {
    // The column fills the width, so centering places the text in the middle of the screen, 48 dp
    // in from each side.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 48.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This spacer and the one at the bottom split the free height 0.23 to 0.334. About 41% of
        // that space falls above the text and 59% below it, so the text sits somewhat above the
        // middle.
        Spacer(modifier = Modifier.weight(0.23f))
        Text(
            text = stringResource(R.string.stage_up_to_date_title_format, stage.buildNumber),
            color = colorResource(R.color.up_to_date_text),
            textAlign = TextAlign.Center,
            style = upToDateContentStyle
        )
        // A 4 dp top padding keeps this line slightly apart from the title, and it uses the same
        // color and style.
        Text(
            text = stringResource(R.string.stage_up_to_date_content),
            modifier = Modifier.padding(top = 4.dp),
            color = colorResource(R.color.up_to_date_text),
            textAlign = TextAlign.Center,
            style = upToDateContentStyle
        )
        // This larger weight keeps more of the leftover space below the text than above it.
        Spacer(modifier = Modifier.weight(0.334f))
    }
}
