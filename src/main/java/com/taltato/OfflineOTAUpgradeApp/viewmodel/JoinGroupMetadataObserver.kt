/*
 * Hands new OTA apply metadata to the page-stage mediator, together with the view model's current
 * updater state, engine status, progress, error code and join-group state. Unset values are read
 * as 0, 0.0, -1 and Idle.
 */
package com.taltato.OfflineOTAUpgradeApp.viewmodel

import com.taltato.OfflineOTAUpgradeApp.state.JoinGroupState
import com.taltato.OfflineOTAUpgradeApp.util.UpdateUtils

/**
 * Observer for OTA metadata changes
 */
internal class JoinGroupMetadataObserver(
    private val mediator: (
        updaterState: Int,
        engineStatus: Int,
        progress: Double,
        engineErrorCode: Int,
        joinGroupState: JoinGroupState,
        metadata: UpdateUtils.OTAApplyMetadata?
    ) -> Unit,
    private val model: JoinGroupAndUpdateViewModel,
) : (UpdateUtils.OTAApplyMetadata?) -> Unit {
    override fun invoke(metadata: UpdateUtils.OTAApplyMetadata?) {
        val updaterState = model._updaterStateLive.value ?: 0
        val engineStatus = model._engineStatusLive.value ?: 0
        val progress = model._progressLive.value ?: 0.0
        val engineErr = model._engineErrorCodeLive.value ?: -1
        val ui = model._joinGroupStateLive.value ?: JoinGroupState.Idle
        // Unlike the other inputs, metadata can stay null here. The mediator then falls back to
        // the updating build number saved in otaPrefs.
        mediator(updaterState, engineStatus, progress, engineErr, ui, metadata)
    }
}
