/*
 * Forwards each new download state to the mediator together with the view model's current values
 * for the other five inputs, giving the mediator a complete snapshot on every call.
 */
package com.taltato.OfflineOTAUpgradeApp.viewmodel

import com.taltato.OfflineOTAUpgradeApp.state.DownloadState
import com.taltato.OfflineOTAUpgradeApp.util.UpdateUtils

internal class DownloadStateChangedLambda(
    private val viewModel: OTAUpdateViewModel,
    private val mediator: (ustate: Int, steate: Int, ps: Double, ferror: Int, fstate: DownloadState, metadata: UpdateUtils.OTAApplyMetadata?) -> Unit
) : (DownloadState) -> Unit {
    override fun invoke(downloadState: DownloadState) {
        // An unset error code defaults to -1 rather than 0, since 0 would make the mediator report
        // success.
        mediator.invoke(
            viewModel._updaterStateLive.value ?: 0,
            viewModel._engineStatusLive.value ?: 0,
            viewModel._progressLive.value ?: 0.0,
            viewModel._engineErrorCodeLive.value ?: -1,
            downloadState,
            viewModel._otaApplyMetadataLive.value
        )
    }
}
