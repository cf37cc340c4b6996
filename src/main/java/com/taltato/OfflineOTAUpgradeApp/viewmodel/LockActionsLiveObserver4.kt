package com.taltato.OfflineOTAUpgradeApp.viewmodel

import androidx.lifecycle.MediatorLiveData
import kotlin.jvm.internal.Lambda

internal class LockActionsLiveObserver4(
    private val data: MediatorLiveData<Boolean>,
    private val viewModel: JoinGroupAndUpdateViewModel,
) : Lambda<Unit>(1), (Boolean?) -> Unit {
    // Actions stay locked while any pending operation is in progress.
    override fun invoke(b: Boolean?) {
        // b fills the slot of _handleEnginePayloadLive and is unwrapped only when the three
        // earlier flags are not true, since || stops early.
        data.value = viewModel._isRemoteProcessingLive.value == true || viewModel._handlingActionLive.value == true || viewModel._handleUpdaterStateChangeLive.value == true || b!! || viewModel._cancellingInstallLive.value == true || viewModel._handleBrowseOTALive.value == true || viewModel._waitingBind.value == true
    }
}
