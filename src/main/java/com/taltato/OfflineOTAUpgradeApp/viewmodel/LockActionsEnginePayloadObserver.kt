package com.taltato.OfflineOTAUpgradeApp.viewmodel

import androidx.lifecycle.MediatorLiveData

internal class LockActionsEnginePayloadObserver(
    private val data: MediatorLiveData<Boolean>,
    private val viewModel: JoinGroupAndUpdateViewModel,
) : (Boolean?) -> Unit {
    // Actions stay locked while any pending operation is in progress.
    override fun invoke(handleEnginePayload: Boolean?) {
        // handleEnginePayload fills the slot of _handleEnginePayloadLive and is unwrapped only when
        // the three earlier flags are not true, since || stops early.
        data.value = viewModel._isRemoteProcessingLive.value == true || viewModel._handlingActionLive.value == true || viewModel._handleUpdaterStateChangeLive.value == true || handleEnginePayload!! || viewModel._cancellingInstallLive.value == true || viewModel._handleBrowseOTALive.value == true || viewModel._waitingBind.value == true
    }
}
