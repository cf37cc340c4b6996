/*
 * Decides the displayed update stage from a snapshot of six update values, pushed by whichever
 * change observer fired. An engine error code of 0 wins over everything else. Otherwise the
 * updater state picks a running, paused or complete stage. In state 0 the choice is handed to the
 * view model's remote-state logic.
 */
package com.taltato.OfflineOTAUpgradeApp.viewmodel

import androidx.lifecycle.MediatorLiveData
import com.taltato.OfflineOTAUpgradeApp.state.DownloadState
import com.taltato.OfflineOTAUpgradeApp.state.UpdateStage
import com.taltato.OfflineOTAUpgradeApp.util.UpdateUtils

// Unified mediator - combines the local update states into the OTA stage
internal class UpdateStageMediator(
    private val liveData: MediatorLiveData<UpdateStage>,
    private val viewModel: OTAUpdateViewModel
) : (ustate: Int, steate: Int, ps: Double, ferror: Int, fstate: DownloadState, metadata: UpdateUtils.OTAApplyMetadata?) -> Unit {
    override fun invoke(
        ustate: Int,
        steate: Int,
        ps: Double,
        ferror: Int,
        fstate: DownloadState,
        metadata: UpdateUtils.OTAApplyMetadata?
    ) {
        // Read before any write, so an existing installing stage can keep its build number across
        // repeated calls.
        val current = liveData.value

        // Priority 1: Update engine reported success (error code 0)
        if (ferror == 0) {
            // Build number priority is the current installing stage's number, then the metadata's,
            // then the one stored in prefs; metadata with a null build number also falls back to
            // prefs.
            val buildNum = when {
                current is UpdateStage.StageInstalling -> current.buildNumber
                metadata != null -> metadata.buildNumber ?: viewModel.otaPrefs.updatingBuildNumber
                else -> viewModel.otaPrefs.updatingBuildNumber
            }
            liveData.value = UpdateStage.StageInstallComplete(buildNum)
            return
        }

        when (ustate) {
            // Priority 2: Local installation states
            2 -> {
                val buildNum = when {
                    current is UpdateStage.StageInstalling -> current.buildNumber
                    metadata != null -> metadata.buildNumber ?: viewModel.otaPrefs.updatingBuildNumber
                    else -> viewModel.otaPrefs.updatingBuildNumber
                }
                // Raw progress is converted by the view model before display, and the paused
                // branch does the same, so both stages show progress on one scale.
                val realProgress = viewModel.calculateRealProgress(ps)
                liveData.value = UpdateStage.StageInstallingRunning(buildNum, realProgress)
            }
            3 -> {
                val buildNum = when {
                    current is UpdateStage.StageInstalling -> current.buildNumber
                    metadata != null -> metadata.buildNumber ?: viewModel.otaPrefs.updatingBuildNumber
                    else -> viewModel.otaPrefs.updatingBuildNumber
                }
                val realProgress = viewModel.calculateRealProgress(ps)
                liveData.value = UpdateStage.StageInstallingPaused(buildNum, realProgress)
            }
            // State 5 reaches the same complete stage as the error-code branch without needing an
            // error code of 0.
            5 -> {
                val buildNum = when {
                    current is UpdateStage.StageInstalling -> current.buildNumber
                    metadata != null -> metadata.buildNumber ?: viewModel.otaPrefs.updatingBuildNumber
                    else -> viewModel.otaPrefs.updatingBuildNumber
                }
                liveData.value = UpdateStage.StageInstallComplete(buildNum)
            }

            // Priority 3: Local states are IDLE (updaterState == 0)
            0 -> {
                // Only the download state and metadata are passed on here, so progress and error
                // code play no part in the remote stage.
                viewModel.mediateRemoteState(liveData, fstate, metadata)
            }
            // any other updater state leaves the stage unchanged
        }
    }
}
