/*
 * Builds the app's view models by reflection, taking every dependency from the MainApplication
 * passed in. create checks the requested class against the two known view model types, looks up
 * its declared constructor with the listed parameter types, and calls it with the app's shared
 * instances. Any other class throws IllegalArgumentException.
 */
package com.taltato.OfflineOTAUpgradeApp.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.taltato.OfflineOTAUpgradeApp.MainApplication
import com.taltato.OfflineOTAUpgradeApp.UpdateManager
import com.taltato.OfflineOTAUpgradeApp.repo.DebugRepository
import com.taltato.OfflineOTAUpgradeApp.repo.RemoteRepository
import com.taltato.OfflineOTAUpgradeApp.util.NtDevicePolicyUtil
import com.taltato.OfflineOTAUpgradeApp.util.OTAPrefs
import com.taltato.OfflineOTAUpgradeApp.util.UpdateUtils
import com.taltato.OfflineOTAUpgradeApp.util.Utils

class ViewModelFactory(private val app: MainApplication) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The branches are tried in order, and isAssignableFrom is true when modelClass is the
        // named type or one of its supertypes. For example, a request for DebugViewModel stops at
        // the first branch.
        return when {
            modelClass.isAssignableFrom(DebugViewModel::class.java) -> {
                // Utils is passed as the object itself, so its class is the parameter type.
                // getDeclaredConstructor needs an exact match, or it throws NoSuchMethodException.
                modelClass.getDeclaredConstructor(
                    Utils::class.java, DebugRepository::class.java
                ).newInstance(Utils, app.repoContainer.debugRepository)
            }

            modelClass.isAssignableFrom(JoinGroupAndUpdateViewModel::class.java) -> {
                // The parameter types must match the constructor's seven dependencies in order.
                modelClass.getDeclaredConstructor(
                    UpdateManager::class.java,
                    UpdateUtils::class.java,
                    Utils::class.java,
                    OTAPrefs::class.java,
                    RemoteRepository::class.java,
                    NtDevicePolicyUtil::class.java,
                    DebugRepository::class.java,
                ).newInstance(
                    app.updateManager,
                    app.updateUtils,
                    Utils,
                    app.otaPrefs,
                    app.repoContainer.remoteRepository,
                    app.devicePolicyUtil,
                    app.repoContainer.debugRepository,
                )
            }

            else -> throw IllegalArgumentException("Invalid view model")
        } as T
    }
}
