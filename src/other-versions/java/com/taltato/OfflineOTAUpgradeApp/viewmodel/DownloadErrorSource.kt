/*
 * Turns each DownloadState into dialog content: DownloadFail publishes a bundle carrying its
 * message, and every other state publishes Hide, so a shown dialog clears as soon as the state
 * moves on.
 */
package com.taltato.OfflineOTAUpgradeApp.viewmodel

import androidx.lifecycle.MediatorLiveData
import com.taltato.OfflineOTAUpgradeApp.state.DialogInfo
import com.taltato.OfflineOTAUpgradeApp.state.DownloadState

class DownloadErrorSource(private val target: MediatorLiveData<DialogInfo>) : (DownloadState) -> Unit {
    override fun invoke(downloadState: DownloadState) {
        if (downloadState is DownloadState.DownloadFail) {
            target.value = DialogInfo.DialogBundle(message = downloadState.message)
        } else target.value = DialogInfo.Hide
    }
}
