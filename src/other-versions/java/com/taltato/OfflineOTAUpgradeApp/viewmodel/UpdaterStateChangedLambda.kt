/*
 * Forwards each new updater state to the mediator alongside the current values of the other five
 * inputs.
 */
package com.taltato.OfflineOTAUpgradeApp.viewmodel

import com.taltato.OfflineOTAUpgradeApp.state.DownloadState
import com.taltato.OfflineOTAUpgradeApp.util.UpdateUtils

internal class UpdaterStateChangedLambda(
    private val viewModel: OTAUpdateViewModel,
    private val mediator: (ustate: Int, steate: Int, ps: Double, ferror: Int, fstate: DownloadState, metadata: UpdateUtils.OTAApplyMetadata?) -> Unit
) : (Int) -> Unit {
    override fun invoke(updaterState: Int) {
        // Unless the error code is 0, this value picks the mediator's branch: 2, 3 or 5 set
        // install stages, and 0 defers to the remote state.
        mediator.invoke(
            updaterState,
            viewModel._engineStatusLive.value ?: 0,
            viewModel._progressLive.value ?: 0.0,
            viewModel._engineErrorCodeLive.value ?: -1,
            viewModel._downloadStateLive.value ?: DownloadState.Idle,
            viewModel._otaApplyMetadataLive.value
        )
    }
}
