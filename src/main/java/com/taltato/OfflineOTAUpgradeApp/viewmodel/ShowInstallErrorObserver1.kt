package com.taltato.OfflineOTAUpgradeApp.viewmodel

import androidx.lifecycle.MediatorLiveData
import kotlin.jvm.internal.Lambda

internal class ShowInstallErrorObserver1(
    private val data: MediatorLiveData<Boolean>
) : Lambda<Unit>(1), (Int?) -> Unit {
    override fun invoke(integer: Int?) {
        // Only a value of 1 sets true; null and other values leave data unchanged.
        if (integer != null && integer == 1) {
            data.value = true
        }
    }
}
