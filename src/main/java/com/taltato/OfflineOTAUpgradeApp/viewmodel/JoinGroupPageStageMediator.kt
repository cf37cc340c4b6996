/*
 * Turns the six combined inputs into the page stage for the join-group screen and writes it to the
 * shared MediatorLiveData. Each observer calls invoke with a full snapshot, so the result depends
 * only on those values plus the stage already held. An engine error code of zero takes priority
 * over everything else. Otherwise the updater state picks the stage: IDLE is handed to
 * mediateRemoteState, and the install states carry a build number and a progress value from
 * calculateRealProgress.
 */
package com.taltato.OfflineOTAUpgradeApp.viewmodel

import android.os.UpdateEngine
import androidx.lifecycle.MediatorLiveData
import com.taltato.OfflineOTAUpgradeApp.UpdaterState
import com.taltato.OfflineOTAUpgradeApp.state.JoinGroupPageStage
import com.taltato.OfflineOTAUpgradeApp.state.JoinGroupState
import com.taltato.OfflineOTAUpgradeApp.util.UpdateUtils
import com.taltato.OfflineOTAUpgradeApp.viewmodel.JoinGroupAndUpdateViewModel.Companion.mediateRemoteState

/**
 * Mediator for combining multiple LiveData sources to determine JoinGroupPageStage
 */
internal class JoinGroupPageStageMediator(
    private val data: MediatorLiveData<JoinGroupPageStage?>,
    private val model: JoinGroupAndUpdateViewModel,
) : (
    Int,
    Int,
    Double,
    Int,
    JoinGroupState,
    UpdateUtils.OTAApplyMetadata?
) -> Unit {
    override fun invoke(
        updaterState: Int,
        engineStatus: Int,
        progress: Double,
        engineErr: Int,
        joinGroupState: JoinGroupState,
        metadata: UpdateUtils.OTAApplyMetadata?
    ) {
        // Read before any write, so that the build number of an install already in progress is
        // kept across updates.
        val currentStage = data.value

        // An engine error code of 0 ends the install
        if (engineErr == UpdateEngine.ErrorCodeConstants.SUCCESS) {
            // Build number priority: the current StageInstalling stage, then the metadata,
            // then the saved updatingBuildNumber in otaPrefs.
            val buildNumber: String =
                (currentStage as? JoinGroupPageStage.StageInstalling)?.buildNumber
                    ?: metadata?.buildNumber
                    ?: model.otaPrefs.updatingBuildNumber
            // Returning here means RUNNING and PAUSED are ignored once the engine reports 0. For
            // example, updaterState RUNNING with engineErr 0 still gives StageInstallComplete.
            data.value = JoinGroupPageStage.StageInstallComplete(buildNumber)
            return
        }

        // Updater states outside the five handled ones match no branch and leave the stage
        // unchanged.
        when (updaterState) {
            UpdaterState.IDLE -> mediateRemoteState(model, data, joinGroupState, metadata)

            // Installing
            UpdaterState.RUNNING -> {
                val buildNumber: String =
                    (currentStage as? JoinGroupPageStage.StageInstalling)?.buildNumber
                        ?: metadata?.buildNumber
                        ?: model.otaPrefs.updatingBuildNumber
                // For example, updaterState RUNNING with engineErr -1 and progress 0.5 gives
                // StageInstallingRunning(buildNumber, calculateRealProgress(0.5)).
                val inFlight = model.calculateRealProgress(progress)
                data.value =
                    JoinGroupPageStage.StageInstallingRunning(buildNumber, inFlight)
            }

            // Paused
            UpdaterState.PAUSED -> {
                val buildNumber: String =
                    (currentStage as? JoinGroupPageStage.StageInstalling)?.buildNumber
                        ?: metadata?.buildNumber
                        ?: model.otaPrefs.updatingBuildNumber
                val inFlight = model.calculateRealProgress(progress)
                data.value =
                    JoinGroupPageStage.StageInstallingPaused(buildNumber, inFlight)
            }

            // Finished
            UpdaterState.REBOOT_REQUIRED -> {
                val buildNumber: String =
                    (currentStage as? JoinGroupPageStage.StageInstalling)?.buildNumber
                        ?: metadata?.buildNumber
                        ?: model.otaPrefs.updatingBuildNumber
                data.value = JoinGroupPageStage.StageInstallComplete(buildNumber)
            }

            // External updating
            UpdaterState.EXTERNAL_UPDATE -> {
                // An external update carries only progress and no build number.
                val inFlight = model.calculateRealProgress(progress)
                data.value = JoinGroupPageStage.StageExternalUpdating(inFlight)
            }
        }
    }
}
