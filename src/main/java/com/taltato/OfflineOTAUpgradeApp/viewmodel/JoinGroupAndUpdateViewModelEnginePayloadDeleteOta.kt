/*
 * Deletes the OTA file through the view model's updateUtils and passes back that call's Boolean
 * result.
 */
package com.taltato.OfflineOTAUpgradeApp.viewmodel

internal class JoinGroupAndUpdateViewModelEnginePayloadDeleteOta(
    private val model: JoinGroupAndUpdateViewModel
) {
    suspend operator fun invoke(): Boolean {
        return model.updateUtils.deleteOtaFile()
    }
}
