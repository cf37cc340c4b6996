/*
 * Unbinds the view model's update manager, then sets the _waitingBind flag to false.
 */
package com.taltato.OfflineOTAUpgradeApp.viewmodel

internal class JoinGroupAndUpdateViewModelDeInitUnbind(private val model: JoinGroupAndUpdateViewModel) {
    suspend operator fun invoke() {
        model.updateManager.unbind()
        model._waitingBind.value = false
    }
}
