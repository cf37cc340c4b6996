/*
 * Recomputes one busy flag whenever a watched source changes. It does this by OR-ing the value
 * that fired with six other in-progress flags on the view model.
 */
package com.taltato.OfflineOTAUpgradeApp.viewmodel

import androidx.lifecycle.MediatorLiveData

/**
 * Observer that locks actions while any operation is in progress
 */
internal class JoinGroupLockActionsObserver(
    private val data: MediatorLiveData<Boolean>,
    private val model: JoinGroupAndUpdateViewModel,
) : (Boolean?) -> Unit {
    override fun invoke(busy: Boolean?) {
        // Each flag on the model counts only when it is exactly true, so null counts as idle. The
        // value that fired must not be null, or !! throws.
        val isAnyOperationRunning = busy!! ||
                (model._handlingActionLive.value == true) ||
                (model._handleUpdaterStateChangeLive.value == true) ||
                (model._handleEnginePayloadLive.value == true) ||
                (model._cancellingInstallLive.value == true) ||
                (model._handleBrowseOTALive.value == true) ||
                (model._waitingBind.value == true)

        data.value = isAnyOperationRunning
    }
}
