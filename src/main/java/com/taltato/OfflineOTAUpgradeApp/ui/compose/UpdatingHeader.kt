/*
 * Shows the update screen's header text in a padded box, with text, color, sizes and typeface all
 * taken from app resources.
 */
package com.taltato.OfflineOTAUpgradeApp.ui.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.taltato.OfflineOTAUpgradeApp.R
import com.taltato.OfflineOTAUpgradeApp.util.getNdotExpectTextTypeface

@Composable
fun UpdatingHeader(modifier: Modifier = Modifier) {
  // The caller's modifier comes first in the chain, so anything it sets wraps the padded area;
  // horizontal insets and top/bottom insets are added as two separate paddings.
  Box(
    modifier =
      modifier
        .padding(
          horizontal = dimensionResource(R.dimen.updating_header_horizontal_padding)
        )
        .padding(
          top = dimensionResource(R.dimen.updating_header_top_padding),
          bottom = dimensionResource(R.dimen.updating_header_bottom_padding)
        ),
    contentAlignment = Alignment.TopStart
  ) {
    // BottomStart overrides the box's TopStart default, which only matters when the caller's
    // modifier makes the box taller than the text. Font size and line height reuse each
    // dimension's raw number as sp, so 24dp becomes 24.sp.
    Text(
      text = stringResource(R.string.ota_update_header),
      modifier = Modifier.align(Alignment.BottomStart),
      style =
        TextStyle(
          color = colorResource(R.color.updating_screen_header_color),
          fontSize = dimensionResource(R.dimen.updating_header_font).value.sp,
          fontWeight = FontWeight(700),
          fontFamily = FontFamily(getNdotExpectTextTypeface()),
          lineHeight = dimensionResource(R.dimen.updating_header_line_height).value.sp
        )
    )
  }
}
