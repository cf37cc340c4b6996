/*
 * Asks the view model's update manager to bind, from a suspending call.
 */
package com.taltato.OfflineOTAUpgradeApp.viewmodel

internal class JoinGroupAndUpdateViewModelInitBind(private val model: JoinGroupAndUpdateViewModel) {
    suspend operator fun invoke() {
        model.updateManager.bind()
    }
}
