package com.taltato.token.utils

import android.icu.lang.UCharacter
import android.icu.lang.UProperty
import android.icu.text.BreakIterator
import androidx.compose.ui.text.font.Font
import com.taltato.token.R

/** The dotted display font, for text avatars that ask for it. */
val ndotTypeface = Font(R.font.ndot_57)

/**
 * True when the string is one emoji: a single grapheme cluster (so skin tones, flags and joined
 * sequences count as one) that starts with an emoji code point.
 */
fun String.isSingleEmoji(): Boolean {
    if (isEmpty()) return false
    val graphemes = BreakIterator.getCharacterInstance().also { it.setText(this) }
    return graphemes.next() == length && UCharacter.hasBinaryProperty(codePointAt(0), UProperty.EMOJI)
}
