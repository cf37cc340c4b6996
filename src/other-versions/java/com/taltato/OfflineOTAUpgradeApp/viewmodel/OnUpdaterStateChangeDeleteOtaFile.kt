/*
 * Deletes the OTA file through updateUtils and passes back its Boolean result.
 */
package com.taltato.OfflineOTAUpgradeApp.viewmodel

suspend fun OTAUpdateViewModel.onUpdaterStateChangeDeleteOtaFile(): Boolean {
    return updateUtils.deleteOtaFile()
}
