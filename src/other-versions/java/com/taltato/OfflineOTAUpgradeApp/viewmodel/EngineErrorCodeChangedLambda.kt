/*
 * Forwards each new engine error code to the mediator along with the current values of the other
 * five view model fields.
 */
package com.taltato.OfflineOTAUpgradeApp.viewmodel

import com.taltato.OfflineOTAUpgradeApp.state.DownloadState
import com.taltato.OfflineOTAUpgradeApp.util.UpdateUtils

internal class EngineErrorCodeChangedLambda(
    private val viewModel: OTAUpdateViewModel,
    private val mediator: (ustate: Int, steate: Int, ps: Double, ferror: Int, fstate: DownloadState, metadata: UpdateUtils.OTAApplyMetadata?) -> Unit
) : (Int) -> Unit {
    override fun invoke(errorCode: Int) {
        // A code of 0 here makes the mediator report install complete whatever the updater state;
        // an unset download state becomes Idle.
        mediator.invoke(
            viewModel._updaterStateLive.value ?: 0,
            viewModel._engineStatusLive.value ?: 0,
            viewModel._progressLive.value ?: 0.0,
            errorCode,
            viewModel._downloadStateLive.value ?: DownloadState.Idle,
            viewModel._otaApplyMetadataLive.value
        )
    }
}
