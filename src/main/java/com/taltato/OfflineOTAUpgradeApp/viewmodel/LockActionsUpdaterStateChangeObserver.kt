package com.taltato.OfflineOTAUpgradeApp.viewmodel

import androidx.lifecycle.MediatorLiveData

internal class LockActionsUpdaterStateChangeObserver(
    private val data: MediatorLiveData<Boolean>,
    private val viewModel: JoinGroupAndUpdateViewModel,
) : (Boolean?) -> Unit {
    // Actions stay locked while any pending operation is in progress.
    override fun invoke(handleUpdaterStateChange: Boolean?) {
        // handleUpdaterStateChange fills the slot of _handleUpdaterStateChangeLive and is unwrapped
        // only when both earlier flags are not true, since || stops early.
        data.value = viewModel._isRemoteProcessingLive.value == true || viewModel._handlingActionLive.value == true || handleUpdaterStateChange!! || viewModel._handleEnginePayloadLive.value == true || viewModel._cancellingInstallLive.value == true || viewModel._handleBrowseOTALive.value == true || viewModel._waitingBind.value == true
    }
}
