/*
 * Flags an installation error on the mediator once an observed updater state equals ERROR.
 */
package com.taltato.OfflineOTAUpgradeApp.viewmodel

import androidx.lifecycle.MediatorLiveData
import com.taltato.OfflineOTAUpgradeApp.UpdaterState

internal class ShowInstallErrorObserver(
    private val data: MediatorLiveData<Boolean>
) : (Int?) -> Unit {
    override fun invoke(state: Int?) {
        // Null and other states leave the value as is, so this observer never sets it back to
        // false.
        if (state != null && state == UpdaterState.ERROR) {
            data.value = true
        }
    }
}
