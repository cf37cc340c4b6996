/*
 * Runnable that cancels the running update and then resets it; an exception from either call is
 * logged and swallowed, and a failed cancel skips the reset.
 */
package com.taltato.OfflineOTAUpgradeApp.viewmodel

import android.util.Log

internal class CancelInstallationTask(
    private val viewModel: OTAUpdateViewModel
) : Runnable {
    override fun run() {
        try {
            viewModel.updateManager.cancelRunningUpdate()
            viewModel.updateManager.resetUpdate()
        } catch (e: Exception) {
            Log.e(OTAUpdateViewModel.TAG, "Failed to cancel running update", e)
        }
    }
}
