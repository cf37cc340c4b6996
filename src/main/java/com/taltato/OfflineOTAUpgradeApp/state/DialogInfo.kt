/*
 * Describes what a dialog should show, or that it should be hidden, as one sealed set of variants
 * that screen state can carry. Each variant holds either a string resource id with optional format
 * arguments or a literal string, and its getters resolve the text against a Context when shown,
 * with a nonzero id taking precedence. The link and annotation variants then split the resolved
 * text at a pair of marker characters and rebuild it as an AnnotatedString, with the enclosed span
 * underlined as a URL link or set in bold. Those getters are composable because the link color is
 * read with colorResource.
 */
package com.taltato.OfflineOTAUpgradeApp.state

import android.content.Context
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import com.taltato.OfflineOTAUpgradeApp.R

/**
 * Dialog info bundle
 * Properties:
 * - titleRes: Title resource id
 * - title: Title string
 * - titleParams: Title params (string res)
 * - messageRes: Message resource id
 * - message: Message string
 * - messageParams: Message params (string res)
 *
 */
sealed interface DialogInfo {

    /**
     * Plain-text variant; zero is the default id and means the literal field is used, so a bundle
     * built only from title and message never touches resources.
     */
    data class DialogBundle(
        @StringRes
        val titleRes: Int = 0,
        val title: String = "",
        val titleParams: Array<String> = arrayOf(),
        @StringRes
        val messageRes: Int = 0,
        val message: String = "",
        val messageParams: Array<String> = arrayOf()
    ) : DialogInfo {

        /**
         * A nonzero titleRes is formatted with titleParams spread as arguments, so one param fills
         * one placeholder; a zero id returns title unchanged.
         */
        fun getTitle(context: Context): String {
            return if (titleRes != 0) context.getString(titleRes, *titleParams) else title
        }

        /**
         * Same rule as getTitle, with messageParams spread into the message resource.
         */
        fun getMessage(context: Context): String {
            return if (messageRes != 0) context.getString(messageRes, *messageParams) else message
        }
    }

    // [Link]dialog bundle
    data class DialogBundleLink(
        @StringRes
        val titleRes: Int = 0,
        val title: String = "",
        @StringRes
        val messageRes: Int = 0,
        val message: String = "",
        val messageLink: String
    ) : DialogInfo {
        /**
         * Unlike the other variants, this title takes no format arguments.
         */
        fun getTitle(context: Context): String {
            return if (titleRes != 0) context.getString(titleRes) else title
        }

        /**
         * The resolved text must hold the start marker before the end marker; indexOf returns -1
         * for a missing marker and the substring calls then throw.
         */
        @Composable
        fun getMessage(context: Context): AnnotatedString {
            val m = (if (messageRes != 0) context.getString(messageRes) else message)
            // Only the first occurrence of each marker is used, so a second pair stays in the text
            // as raw characters.
            val startIndex = m.indexOf(LINK_START_TAG)
            val endIndex = m.indexOf(LINK_END_TAG)
            val annotatedString = buildAnnotatedString {
                // For text ab, start marker, cd, end marker, e: startIndex is 2 and endIndex is 5,
                // so ab is plain, cd (3 until 5) becomes the link and e (from 6) is plain; the
                // markers themselves are never appended.
                append(m.substring(0, startIndex))
                withLink(
                    link = LinkAnnotation.Url(
                        url = messageLink,
                        styles = TextLinkStyles(
                            style = SpanStyle(
                                color = colorResource(id = R.color.text_link_color),
                                textDecoration = TextDecoration.Underline
                            )
                        )
                    )
                ) {
                    // The +1 skips the start marker; the link target is always messageLink, never
                    // anything taken from the text.
                    append(m.substring(startIndex + 1, endIndex))
                }
                append(m.substring(endIndex + 1))
            }
            return annotatedString
        }

        /**
         * Both markers are single characters, which the +1 offsets rely on.
         */
        companion object {
            // Markers around the linked part of the message
            private const val LINK_START_TAG = '\uE000'
            private const val LINK_END_TAG = '\uE001'
        }
    }

