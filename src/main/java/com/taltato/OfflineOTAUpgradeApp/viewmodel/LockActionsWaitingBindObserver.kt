package com.taltato.OfflineOTAUpgradeApp.viewmodel

import androidx.lifecycle.MediatorLiveData

internal class LockActionsWaitingBindObserver(
    private val data: MediatorLiveData<Boolean>,
    private val viewModel: JoinGroupAndUpdateViewModel,
) : (Boolean?) -> Unit {
    // Actions stay locked while any pending operation is in progress.
    override fun invoke(waitingBind: Boolean?) {
        // waitingBind fills the slot of _waitingBind and is unwrapped only when the six earlier
        // flags are not true, since || stops early.
        data.value = viewModel._isRemoteProcessingLive.value == true || viewModel._handlingActionLive.value == true || viewModel._handleUpdaterStateChangeLive.value == true || viewModel._handleEnginePayloadLive.value == true || viewModel._cancellingInstallLive.value == true || viewModel._handleBrowseOTALive.value == true || waitingBind!!
    }
}
