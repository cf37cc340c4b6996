/*
 * Holds one process-wide vibrator handle and plays a predefined tick on it from
 * Dispatchers.Default. Callers get the shared object from getInstance and then call the suspend
 * method.
 */
package com.taltato.token.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.VibrationEffect
import android.os.VibratorManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The controls' haptic feedback: one tick when a switch flips or a drag starts. */
class NtUIVibrateUtils private constructor(context: Context) {
    private val vibrator = context.getSystemService(VibratorManager::class.java)!!.defaultVibrator

    @SuppressLint("MissingPermission")
    suspend fun playSwitchVibrateSuspend() = withContext(Dispatchers.Default) {
        vibrator.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_TICK))
    }

    companion object {
        @Volatile
        private var instance: NtUIVibrateUtils? = null

        fun getInstance(context: Context): NtUIVibrateUtils =
            instance ?: synchronized(this) {
                // The second null check inside the lock stops two threads that both saw null from
                // building two objects; applicationContext keeps an activity from being retained.
                instance ?: NtUIVibrateUtils(context.applicationContext).also { instance = it }
            }
    }
}
