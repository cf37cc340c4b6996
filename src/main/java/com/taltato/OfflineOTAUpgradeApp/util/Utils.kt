/*
 * Stateless helpers that each read an Android system service or build an intent, with nothing
 * cached between calls. Dark mode comes from the configuration's night bits, network state from
 * ConnectivityManager, and the build string from Build.VERSION.INCREMENTAL.
 */
package com.taltato.OfflineOTAUpgradeApp.util

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import com.taltato.OfflineOTAUpgradeApp.repo.DebugRepository

object Utils {
    /**
     * NEW_TASK lets this intent be started from a non-activity context.
     */
    fun getHomeIntent(): Intent =
        Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    /**
     * The infix and binds tighter than ==, so the night bits are masked out before the compare;
     * night undefined or night no both give false.
     */
    fun isSystemInDarkTheme(context: Context): Boolean =
        context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK ==
            Configuration.UI_MODE_NIGHT_YES

    /**
     * activeNetworkInfo is null when no network is active, and == true turns that null into false.
     */
    @Suppress("DEPRECATION")
    fun isNetworkAvailable(context: Context): Boolean =
        context.getSystemService(ConnectivityManager::class.java)!!.activeNetworkInfo?.isConnected == true

    fun goToUrl(context: Context, url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /** The build this device runs, as OTA packages name it (their post-build-incremental). */
    fun getBuildNumber(debugRepository: DebugRepository): String = Build.VERSION.INCREMENTAL
}
