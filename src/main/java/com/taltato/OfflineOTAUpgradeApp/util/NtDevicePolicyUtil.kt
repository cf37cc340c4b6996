package com.taltato.OfflineOTAUpgradeApp.util

import android.content.Context
import android.provider.Settings

/**
 * Reads the device-policy flag that marks a device bought in instalments; such a device may not
 * join the beta group or import an update.
 */
class NtDevicePolicyUtil(private val context: Context) {
    fun isInstallmentFlagEnrolled(): Boolean =
        Settings.Global.getInt(context.contentResolver, INSTALLMENT_FLAG, 0) == 1

    companion object {
        const val INSTALLMENT_FLAG = "installment_flag_enrolled"
    }
}
