/*
 * Checks the join-group and update view model and its helpers under Robolectric: how the page
 * stage is derived from several live sources, how progress is scaled, when actions lock, how
 * server codes become results and dialogs, how remote joins fail, how OTA zips are verified, and
 * how Event and UpdaterState behave. setUp fixes the device build and serial, builds a fresh model
 * from the application's shared objects, and observes the two derived outputs forever. Tests then
 * write straight into the model's underscore-prefixed mutable sources and read the derived values
 * back at once. Values read in one step therefore depend on every source written before it in the
 * same test.
 */
package com.taltato.OfflineOTAUpgradeApp

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.test.core.app.ApplicationProvider
import com.taltato.OfflineOTAUpgradeApp.remote.response.JoinGroupResponse
import com.taltato.OfflineOTAUpgradeApp.remote.result.RemoteJoinGroupResult
import com.taltato.OfflineOTAUpgradeApp.state.DialogInfo
import com.taltato.OfflineOTAUpgradeApp.state.JoinGroupPageStage
import com.taltato.OfflineOTAUpgradeApp.state.JoinGroupState
import com.taltato.OfflineOTAUpgradeApp.util.Event
import com.taltato.OfflineOTAUpgradeApp.util.UpdateUtils.OTAApplyMetadata
import com.taltato.OfflineOTAUpgradeApp.util.Utils
import com.taltato.OfflineOTAUpgradeApp.viewmodel.JoinGroupAndUpdateViewModel
import com.taltato.OfflineOTAUpgradeApp.viewmodel.JoinGroupAndUpdateViewModelJoinFailureLive
import com.taltato.OfflineOTAUpgradeApp.viewmodel.LockActionsWaitingBindObserver
import com.taltato.stubs.BetaGroupServer
import com.taltato.stubs.ShadowUpdateEngine
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowBuild

/** The rules the update screen rests on. */
@RunWith(RobolectricTestRunner::class)
class JoinGroupRulesTest {
    private val app: MainApplication = ApplicationProvider.getApplicationContext()
    private lateinit var model: JoinGroupAndUpdateViewModel

    @Before
    fun setUp() {
        // Runs before the model is built, so the model starts from the shadow engine's reset
        // state.
        ShadowUpdateEngine.reset()
        // BUILD becomes the device's incremental build, which the first stage assertion expects
        // inside StageCurrentVersion.
        ShadowBuild.setVersionIncremental(BUILD)
        // A real serial lets joinGroupSuspend get past its serial check;
        // joinRequestFailuresNameTheirCause swaps it for Build.UNKNOWN to reach that failure.
        ShadowBuild.setSerial("SERIAL-1")
        model = JoinGroupAndUpdateViewModel(
            app.updateManager, app.updateUtils, Utils, app.otaPrefs,
            app.repoContainer.remoteRepository, app.devicePolicyUtil, app.repoContainer.debugRepository
        )
        // A MediatorLiveData only listens to its sources while it has an active observer, so
        // without these two the stage and lock values would never update.
        model.joinGroupStageLive.observeForever {}
        model.lockActionsLive.observeForever {}
    }

    /**
     * A getter, so each read sees the stage recomputed by the last source write.
     */
    private val stage get() = model.joinGroupStageLive.value

