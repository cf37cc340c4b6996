/*
 * Exposes the two debug switches as LiveData seeded from DebugRepository when the view model is
 * built. Each setter writes the repository first and then publishes the value, so observers and
 * the stored setting agree.
 */
package com.taltato.OfflineOTAUpgradeApp.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.taltato.OfflineOTAUpgradeApp.repo.DebugRepository
import com.taltato.OfflineOTAUpgradeApp.util.Utils

class DebugViewModel(private val utils: Utils, private val debugRepository: DebugRepository) : ViewModel() {
    private val _enableDebugModeLive = MutableLiveData(debugRepository.isEnableDebugMode())
    val enableDebugModeLive: LiveData<Boolean>
        get() = _enableDebugModeLive
    private val _applyDevEnvironmentLive = MutableLiveData(debugRepository.isApplyDevEnvironment())
    val applyDevEnvironmentLive: LiveData<Boolean>
        get() = _applyDevEnvironmentLive

    /**
     * Computed on every read, never cached.
     */
    val buildNumber: String
        get() = utils.getBuildNumber(debugRepository)

    fun setEnableDebugMode(enable: Boolean) {
        debugRepository.setEnableDebugMode(enable)
        // setValue must run on the main thread.
        _enableDebugModeLive.value = enable
    }

    fun setApplyDevEnvironment(apply: Boolean) {
        debugRepository.setApplyDevEnvironment(apply)
        _applyDevEnvironmentLive.value = apply
    }
}
