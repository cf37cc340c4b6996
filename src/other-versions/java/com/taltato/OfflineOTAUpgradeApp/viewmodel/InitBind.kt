/*
 * Suspending extension that binds the view model's updateManager by calling bind.
 */
package com.taltato.OfflineOTAUpgradeApp.viewmodel

suspend fun OTAUpdateViewModel.initBind() {
    updateManager.bind()
}
