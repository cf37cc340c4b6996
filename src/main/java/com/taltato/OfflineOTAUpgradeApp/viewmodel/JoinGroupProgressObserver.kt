/*
 * Hands a new progress value to the page-stage mediator, together with the view model's current
 * updater state, engine status, error code, join-group state and metadata, so each progress tick
 * rebuilds the stage.
 */
package com.taltato.OfflineOTAUpgradeApp.viewmodel

import com.taltato.OfflineOTAUpgradeApp.state.JoinGroupState
import com.taltato.OfflineOTAUpgradeApp.util.UpdateUtils

/**
 * Observer for progress changes
 */
internal class JoinGroupProgressObserver(
    private val mediator: (
        updaterState: Int,
        engineStatus: Int,
        progress: Double,
        engineErrorCode: Int,
        joinGroupState: JoinGroupState,
        metadata: UpdateUtils.OTAApplyMetadata?
    ) -> Unit,
    private val model: JoinGroupAndUpdateViewModel,
) : (Double?) -> Unit {
    override fun invoke(progress: Double?) {
        val updaterState = model._updaterStateLive.value ?: 0
        val engineStatus = model._engineStatusLive.value ?: 0
        val engineErr = model._engineErrorCodeLive.value ?: -1
        val ui = model._joinGroupStateLive.value ?: JoinGroupState.Idle
        // The progress that fired must not be null, or !! throws. The mediator reads it only in
        // the RUNNING, PAUSED and EXTERNAL_UPDATE branches.
        mediator(updaterState, engineStatus, progress!!, engineErr, ui, model._otaApplyMetadataLive.value)
    }
}
