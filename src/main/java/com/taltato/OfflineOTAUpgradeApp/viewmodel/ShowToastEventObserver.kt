/*
 * Turns each OTA verification result into a one-shot toast request on the MediatorLiveData it is
 * attached to. The metadata's verifyState picks a string resource, which is wrapped in a
 * ToastBundle inside a new Event and set as the data's value. A fresh Event object is built each
 * time, so two equal failures in a row still give two distinct values.
 */
package com.taltato.OfflineOTAUpgradeApp.viewmodel

import androidx.lifecycle.MediatorLiveData
import com.taltato.OfflineOTAUpgradeApp.R
import com.taltato.OfflineOTAUpgradeApp.state.ToastBundle
import com.taltato.OfflineOTAUpgradeApp.util.Event
import com.taltato.OfflineOTAUpgradeApp.util.UpdateUtils

internal class ShowToastEventObserver(
    private val data: MediatorLiveData<Event<ToastBundle>>
) : (UpdateUtils.OTAApplyMetadata?) -> Unit {
    override fun invoke(metadata: UpdateUtils.OTAApplyMetadata?) {
        // A null metadata gives a null state, which matches no branch and posts nothing.
        val verifyState: Int? = metadata?.verifyState
        // Maps verifyState -1, -2, -3 and -4 to verify_error_1, verify_error_2, verify_error_3 and
        // verify_error_file, each wrapped in a new Event; other values post no toast.
        if (verifyState == null || verifyState != UpdateUtils.VERIFY_NOT_OTA) {
            // Reached only when verifyState is not VERIFY_NOT_OTA; each level tests one more code
            // and falls into the next on a mismatch.
            if (verifyState == null || verifyState != UpdateUtils.VERIFY_COMPRESSED) {
                if (verifyState == null || verifyState != UpdateUtils.VERIFY_NO_TARGET_BUILD) {
                    // Only this innermost check is positive: a code that matches none of the four
                    // sets nothing, and the data keeps its previous event.
                    if (verifyState != null && verifyState == UpdateUtils.VERIFY_UNREADABLE) {
                        data.value = Event(
                            ToastBundle(
                                R.string.verify_error_file
                            )
                        )
                    }
                } else {
                    data.value = Event(
                        ToastBundle(
                            R.string.verify_error_3
                        )
                    )
                }
            } else {
                data.value = Event(
                    ToastBundle(
                        R.string.verify_error_2
                    )
                )
            }
        } else {
            data.value = Event(
                ToastBundle(
                    R.string.verify_error_1
                )
            )
        }
    }
}
