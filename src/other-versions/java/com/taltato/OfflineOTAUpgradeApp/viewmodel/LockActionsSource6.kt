/*
 * Computes the lock flag when the browse state changes, using the incoming value b in place of the
 * browse flag.
 */
package com.taltato.OfflineOTAUpgradeApp.viewmodel

import androidx.lifecycle.MediatorLiveData

class LockActionsSource6(private val target: MediatorLiveData<Boolean>, private val model: OTAUpdateViewModel) : (Boolean) -> Unit {
    override fun invoke(b: Boolean) {
        target.value = if (model._isRemoteProcessingLive.value == true) {
            true
        } else if (model._handlingActionLive.value == true) {
            true
        } else if (model._handleUpdaterStateChangeLive.value == true) {
            true
        } else if (model._handleEnginePayloadLive.value == true) {
            true
        } else (model._cancellingInstallLive.value == true) || b
    }
}
