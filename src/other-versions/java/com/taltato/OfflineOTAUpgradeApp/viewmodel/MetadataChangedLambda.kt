/*
 * Forwards each new, possibly null, apply metadata to the mediator with the view model's current
 * values for the other five inputs.
 */
package com.taltato.OfflineOTAUpgradeApp.viewmodel

import com.taltato.OfflineOTAUpgradeApp.state.DownloadState
import com.taltato.OfflineOTAUpgradeApp.util.UpdateUtils

internal class MetadataChangedLambda(
    private val viewModel: OTAUpdateViewModel,
    private val mediator: (ustate: Int, steate: Int, ps: Double, ferror: Int, fstate: DownloadState, metadata: UpdateUtils.OTAApplyMetadata?) -> Unit
) : (UpdateUtils.OTAApplyMetadata?) -> Unit {
    override fun invoke(metadata: UpdateUtils.OTAApplyMetadata?) {
        // Null metadata passes through unchanged; the mediator then takes the build number from
        // the installing stage or from the stored prefs.
        mediator.invoke(
            viewModel._updaterStateLive.value ?: 0,
            viewModel._engineStatusLive.value ?: 0,
            viewModel._progressLive.value ?: 0.0,
            viewModel._engineErrorCodeLive.value ?: -1,
            viewModel._downloadStateLive.value ?: DownloadState.Idle,
            metadata
        )
    }
}
