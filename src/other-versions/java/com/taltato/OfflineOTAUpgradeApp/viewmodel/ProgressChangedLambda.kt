/*
 * Forwards each new progress value to the mediator with the current values of the other five view
 * model fields.
 */
package com.taltato.OfflineOTAUpgradeApp.viewmodel

import com.taltato.OfflineOTAUpgradeApp.state.DownloadState
import com.taltato.OfflineOTAUpgradeApp.util.UpdateUtils

internal class ProgressChangedLambda(
    private val viewModel: OTAUpdateViewModel,
    private val mediator: (ustate: Int, steate: Int, ps: Double, ferror: Int, fstate: DownloadState, metadata: UpdateUtils.OTAApplyMetadata?) -> Unit
) : (Double) -> Unit {
    override fun invoke(progress: Double) {
        // The raw progress is passed unchanged; the mediator converts it with
        // calculateRealProgress only in updater states 2 and 3.
        mediator.invoke(
            viewModel._updaterStateLive.value ?: 0,
            viewModel._engineStatusLive.value ?: 0,
            progress,
            viewModel._engineErrorCodeLive.value ?: -1,
            viewModel._downloadStateLive.value ?: DownloadState.Idle,
            viewModel._otaApplyMetadataLive.value
        )
    }
}
