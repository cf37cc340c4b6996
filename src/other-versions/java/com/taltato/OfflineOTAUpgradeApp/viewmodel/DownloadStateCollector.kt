/*
 * Collects DownloadState emissions into the view model's LiveData fields. States other than
 * DownloadComplete pass straight through, while completion suspends emit until the OTA file
 * verification returns.
 */
package com.taltato.OfflineOTAUpgradeApp.viewmodel

import com.taltato.OfflineOTAUpgradeApp.state.DownloadState
import kotlinx.coroutines.flow.FlowCollector

class DownloadStateCollector(private val model: OTAUpdateViewModel) : FlowCollector<DownloadState> {
    override suspend fun emit(value: DownloadState) {
        if (value !is DownloadState.DownloadComplete) {
            model._downloadStateLive.value = value
            return
        }
        // A finished download is only published once the OTA file has been verified
        var file = model.verifyOTAFileSuspend(value.otaFileId)
        // The verification result is published whether it passed or not.
        model._otaApplyMetadataLive.value = file
        // A verifyState of 0 records the id as ready to install and publishes completion; any
        // other value clears the id and resets the repository's download status, leaving
        // completion unpublished.
        if (file.verifyState == 0) {
            model._readyToInstallOtaFileId = value.otaFileId
            model._downloadStateLive.value = value
        } else {
            model._readyToInstallOtaFileId = ""
            model.remoteRepository.resetDownloadStatus()
        }
    }
}
