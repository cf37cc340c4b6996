/*
 * Shows a Compose debug screen with the build number and two switches bound to the debug view
 * model. Each switch reads the view model's LiveData and writes back through its setter. The
 * checked state on screen is therefore the LiveData's value, not the tap itself.
 */
package com.taltato.OfflineOTAUpgradeApp.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import com.taltato.OfflineOTAUpgradeApp.MainApplication
import com.taltato.OfflineOTAUpgradeApp.R
import com.taltato.OfflineOTAUpgradeApp.ui.compose.subtitle1Style
import com.taltato.OfflineOTAUpgradeApp.ui.compose.subtitle2Style
import com.taltato.OfflineOTAUpgradeApp.viewmodel.DebugViewModel
import com.taltato.OfflineOTAUpgradeApp.viewmodel.ViewModelFactory

/** Developer settings: debug mode and the beta server's development environment. */
class DebugActivity : AppCompatActivity() {
    companion object {
        /**
         * The intent has no extras; the screen needs nothing from its caller.
         */
        fun newIntent(context: Context) = Intent(context, DebugActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The provider keeps the view model across configuration changes. The cast throws if the
        // app's Application class is not MainApplication.
        val viewModel = ViewModelProvider(this, ViewModelFactory(application as MainApplication))[DebugViewModel::class.java]
        setContent {
            // Both switches show off (false) until their LiveData holds a value.
            val debugMode by viewModel.enableDebugModeLive.observeAsState(false)
            val devEnvironment by viewModel.applyDevEnvironmentLive.observeAsState(false)
            Column(
                Modifier.fillMaxSize().background(colorResource(R.color.updating_screen_background)).padding(24.dp)
            ) {
                Text("Debug", color = colorResource(R.color.debug_title_text), style = subtitle1Style)
                // buildNumber is a plain property, so it is read on each recomposition rather than
                // observed.
                Text(viewModel.buildNumber, color = colorResource(R.color.debug_stage_text), style = subtitle2Style)
                // The method references pass the switch's new checked value straight to the view
                // model's setters.
                DebugSwitch("Debug mode", debugMode, viewModel::setEnableDebugMode)
                DebugSwitch("Dev environment", devEnvironment, viewModel::setApplyDevEnvironment)
            }
        }
    }
}

/**
 * One labelled row of the screen. The title's weight takes all the remaining width, which pushes
 * the switch to the end of the row.
 */
@Composable
private fun DebugSwitch(title: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Row(Modifier.padding(top = 16.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(title, Modifier.weight(1f), color = colorResource(R.color.debug_settings_title_text))
        Switch(checked = checked, onCheckedChange = onCheckedChange)
    }
}
