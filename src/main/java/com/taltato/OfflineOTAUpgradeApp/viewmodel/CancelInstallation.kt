/*
 * Cancels the update manager's running update and then resets it, logging any exception instead of
 * rethrowing it.
 */
package com.taltato.OfflineOTAUpgradeApp.viewmodel

import android.util.Log

internal class CancelInstallation(
    private val viewModel: JoinGroupAndUpdateViewModel,
) {
    suspend fun invokeSuspend(): Any {
        // The result is what resetUpdate returns, or what Log.e returns if either call throws.
        return try {
            viewModel.updateManager.cancelRunningUpdate()
            viewModel.updateManager.resetUpdate()
        } catch (e: Exception) {
            Log.e("JoinGroupViewModel", "Failed to cancel running update", e)
        }
    }
}
