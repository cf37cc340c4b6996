/*
 * Callback that sets the target LiveData to true when the updater state equals UpdaterState.ERROR,
 * while null or other states leave it unchanged.
 */
package com.taltato.OfflineOTAUpgradeApp.viewmodel

import androidx.lifecycle.MediatorLiveData
import com.taltato.OfflineOTAUpgradeApp.UpdaterState

class InstallErrorSource(private val target: MediatorLiveData<Boolean>) : (Int?) -> Unit {
    override fun invoke(state: Int?) {
        if (state != null && state == UpdaterState.ERROR) {
            target.value = true
        }
    }
}
