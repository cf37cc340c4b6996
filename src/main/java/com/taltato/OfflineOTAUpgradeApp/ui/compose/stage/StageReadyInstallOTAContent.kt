/*
 * Renders the screen for an OTA package that is ready to install: a scrolling column with a
 * section for the current number, a section for the OTA number, and an update button. The first
 * overload only pulls currentNumber and otaNumber out of a StageReadyInstallOTA and forwards
 * everything to the second, which builds the layout. lockActions disables the button. The
 * UpdatingButtonStyle resource ids pick the fill, border and text colors, and a zero disabled id
 * means the normal color is reused.
 */
package com.taltato.OfflineOTAUpgradeApp.ui.compose.stage

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.taltato.OfflineOTAUpgradeApp.R
import com.taltato.OfflineOTAUpgradeApp.state.JoinGroupPageStage
import com.taltato.OfflineOTAUpgradeApp.state.UpdatingButtonStyle
import com.taltato.OfflineOTAUpgradeApp.ui.compose.subtitle1Style
import com.taltato.OfflineOTAUpgradeApp.ui.compose.subtitle2Style

/**
 * Unwraps the stage's currentNumber/otaNumber fields for the layout below.
 */
@Composable
fun StageReadyInstallOTAContent(
    modifier: Modifier = Modifier,
    stageReadyInstallOTA: JoinGroupPageStage.StageReadyInstallOTA,
    buttonStyle: UpdatingButtonStyle,
    lockActions: Boolean = false,
    onClickUpdate: () -> Unit
) = StageReadyInstallOTAContent(
    modifier = modifier,
    currentNumber = stageReadyInstallOTA.currentNumber,
    otaNumber = stageReadyInstallOTA.otaNumber,
    buttonStyle = buttonStyle,
    lockActions = lockActions,
    onClickUpdate = onClickUpdate
)

/**
 * Both numbers arrive as plain strings and are passed unchanged into the format resources, with no
 * parsing, trimming or validation here.
 */
@Composable
fun StageReadyInstallOTAContent(
    modifier: Modifier = Modifier,
    currentNumber: String,
    otaNumber: String,
    buttonStyle: UpdatingButtonStyle,
    lockActions: Boolean = false,
    onClickUpdate: () -> Unit
) {
    // The outer column scrolls vertically, so the button stays reachable when the text or font
    // scale is taller than the screen.
    Column(
        modifier = modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 24.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.stage_ready_install_current_title),
                color = colorResource(R.color.subtitle1_text),
                style = subtitle1Style
            )
            Text(
                text = stringResource(R.string.stage_ready_install_current_content_format, currentNumber),
                color = colorResource(R.color.subtitle2_text),
                style = subtitle2Style
            )
        }
        // This gap adds to the sections' own vertical padding. The first section's 16dp bottom
        // padding, this 16dp and the second section's 16dp top padding put 48dp between the two
        // blocks of text.
        Spacer(modifier = Modifier.height(16.dp))
        Column(
            modifier = Modifier.padding(horizontal = 24.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.stage_ready_install_ota_title),
                color = colorResource(R.color.subtitle1_text),
                style = subtitle1Style
            )
            Text(
                text = stringResource(R.string.stage_ready_install_ota_content_format, otaNumber),
                color = colorResource(R.color.subtitle2_text),
                style = subtitle2Style
            )
        }
        // The button is enabled only while lockActions is false, so onClickUpdate cannot fire
        // while locked. A fillColorDisableRes of 0 makes the disabled fill fall back to
        // fillColorRes, so that style looks the same locked and unlocked. The border does not
        // follow the enabled state on its own, so it tests lockActions itself. For example,
        // lockActions true with borderColorDisableRes 0 still draws borderColorRes. The 100dp
        // corner radius gives rounded ends at this button's height.
        Button(
            onClick = onClickUpdate,
            modifier = Modifier.padding(24.dp),
            enabled = !lockActions,
            shape = RoundedCornerShape(100.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = colorResource(buttonStyle.fillColorRes),
                disabledContainerColor = if (buttonStyle.fillColorDisableRes != 0) colorResource(buttonStyle.fillColorDisableRes) else colorResource(buttonStyle.fillColorRes)
            ),
            border = BorderStroke(
                1.dp,
                if (lockActions && buttonStyle.borderColorDisableRes != 0) colorResource(buttonStyle.borderColorDisableRes) else colorResource(buttonStyle.borderColorRes)
            ),
            contentPadding = PaddingValues(horizontal = 24.dp, vertical = 10.dp)
        ) {
            // The color is set directly in the TextStyle, so the button's own disabled content
            // color is not used. This line therefore checks lockActions by hand, with the same
            // zero-id fallback to textColorRes that the border uses.
            Text(
                text = stringResource(R.string.stage_ready_install_ota_update),
                modifier = Modifier,
                style = TextStyle(
                    color = if (lockActions && buttonStyle.textColorDisableRes != 0) colorResource(buttonStyle.textColorDisableRes) else colorResource(buttonStyle.textColorRes),
                    fontSize = 14.sp,
                    lineHeight = 20.sp,
                    fontFamily = FontFamily.SansSerif,
                    fontWeight = FontWeight(500),
                    textAlign = TextAlign.Center,
                    letterSpacing = 0.1.sp
                )
            )
        }
    }
}
