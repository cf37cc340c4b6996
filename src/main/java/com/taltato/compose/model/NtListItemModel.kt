/*
 * Models the rows of a list as a closed family of immutable data classes, each exposing an id
 * through the sealed base. Headers, descriptions and dividers carry only text or an id. The radio,
 * checkbox, switch, plain and chevron rows share the fields of NtBaseListItemModel and may add one
 * state value. Divider ids are built from a fixed prefix, the separator constant and the caller's
 * dividerId.
 */
package com.taltato.compose.model

sealed class NtListItemModel(open val id: String) {
    /**
     * Because id is overridden here, reading id returns this class's own id argument, not the text
     * handed up to the base constructor.
     */
    data class NtListHeaderModel(override val id: String, val text: String) : NtListItemModel(text)
    data class NtListDescriptionModel(override val id: String, val text: String) :
        NtListItemModel(text)

    /**
     * dividerId stays private and is folded into id, so dividerId "3" yields "invisible", the
     * separator char, then "divider3"; equality compares dividerId only, so two dividers built
     * with the same dividerId are equal.
     */
    data class NtListDividerModel(private val dividerId: String) :
        NtListItemModel("invisible${HALF_SURROGATE}divider$dividerId")

    /**
     * selected has no default and must always be passed; otherwise rows default to clickable and
     * deletable but not draggable, with an empty description and 0 for icon, avatar and tint.
     */
    data class NtRadioButtonListItemModel(
        override val id: String,
        override val headline: String,
        override val description: String = "",
        override val leadingIcon: Int = 0,
        override val leadingAvatar: Int = 0,
        override val iconTint: Int = 0,
        override val clickable: Boolean = true,
        val selected: Boolean,
        override val deletable: Boolean = true,
        override val draggable: Boolean = false
    ) : NtBaseListItemModel(
        id,
        headline,
        description,
        leadingIcon,
        leadingAvatar,
        iconTint,
        clickable,
        deletable,
        draggable
    )

    /**
     * Holds the same fields as the switch model, but the generated equals also checks the class,
     * so a checkbox and a switch with equal fields never compare equal.
     */
    data class NtCheckboxListItemModel(
        override val id: String,
        override val headline: String,
        override val description: String = "",
        override val leadingIcon: Int = 0,
        override val leadingAvatar: Int = 0,
        override val iconTint: Int = 0,
        override val clickable: Boolean = true,
        val checked: Boolean,
        override val deletable: Boolean = true,
        override val draggable: Boolean = false
    ) : NtBaseListItemModel(
        id,
        headline,
        description,
        leadingIcon,
        leadingAvatar,
        iconTint,
        clickable,
        deletable,
        draggable
    )

    data class NtSwitchListItemModel(
        override val id: String,
        override val headline: String,
        override val description: String = "",
        override val leadingIcon: Int = 0,
        override val leadingAvatar: Int = 0,
        override val iconTint: Int = 0,
        override val clickable: Boolean = true,
        val checked: Boolean,
        override val deletable: Boolean = true,
        override val draggable: Boolean = false
    ) : NtBaseListItemModel(
        id,
        headline,
        description,
        leadingIcon,
        leadingAvatar,
        iconTint,
        clickable,
        deletable,
        draggable
    )

    /**
     * Plain row with no state field, so its equality rests on the shared fields alone.
     */
    data class NtNormalListItemModel(
        override val id: String,
        override val headline: String,
        override val description: String = "",
        override val leadingIcon: Int = 0,
        override val leadingAvatar: Int = 0,
        override val iconTint: Int = 0,
        override val clickable: Boolean = true,
        override val deletable: Boolean = true,
        override val draggable: Boolean = false
    ) : NtBaseListItemModel(
        id,
        headline,
        description,
        leadingIcon,
        leadingAvatar,
        iconTint,
        clickable,
        deletable,
        draggable
    )

    /**
     * chevronInfo is required, and its own equals decides whether two otherwise identical chevron
     * rows compare equal.
     */
    data class NtLabelChevronListItemModel(
        override val id: String,
        override val headline: String,
        override val description: String = "",
        override val leadingIcon: Int = 0,
        override val leadingAvatar: Int = 0,
        override val iconTint: Int = 0,
        override val clickable: Boolean = true,
        val chevronInfo: NtLabelChevronInfo,
        override val deletable: Boolean = true,
        override val draggable: Boolean = false
    ) : NtBaseListItemModel(
        id,
        headline,
        description,
        leadingIcon,
        leadingAvatar,
        iconTint,
        clickable,
        deletable,
        draggable
    )


    /**
     * Holds the fields shared by the row types above; each of them overrides every field, so
     * values are read from the subclass constructor. Only iconTint has a default here, so direct
     * callers must pass everything else.
     */
    open class NtBaseListItemModel(
        open override val id: String,
        open val headline: String,
        open val description: String,
        open val leadingIcon: Int,
        open val leadingAvatar: Int,
        open val iconTint: Int = 0,
        open val clickable: Boolean,
        open val deletable: Boolean,
        open val draggable: Boolean
    ) : NtListItemModel(id)

    /**
     * Kept as a const so every divider id is built with the same separator char.
     */
    companion object {
        // Separator placed inside divider ids
        const val HALF_SURROGATE = '\uDC00'
    }
}
