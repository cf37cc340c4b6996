/*
 * Hands a new engine status to the page-stage mediator, together with the view model's current
 * updater state, progress, error code, join-group state and metadata, so the stage is rebuilt from
 * one consistent snapshot.
 */
package com.taltato.OfflineOTAUpgradeApp.viewmodel

import com.taltato.OfflineOTAUpgradeApp.state.JoinGroupState
import com.taltato.OfflineOTAUpgradeApp.util.UpdateUtils

/**
 * Observer for engine status changes
 */
internal class JoinGroupEngineStatusObserver(
    private val mediator: (
        updaterState: Int,
        engineStatus: Int,
        progress: Double,
        engineErrorCode: Int,
        joinGroupState: JoinGroupState,
        metadata: UpdateUtils.OTAApplyMetadata?
    ) -> Unit,
    private val model: JoinGroupAndUpdateViewModel,
) : (Int?) -> Unit {
    override fun invoke(engineStatus: Int?) {
        val updaterState = model._updaterStateLive.value ?: 0
        val progress = model._progressLive.value ?: 0.0
        // An unset error code defaults to -1 rather than 0, because the mediator treats 0 as a
        // finished install.
        val engineErr = model._engineErrorCodeLive.value ?: -1
        val ui = model._joinGroupStateLive.value ?: JoinGroupState.Idle
        // The status that fired must not be null, or !! throws.
        mediator(updaterState, engineStatus!!, progress, engineErr, ui, model._otaApplyMetadataLive.value)
    }
}
