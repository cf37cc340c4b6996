package com.taltato.OfflineOTAUpgradeApp.viewmodel

import androidx.lifecycle.Observer

internal class SamLifecycleObserver<T>(private val function: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) {
        function(value)
    }

    // Two observers wrapping the same function are treated as equal
    override fun equals(other: Any?): Boolean =
        other is SamLifecycleObserver<*> && function == other.function

    /**
     * Hashes by the wrapped function so that wrappers which compare equal also share a hash code.
     */
    override fun hashCode(): Int = function.hashCode()
}
