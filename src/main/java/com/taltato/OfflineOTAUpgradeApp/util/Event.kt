package com.taltato.OfflineOTAUpgradeApp.util

/**
 * A LiveData value that is acted on once: the first read of contentIfNotHandled takes the content,
 * every later read gives null.
 */
class Event<out T>(private val content: T) {
    private var handled = false

    val contentIfNotHandled: T?
        get() = if (handled) null else content.also { handled = true }
}
