/*
 * Compose UI tests for the component library, run under Robolectric on a fixed 411 by 891 dp
 * screen. Each test passes content to show, which starts a fresh ComponentActivity, sets the
 * content and waits for idle, because the empty rule has no activity of its own. Nodes are then
 * found by text, tag, content description or semantics matchers and driven by clicks or touch
 * gestures. Callbacks append to local lists or counters, which are compared with the expected
 * order at the end.
 */
package com.taltato.compose

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarVisuals
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.click
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.taltato.compose.model.ListItemCornerType
import com.taltato.compose.model.NtLabelChevronInfo
import com.taltato.compose.model.NtListItemModel
import com.taltato.compose.model.NtListModel
import com.taltato.compose.ui.AvatarSize
import com.taltato.compose.ui.AvatarStyle
import com.taltato.compose.ui.NtButton
import com.taltato.compose.ui.NtButtonSize
import com.taltato.compose.ui.NtButtonStyle
import com.taltato.compose.ui.NtCheckableImage
import com.taltato.compose.ui.NtCheckbox
import com.taltato.compose.ui.NtIconAvatar
import com.taltato.compose.ui.NtImageAvatar
import com.taltato.compose.ui.NtRadioButton
import com.taltato.compose.ui.NtSnackbar
import com.taltato.compose.ui.NtSwipeItem
import com.taltato.compose.ui.NtSwitch
import com.taltato.compose.ui.NtTextAvatar
import com.taltato.compose.ui.list.NtCheckboxListItem
import com.taltato.compose.ui.list.NtList
import com.taltato.compose.ui.list.NtRadioButtonListItem
import com.taltato.compose.ui.list.NtSwitchListItem
import com.taltato.token.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The library's controls as a caller puts them on a screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ControlsTest {
    /**
     * An empty rule, so each activity comes from show rather than from the rule.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun show(content: @Composable () -> Unit) {
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent(content = content)
        compose.waitForIdle()
    }

    /**
     * Waits for idle after the click, so callbacks have run before the next step.
     */
    private fun click(text: String) = compose.onNodeWithText(text).performClick().also { compose.waitForIdle() }

    /**
     * Matches clickable nodes without text, such as a row's inner switch, radio or checkbox (as
     * opposed to the row holding the headline) and the snackbar's dismiss button; onNode also
     * requires that exactly one node matches.
     */
    private val textless = hasClickAction() and SemanticsMatcher.keyNotDefined(SemanticsProperties.Text)

    @Test
    fun buttonsInEachStyleAndSizeClickUnlessDisabled() {
        val clicks = mutableListOf<String>()
        show {
            Column {
                NtButton(text = "Filled", style = NtButtonStyle.Filled, size = NtButtonSize.Small) { clicks += "Filled" }
                NtButton(text = "Outlined", icon = R.drawable.ic_delete, style = NtButtonStyle.Outlined, size = NtButtonSize.Medium) { clicks += "Outlined" }
                NtButton(text = "Transparent", enabled = false, style = NtButtonStyle.Transparent, size = NtButtonSize.Large) { clicks += "Transparent" }
            }
        }
        // The disabled Transparent button is clicked too but records nothing.
        listOf("Filled", "Outlined", "Transparent").forEach { click(it) }
        assertEquals(listOf("Filled", "Outlined"), clicks)
        // Only the Outlined button was given an icon.
        compose.onNodeWithContentDescription("Button icon").assertExists()
        // With merged semantics the text lookup finds each button node, so the heights must rise
        // from Small to Medium to Large.
        val heights = listOf("Filled", "Outlined", "Transparent").map {
            compose.onNodeWithText(it).fetchSemanticsNode().size.height
        }
        assertTrue(heights.toString(), heights[0] < heights[1] && heights[1] < heights[2])
    }

    @Test
    fun selectionControlsReportTheNewStateAndDisabledOnesDont() {
        val reports = mutableListOf<String>()
        show {
            Column {
                NtSwitch(false, Modifier.testTag("switch"), { reports += "switch $it" })
                NtSwitch(false, Modifier.testTag("switch off"), { reports += "switch off" }, enabled = false)
                NtRadioButton(false, { reports += "radio" }, Modifier.testTag("radio"))
                NtRadioButton(false, { reports += "radio off" }, Modifier.testTag("radio off"), enabled = false)
                NtCheckbox(true, { reports += "checkbox $it" }, Modifier.testTag("checkbox"))
                NtCheckbox(false, { reports += "checkbox off" }, Modifier.testTag("checkbox off"), enabled = false)
                NtSwitchListItem(headline = "Wi-Fi", onClick = {}, checked = true, onCheckedChange = { reports += "item switch $it" })
                NtRadioButtonListItem(headline = "Ring", onClick = {}, selected = false, onRadioButtonClick = { reports += "item radio" })
                NtCheckboxListItem(headline = "Sync", onClick = { reports += "item row" }, checked = false, onCheckedChange = { reports += "item checkbox $it" })
            }
        }
        // Disabled controls report nothing; the switch reports false to true, the checkbox true to
        // false, and the radio reports without a value.
        listOf("switch", "switch off", "radio", "radio off", "checkbox", "checkbox off").forEach {
            compose.onNodeWithTag(it).performClick()
        }
        // Clicks each row's inner control rather than the row, which fires only the control
        // callbacks: switch true to false, the radio, and checkbox false to true.
        listOf("Wi-Fi", "Ring", "Sync").forEach { compose.onNode(textless and hasParent(hasText(it))).performClick() }
        // Clicking the headline fires the row's onClick alone, so "item row" comes last with no
        // second checkbox report.
        click("Sync")
        assertEquals(
            listOf("switch true", "radio", "checkbox false", "item switch false", "item radio", "item checkbox true", "item row"),
            reports
        )
    }

    @Test
    fun checkableImageAndAvatars() {
        val clicks = mutableListOf<String>()
        show {
            Column {
                // The image URIs name a file that is never created, so nothing here depends on an
                // image loading.
                NtCheckableImage(uri = "file:///none.png", size = 64.dp, selected = true, onClick = { clicks += "on" }, enabled = true, contentDescription = "On")
                NtCheckableImage(uri = "file:///none.png", size = 48.dp, selected = true, onClick = { clicks += "off" }, enabled = false, contentDescription = "Off")
                NtTextAvatar("\uD83D\uDC4D\uD83C\uDFFD", false, AvatarSize.Small, AvatarStyle.Primary) { clicks += "emoji" }
                NtTextAvatar("Alice", true, AvatarSize.Large, AvatarStyle.Secondary) {}
                NtIconAvatar(R.drawable.ic_delete, AvatarSize.Medium, AvatarStyle.Primary, { clicks += "icon" }, "Icon avatar")
                NtImageAvatar("file:///none.png", AvatarSize.Small, AvatarStyle.Secondary, {}, "Image avatar")
            }
        }
        // Only the enabled, selected image draws its check badge.
        assertEquals(1, compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.ContentDescription, listOf("Checkable image check")), true).fetchSemanticsNodes().size)
        // Substring matching finds each image through its merged description; the click on the
        // disabled "Off" image records nothing.
        compose.onNodeWithContentDescription("On", substring = true).performClick()
        compose.onNodeWithContentDescription("Off", substring = true).performClick()
        // The escaped text is found whole, so this avatar shows its full text.
        click("\uD83D\uDC4D\uD83C\uDFFD")
        compose.onNodeWithContentDescription("Icon avatar").performClick()
        compose.onNodeWithContentDescription("Image avatar").assertExists()
        // The multi-letter text is not shown whole; only its first letter appears.
        assertFalse(compose.onAllNodes(hasText("Alice")).fetchSemanticsNodes().isNotEmpty())
        compose.onNodeWithText("A").assertExists()
        // Only the enabled image, the text avatar and the icon avatar had recording callbacks.
        assertEquals(listOf("on", "emoji", "icon"), clicks)
    }

    @Test
    fun snackbarShowsMessageActionAndDismiss() {
        val calls = mutableListOf<String>()
        // A hand-built SnackbarData in place of a host state, so the action and the dismissal are
        // simply recorded.
        val data = object : SnackbarData {
            override val visuals = object : SnackbarVisuals {
                override val message = "Photo deleted"
                override val actionLabel = "Undo"
                override val withDismissAction = true
                override val duration = SnackbarDuration.Short
            }

            override fun performAction() { calls += "action" }

            override fun dismiss() { calls += "dismiss" }
        }
        show { NtSnackbar(data) }
        compose.onNodeWithText("Photo deleted").assertExists()
        click("Undo")
        // The dismiss button is the only clickable node without text.
        compose.onNode(textless).performClick()
        assertEquals(listOf("action", "dismiss"), calls)
    }

    @Test
    fun swipeItemDeletesOnceOnAFullSwipeOrAClickOnTheRevealedIcon() {
        var swiped = 0
        var clicked = 0
        show {
            Column {
                // Two rows with separate counters, so each gesture is checked on its own.
                NtSwipeItem(onDelete = { swiped++ }) { Row("Swiped") }
                NtSwipeItem(onDelete = { clicked++ }) { Row("Clicked") }
            }
        }
        // A full swipe from the right edge to one width past the left edge, over 400 ms, which
        // deletes once.
        compose.onNodeWithText("Swiped").performTouchInput { swipeLeft(right - 1f, left - width, 400) }
        compose.waitForIdle()
        // A partial swipe of about a third of the width, which only reveals the delete icon.
        compose.onNodeWithText("Clicked").performTouchInput { swipeLeft(right - 1f, right - width / 3f, 400) }
        compose.waitForIdle()
        // The revealed strip at the row's end is the delete icon's background.
        compose.onAllNodesWithContentDescription("Delete").onLast().performTouchInput { click(centerRight - Offset(8f, 0f)) }
        compose.waitForIdle()
        // Exactly one delete each, so neither gesture fires twice.
        assertEquals(1, swiped)
        assertEquals(1, clicked)
    }

    @Composable
    private fun Row(text: String) =
        Text(text, Modifier.fillMaxWidth().height(56.dp).background(Color.White))

    @Test
    fun listRendersItsModelAndReportsClicksActionsSwipesAndMoves() {
        val events = mutableListOf<String>()
        var moved = listOf<String>()
        // Mixes every item kind; the ids are what the callbacks report.
        val model = NtListModel(
            listOf(
                NtListItemModel.NtListHeaderModel("h", "Network"),
                NtListItemModel.NtNormalListItemModel("wifi", "Wi-Fi", description = "Connected"),
                NtListItemModel.NtSwitchListItemModel("bt", "Bluetooth", checked = false),
                NtListItemModel.NtLabelChevronListItemModel("storage", "Storage", chevronInfo = NtLabelChevronInfo(text = "3 GB")),
                NtListItemModel.NtListDividerModel("1"),
                NtListItemModel.NtListDescriptionModel("d", "Drag to reorder"),
                NtListItemModel.NtNormalListItemModel("first", "First", draggable = true),
                NtListItemModel.NtNormalListItemModel("second", "Second", draggable = true),
            )
        )
        show {
            // The callbacks come in order: row click, action, delete, and the reordered list after
            // a move.
            NtList(model, { events += "click ${it.id}" }, { events += "action ${it.id}" },
                { events += "delete ${it.id}" }, { list -> moved = list.map { it.id } })
        }
        listOf("Network", "Connected", "3 GB", "Drag to reorder").forEach { compose.onNodeWithText(it).assertExists() }
        click("Wi-Fi")
        // The Bluetooth switch goes to the action callback, not the click callback.
        compose.onNode(textless and hasParent(hasText("Bluetooth"))).performClick()
        click("Storage")
        // The same full swipe as in the swipe test, here reported as a delete with the row's id.
        compose.onNodeWithText("Wi-Fi").performTouchInput { swipeLeft(right - 1f, left - width, 400) }
        compose.waitForIdle()
        assertEquals(listOf("click wifi", "action bt", "click storage", "delete wifi"), events)

        // A long press of 1000 ms, then 20 moves of height/8 each, 16 ms apart, dragging 2.5 row
        // heights down before release.
        compose.onNodeWithText("First").performTouchInput {
            down(center)
            advanceEventTime(1_000)
            repeat(20) { moveBy(Offset(0f, height / 8f)); advanceEventTime(16) }
            up()
        }
        compose.waitForIdle()
        // The callback receives the whole list, so only the last two ids, the draggable pair, are
        // checked.
        assertEquals(listOf("second", "first"), moved.takeLast(2))
    }

    @Test
    fun cornerTypesRoundTheirEnds() {
        val shapes = mutableMapOf<ListItemCornerType, RoundedCornerShape>()
        // The shapes are collected during composition, and each must be a RoundedCornerShape for
        // the cast to succeed.
        show { ListItemCornerType.entries.forEach { shapes[it] = it.getCornerShape() as RoundedCornerShape } }
        // At density 1, dp equals px, and the 400 by 100 size leaves every corner unclipped.
        val density = Density(1f)
        val size = Size(400f, 100f)
        fun corners(type: ListItemCornerType) = shapes.getValue(type).run {
            listOf(topStart, topEnd, bottomEnd, bottomStart).map { it.toPx(size, density) }
        }
        // Rounded ends get 20 and the other corners 4; All rounds every corner and None rounds
        // none beyond 4.
        assertEquals(listOf(20f, 20f, 4f, 4f), corners(ListItemCornerType.Top))
        assertEquals(listOf(4f, 4f, 20f, 20f), corners(ListItemCornerType.Bottom))
        assertEquals(listOf(20f, 20f, 20f, 20f), corners(ListItemCornerType.All))
        assertEquals(listOf(4f, 4f, 4f, 4f), corners(ListItemCornerType.None))
    }
}
