package com.taltato.OfflineOTAUpgradeApp.viewmodel

import androidx.lifecycle.MediatorLiveData

internal class LockActionsBrowseOTAObserver(
    private val data: MediatorLiveData<Boolean>,
    private val viewModel: JoinGroupAndUpdateViewModel,
) : (Boolean?) -> Unit {
    // Actions stay locked while any pending operation is in progress.
    override fun invoke(handleBrowseOTA: Boolean?) {
        // handleBrowseOTA fills the slot of _handleBrowseOTALive and is unwrapped only when the
        // five earlier flags are not true, since || stops early.
        data.value = viewModel._isRemoteProcessingLive.value == true || viewModel._handlingActionLive.value == true || viewModel._handleUpdaterStateChangeLive.value == true || viewModel._handleEnginePayloadLive.value == true || viewModel._cancellingInstallLive.value == true || handleBrowseOTA!! || viewModel._waitingBind.value == true
    }
}
