package com.taltato.OfflineOTAUpgradeApp.repo

import android.content.Context
import com.taltato.OfflineOTAUpgradeApp.BuildConfig

/** The debug screen's two switches; the screen itself is reached only in debug builds. */
class DebugRepository(context: Context) {
    private val prefs = context.getSharedPreferences("debug_prefs", Context.MODE_PRIVATE)

    fun isEnableDebugMode(): Boolean = prefs.getBoolean(KEY_DEBUG_MODE, false)

    fun setEnableDebugMode(enable: Boolean) = prefs.edit().putBoolean(KEY_DEBUG_MODE, enable).apply()

    /** Talk to the beta server's development environment (only with debug mode on). */
    fun isApplyDevEnvironment(): Boolean = prefs.getBoolean(KEY_DEV_ENVIRONMENT, false)

    fun setApplyDevEnvironment(apply: Boolean) = prefs.edit().putBoolean(KEY_DEV_ENVIRONMENT, apply).apply()

    companion object {
        val DEBUG_BUILD = BuildConfig.DEBUG
        private const val KEY_DEBUG_MODE = "enable_debug_mode"
        private const val KEY_DEV_ENVIRONMENT = "apply_dev_environment"
    }
}
