/*
 * The outcome of a join-group request: a success singleton, or a failure whose fields default to 0
 * or empty.
 */
package com.taltato.OfflineOTAUpgradeApp.remote.result

import androidx.annotation.StringRes

sealed interface RemoteJoinGroupResult {

    class Failure(
        @StringRes val errorRes: Int = 0,
        val errorMsg: String = "",
        val link: String = "",
    ) : RemoteJoinGroupResult

    data object Success : RemoteJoinGroupResult
}
