package com.taltato.OfflineOTAUpgradeApp.viewmodel

import com.taltato.OfflineOTAUpgradeApp.R
import com.taltato.OfflineOTAUpgradeApp.state.DialogInfo
import com.taltato.OfflineOTAUpgradeApp.state.JoinGroupState

internal object JoinGroupAndUpdateViewModelJoinFailureLive :
    (JoinGroupState) -> DialogInfo {
    override fun invoke(state: JoinGroupState): DialogInfo {
        return if (state is JoinGroupState.Failure) {
            // An empty link gives a plain bundle with both errorRes and errorMsg; the link dialog
            // drops errorMsg.
            if (state.link.isEmpty()) {
                DialogInfo.DialogBundle(
                    R.string.join_group_error_title,
                    null,
                    null,
                    state.errorRes,
                    state.errorMsg,
                    null
                )
            } else {
                // if error link is not empty,show link dialog
                DialogInfo.DialogBundleLink(
                    R.string.join_group_error_title,
                    null,
                    state.errorRes,
                    null,
                    state.link
                )
            }
        } else {
            // Any non-Failure state, Success included, hides the dialog.
            DialogInfo.Hide
        }
    }
}
