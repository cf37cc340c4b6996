package com.taltato.OfflineOTAUpgradeApp.viewmodel

import androidx.lifecycle.MediatorLiveData

internal class LockActionsCancellingInstallObserver(
    private val data: MediatorLiveData<Boolean>,
    private val viewModel: JoinGroupAndUpdateViewModel,
) : (Boolean?) -> Unit {
    // Actions stay locked while any pending operation is in progress.
    override fun invoke(cancellingInstall: Boolean?) {
        // cancellingInstall fills the slot of _cancellingInstallLive and is unwrapped only when the
        // four earlier flags are not true, since || stops early.
        data.value = viewModel._isRemoteProcessingLive.value == true || viewModel._handlingActionLive.value == true || viewModel._handleUpdaterStateChangeLive.value == true || viewModel._handleEnginePayloadLive.value == true || cancellingInstall!! || viewModel._handleBrowseOTALive.value == true || viewModel._waitingBind.value == true
    }
}
