package com.taltato.OfflineOTAUpgradeApp.viewmodel

internal class ClickFirstButton1(
    private val viewModel: JoinGroupAndUpdateViewModel
) {
    suspend fun invokeSuspend() {
            // Counterpart of ClickFirstButton2, which calls resume on the same updateManager.
            viewModel.updateManager.suspend()
    }
}
