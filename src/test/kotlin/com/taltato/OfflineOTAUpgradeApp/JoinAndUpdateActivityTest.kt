/*
 * Drives JoinAndUpdateActivity under Robolectric at a fixed 411x891dp screen, with the update
 * engine replaced by ShadowUpdateEngine and the beta service by a local BetaGroupServer whose URL
 * goes into the ota.api.url property. Before each test the engine shadow is reset, the build
 * number and serial are pinned, and the join permission is granted. Each test then launches the
 * screen and waits until lockActionsLive is false before acting. Screens are read through exact
 * text matches, and results are checked on screen, in stored preferences, on the shadows and in
 * the requests the server recorded.
 */
package com.taltato.OfflineOTAUpgradeApp

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.os.PowerManager
import android.os.UpdateEngine.UpdateStatusConstants
import android.provider.DocumentsContract
import android.provider.SearchIndexablesContract
import android.provider.Settings
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.taltato.OfflineOTAUpgradeApp.ui.DebugActivity
import com.taltato.OfflineOTAUpgradeApp.ui.JoinAndUpdateActivity
import com.taltato.OfflineOTAUpgradeApp.util.NtDevicePolicyUtil
import com.taltato.OfflineOTAUpgradeApp.viewmodel.JoinGroupAndUpdateViewModel
import com.taltato.stubs.BetaGroupServer
import com.taltato.stubs.ShadowUpdateEngine
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowContextImpl
import org.robolectric.shadows.ShadowToast

