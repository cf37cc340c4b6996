/*
 * Tracks a group join from idle through joining to success, or to a failure holding an error
 * resource, message or link.
 */
package com.taltato.OfflineOTAUpgradeApp.state

sealed interface JoinGroupState {
    data object Idle : JoinGroupState

    data object Joining : JoinGroupState

    data class Success(val notify: Boolean) : JoinGroupState

    data class Failure(
        val errorRes: Int = 0,
        val errorMsg: String = "",
        val link: String = ""
    ) : JoinGroupState
}
