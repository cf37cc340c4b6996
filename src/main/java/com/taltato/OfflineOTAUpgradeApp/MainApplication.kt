/*
 * Builds each app-wide helper lazily on first access and keeps it for the life of the process.
 * Reading updateUtils first also creates updateManager and otaPrefs, so all users share those same
 * instances.
 */
package com.taltato.OfflineOTAUpgradeApp

import android.app.Application
import android.os.UpdateEngine
import com.taltato.OfflineOTAUpgradeApp.repo.RepoContainer
import com.taltato.OfflineOTAUpgradeApp.util.NtDevicePolicyUtil
import com.taltato.OfflineOTAUpgradeApp.util.OTAPrefs
import com.taltato.OfflineOTAUpgradeApp.util.UpdateUtils

/** Holds the app-wide parts, so an install outlives the screen that started it. */
class MainApplication : Application() {
    val repoContainer by lazy { RepoContainer(this) }
    val otaPrefs by lazy { OTAPrefs(this) }
    /**
     * The update engine is created only when the update manager is first needed.
     */
    val updateManager by lazy { UpdateManager(UpdateEngine()) }
    val updateUtils by lazy { UpdateUtils(this, updateManager, otaPrefs) }
    val devicePolicyUtil by lazy { NtDevicePolicyUtil(this) }
}
