// STAND-IN: the device's update engine (android.os.UpdateEngine), a system service that
// Robolectric lacks. This Robolectric shadow, registered for every run in robolectric.properties,
// keeps the bound callback, answers a bind with the current status and progress as the engine
// does, records what the app asks of it, and lets a run report status, progress and completion.
package com.taltato.stubs

import android.os.Handler
import android.os.UpdateEngine
import android.os.UpdateEngineCallback
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(UpdateEngine::class)
class ShadowUpdateEngine {
    @Implementation
    protected fun __constructor__() {}

    @Implementation
    protected fun bind(callback: UpdateEngineCallback, handler: Handler?): Boolean {
        synchronized(ShadowUpdateEngine) {
            ShadowUpdateEngine.callback = callback
            calls += "bind"
        }
        callback.onStatusUpdate(status, progress)
        return true
    }

    @Implementation
    protected fun bind(callback: UpdateEngineCallback): Boolean = bind(callback, null)

    @Implementation
    protected fun applyPayload(url: String, offset: Long, size: Long, headerKeyValuePairs: Array<String>) {
        synchronized(ShadowUpdateEngine) {
            calls += "applyPayload"
            applied = Payload(url, offset, size, headerKeyValuePairs.toList())
        }
    }

    @Implementation
    protected fun suspend() = record("suspend")

    @Implementation
    protected fun resume() = record("resume")

    @Implementation
    protected fun cancel() = record("cancel")

    @Implementation
    protected fun resetStatus() = record("resetStatus")

    @Implementation
    protected fun unbind(): Boolean {
        synchronized(ShadowUpdateEngine) {
            calls += "unbind"
            callback = null
        }
        return true
    }

    private fun record(call: String) = synchronized(ShadowUpdateEngine) { calls += call; Unit }

    data class Payload(val url: String, val offset: Long, val size: Long, val properties: List<String>)

    companion object {
        @Volatile private var callback: UpdateEngineCallback? = null
        @Volatile private var status = UpdateEngine.UpdateStatusConstants.IDLE
        @Volatile private var progress = 0f

        /** Every call the app made, in order. */
        val calls = mutableListOf<String>()

        /** The last payload the app asked the engine to apply. */
        @Volatile var applied: Payload? = null
            private set

        /** Reports a status and progress to the bound app, as the engine does while it works. */
        fun reportStatus(newStatus: Int, newProgress: Float) {
            status = newStatus
            progress = newProgress
            callback?.onStatusUpdate(newStatus, newProgress)
        }

        /** Reports the end of a payload's application with the engine's error code. */
        fun reportCompletion(errorCode: Int) {
            callback?.onPayloadApplicationComplete(errorCode)
        }

        /** Back to an idle, unbound engine; each test starts with it. */
        fun reset() {
            synchronized(this) {
                callback = null
                status = UpdateEngine.UpdateStatusConstants.IDLE
                progress = 0f
                calls.clear()
                applied = null
            }
        }
    }
}
