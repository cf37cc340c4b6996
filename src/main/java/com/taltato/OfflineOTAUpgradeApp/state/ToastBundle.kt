/*
 * Holds toast text as a string resource formatted with arguments, and falls back to the literal
 * message when the resource is 0.
 */
package com.taltato.OfflineOTAUpgradeApp.state

import android.content.Context

data class ToastBundle(
    val messageRes: Int = 0,
    val message: String = "",
    val messageParams: Array<String> = arrayOf()
) {
    fun getMessage(context: Context): String {
        return if (messageRes != 0) context.getString(messageRes, *messageParams) else message
    }
}
