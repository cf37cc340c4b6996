/*
 * Forwards each Boolean from a flow into the view model's remote-processing LiveData, which the
 * lock-action sources read.
 */
package com.taltato.OfflineOTAUpgradeApp.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class IsRemoteProcessingCollector(private val model: OTAUpdateViewModel) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        model._isRemoteProcessingLive.value = value
    }
}