/** What the update screen does, through the activity as the manifest declares it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class JoinAndUpdateActivityTest {
    /**
     * Sets no content; it only waits on and queries the launched activity's composition.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: MainApplication = ApplicationProvider.getApplicationContext()
    /**
     * Stays null in tests that start no server; tearDown closes it only when set.
     */
    private var server: BetaGroupServer? = null
    private lateinit var scenario: ActivityScenario<JoinAndUpdateActivity>
    private lateinit var activity: JoinAndUpdateActivity
    /**
     * Looked up on every read, so after a relaunch it returns the new activity's view model.
     */
    private val viewModel
        get() = ViewModelProvider(activity)[JoinGroupAndUpdateViewModel::class.java]

    @Before
    fun setUp() {
        // Its state is read through static members, so it is reset before each test.
        ShadowUpdateEngine.reset()
        ShadowBuild.setVersionIncremental(BUILD)
        ShadowBuild.setSerial("SERIAL-1")
        // Granted by default so the Allow dialog stays hidden; the permission test clears it
        // itself.
        app.otaPrefs.joinGroupPermissionAllowed = true
    }

    @After
    fun tearDown() {
        server?.close()
    }

    private fun startServer(builds: Map<String, Boolean>) {
        // The property is set before launch so the screen started next talks to this server.
        server = BetaGroupServer(builds).also { System.setProperty("ota.api.url", it.url) }
    }

    private fun launch() {
        scenario = ActivityScenario.launch(JoinAndUpdateActivity::class.java)
        scenario.onActivity { activity = it }
        // launch returns once the activity is resumed; this wait covers the startup work that ends
        // when lockActionsLive turns false.
        waitTill { viewModel.lockActionsLive.value == false }
    }

    /**
     * substring false keeps "Update" from matching "Update installed", and the unmerged tree finds
     * texts inside merged rows.
     */
    private fun shows(text: String) = compose.onAllNodes(
        androidx.compose.ui.test.hasText(text, substring = false), useUnmergedTree = true
    ).fetchSemanticsNodes().isNotEmpty()

    /** Waits while the main looper runs what other threads posted to it. */
    private fun waitTill(condition: () -> Boolean) =
        compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); condition() }

    private fun waitFor(text: String) = compose.waitUntil(10_000) { shows(text) }

    private fun waitGone(text: String) = compose.waitUntil(10_000) { !shows(text) }

    private fun click(text: String) {
        // onNodeWithText fails on zero or several matches, so each clicked label must be unique on
        // screen.
        compose.onNodeWithText(text).performClick()
        compose.waitForIdle()
    }

    /**
     * Stands in for the system file picker: asserts the screen asked for ACTION_GET_CONTENT, then
     * returns a document URI from the external storage provider.
     */
    private fun pick(documentId: String) {
        click("Import file")
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        val uri = DocumentsContract.buildDocumentUri("com.android.externalstorage.documents", documentId)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
    }

    private fun startInstall() {
        writeOta()
        launch()
        pick("primary:Download/ota.zip")
        waitFor("Update")
        click("Update")
        waitTill { ShadowUpdateEngine.applied != null }
        ShadowUpdateEngine.reportStatus(UpdateStatusConstants.DOWNLOADING, 0.5f)
        // An engine progress of 0.5 shows as 35%, and 0.4 later shows as 28%; both fit 70% of the
        // engine fraction.
        waitFor("Build number: $TARGET_BUILD · 35%")
    }

    @Test
    fun screenOpensWithBuildAndButtons() {
        launch()
        listOf("Beta update", "Current version", "Build number: $BUILD", "Join beta", "Import file")
            .forEach { assertTrue(it, shows(it)) }
        // Absent because setUp already granted the permission.
        assertFalse(shows("Allow"))
    }

    @Test
    fun permissionAllowStoresItAndDenyClosesTheScreen() {
        app.otaPrefs.joinGroupPermissionAllowed = false
        launch()
        click("Allow")
        waitGone("Allow")
        assertTrue(app.otaPrefs.joinGroupPermissionAllowed)
        // Destroys the activity so the next launch starts a fresh one.
        scenario.close()

        app.otaPrefs.joinGroupPermissionAllowed = false
        // Clearing the file removes the key, so the later contains check proves that Deny wrote it
        // back as false.
        app.getSharedPreferences("ota_prefs", Context.MODE_PRIVATE).edit().clear().commit()
        launch()
        click("Deny")
        assertTrue(activity.isFinishing)
        assertTrue(app.getSharedPreferences("ota_prefs", Context.MODE_PRIVATE).contains("join_group_permission_allowed"))
        assertFalse(app.otaPrefs.joinGroupPermissionAllowed)
    }

    @Test
    fun joinBetaSendsTheEncryptedRequestAndJoins() {
        startServer(mapOf(BUILD to true))
        launch()
        click("Join beta")
        waitFor("You joined the beta group")
        // single() also fails if one click sent two requests.
        val request = server!!.requests.single()
        assertEquals("SERIAL-1", request["serial_number"].asString)
        assertEquals(BUILD, request["build_number"].asString)
        click("OK")
        waitGone("You joined the beta group")
        assertTrue(shows("Go to update"))
        // The stored join version is what the joined-state test relies on.
        assertEquals(BUILD, app.otaPrefs.joinGroupVersion)
    }

    @Test
    fun joinFailuresShowTheirDialogAndOkReturnsToIdle() {
        startServer(mapOf(BUILD to false))
        launch()
        click("Join beta")
        waitFor("There is no beta for this build right now. Watch the community for the next one.")
        assertTrue(shows("Couldn't join the beta group"))
        click("OK")
        waitGone("Couldn't join the beta group")
        assertTrue(shows("Join beta"))

        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        click("Join beta")
        waitFor("No network connection. Connect and try again.")
        // With no active network, no request reaches the server, so the count stays at the one
        // from the first join.
        assertEquals(1, server!!.requests.size)
    }

    @Test
    fun joinedStateLastsOnTheSameBuildAndGoToUpdateOpensSettings() {
        app.otaPrefs.joinGroupVersion = BUILD
        launch()
        waitFor("Go to update")
        assertFalse(shows("You joined the beta group"))
        click("Go to update")
        assertEquals(Settings.ACTION_SYSTEM_UPDATE_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        scenario.close()

        // A different build makes the stored join version stale: the screen returns to Join beta
        // and clears it to empty.
        ShadowBuild.setVersionIncremental("2501010000")
        launch()
        assertTrue(shows("Join beta"))
        assertEquals("", app.otaPrefs.joinGroupVersion)
    }

    @Test
    fun importedFileIsVerifiedAndEachFailureHasItsToast() {
        writeOta()
        // A zip written without properties is rejected as not an update package.
        writeOta("Download/plain.zip", withProperties = false)
        launch()
        pick("primary:Download/ota.zip")
        waitFor("Build number: $TARGET_BUILD")
        assertTrue(shows("Build number: $BUILD"))
        assertTrue(shows("Update"))

        pick("primary:Download/plain.zip")
        waitTill { ShadowToast.getTextOfLatestToast() == "This file is not an update package." }
        // The same path under a secondary id yields the can't-be-read toast.
        pick("secondary:Download/ota.zip")
        waitTill { ShadowToast.getTextOfLatestToast() == "The file can't be read." }
    }

    @Test
    fun updateAppliesThePayloadAndPausesAndResumes() {
        startInstall()
        val payload = ShadowUpdateEngine.applied!!
        val file = java.io.File(payload.url.removePrefix("file://"))
        // Cuts the range the engine was given, from offset for size bytes of the zip, and compares
        // it with the payload written into it.
        val bytes = file.readBytes().copyOfRange(payload.offset.toInt(), (payload.offset + payload.size).toInt())
        assertTrue(bytes.contentEquals(PAYLOAD))
        assertEquals(listOf("FILE_HASH=abc", "FILE_SIZE=64"), payload.properties)
        assertTrue(shows("Installing update"))

        click("Pause")
        waitFor("Resume")
        click("Resume")
        waitFor("Pause")
        // Only suspend and resume are kept from the call log, so other engine calls don't disturb
        // the order check.
        assertEquals(listOf("suspend", "resume"), ShadowUpdateEngine.calls.filter { it == "suspend" || it == "resume" })
    }

    @Test
    fun cancelAsksThenCancelsTheInstall() {
        startInstall()
        click("Cancel install")
        waitFor("Cancel the install?")
        click("Confirm")
        waitGone("Installing update")
        assertTrue("cancel" in ShadowUpdateEngine.calls)
        // Cancelling returns the manager to IDLE, which brings back the Update button.
        assertEquals(UpdaterState.IDLE, app.updateManager.updaterState)
        assertTrue(shows("Update"))
    }

    @Test
    fun completionShowsSuccessAndConfirmReboots() {
        startInstall()
        // Completion code 0 is the success path.
        ShadowUpdateEngine.reportCompletion(0)
        waitFor("Update installed")
        assertTrue(shows("Update installed. Restart to finish."))
        // After success the stored file path is emptied and the imported file is deleted.
        waitTill { app.otaPrefs.otaFilePath.isEmpty() }
        assertFalse(writeOtaPath().exists())
        click("Confirm")
        val power = shadowOf(app.getSystemService(PowerManager::class.java))
        // Confirm reboots through PowerManager, whose shadow counts the reboots.
        waitTill { power.timesRebooted == 1 }
    }

    private fun writeOtaPath() = java.io.File(android.os.Environment.getExternalStorageDirectory(), "Download/ota.zip")

    @Test
    fun laterFinishesAndAnEngineErrorShowsTheFailure() {
        startInstall()
        ShadowUpdateEngine.reportCompletion(android.os.UpdateEngine.ErrorCodeConstants.DOWNLOAD_TRANSFER_ERROR)
        waitFor("Install failed")
        click("OK")
        waitGone("Install failed")
        // OK on the failure dialog returns to IDLE, so Update works again without a new import.
        assertEquals(UpdaterState.IDLE, app.updateManager.updaterState)

        click("Update")
        ShadowUpdateEngine.reportCompletion(0)
        waitFor("Update installed")
        click("Cancel")
        // Cancel on the success dialog finishes the screen instead of rebooting.
        waitTill { activity.isFinishing }
    }

    @Test
    fun anotherClientsUpdateShowsExternalUpdating() {
        launch()
        ShadowUpdateEngine.reportStatus(UpdateStatusConstants.DOWNLOADING, 0.4f)
        // Progress with no install started here is shown as another client's update: the build is
        // unknown and Import file is hidden.
        waitFor("Build number: unknown · 28%")
        assertTrue(shows("Go to update"))
        assertFalse(shows("Import file"))
    }

    @Test
    fun backDuringInstallGoesHomeElseFinishes() {
        startInstall()
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(shadowOf(activity).nextStartedActivity.hasCategory(Intent.CATEGORY_HOME))
        // During an install, back sends a home intent and keeps the activity; otherwise back
        // finishes it.
        assertFalse(activity.isFinishing)
        scenario.close()

        launch()
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun anotherUserGetsTheTipsThatCloseTheScreen() {
        val controller = Robolectric.buildActivity(JoinAndUpdateActivity::class.java)
        // The user id is set on the base context before setup() creates the activity, so the
        // screen sees user 10 from its first frame.
        Shadow.extract<ShadowContextImpl>(controller.get().baseContext).setUserId(10)
        activity = controller.setup().get()
        waitFor("Owner only")
        click("OK")
        waitTill { activity.isFinishing }
    }

    @Test
    fun enrolledDeviceOnlyGetsTheToast() {
        startServer(mapOf(BUILD to true))
        // The enrolment flag blocks both buttons: each click shows only the toast, so two toasts,
        // no picker and no server request.
        Settings.Global.putInt(app.contentResolver, NtDevicePolicyUtil.INSTALLMENT_FLAG, 1)
        launch()
        click("Join beta")
        click("Import file")
        assertEquals(2, ShadowToast.shownToastCount())
        assertEquals(app.getString(R.string.installment_enrolled_toast), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivityForResult)
        assertTrue(server!!.requests.isEmpty())
    }

    @Test
    fun infoIconOpensThePrivacyPage() {
        launch()
        // The info icon is the only clickable node without text.
        compose.onNode(hasClickAction() and SemanticsMatcher.keyNotDefined(SemanticsProperties.Text)).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://vendor.example/pages/privacy-policy", intent.dataString)
    }

    @Test
    fun debugScreenOnlyInDebugBuildsAndItsSwitchesPersist() {
        launch()
        // A release build shows the info icon and the two buttons, no debug icon.
        assertEquals(3, compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().size)
        scenario.close()

        ActivityScenario.launch(DebugActivity::class.java)
        // The first toggle is debug mode; the second, the dev environment switch, stays off.
        compose.onAllNodes(isToggleable()).onFirst().performClick()
        compose.waitForIdle()
        assertTrue(app.repoContainer.debugRepository.isEnableDebugMode())
        assertFalse(app.repoContainer.debugRepository.isApplyDevEnvironment())
    }

    @Test
    fun searchProviderIndexesTheScreen() {
        val provider = Robolectric.setupContentProvider(FeedbackSettingsIndexablesProvider::class.java)
        provider.queryRawData(null).use { cursor ->
            assertEquals(1, cursor.count)
            cursor.moveToFirst()
            assertEquals("Beta updates", cursor.getString(SearchIndexablesContract.COLUMN_INDEX_RAW_KEY))
            assertEquals("Beta updates", cursor.getString(SearchIndexablesContract.COLUMN_INDEX_RAW_KEYWORDS))
            assertEquals("System", cursor.getString(SearchIndexablesContract.COLUMN_INDEX_RAW_SCREEN_TITLE))
            assertEquals("com.taltato.settings.search.action.OTAUpdate",
                cursor.getString(SearchIndexablesContract.COLUMN_INDEX_RAW_INTENT_ACTION))
            assertEquals(app.packageName, cursor.getString(SearchIndexablesContract.COLUMN_INDEX_RAW_INTENT_TARGET_PACKAGE))
            assertEquals(JoinAndUpdateActivity::class.java.name,
                cursor.getString(SearchIndexablesContract.COLUMN_INDEX_RAW_INTENT_TARGET_CLASS))
        }
        provider.queryNonIndexableKeys(null).use { cursor ->
            assertEquals(0, cursor.count)
            assertTrue(cursor.columnNames.contentEquals(SearchIndexablesContract.NON_INDEXABLES_KEYS_COLUMNS))
        }
    }
}
