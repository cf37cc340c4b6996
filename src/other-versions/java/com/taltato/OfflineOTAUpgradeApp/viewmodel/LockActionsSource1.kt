/*
 * Computes the lock flag when the installing state changes: the incoming value takes the
 * remote-processing slot, and the other five flags are read from the model's current values.
 */
package com.taltato.OfflineOTAUpgradeApp.viewmodel

import androidx.lifecycle.MediatorLiveData

class LockActionsSource1(private val target: MediatorLiveData<Boolean>, private val model: OTAUpdateViewModel) : (Boolean) -> Unit {
    override fun invoke(isInstalling: Boolean) {
        target.value = if (isInstalling) {
            // A null flag counts as false through == true; with every flag false or null the
            // result is false.
            true
        } else (model._handlingActionLive.value == true) || (model._handleUpdaterStateChangeLive.value == true) || (model._handleEnginePayloadLive.value == true) || (model._cancellingInstallLive.value == true) || (model._handleBrowseOTALive.value == true)
    }
}
