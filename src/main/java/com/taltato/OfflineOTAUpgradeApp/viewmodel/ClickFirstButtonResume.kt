package com.taltato.OfflineOTAUpgradeApp.viewmodel

internal class ClickFirstButtonResume(
    private val viewModel: JoinGroupAndUpdateViewModel
) {
    suspend fun invokeSuspend() {
            // Counterpart of ClickFirstButtonSuspend, which calls suspend on the same updateManager.
            viewModel.updateManager.resume()
    }
}
