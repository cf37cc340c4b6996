package com.taltato.OfflineOTAUpgradeApp

import android.os.UpdateEngine
import android.os.UpdateEngine.UpdateStatusConstants
import android.os.UpdateEngineCallback
import android.util.Log

/**
 * Drives the device's update engine for the update screen: applies a payload, suspends, resumes
 * and cancels it, and turns the engine's status, progress and completion into the updater state
 * and the screen's callbacks. Callbacks arrive on the engine's thread.
 */
class UpdateManager(private val updateEngine: UpdateEngine) {
    private val state = UpdaterState()
    private var onStateChange: ((Int) -> Unit)? = null
    private var onEngineStatusUpdate: ((Int) -> Unit)? = null
    private var onEngineComplete: ((Int) -> Unit)? = null
    private var onProgressUpdate: ((Double) -> Unit)? = null

    val updaterState: Int
        get() = state.state

    private val engineCallback = object : UpdateEngineCallback() {
        override fun onStatusUpdate(status: Int, percent: Float) = onStatus(status, percent)

        override fun onPayloadApplicationComplete(errorCode: Int) = onComplete(errorCode)
    }

    fun setOnStateChangeCallback(callback: ((Int) -> Unit)?) {
        onStateChange = callback
    }

    fun setOnEngineStatusUpdateCallback(callback: ((Int) -> Unit)?) {
        onEngineStatusUpdate = callback
    }

    fun setOnEngineCompleteCallback(callback: ((Int) -> Unit)?) {
        onEngineComplete = callback
    }

    fun setOnProgressUpdateCallback(callback: ((Double) -> Unit)?) {
        onProgressUpdate = callback
    }

    /** The engine answers a bind with its current status and progress. */
    fun bind() {
        updateEngine.bind(engineCallback)
    }

    fun unbind() {
        updateEngine.unbind()
    }

    /** Starts applying the payload; the state is RUNNING before the engine is asked. */
    fun applyUpdate(spec: PayloadSpec) {
        setState(UpdaterState.RUNNING)
        try {
            updateEngine.applyPayload(spec.url, spec.offset, spec.size, spec.properties.toTypedArray())
        } catch (e: Exception) {
            setState(UpdaterState.ERROR)
            throw e
        }
    }

    fun suspend() {
        updateEngine.suspend()
        setState(UpdaterState.PAUSED)
    }

    fun resume() {
        updateEngine.resume()
        setState(UpdaterState.RUNNING)
    }

    fun cancelRunningUpdate() {
        updateEngine.cancel()
        setState(UpdaterState.IDLE)
    }

    fun resetUpdate() {
        updateEngine.resetStatus()
        setState(UpdaterState.IDLE)
    }

    fun setUpdaterStateIdle() = setState(UpdaterState.IDLE)

    private fun setState(newState: Int) {
        val old = state.state
        state.set(newState)
        if (old != newState) onStateChange?.invoke(newState)
    }

    /** The engine's reports may not fit this app's state (a stale report, say): log and go on. */
    private fun trySetState(newState: Int) {
        try {
            setState(newState)
        } catch (e: UpdaterState.InvalidTransitionException) {
            Log.w(TAG, "Engine report ignored", e)
        }
    }

    private fun onStatus(status: Int, percent: Float) {
        onEngineStatusUpdate?.invoke(status)
        onProgressUpdate?.invoke(percent.toDouble())
        when {
            status == UpdateStatusConstants.UPDATED_NEED_REBOOT -> trySetState(UpdaterState.REBOOT_REQUIRED)
            // The engine is busy with an update this app did not start.
            status in BUSY && state.state == UpdaterState.IDLE -> trySetState(UpdaterState.EXTERNAL_UPDATE)
            status == UpdateStatusConstants.IDLE && state.state == UpdaterState.EXTERNAL_UPDATE ->
                trySetState(UpdaterState.IDLE)
        }
    }

    private fun onComplete(errorCode: Int) {
        onEngineComplete?.invoke(errorCode)
        when (errorCode) {
            UpdateEngine.ErrorCodeConstants.SUCCESS -> trySetState(UpdaterState.REBOOT_REQUIRED)
            // A cancel this app asked for has already set the state.
            USER_CANCELED -> {}
            else -> trySetState(UpdaterState.ERROR)
        }
    }

    private companion object {
        const val TAG = "UpdateManager"
        const val USER_CANCELED = 48
        val BUSY = setOf(
            UpdateStatusConstants.DOWNLOADING,
            UpdateStatusConstants.VERIFYING,
            UpdateStatusConstants.FINALIZING,
        )
    }
}
