/*
 * Wraps a plain function as a lifecycle Observer and passes each changed value straight to that
 * function.
 */
package com.taltato.OfflineOTAUpgradeApp.viewmodel

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class JoinGroupAndUpdateViewModelObserverAdapter(private val function: (Any?) -> Unit) :
    Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    // adapters wrapping the same function are equal
    override fun equals(other: Any?): Boolean {
        // The other object need not be this class: any Observer that is also a FunctionAdapter is
        // compared by its delegate.
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
    }

    /**
     * Hashes the delegate, so adapters that are equal also share a hash code.
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
