/*
 * Hands a new join-group state to the page-stage mediator, together with the view model's other
 * current inputs. Unset updater state, engine status, progress and error code are read as 0, 0.0
 * and -1.
 */
package com.taltato.OfflineOTAUpgradeApp.viewmodel

import com.taltato.OfflineOTAUpgradeApp.state.JoinGroupState
import com.taltato.OfflineOTAUpgradeApp.util.UpdateUtils

/**
 * Observer for join group state changes
 */
internal class JoinGroupStateObserver(
    private val mediator: (
        updaterState: Int,
        engineStatus: Int,
        progress: Double,
        engineErrorCode: Int,
        joinGroupState: JoinGroupState,
        metadata: UpdateUtils.OTAApplyMetadata?
    ) -> Unit,
    private val model: JoinGroupAndUpdateViewModel,
) : (JoinGroupState?) -> Unit {
    override fun invoke(state: JoinGroupState?) {
        val updaterState = model._updaterStateLive.value ?: 0
        val engineStatus = model._engineStatusLive.value ?: 0
        val progress = model._progressLive.value ?: 0.0
        val engineErr = model._engineErrorCodeLive.value ?: -1
        // The mediator reads this state only when the updater is IDLE, where it is passed to
        // mediateRemoteState. A null state throws at !!.
        mediator(updaterState, engineStatus, progress, engineErr, state!!, model._otaApplyMetadataLive.value)
    }
}
