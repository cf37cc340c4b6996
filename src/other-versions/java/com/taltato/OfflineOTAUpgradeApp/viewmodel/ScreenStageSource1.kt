/*
 * Sets the target to the debug repository's isShowScreenState when the input is true, and to false
 * otherwise.
 */
package com.taltato.OfflineOTAUpgradeApp.viewmodel

import androidx.lifecycle.MediatorLiveData

class ScreenStageSource1(private val target: MediatorLiveData<Boolean>, private val model: OTAUpdateViewModel) : (Boolean) -> Unit {
    override fun invoke(b: Boolean) {
        target.value = if (b) {
            model.debugRepository.isShowScreenState
        } else false
    }
}
