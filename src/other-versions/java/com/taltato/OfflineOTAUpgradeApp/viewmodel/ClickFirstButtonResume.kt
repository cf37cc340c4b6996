/*
 * Extension that resumes the view model's updateManager, paired with clickFirstButtonSuspend.
 */
package com.taltato.OfflineOTAUpgradeApp.viewmodel

suspend fun OTAUpdateViewModel.clickFirstButtonResume() {
    updateManager.resume()
}
