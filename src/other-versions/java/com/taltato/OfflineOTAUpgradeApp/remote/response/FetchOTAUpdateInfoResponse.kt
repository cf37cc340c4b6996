/*
 * Holds the Gson-parsed reply to an OTA update-info request. Success means code exactly equals a
 * fixed string, and data may be null.
 */
package com.taltato.OfflineOTAUpgradeApp.remote.response

import com.google.gson.annotations.SerializedName

data class FetchOTAUpdateInfoResponse(
    @SerializedName("code")
    val code: String,
    @SerializedName("msg")
    val msg: String,
    @SerializedName("data")
    val data: FetchOTAUpdateInfoData?,
) {
    fun isSuccess() = code == SUCCESS_CODE

    companion object {
        private const val SUCCESS_CODE = "00000"
    }
}
