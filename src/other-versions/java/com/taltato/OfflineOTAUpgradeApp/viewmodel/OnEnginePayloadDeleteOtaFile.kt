/*
 * Deletes the OTA file through updateUtils and returns deleteOtaFile's Boolean result.
 */
package com.taltato.OfflineOTAUpgradeApp.viewmodel

suspend fun OTAUpdateViewModel.onEnginePayloadDeleteOtaFile(): Boolean {
    return updateUtils.deleteOtaFile()
}
