/*
 * Checks how DialogInfo bundles build their title and message. With a link or bold style, the
 * marked part becomes an AnnotatedString span and the two marker characters are removed. Without a
 * style, the raw string comes back. A string resource wins over plain text and takes format
 * arguments. The first test makes its calls inside setContent with LocalContext and reads the
 * results after waitForIdle; the second uses the application context directly.
 */
package com.taltato.OfflineOTAUpgradeApp

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ApplicationProvider
import com.taltato.OfflineOTAUpgradeApp.state.DialogInfo
import com.taltato.OfflineOTAUpgradeApp.state.MessageAnnotationStyle
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** How dialog bundles resolve their texts and the markers around a linked or bold part. */
@RunWith(RobolectricTestRunner::class)
class DialogInfoTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * The two private-use characters bracket the part to annotate; "Read " is five characters
     * long, so the part spans 5 until 15 once the markers are removed.
     */
    private val marked = "Read \uE000the policy\uE001 first."

    @Test
    fun markersBecomeALinkOrBoldAndNormalKeepsTheText() {
        val texts = mutableListOf<CharSequence>()
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            val context = LocalContext.current
            texts += DialogInfo.DialogBundleLink(message = marked, messageLink = "https://x.example/").getMessage(context)
            texts += DialogInfo.DialogAnnotationBundle(message = marked, msgAnnotationStyle = MessageAnnotationStyle.Bold).getMessage(context)
            texts += DialogInfo.DialogAnnotationBundle(title = marked, titleAnnotationStyle = MessageAnnotationStyle.Link("https://y.example/")).getTitle(context)
            texts += DialogInfo.DialogAnnotationBundle(message = marked).getMessage(context)
        }
        compose.waitForIdle()
        // Destructuring takes only the first four entries, in the order they were added, so a
        // recomposition that appends more does not shift them.
        val (link, bold, titleLink, normal) = texts
        // toString of an AnnotatedString is its plain text, so this proves both markers are gone.
        listOf(link, bold, titleLink).forEach { assertEquals("Read the policy first.", it.toString()) }
        (link as AnnotatedString).getLinkAnnotations(0, link.length).single().let {
            assertEquals("https://x.example/", (it.item as LinkAnnotation.Url).url)
            // "the policy" is ten characters, starting at index 5.
            assertEquals(5 until 15, it.start until it.end)
        }
        (bold as AnnotatedString).spanStyles.single().let {
            assertEquals(FontWeight.Bold, it.item.fontWeight)
            assertEquals(5 until 15, it.start until it.end)
        }
        assertEquals("https://y.example/", ((titleLink as AnnotatedString).getLinkAnnotations(0, titleLink.length).single().item as LinkAnnotation.Url).url)
        // String.equals holds only for a String, so the unstyled result is a plain String with its
        // markers kept.
        assertEquals(marked, normal)
    }

    @Test
    fun aResourceWinsOverTheTextAndTakesItsParams() {
        val context = ApplicationProvider.getApplicationContext<MainApplication>()
        // title is set but titleRes wins, and titleParams fill its placeholder, giving the "Build
        // number: 42" expected below.
        val bundle = DialogInfo.DialogBundle(
            titleRes = R.string.stage_current_version_content_format, title = "unused", titleParams = arrayOf("42"),
            message = "plain"
        )
        assertEquals("Build number: 42", bundle.getTitle(context))
        assertEquals("plain", bundle.getMessage(context))
    }
}
