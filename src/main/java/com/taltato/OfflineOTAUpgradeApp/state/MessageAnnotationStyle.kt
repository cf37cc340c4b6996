/*
 * Styles a message span as normal, bold, or a link to the given target.
 */
package com.taltato.OfflineOTAUpgradeApp.state

sealed interface MessageAnnotationStyle {
    data object Normal : MessageAnnotationStyle

    data object Bold : MessageAnnotationStyle

    data class Link(val link: String) : MessageAnnotationStyle
}
