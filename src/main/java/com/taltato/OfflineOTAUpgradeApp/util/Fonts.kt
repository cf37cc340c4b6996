package com.taltato.OfflineOTAUpgradeApp.util

import androidx.compose.ui.text.font.Font
import com.taltato.OfflineOTAUpgradeApp.R

/** The dotted display font of the update screen's header. */
fun getNdotExpectTextTypeface(): Font = Font(R.font.ndot57)
