/*
 * Computes the lock flag when the fetching state changes, using the incoming value in place of the
 * engine-payload flag.
 */
package com.taltato.OfflineOTAUpgradeApp.viewmodel

import androidx.lifecycle.MediatorLiveData

class LockActionsSource4(private val target: MediatorLiveData<Boolean>, private val model: OTAUpdateViewModel) : (Boolean) -> Unit {
    override fun invoke(isFetching: Boolean) {
        target.value = if (model._isRemoteProcessingLive.value == true) {
            true
        } else if (model._handlingActionLive.value == true) {
            true
        } else if (model._handleUpdaterStateChangeLive.value == true) {
            true
        } else if (isFetching) {
            true
        } else (model._cancellingInstallLive.value == true) || (model._handleBrowseOTALive.value == true)
    }
}
