/*
 * Hands a new engine error code to the page-stage mediator, together with the view model's current
 * values for the other five inputs. Each change therefore rebuilds the stage from one full
 * snapshot, with unset values read as 0, 0.0 and Idle.
 */
package com.taltato.OfflineOTAUpgradeApp.viewmodel

import com.taltato.OfflineOTAUpgradeApp.state.JoinGroupState
import com.taltato.OfflineOTAUpgradeApp.util.UpdateUtils

/**
 * Observer for engine error code changes
 */
internal class JoinGroupEngineErrorObserver(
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
    override fun invoke(engineErrorCode: Int?) {
        val updaterState = model._updaterStateLive.value ?: 0
        val engineStatus = model._engineStatusLive.value ?: 0
        val progress = model._progressLive.value ?: 0.0
        val ui = model._joinGroupStateLive.value ?: JoinGroupState.Idle
        // The code that fired must not be null, or !! throws. If it is 0, the mediator reports the
        // install as complete.
        mediator(updaterState, engineStatus, progress, engineErrorCode!!, ui, model._otaApplyMetadataLive.value)
    }
}
