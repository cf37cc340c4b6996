package com.taltato.compose.ui

import androidx.compose.runtime.RecomposeScope

/**
 * Holds a nullable scope, an item list, and a current value that starts as a new Any().
 */
private class SlideInSlideOutState<T> {
    var scope: RecomposeScope? = null
    var current: Any? = Any()
    var items: List<SlideInSlideOutAnimationItem<T>> = mutableListOf()
}
