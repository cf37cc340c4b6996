import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import com.taltato.OfflineOTAUpgradeApp.ui.JoinAndUpdateActivity
import com.taltato.stubs.BetaGroupServer
import com.taltato.stubs.ShadowUpdateEngine
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowBuild

private const val BUILD = "2412170800"

/**
 * Starts the app as the manifest declares it, on Robolectric: the beta-group stand-in on this
 * machine, MainApplication, JoinAndUpdateActivity with its view model, and UpdateManager over the
 * update-engine stand-in; then prints the texts the screen shows. Run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    private val server = BetaGroupServer(mapOf(BUILD to true)).also {
        // Robolectric's device names no build; this one runs BUILD, which has a beta activity.
        ShadowBuild.setVersionIncremental(BUILD)
        System.setProperty("ota.api.url", it.url)
        ShadowUpdateEngine.reset()
    }

    @get:Rule
    val composeRule = createAndroidComposeRule<JoinAndUpdateActivity>()

    @Test
    fun start() {
        composeRule.waitForIdle()
        val texts = composeRule.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text), true)
            .fetchSemanticsNodes()
            .flatMap { node -> node.config[SemanticsProperties.Text].map { it.text } }
        println("== The update screen (beta server stand-in at ${server.url}) ==")
        texts.forEach { println("  $it") }
        server.close()
    }
}
