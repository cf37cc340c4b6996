/*
 * Deletes the OTA file through the view model's updateUtils and returns that call's Boolean
 * outcome.
 */
package com.taltato.OfflineOTAUpgradeApp.viewmodel

internal class JoinGroupAndUpdateViewModelUpdaterStateDeleteOta(
    private val model: JoinGroupAndUpdateViewModel
) {
    suspend operator fun invoke(): Boolean {
        return model.updateUtils.deleteOtaFile()
    }
}
