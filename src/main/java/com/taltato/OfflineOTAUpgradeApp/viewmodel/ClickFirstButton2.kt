package com.taltato.OfflineOTAUpgradeApp.viewmodel

internal class ClickFirstButton2(
    private val viewModel: JoinGroupAndUpdateViewModel
) {
    suspend fun invokeSuspend() {
            // Counterpart of ClickFirstButton1, which calls suspend on the same updateManager.
            viewModel.updateManager.resume()
    }
}