    @Test
    fun stageFollowsUpdaterStateEngineErrorJoinStateAndMetadata() {
        assertEquals(JoinGroupPageStage.StageCurrentVersion(BUILD), stage)
        // Metadata with verify state -2 leaves the stage alone; only state 0 with a target moves
        // it to StageReadyInstallOTA.
        model._otaApplyMetadataLive.value = OTAApplyMetadata(-2)
        assertEquals(JoinGroupPageStage.StageCurrentVersion(BUILD), stage)
        model._otaApplyMetadataLive.value = OTAApplyMetadata(0, TARGET_BUILD)
        assertEquals(JoinGroupPageStage.StageReadyInstallOTA(BUILD, TARGET_BUILD, false), stage)
        // The join state outranks the metadata: Joining gives the StageJoining singleton, and
        // Success gives StageJoined with the current build.
        model._joinGroupStateLive.value = JoinGroupState.Joining
        assertSame(JoinGroupPageStage.StageJoining, stage)
        model._joinGroupStateLive.value = JoinGroupState.Success(true)
        assertEquals(JoinGroupPageStage.StageJoined(BUILD), stage)

        // Installing takes the build number from the metadata, then keeps the stage's own.
        model._engineStatusLive.value = 4
        // A raw progress of 0.5 under engine status 4 becomes 0.85, the same figure as in
        // realProgressScalesByEngineStatus.
        model._progressLive.value = 0.5
        // Updater state 2 yields StageInstallingRunning, named with TARGET_BUILD from the
        // metadata.
        model._updaterStateLive.value = 2
        (stage as JoinGroupPageStage.StageInstallingRunning).let {
            assertEquals(TARGET_BUILD, it.buildNumber)
            assertEquals(0.85, it.progress, 1e-9)
        }
        // Clearing the metadata before the change to 3 shows that the paused stage copies the
        // build number from the running stage.
        model._otaApplyMetadataLive.value = null
        model._updaterStateLive.value = 3
        assertEquals(TARGET_BUILD, (stage as JoinGroupPageStage.StageInstallingPaused).buildNumber)
        // An updater error leaves the stage as it was.
        model._updaterStateLive.value = 1
        assertTrue(stage is JoinGroupPageStage.StageInstallingPaused)
        // Engine error code 0 completes the install whatever the updater state.
        model._engineErrorCodeLive.value = 0
        assertEquals(TARGET_BUILD, (stage as JoinGroupPageStage.StageInstallComplete).buildNumber)
        // With the error code at -1 the install no longer completes, so updater state 6 selects
        // StageExternalUpdating and keeps the 0.85 progress.
        model._engineErrorCodeLive.value = -1
        model._updaterStateLive.value = 6
        assertEquals(0.85, (stage as JoinGroupPageStage.StageExternalUpdating).progress, 1e-9)

        // Without a stage or metadata to name it, the build comes from the stored one.
        model._updaterStateLive.value = 0
        // Stored only after state 0, so this prefs value is the one that state 5 reports while the
        // error code is still -1.
        app.otaPrefs.updatingBuildNumber = "2502020202"
        model._updaterStateLive.value = 5
        assertEquals("2502020202", (stage as JoinGroupPageStage.StageInstallComplete).buildNumber)
    }

    @Test
    fun realProgressScalesByEngineStatus() {
        // For a raw input of 0.5: statuses 0, 2, 3 and 11 give 0.35, status 4 gives 0.85, 5 and 6
        // give 1.0, and status 1 passes 0.5 through unchanged.
        val expected = mapOf(0 to 0.35, 2 to 0.35, 3 to 0.35, 11 to 0.35, 4 to 0.85, 5 to 1.0, 6 to 1.0, 1 to 0.5)
        expected.forEach { (status, progress) ->
            model._engineStatusLive.value = status
            // The message names the status, so a failing map entry can be identified.
            assertEquals("status $status", progress, model.calculateRealProgress(0.5), 1e-9)
        }
    }

    @Test
    fun anyBusyFlagLocksTheActions() {
        // Each of the seven flags, set alone, must lock the actions, and clearing it must unlock
        // them, because the other six stay false throughout.
        listOf(
            model._isRemoteProcessingLive, model._handlingActionLive, model._handleUpdaterStateChangeLive,
            model._handleEnginePayloadLive, model._cancellingInstallLive, model._handleBrowseOTALive, model._waitingBind
        ).forEach { flag: MutableLiveData<Boolean> ->
            flag.value = true
            assertEquals(true, model.lockActionsLive.value)
            // While locked, clickFirstButton leaves checkNetworkLive null.
            model.clickFirstButton()
            assertNull(model.checkNetworkLive.value)
            flag.value = false
            assertEquals(false, model.lockActionsLive.value)
        }
        // With every flag cleared, the same click posts a network-check event holding true.
        model.clickFirstButton()
        assertEquals(true, model.checkNetworkLive.value!!.contentIfNotHandled)
        // The observer for the bind wait locks on the value it is handed.
        val lock = MediatorLiveData<Boolean>()
        // The observer is called as a function and writes the value it is handed into the mediator
        // it was built with, not into the model's lock.
        LockActionsWaitingBindObserver(lock, model)(true)
        assertEquals(true, lock.value)
    }

    @Test
    fun joinResponseCodesMapToResultsAndDialogs() {
        // Code "00000" maps to the Success singleton.
        assertSame(RemoteJoinGroupResult.Success, JoinGroupResponse("00000", "", null).transformToRemoteResult())
        // Code 300001 gives the no-beta-activity message together with a link, and 300002 gives
        // the unknown-build-number message with an empty link.
        val noBeta = JoinGroupResponse("300001", "", null).transformToRemoteResult() as RemoteJoinGroupResult.Failure
        assertEquals(R.string.join_group_error_message_no_beta_activity, noBeta.errorRes)
        assertEquals("https://community.example/", noBeta.link)
        val unknownBuild = JoinGroupResponse("300002", "", null).transformToRemoteResult() as RemoteJoinGroupResult.Failure
        assertEquals(R.string.join_group_error_message_unknown_build_number, unknownBuild.errorRes)
        assertEquals("", unknownBuild.link)
        // An unmapped code such as 500 still yields the no-beta message, yet getErrorMessage
        // returns 0 for it, so the fallback is applied in transformToRemoteResult.
        val other = JoinGroupResponse("500", "", null).transformToRemoteResult() as RemoteJoinGroupResult.Failure
        assertEquals(R.string.join_group_error_message_no_beta_activity, other.errorRes)
        assertEquals(0, JoinGroupResponse("500", "", null).getErrorMessage())

        // A failure with a link shows the link dialog, one without a plain one; others hide it.
        val linked = JoinGroupAndUpdateViewModelJoinFailureLive(JoinGroupState.Failure(noBeta.errorRes, link = noBeta.link))
        assertEquals("https://community.example/", (linked as DialogInfo.DialogBundleLink).messageLink)
        val plain = JoinGroupAndUpdateViewModelJoinFailureLive(JoinGroupState.Failure(unknownBuild.errorRes))
        assertEquals(app.getString(R.string.join_group_error_message_unknown_build_number), (plain as DialogInfo.DialogBundle).getMessage(app))
        assertSame(DialogInfo.Hide, JoinGroupAndUpdateViewModelJoinFailureLive(JoinGroupState.Success(true)))
    }

