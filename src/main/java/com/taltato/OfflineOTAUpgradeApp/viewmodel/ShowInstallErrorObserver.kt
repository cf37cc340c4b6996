package com.taltato.OfflineOTAUpgradeApp.viewmodel

import androidx.lifecycle.MediatorLiveData

internal class ShowInstallErrorObserver(
    private val data: MediatorLiveData<Boolean>
) : (Int?) -> Unit {
    override fun invoke(state: Int?) {
        // Only a value of 1 sets true; null and other values leave data unchanged.
        if (state != null && state == 1) {
            data.value = true
        }
    }
}
