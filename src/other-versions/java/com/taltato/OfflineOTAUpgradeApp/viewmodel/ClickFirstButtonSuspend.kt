/*
 * Extension that suspends the view model's updateManager, paired with clickFirstButtonResume.
 */
package com.taltato.OfflineOTAUpgradeApp.viewmodel

suspend fun OTAUpdateViewModel.clickFirstButtonSuspend() {
    updateManager.suspend()
}
