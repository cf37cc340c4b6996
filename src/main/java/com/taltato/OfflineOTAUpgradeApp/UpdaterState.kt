package com.taltato.OfflineOTAUpgradeApp

/**
 * The updater's own state, apart from the update engine's status: what this app knows of the
 * install it started, or of one another client runs.
 */
class UpdaterState(initial: Int = IDLE) {
    class InvalidTransitionException(message: String) : Exception(message)

    @Volatile
    var state: Int = initial
        private set

    /** Moves to [newState]; throws InvalidTransitionException when the move is not allowed. */
    @Synchronized
    fun set(newState: Int) {
        if (newState != state && newState !in TRANSITIONS.getValue(state)) {
            throw InvalidTransitionException(
                "Can't transition from ${getStateText(state)} to ${getStateText(newState)}"
            )
        }
        state = newState
    }

    companion object {
        const val IDLE = 0
        const val ERROR = 1
        const val RUNNING = 2
        const val PAUSED = 3
        const val REBOOT_REQUIRED = 5
        const val EXTERNAL_UPDATE = 6

        private val TRANSITIONS = mapOf(
            IDLE to setOf(RUNNING, ERROR, REBOOT_REQUIRED, EXTERNAL_UPDATE),
            ERROR to setOf(IDLE),
            RUNNING to setOf(IDLE, ERROR, PAUSED, REBOOT_REQUIRED),
            PAUSED to setOf(IDLE, ERROR, RUNNING),
            REBOOT_REQUIRED to setOf(IDLE),
            EXTERNAL_UPDATE to setOf(IDLE, ERROR, REBOOT_REQUIRED),
        )

        fun getStateText(state: Int): String = when (state) {
            IDLE -> "IDLE"
            ERROR -> "ERROR"
            RUNNING -> "RUNNING"
            PAUSED -> "PAUSED"
            REBOOT_REQUIRED -> "REBOOT_REQUIRED"
            EXTERNAL_UPDATE -> "EXTERNAL_UPDATE"
            else -> "UNKNOWN"
        }
    }
}
