/*
 * Computes the lock flag when the install-failed state changes, using the incoming value in place
 * of the cancelling-install flag.
 */
package com.taltato.OfflineOTAUpgradeApp.viewmodel

import androidx.lifecycle.MediatorLiveData

class LockActionsSource5(private val target: MediatorLiveData<Boolean>, private val model: OTAUpdateViewModel) : (Boolean) -> Unit {
    override fun invoke(isInstallFailed: Boolean) {
        target.value = if (model._isRemoteProcessingLive.value == true) {
            true
        } else if (model._handlingActionLive.value == true) {
            true
        } else if (model._handleUpdaterStateChangeLive.value == true) {
            true
        } else if (model._handleEnginePayloadLive.value == true) {
            true
        } else isInstallFailed || model._handleBrowseOTALive.value == true
    }
}
