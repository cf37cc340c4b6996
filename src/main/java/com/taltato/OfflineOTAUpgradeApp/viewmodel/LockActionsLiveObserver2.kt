package com.taltato.OfflineOTAUpgradeApp.viewmodel

import androidx.lifecycle.MediatorLiveData
import kotlin.jvm.internal.Lambda

internal class LockActionsLiveObserver2(
    private val data: MediatorLiveData<Boolean>,
    private val viewModel: JoinGroupAndUpdateViewModel,
) : Lambda<Unit>(1), (Boolean?) -> Unit {
    // Actions stay locked while any pending operation is in progress.
    override fun invoke(b: Boolean?) {
        // The argument b fills the slot of _handlingActionLive, which is not read here; b is
        // unwrapped only if _isRemoteProcessingLive is not true.
        data.value = viewModel._isRemoteProcessingLive.value == true || b!! || viewModel._handleUpdaterStateChangeLive.value == true || viewModel._handleEnginePayloadLive.value == true || viewModel._cancellingInstallLive.value == true || viewModel._handleBrowseOTALive.value == true || viewModel._waitingBind.value == true
    }
}
