/*
 * Stores the update screen's values in private shared preferences. The permission flag is also
 * mirrored in a state flow for observers. The string values read as empty when unset. Each reset
 * removes its key, so later reads give empty again.
 */
package com.taltato.OfflineOTAUpgradeApp.util

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/** What the update screen keeps across restarts. */
class OTAPrefs(context: Context) {
    private val prefs = context.getSharedPreferences("ota_prefs", Context.MODE_PRIVATE)
    /**
     * The flow is seeded once from prefs. Later changes reach it only through the setter, so
     * writes to the same key from elsewhere are not seen.
     */
    private val permissionAllowed = MutableStateFlow(prefs.getBoolean(KEY_PERMISSION, false))

    var joinGroupPermissionAllowed: Boolean
        get() = permissionAllowed.value
        set(value) {
            // apply writes to disk asynchronously, but the in-memory prefs hold the value at once.
            // The flow is updated right after.
            prefs.edit().putBoolean(KEY_PERMISSION, value).apply()
            permissionAllowed.value = value
        }
    /**
     * A StateFlow emits only when the value changes, so setting the same value again notifies no
     * collector.
     */
    val joinGroupPermissionAllowedFlow: Flow<Boolean> = permissionAllowed

    /** The build on which the device joined the beta group. */
    var joinGroupVersion: String
        get() = prefs.getString(KEY_JOIN_VERSION, "")!!
        set(value) = prefs.edit().putString(KEY_JOIN_VERSION, value).apply()

    /** The OTA file being installed, below primary external storage. */
    var otaFilePath: String
        get() = prefs.getString(KEY_OTA_FILE, "")!!
        set(value) = prefs.edit().putString(KEY_OTA_FILE, value).apply()

    /** The build the running install leads to. */
    var updatingBuildNumber: String
        get() = prefs.getString(KEY_UPDATING_BUILD, "")!!
        set(value) = prefs.edit().putString(KEY_UPDATING_BUILD, value).apply()

    /**
     * This removes the key rather than storing empty, though reads give the same result either
     * way.
     */
    fun resetJoinGroupVersion() = prefs.edit().remove(KEY_JOIN_VERSION).apply()

    fun resetOtaFilePath() = prefs.edit().remove(KEY_OTA_FILE).apply()

    fun resetUpdatingBuildNumber() = prefs.edit().remove(KEY_UPDATING_BUILD).apply()

    /**
     * The keys name entries in ota_prefs. Renaming one orphans the values already stored under it.
     */
    private companion object {
        const val KEY_PERMISSION = "join_group_permission_allowed"
        const val KEY_JOIN_VERSION = "join_group_version"
        const val KEY_OTA_FILE = "ota_file_path"
        const val KEY_UPDATING_BUILD = "updating_build_number"
    }
}
