/*
 * Wraps the Gson-parsed reply to a join-group request and turns its status code into a string
 * resource or a RemoteJoinGroupResult. Codes are compared as exact strings, so any other code
 * counts as unknown.
 */
package com.taltato.OfflineOTAUpgradeApp.remote.response

import com.google.gson.annotations.SerializedName
import com.taltato.OfflineOTAUpgradeApp.R
import com.taltato.OfflineOTAUpgradeApp.remote.result.RemoteJoinGroupResult

data class JoinGroupResponse(
    @SerializedName("code")
    val code: String,
    @SerializedName("msg")
    val msg: String,
    @SerializedName("data")
    val data: String?,
) {

    fun isSuccess() = code == SUCCESS_CODE

    /**
     * Returns 0 for success and for any unrecognised code, so callers must treat 0 as meaning no
     * message rather than as a resource id.
     */
    fun getErrorMessage(): Int {
        return when (code) {
            FAIL_CODE_NO_BETA_ACTIVITY -> R.string.join_group_error_message_no_beta_activity
            FAIL_CODE_UNKNOWN_BUILD_NUMBER -> R.string.join_group_error_message_unknown_build_number
            else -> 0
        }
    }

    /**
     * Failures carry only a resource id and a link. errorMsg keeps its empty default, and the
     * unknown-build-number case has an empty link.
     */
    fun transformToRemoteResult(): RemoteJoinGroupResult {
        return when (code) {
            SUCCESS_CODE -> RemoteJoinGroupResult.Success
            FAIL_CODE_NO_BETA_ACTIVITY -> RemoteJoinGroupResult.Failure(
                R.string.join_group_error_message_no_beta_activity,
                link = "https://community.example/"
            )
            FAIL_CODE_UNKNOWN_BUILD_NUMBER -> RemoteJoinGroupResult.Failure(
                R.string.join_group_error_message_unknown_build_number,
                link = ""
            )
            // Unknown codes are reported like a missing beta activity
            else -> RemoteJoinGroupResult.Failure(
                R.string.join_group_error_message_no_beta_activity,
                link = "https://community.example/"
            )
        }
    }

    companion object {
        private const val SUCCESS_CODE = "00000"
        private const val FAIL_CODE_NO_BETA_ACTIVITY = "300001"
        private const val FAIL_CODE_UNKNOWN_BUILD_NUMBER = "300002"
    }
}
