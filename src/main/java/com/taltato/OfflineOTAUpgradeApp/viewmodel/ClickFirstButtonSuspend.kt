package com.taltato.OfflineOTAUpgradeApp.viewmodel

internal class ClickFirstButtonSuspend(
    private val viewModel: JoinGroupAndUpdateViewModel
) {
    suspend fun invokeSuspend() {
            // Counterpart of ClickFirstButtonResume, which calls resume on the same updateManager.
            viewModel.updateManager.suspend()
    }
}