    // Dialog bundle with annotation style
    data class DialogAnnotationBundle(
        @StringRes
        val titleRes: Int = 0,
        val title: String = "",
        val titleParams: Array<String> = arrayOf(),
        val titleAnnotationStyle: MessageAnnotationStyle = MessageAnnotationStyle.Normal,
        @StringRes
        val messageRes: Int = 0,
        val message: String = "",
        val messageParams: Array<String> = arrayOf(),
        val msgAnnotationStyle: MessageAnnotationStyle = MessageAnnotationStyle.Normal
    ) : DialogInfo {
        /**
         * Same marker scheme as DialogBundleLink, but the style field chooses bold, link or no
         * markup, and titleParams are formatted in before the markers are searched.
         */
        @Composable
        fun getTitle(context: Context): CharSequence {

            var t = if (titleRes != 0) context.getString(titleRes, *titleParams) else title

            val startIndex = t.indexOf(ANNOTATION_START_TAG)
            val endIndex = t.indexOf(ANNOTATION_END_TAG)

            // Normal returns the formatted String as is and skips all substring work, so a Normal
            // title needs no markers.
            if (titleAnnotationStyle == MessageAnnotationStyle.Normal) {
                return t
            }

            with(t) {
                return buildAnnotatedString {
                    append(substring(0, startIndex))
                    // Only Bold and Link append the enclosed span; any other non-Normal style
                    // drops that text and keeps just the parts outside the markers.
                    if (titleAnnotationStyle == MessageAnnotationStyle.Bold) {
                        withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                            append(substring(startIndex + 1, endIndex))
                        }
                    } else if (titleAnnotationStyle is MessageAnnotationStyle.Link) {
                        // The URL comes from the Link style instance, smart-cast by the is check.
                        withLink(
                            link = LinkAnnotation.Url(
                                url = titleAnnotationStyle.link,
                                styles = TextLinkStyles(
                                    style = SpanStyle(
                                        color = colorResource(id = R.color.text_link_color),
                                        textDecoration = TextDecoration.Underline
                                    )
                                )
                            )
                        ) {
                            append(substring(startIndex + 1, endIndex))
                        }
                    }
                    // If the end marker is the last character, this appends an empty string.
                    append(substring(endIndex + 1))
                }

            }
        }

        /**
         * Mirrors getTitle with the message fields and msgAnnotationStyle; the result is either a
         * plain String or an AnnotatedString.
         */
        @Composable
        fun getMessage(context: Context): CharSequence {
            val m = if (messageRes != 0) context.getString(messageRes, *messageParams) else message
            val startIndex = m.indexOf(ANNOTATION_START_TAG)
            val endIndex = m.indexOf(ANNOTATION_END_TAG)

            if (msgAnnotationStyle == MessageAnnotationStyle.Normal) {
                return m
            }

            val annotatedString = buildAnnotatedString {
                append(m.substring(0, startIndex))
                if (msgAnnotationStyle == MessageAnnotationStyle.Bold) {
                    withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                        append(m.substring(startIndex + 1, endIndex))
                    }
                } else if (msgAnnotationStyle is MessageAnnotationStyle.Link) {
                    withLink(
                        link = LinkAnnotation.Url(
                            url = msgAnnotationStyle.link,
                            styles = TextLinkStyles(
                                style = SpanStyle(
                                    color = colorResource(id = R.color.text_link_color),
                                    textDecoration = TextDecoration.Underline
                                )
                            )
                        )
                    ) {
                        append(m.substring(startIndex + 1, endIndex))
                    }
                }
                append(m.substring(endIndex + 1))
            }
            return annotatedString
        }

        /**
         * These values match DialogBundleLink's markers, so text marked for one variant parses the
         * same in the other.
         */
        companion object {
            // ANNOTATION_START_TAG : '\uE000'
            private const val ANNOTATION_START_TAG = '\uE000'

            // ANNOTATION_END_TAG : '\uE001'
            private const val ANNOTATION_END_TAG = '\uE001'
        }
    }

    // hide dialog
    object Hide : DialogInfo
}