    @Test
    fun joinRequestFailuresNameTheirCause() = runBlocking {
        val repository = app.repoContainer.remoteRepository
        // The stub server is built from an empty map, and the repository's request to it ends in
        // the unknown-build-number failure.
        BetaGroupServer(mapOf()).use { server ->
            System.setProperty("ota.api.url", server.url)
            val unknown = repository.joinGroupSuspend() as RemoteJoinGroupResult.Failure
            assertEquals(R.string.join_group_error_message_unknown_build_number, unknown.errorRes)
            ShadowBuild.setSerial(android.os.Build.UNKNOWN)
            val noSerial = repository.joinGroupSuspend() as RemoteJoinGroupResult.Failure
            assertEquals(R.string.join_group_error_message_get_serial_number, noSerial.errorRes)
            // Two calls but one request: the unknown serial fails before anything is sent.
            assertEquals(1, server.requests.size)
        }
        ShadowBuild.setSerial("SERIAL-1")
        // After use has closed the server, the same call reports a network issue.
        val unreachable = repository.joinGroupSuspend() as RemoteJoinGroupResult.Failure
        assertEquals(R.string.join_group_error_message_network_issue, unreachable.errorRes)
    }

    @Test
    fun verificationNamesEachFailure() {
        writeOta()
        writeOta("Download/no-properties.zip", withProperties = false)
        writeOta("Download/compressed.zip", storedPayload = false)
        writeOta("Download/no-target.zip", target = null)
        // A valid zip is written first and then overwritten with plain text, so the file exists
        // but is not a zip.
        writeOta("Download/not-a-zip.zip").writeText("text")
        val verify = app.updateUtils::verifyOTAFile
        assertEquals(OTAApplyMetadata(0, TARGET_BUILD, 103, 64, listOf("FILE_HASH=abc", "FILE_SIZE=64")),
            verify("Download/ota.zip"))
        // Each failure has its own code: -1 for missing properties, -2 for a compressed payload,
        // -3 for a missing target, and -4 for anything unreadable, covering a missing file, a
        // non-zip and an empty path.
        assertEquals(-1, verify("Download/no-properties.zip").verifyState)
        assertEquals(-2, verify("Download/compressed.zip").verifyState)
        assertEquals(-3, verify("Download/no-target.zip").verifyState)
        assertEquals(-4, verify("Download/missing.zip").verifyState)
        assertEquals(-4, verify("Download/not-a-zip.zip").verifyState)
        assertEquals(-4, verify("").verifyState)
    }

    @Test
    fun eventIsHandledOnce() {
        val event = Event("reboot")
        // The first read returns the content and marks it handled, so the second read returns
        // null.
        assertEquals("reboot", event.contentIfNotHandled)
        assertNull(event.contentIfNotHandled)
    }

    @Test
    fun updaterStateRejectsIllegalTransitions() {
        val state = UpdaterState()
        // PAUSED is rejected from a fresh state, while RUNNING, then PAUSED, then ERROR is
        // accepted.
        assertThrows { state.set(UpdaterState.PAUSED) }
        state.set(UpdaterState.RUNNING)
        state.set(UpdaterState.PAUSED)
        state.set(UpdaterState.ERROR)
        // ERROR to RUNNING is rejected, but the state stays usable, and ERROR to IDLE is accepted.
        assertThrows { state.set(UpdaterState.RUNNING) }
        state.set(UpdaterState.IDLE)
        assertEquals(UpdaterState.IDLE, state.state)
    }

    /**
     * Only InvalidTransitionException counts as a pass; any other exception propagates, and a
     * block that returns normally fails with AssertionError.
     */
    private fun assertThrows(block: () -> Unit) {
        try {
            block()
        } catch (e: UpdaterState.InvalidTransitionException) {
            return
        }
        throw AssertionError("no InvalidTransitionException")
    }
}
