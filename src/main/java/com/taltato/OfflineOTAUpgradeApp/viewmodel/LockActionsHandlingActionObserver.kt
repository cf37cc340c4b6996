package com.taltato.OfflineOTAUpgradeApp.viewmodel

import androidx.lifecycle.MediatorLiveData

internal class LockActionsHandlingActionObserver(
    private val data: MediatorLiveData<Boolean>,
    private val viewModel: JoinGroupAndUpdateViewModel,
) : (Boolean?) -> Unit {
    // Actions stay locked while any pending operation is in progress.
    override fun invoke(handlingAction: Boolean?) {
        // handlingAction fills the slot of _handlingActionLive and is unwrapped only if
        // _isRemoteProcessingLive is not true.
        data.value = viewModel._isRemoteProcessingLive.value == true || handlingAction!! || viewModel._handleUpdaterStateChangeLive.value == true || viewModel._handleEnginePayloadLive.value == true || viewModel._cancellingInstallLive.value == true || viewModel._handleBrowseOTALive.value == true || viewModel._waitingBind.value == true
    }
}
