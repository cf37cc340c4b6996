/*
 * Computes the lock flag when the checking state changes, using the incoming value in place of the
 * handling-action flag.
 */
package com.taltato.OfflineOTAUpgradeApp.viewmodel

import androidx.lifecycle.MediatorLiveData

class LockActionsSource2(private val target: MediatorLiveData<Boolean>, private val model: OTAUpdateViewModel) : (Boolean) -> Unit {
    override fun invoke(isChecking: Boolean) {
        target.value = if (model._isRemoteProcessingLive.value == true) {
            true
        } else if (isChecking) {
            true
        } else (model._handleUpdaterStateChangeLive.value == true) || (model._handleEnginePayloadLive.value == true) || (model._cancellingInstallLive.value == true) || (model._handleBrowseOTALive.value == true)
    }
}
