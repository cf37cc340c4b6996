/*
 * Forwards each new engine status to the mediator in its second slot, filling the other five
 * inputs from the view model's current live values.
 */
package com.taltato.OfflineOTAUpgradeApp.viewmodel

import com.taltato.OfflineOTAUpgradeApp.state.DownloadState
import com.taltato.OfflineOTAUpgradeApp.util.UpdateUtils

internal class EngineStatusChangedLambda(
    private val viewModel: OTAUpdateViewModel,
    private val mediator: (ustate: Int, steate: Int, ps: Double, ferror: Int, fstate: DownloadState, metadata: UpdateUtils.OTAApplyMetadata?) -> Unit
) : (Int) -> Unit {
    override fun invoke(engineStatus: Int) {
        // Unset values default to 0, 0.0, -1 and Idle, while unset metadata stays null.
        mediator.invoke(
            viewModel._updaterStateLive.value ?: 0,
            engineStatus,
            viewModel._progressLive.value ?: 0.0,
            viewModel._engineErrorCodeLive.value ?: -1,
            viewModel._downloadStateLive.value ?: DownloadState.Idle,
            viewModel._otaApplyMetadataLive.value
        )
    }
}
