package com.taltato.OfflineOTAUpgradeApp.viewmodel

import androidx.lifecycle.MediatorLiveData
import com.taltato.OfflineOTAUpgradeApp.R
import com.taltato.OfflineOTAUpgradeApp.state.ToastBundle
import com.taltato.OfflineOTAUpgradeApp.util.Event
import com.taltato.OfflineOTAUpgradeApp.util.UpdateUtils

/**
 * Observer lambda for verify state changes that shows an error toast
 * for the verify states -1 to -4. All other states are silent.
 */
internal class VerifyResultToastLambda(
    private val liveData: MediatorLiveData<Event<ToastBundle>>
) : (UpdateUtils.OTAApplyMetadata?) -> Unit {
    override fun invoke(meta: UpdateUtils.OTAApplyMetadata?) {
        // A null metadata gives a null verifyState, which matches no branch, so nothing is posted.
        // Assigning value must run on the main thread, as LiveData.setValue requires.
        when (meta?.verifyState) {
            UpdateUtils.VERIFY_NOT_OTA -> liveData.value =
                Event(ToastBundle(R.string.verify_error_1))
            UpdateUtils.VERIFY_COMPRESSED -> liveData.value =
                Event(ToastBundle(R.string.verify_error_2))
            UpdateUtils.VERIFY_NO_TARGET_BUILD -> liveData.value =
                Event(ToastBundle(R.string.verify_error_3))
            UpdateUtils.VERIFY_UNREADABLE -> liveData.value =
                Event(ToastBundle(R.string.verify_error_file))
            // any other value: no-op
        }
    }
}
