package com.taltato.compose.ui.list

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset

/**
 * Receiver scope for an item's content. Both handles are extensions on Modifier, so they can only
 * be called where this scope is the receiver. Every parameter has a default, so a bare call gives
 * an enabled handle with no-op callbacks.
 */
public interface ReorderableCollectionItemScope {
    /**
     * A [Modifier] that turns the attached element into a drag handle for reordering.
     *
     * @param enabled whether the drag handle is enabled
     * @param interactionSource optional [MutableInteractionSource] for the drag handle
     * @param onDragStarted called when a drag starts, with the [Offset] of the drag start
     * @param onDragStopped called when a drag stops
     */
    public fun Modifier.draggableHandle(
        enabled: Boolean = true,
        interactionSource: MutableInteractionSource? = null,
        onDragStarted: (startedPosition: Offset) -> Unit = {},
        onDragStopped: () -> Unit = {},
    ): Modifier

    /**
     * A [Modifier] that turns the attached element into a drag handle for reordering after a long press.
     *
     * @param enabled whether the drag handle is enabled
     * @param interactionSource optional [MutableInteractionSource] for the drag handle
     * @param onDragStarted called when a drag starts, with the [Offset] of the drag start
     * @param onDragStopped called when a drag stops
     */
    public fun Modifier.longPressDraggableHandle(
        enabled: Boolean = true,
        interactionSource: MutableInteractionSource? = null,
        onDragStarted: (startedPosition: Offset) -> Unit = {},
        onDragStopped: () -> Unit = {},
    ): Modifier
}
