/*
 * Computes the lock flag when the downloading state changes, using the incoming value in place of
 * the updater-state-change flag.
 */
package com.taltato.OfflineOTAUpgradeApp.viewmodel

import androidx.lifecycle.MediatorLiveData

class LockActionsSource3(private val target: MediatorLiveData<Boolean>, private val model: OTAUpdateViewModel) : (Boolean) -> Unit {
    override fun invoke(isDownloading: Boolean) {
        target.value = if (model._isRemoteProcessingLive.value == true) {
            true
        } else if (model._handlingActionLive.value == true) {
            true
        } else if (isDownloading) {
            true
        } else (model._handleEnginePayloadLive.value == true) || (model._cancellingInstallLive.value == true) || (model._handleBrowseOTALive.value == true)
    }
}
