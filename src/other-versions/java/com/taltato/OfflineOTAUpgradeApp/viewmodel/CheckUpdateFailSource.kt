/*
 * Maps each DownloadState to a failure flag, overwriting the target's value on every call.
 */
package com.taltato.OfflineOTAUpgradeApp.viewmodel

import androidx.lifecycle.MediatorLiveData
import com.taltato.OfflineOTAUpgradeApp.state.DownloadState

class CheckUpdateFailSource(private val target: MediatorLiveData<Boolean>) : (DownloadState) -> Unit {
    override fun invoke(downloadState: DownloadState) {
        // && binds before ||, so this is true for a FetchError, for a Fetched result with
        // buildCompareResult -1, or for one with 1 and a blank url; 1 with a non-blank url gives
        // false.
        target.value = downloadState is DownloadState.FetchError || (downloadState is DownloadState.Fetched && (downloadState.info.buildCompareResult == -1 || downloadState.info.buildCompareResult == 1 && downloadState.info.url.isBlank()))
    }
}
