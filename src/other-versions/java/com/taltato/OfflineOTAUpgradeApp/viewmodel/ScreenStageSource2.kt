/*
 * Passes the input through to the target only while the debug repository has debug mode enabled,
 * and otherwise sets false.
 */
package com.taltato.OfflineOTAUpgradeApp.viewmodel

import androidx.lifecycle.MediatorLiveData

class ScreenStageSource2(private val target: MediatorLiveData<Boolean>, private val model: OTAUpdateViewModel) : (Boolean) -> Unit {
    override fun invoke(b: Boolean) {
        target.value = if (model.debugRepository.isEnableDebugMode) {
            b
        } else false
    }
}
