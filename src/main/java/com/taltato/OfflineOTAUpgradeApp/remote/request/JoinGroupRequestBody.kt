/*
 * Gson request body for joining a group, serialized under the snake_case keys key_pair_id, cipher
 * and data.
 */
package com.taltato.OfflineOTAUpgradeApp.remote.request

import com.google.gson.annotations.SerializedName

data class JoinGroupRequestBody(
    @SerializedName(KEY_KEY_PAIR_ID) val keyPairId: String,
    @SerializedName(KEY_CIPHER) val cipher: String,
    @SerializedName(KEY_DATA) val data: String
) {
    companion object {
        private const val KEY_KEY_PAIR_ID = "key_pair_id"
        private const val KEY_CIPHER = "cipher"
        private const val KEY_DATA = "data"
        /**
         * These public keys name fields meant to go inside data, but nothing in this class uses
         * them.
         */
        const val KEY_DATA_DEVICE_NAME = "device_name"
        const val KEY_DATA_SERIAL_NUMBER = "serial_number"
        const val KEY_DATA_BUILD_NUMBER = "build_number"
    }
}
