/*
 * Turns a join-group state into the dialog to show. A Failure state yields an error dialog under
 * the join-group error title, and any other state yields Hide.
 */
package com.taltato.OfflineOTAUpgradeApp.viewmodel

import com.taltato.OfflineOTAUpgradeApp.R
import com.taltato.OfflineOTAUpgradeApp.state.DialogInfo
import com.taltato.OfflineOTAUpgradeApp.state.JoinGroupState

internal object JoinGroupAndUpdateViewModelJoinFailureLive :
    (JoinGroupState) -> DialogInfo {
    override fun invoke(state: JoinGroupState): DialogInfo {
        return if (state is JoinGroupState.Failure) {
            // With an empty link, the plain dialog carries both the error resource and the raw
            // error message. With a link, the dialog carries the link in place of errorMsg.
            if (state.link.isEmpty()) {
                DialogInfo.DialogBundle(
                    titleRes = R.string.join_group_error_title,
                    messageRes = state.errorRes,
                    message = state.errorMsg
                )
            } else {
                // if error link is not empty,show link dialog
                DialogInfo.DialogBundleLink(
                    titleRes = R.string.join_group_error_title,
                    messageRes = state.errorRes,
                    messageLink = state.link
                )
            }
        } else {
            // Any state that is not Failure hides the dialog.
            DialogInfo.Hide
        }
    }
}
