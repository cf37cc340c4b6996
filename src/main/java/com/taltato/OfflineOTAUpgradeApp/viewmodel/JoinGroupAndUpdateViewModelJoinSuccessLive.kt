/*
 * Gives true only for a Success state whose notify flag is set, and false for every other state.
 */
package com.taltato.OfflineOTAUpgradeApp.viewmodel

import com.taltato.OfflineOTAUpgradeApp.state.JoinGroupState

internal object JoinGroupAndUpdateViewModelJoinSuccessLive :
    (JoinGroupState) -> Boolean {
    override fun invoke(state: JoinGroupState): Boolean {
        return state is JoinGroupState.Success && state.notify
    }
}
