/*
 * Composes a sample of the library's controls in a bare ComponentActivity built by Robolectric and
 * prints every text node, with no assertions. One remembered Boolean drives the switch, radio
 * button, checkbox and the switch list item, so a change from any of them recomposes all four.
 */
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.taltato.compose.model.NtListItemModel
import com.taltato.compose.model.NtListModel
import com.taltato.compose.ui.AvatarSize
import com.taltato.compose.ui.AvatarStyle
import com.taltato.compose.ui.NtButton
import com.taltato.compose.ui.NtButtonSize
import com.taltato.compose.ui.NtButtonStyle
import com.taltato.compose.ui.NtCheckbox
import com.taltato.compose.ui.NtRadioButton
import com.taltato.compose.ui.NtSnackbarContent
import com.taltato.compose.ui.NtSwitch
import com.taltato.compose.ui.NtTextAvatar
import com.taltato.compose.ui.list.NtList
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The library's controls on one screen under Robolectric; prints the texts it shows.
 * Run: mvn -B test -Dtest=ControlsExample
 */
@RunWith(RobolectricTestRunner::class)
class ControlsExample {
    /**
     * The empty rule sets no content; it only syncs with and queries the composition that
     * setContent attaches below.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun show() {
        // setup() drives the activity to resumed before setContent attaches the composition.
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            var checked by remember { mutableStateOf(true) }
            Column {
                NtButton(text = "Save", style = NtButtonStyle.Filled, size = NtButtonSize.Medium) {}
                Row {
                    NtSwitch(checked, onCheckedChange = { checked = it })
                    NtRadioButton(checked, { checked = !checked })
                    // NtCheckbox reports !checked, so assigning it flips the shared state.
                    NtCheckbox(checked, { checked = it })
                    NtTextAvatar("Taltato", false, AvatarSize.Small, AvatarStyle.Primary) {}
                }
                NtSnackbarContent("Saved", "Undo", {}, true, {})
                // The four trailing lambdas are passed by position and do nothing.
                NtList(
                    NtListModel(listOf(
                        NtListItemModel.NtListHeaderModel("h", "Settings"),
                        NtListItemModel.NtSwitchListItemModel("wifi", "Wi-Fi", "Connected", checked = checked),
                        NtListItemModel.NtNormalListItemModel("about", "About"),
                    )),
                    {}, {}, {}, {}
                )
            }
        }
        // Lets composition and layout finish before the tree is read.
        compose.waitForIdle()
        println("== The controls ==")
        // true selects the unmerged tree, so texts inside merged clickable rows are printed one by
        // one, not joined.
        compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text), true).fetchSemanticsNodes()
            .forEach { node -> node.config[SemanticsProperties.Text].forEach { println("  ${it.text}") } }
    }
}
