/*
 * Chooses which OTAUpdateService instances serve API calls and downloads, switching both to the
 * dev instances together. The getters query DebugRepository on every read, so a changed setting
 * applies on the next access without rebuilding the host.
 */
package com.taltato.OfflineOTAUpgradeApp.remote

import com.taltato.OfflineOTAUpgradeApp.repo.DebugRepository

class RemoteServiceHost(val debugRepository: DebugRepository) {

    val apiService: OTAUpdateService
        get() {
            // Both flags must be true to use dev, so turning debug mode off falls back to the
            // regular service even if the dev-environment setting is still on.
            return if (debugRepository.isEnableDebugMode() && debugRepository.isApplyDevEnvironment()) {
                OTAUpdateService.devAPIService
            } else {
                OTAUpdateService.aPIService
            }
        }

    val downloadService: OTAUpdateService
        get() {
            return if (debugRepository.isEnableDebugMode() && debugRepository.isApplyDevEnvironment()) {
                OTAUpdateService.devDownloadService
            } else {
                OTAUpdateService.downloadService
            }
        }
}
