/*
 * Hands a new updater state to the page-stage mediator, together with the view model's current
 * engine status, progress, error code, join-group state and metadata. This value decides which
 * branch the mediator takes.
 */
package com.taltato.OfflineOTAUpgradeApp.viewmodel

import com.taltato.OfflineOTAUpgradeApp.state.JoinGroupState
import com.taltato.OfflineOTAUpgradeApp.util.UpdateUtils

/**
 * Observer for updater state changes
 */
internal class JoinGroupUpdaterStateObserver(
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
    override fun invoke(updaterState: Int?) {
        val engineStatus = model._engineStatusLive.value ?: 0
        val progress = model._progressLive.value ?: 0.0
        val engineErr = model._engineErrorCodeLive.value ?: -1
        val ui = model._joinGroupStateLive.value ?: JoinGroupState.Idle
        // A null updater state throws at !!. An unset error code is passed as -1, so the mediator
        // picks its branch by this state rather than by its zero-error shortcut.
        mediator(updaterState!!, engineStatus, progress, engineErr, ui, model._otaApplyMetadataLive.value)
    }
}
