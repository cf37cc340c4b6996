/*
 * Runs a screen that joins a remote group and installs a locally chosen OTA package through an
 * update manager. Callbacks from the manager (updater state, engine status, progress and payload
 * completion) are moved into viewModelScope coroutines and written to LiveData sources. A mediator
 * combines those sources into one page stage, and both button handlers branch on that stage. Seven
 * busy flags feed a lock that makes clicks return early while a remote call, state change, payload
 * result, browse, cancel or the first bind is in progress. init must run before engine events can
 * arrive, and deInit drops the callbacks and unbinds again.
 */
package com.taltato.OfflineOTAUpgradeApp.viewmodel

import android.os.UpdateEngine
import android.os.UpdateEngine.UpdateStatusConstants
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.taltato.OfflineOTAUpgradeApp.R
import com.taltato.OfflineOTAUpgradeApp.UpdateManager
import com.taltato.OfflineOTAUpgradeApp.UpdaterState
import com.taltato.OfflineOTAUpgradeApp.remote.result.RemoteJoinGroupResult
import com.taltato.OfflineOTAUpgradeApp.repo.DebugRepository
import com.taltato.OfflineOTAUpgradeApp.repo.RemoteRepository
import com.taltato.OfflineOTAUpgradeApp.state.DialogInfo
import com.taltato.OfflineOTAUpgradeApp.state.JoinGroupPageStage
import com.taltato.OfflineOTAUpgradeApp.state.JoinGroupState
import com.taltato.OfflineOTAUpgradeApp.state.ToastBundle
import com.taltato.OfflineOTAUpgradeApp.util.Event
import com.taltato.OfflineOTAUpgradeApp.util.LogUtil
import com.taltato.OfflineOTAUpgradeApp.util.NtDevicePolicyUtil
import com.taltato.OfflineOTAUpgradeApp.util.OTAPrefs
import com.taltato.OfflineOTAUpgradeApp.util.UpdateUtils
import com.taltato.OfflineOTAUpgradeApp.util.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow

/**
 * Several fields are internal rather than private, and the stage mediator and observers are handed
 * this model, so code elsewhere in the module can read or set them.
 */
class JoinGroupAndUpdateViewModel(
    internal val updateManager: UpdateManager,
    internal val updateUtils: UpdateUtils,
    private val utils: Utils,
    internal val otaPrefs: OTAPrefs,
    private val remoteRepository: RemoteRepository,
    private val devicePolicyUtil: NtDevicePolicyUtil,
    private val debugRepository: DebugRepository
) : ViewModel() {
    companion object {
        private const val TAG = "JoinGroupViewModel"

        /**
         * Turns the join state into a page stage. Joining gives StageJoining, and any Success
         * gives StageJoined, whatever its flag. Idle, Failure and null fall through to the idle
         * stage, which is chosen from the verified metadata.
         */
        internal fun mediateRemoteState(
            model: JoinGroupAndUpdateViewModel,
            data: MediatorLiveData<JoinGroupPageStage?>,
            state: JoinGroupState?,
            metadata: UpdateUtils.OTAApplyMetadata?
        ) {
            // The build number is read on every call, even for Joining, which does not use it.
            val preUpgradeVersion = model.utils.getBuildNumber(model.debugRepository)
            if (state == JoinGroupState.Joining) {
                data.value = JoinGroupPageStage.StageJoining
            } else if (state is JoinGroupState.Success) {
                data.value = JoinGroupPageStage.StageJoined(preUpgradeVersion)
            } else {
                data.value = getIdleStage(metadata, preUpgradeVersion)
            }
        }

        private fun getIdleStage(
            metadata: UpdateUtils.OTAApplyMetadata?,
            preUpgradeVersion: String
        ): JoinGroupPageStage {
            // VERIFY_OK marks the file as verified and installable. Null metadata or any
            // other value shows the current version only.
            return if (metadata != null && metadata.verifyState == UpdateUtils.VERIFY_OK) {
                // Example: verified metadata whose buildNumber differs from the running build
                // gives a ready-to-install stage that carries both numbers.
                JoinGroupPageStage.StageReadyInstallOTA(preUpgradeVersion, metadata.buildNumber, false)
            } else {
                JoinGroupPageStage.StageCurrentVersion(preUpgradeVersion)
            }
        }
    }

    internal val _engineStatusLive = MutableLiveData(0)
    internal val _updaterStateLive = MutableLiveData(0)
    internal val _progressLive = MutableLiveData(0.00)
    /**
     * -1 is the value written whenever the code clears the engine error: after a successful apply,
     * before resume, after install success without reboot, and after install failure.
     */
    internal val _engineErrorCodeLive = MutableLiveData(-1)
    internal val _joinGroupStateLive = MutableLiveData<JoinGroupState>(JoinGroupState.Idle)
    private val _launchBrowseEventLive = MutableLiveData<Event<Boolean>>()
    val launchBrowseEventLive: LiveData<Event<Boolean>> = _launchBrowseEventLive
    /**
     * Holds the file id only while its verification returned VERIFY_OK. It is cleared after a
     * successful install, and installOTAFile does nothing while it is empty.
     */
    private var _readyToInstallOtaFileId = ""
    /**
     * Set after each verification and cleared to null after an install succeeds. It feeds the
     * toast, the page stage and installOTAFile.
     */
    internal var _otaApplyMetadataLive = MutableLiveData<UpdateUtils.OTAApplyMetadata?>()
    private val _showToastEventLive = MediatorLiveData<Event<ToastBundle>>().apply {
        // Only a non-null, failed verification raises a toast, one for each failure. Clearing the
        // metadata to null after an install stays silent.
        addSource(_otaApplyMetadataLive, SamLifecycleObserver(VerifyResultToastLambda(this)))
    }
    val showToastEventList: LiveData<Event<ToastBundle>>
        get() = _showToastEventLive
    private val _showCancelInstallConfirmationLive = MutableLiveData<Boolean>()
    val showCancelInstallConfirmationLive: LiveData<Boolean>
        get() = _showCancelInstallConfirmationLive
    /**
     * Set to true by an ERROR updater state or a failed apply. Only showInstallFailDialog sets it
     * back to false, so the error stays up until the UI dismisses it.
     */
    private val _showInstallErrorLive =
        MediatorLiveData<Boolean>().apply {
            addSource(_updaterStateLive) { state ->
                if (state == UpdaterState.ERROR) {
                    value = true
                }
            }
        }
    val showInstallErrorLive: LiveData<Boolean>
        get() = _showInstallErrorLive
    private val _showInstallSuccessLive = MutableLiveData<Boolean>()
    val showInstallSuccessLive: LiveData<Boolean>
        get() = _showInstallSuccessLive
    private val _rebootEventLive = MutableLiveData<Event<Boolean?>>()
    val rebootEventLive: LiveData<Event<Boolean?>>
        get() = _rebootEventLive
    /**
     * This MediatorLiveData has no sources, and only clickFirstButton writes to it.
     */
    private val _checkNetworkLive = MediatorLiveData<Event<Boolean?>>()
    val checkNetworkLive: LiveData<Event<Boolean?>>
        get() = _checkNetworkLive
    internal val _isRemoteProcessingLive = MutableLiveData(false)
    internal val _handlingActionLive = MutableLiveData(false)
    internal val _handleUpdaterStateChangeLive = MutableLiveData(false)
    internal val _handleEnginePayloadLive = MutableLiveData(false)
    internal val _handleBrowseOTALive = MutableLiveData(false)
    internal val _cancellingInstallLive = MutableLiveData(false)
    /**
     * Set in init and cleared only by the first progress callback, so actions stay locked after
     * binding until the manager reports progress.
     */
    internal val _waitingBind = MutableLiveData(false)
    private val _lockActionsLive = MediatorLiveData<Boolean?>(false).apply {
        // Actions stay locked while any of the busy flags is set
        fun lockActions() = _isRemoteProcessingLive.value == true ||
            _handlingActionLive.value == true ||
            _handleUpdaterStateChangeLive.value == true ||
            _handleEnginePayloadLive.value == true ||
            _cancellingInstallLive.value == true ||
            _handleBrowseOTALive.value == true ||
            _waitingBind.value == true
        // Every source recomputes the lock from all seven flags, so clearing one flag leaves
        // actions locked while another is still true. Example: a browse finishing during a cancel
        // keeps the lock on.
        addSource(_isRemoteProcessingLive) { value = lockActions() }
        addSource(_handlingActionLive) { value = lockActions() }
        addSource(_handleUpdaterStateChangeLive) { value = lockActions() }
        addSource(_handleEnginePayloadLive) { value = lockActions() }
        addSource(_cancellingInstallLive) { value = lockActions() }
        addSource(_handleBrowseOTALive) { value = lockActions() }
        addSource(_waitingBind) { value = lockActions() }
    }
    val lockActionsLive: LiveData<Boolean?>
        get() = _lockActionsLive

    private val _joinGroupPageStageLive =
        MediatorLiveData<JoinGroupPageStage?>().apply {
            // Each source passes its own new value plus the current values of the others, so the
            // stage is rebuilt on any change.
            val mediator = JoinGroupPageStageMediator(this, this@JoinGroupAndUpdateViewModel)
            val model = this@JoinGroupAndUpdateViewModel
            addSource(_updaterStateLive, SamLifecycleObserver(JoinGroupUpdaterStateObserver(mediator, model)))
            addSource(_engineStatusLive, SamLifecycleObserver(JoinGroupEngineStatusObserver(mediator, model)))
            addSource(_progressLive, SamLifecycleObserver(JoinGroupProgressObserver(mediator, model)))
            addSource(_engineErrorCodeLive, SamLifecycleObserver(JoinGroupEngineErrorObserver(mediator, model)))
            addSource(_joinGroupStateLive, SamLifecycleObserver(JoinGroupStateObserver(mediator, model)))
            addSource(_otaApplyMetadataLive, SamLifecycleObserver(JoinGroupMetadataObserver(mediator, model)))
        }
    val joinGroupStageLive: LiveData<JoinGroupPageStage?>
        get() = _joinGroupPageStageLive
    private val _finishActivityEventLive =
        MutableLiveData<Event<Boolean?>>()
    val finishActivityEventLive: LiveData<Event<Boolean?>>
        get() = _finishActivityEventLive
    /**
     * Both dialogs are pure functions of the join state, so they change whenever that state is
     * reassigned.
     */
    val showJoinSuccessLive: LiveData<Boolean> = _joinGroupStateLive.map(JoinGroupAndUpdateViewModelJoinSuccessLive)
    val showJoinFailureLive: LiveData<DialogInfo> =
        _joinGroupStateLive.map(JoinGroupAndUpdateViewModelJoinFailureLive)
    /**
     * An is check, so any subtype of StageInstalling also counts as installing.
     */
    val isInstallingLive: LiveData<Boolean> = _joinGroupPageStageLive.map { joinGroupPageStage ->
        joinGroupPageStage is JoinGroupPageStage.StageInstalling
    }
    private val _goToUpdateLive = MutableLiveData<Event<Boolean?>>()
    val goToUpdateLive: LiveData<Event<Boolean?>>
        get() = _goToUpdateLive
    /**
     * The preference flow is exposed unchanged; joinGroupPermissionAllowed writes the value behind
     * it.
     */
    val joinGroupPermissionAllowedFlow: Flow<Boolean> = otaPrefs.joinGroupPermissionAllowedFlow
    private val _showUnauthorizedUserTipsLive = MutableLiveData<Boolean?>()
    val showUnauthorizedUserTipsLive: LiveData<Boolean?>
        get() = _showUnauthorizedUserTipsLive

    /**
     * Callbacks are registered before binding so the first events after bind reach this model.
     */
    fun init() {
        updateManager.setOnStateChangeCallback(::onUpdaterStateChange)
        updateManager.setOnEngineStatusUpdateCallback(::onEngineStatusUpdate)
        updateManager.setOnEngineCompleteCallback(::onEnginePayloadApplicationComplete)
        updateManager.setOnProgressUpdateCallback(::onProgressUpdate)
        // Coming back to an install that is already running (RUNNING) takes the wake lock again,
        // since deInit released it.
        if (updateManager.updaterState == UpdaterState.RUNNING) {
            updateUtils.acquireWakeLock()
        }
        // The lock is raised before the bind starts and stays on until onProgressUpdate clears it.
        _waitingBind.value = true
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // Binding runs on the IO dispatcher so the main thread is not blocked.
                updateManager.bind()
            }
        }
    }

    /**
     * Treats the group as joined only while the running build equals the build stored at join
     * time. Example: a new build installed since joining gives a mismatch, which clears the stored
     * version and returns to Idle. The false flag matches what confirmJoinSuccess sets, while a
     * fresh join uses true.
     */
    fun checkJoinedVersion() {
        if (utils.getBuildNumber(debugRepository) == otaPrefs.joinGroupVersion) {
            _joinGroupStateLive.value = JoinGroupState.Success(false)
        } else {
            otaPrefs.resetJoinGroupVersion()
            _joinGroupStateLive.value = JoinGroupState.Idle
        }
    }

    /**
     * Releases the wake lock and clears all four callbacks before unbinding, so no later engine
     * event writes to this model. A later init takes the lock again if the install is still
     * RUNNING.
     */
    fun deInit() {
        updateUtils.releaseWakeLock()
        updateManager.setOnStateChangeCallback(null)
        updateManager.setOnEngineStatusUpdateCallback(null)
        updateManager.setOnEngineCompleteCallback(null)
        updateManager.setOnProgressUpdateCallback(null)
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                updateManager.unbind()
            }
        }
    }

    /**
     * Both early returns happen before _handlingActionLive is set, so neither leaves the lock
     * raised. From then on the flag stays true until the branch ends, including across the IO
     * suspend or resume call.
     */
    fun clickFirstButton() {
        viewModelScope.launch {
            // The lock is read once at click time; the mediator only updates on the main thread.
            val lockActions = _lockActionsLive.value == true
            Log.d(TAG, "clickFirstButton.launch+, _lockButtons: $lockActions")
            if (lockActions) {
                return@launch
            }
            if (devicePolicyUtil.isInstallmentFlagEnrolled()) {
                _showToastEventLive.value =
                    Event(ToastBundle(R.string.installment_enrolled_toast))
                return@launch
            }
            _handlingActionLive.value = true

            // A null stage, before any source has emitted, falls to the else branch.
            when (_joinGroupPageStageLive.value) {
                is JoinGroupPageStage.StageCurrentVersion,
                is JoinGroupPageStage.StageReadyInstallOTA
                -> {
                    // Idle and ready stages start the join flow by asking for a network check
                    // first.
                    _checkNetworkLive.setValue(Event(true))
                }

                is JoinGroupPageStage.StageJoined,
                is JoinGroupPageStage.StageExternalUpdating -> {
                    _goToUpdateLive.value = Event(true)
                }

                is JoinGroupPageStage.StageInstallingRunning -> {
                    withContext(Dispatchers.IO) {
                        updateManager.suspend()
                    }
                }

                is JoinGroupPageStage.StageInstallingPaused -> {
                    // Clears the stored error code before resuming a paused install.
                    _engineErrorCodeLive.value = -1
                    withContext(Dispatchers.IO) {
                        updateManager.resume()
                    }
                }

                else -> {
                    // Stages with no action show a literal text toast, with resource id 0.
                    _showToastEventLive.value = Event(ToastBundle(0, "Coming soon...."))
                }
            }

            _handlingActionLive.value = false
            Log.d(TAG, "clickFirstButton.launch-")
        }
    }

    /**
     * Same guards as clickFirstButton. Idle, ready and joined stages open the file browser, and
     * running or paused installs ask before cancelling.
     */
    fun clickSecondButton() {
        viewModelScope.launch {
            val lockActions = _lockActionsLive.value == true
            Log.d(TAG, "clickSecondButton.launch+, lockActions: $lockActions")
            if (lockActions) {
                return@launch
            }

            if (devicePolicyUtil.isInstallmentFlagEnrolled()) {
                _showToastEventLive.value =
                    Event(ToastBundle(R.string.installment_enrolled_toast))
                return@launch
            }

            _handlingActionLive.value = true
            when (_joinGroupPageStageLive.value) {
                is JoinGroupPageStage.StageCurrentVersion,
                is JoinGroupPageStage.StageReadyInstallOTA,
                is JoinGroupPageStage.StageJoined
                -> {
                    _launchBrowseEventLive.setValue(Event(true))
                }

                is JoinGroupPageStage.StageInstallingRunning,
                is JoinGroupPageStage.StageInstallingPaused
                -> {
                    showCancelInstallConfirmation(true)
                }

                else -> {
                    _showToastEventLive.value = Event(ToastBundle(0, "Coming soon...."))
                }
            }

            _handlingActionLive.value = false
            Log.d(TAG, "clickSecondButton.launch-")
        }
    }

    /**
     * The browse flag locks actions during verification. The ready id is updated before the
     * metadata is published, so a failed verification also clears the id of any file verified
     * earlier. Observers of the metadata therefore never pair new metadata with an old id.
     */
    fun onBrowseOTAFile(otaFileId: String) {
        viewModelScope.launch {
            LogUtil.d(TAG, "verifyOTAFile.launch+")
            _handleBrowseOTALive.value = true
            val otaApplyMetadataAfterVerify = verifyOTAFileSuspend(otaFileId)
            _readyToInstallOtaFileId = if (otaApplyMetadataAfterVerify.verifyState == UpdateUtils.VERIFY_OK) otaFileId else ""
            _otaApplyMetadataLive.value = otaApplyMetadataAfterVerify
            _handleBrowseOTALive.value = false
            LogUtil.d(TAG, "verifyOTAFile.launch-")
        }
    }

    /**
     * Verification runs on the Default dispatcher and returns metadata for success and failure
     * alike; callers check verifyState.
     */
    private suspend fun verifyOTAFileSuspend(otaFileId: String): UpdateUtils.OTAApplyMetadata {
        return withContext(Dispatchers.Default) {
            updateUtils.verifyOTAFile(otaFileId)
        }
    }

    /**
     * Needs both published metadata and a non-empty ready id, and returns silently if either is
     * missing. A false result from applyOTAFile raises the install error dialog, and a true one
     * clears the old engine error code.
     */
    fun installOTAFile() {
        viewModelScope.launch {
            val otaApplyMetadata = _otaApplyMetadataLive.value ?: return@launch
            val otaFilePath = _readyToInstallOtaFileId
            if (otaFilePath.isEmpty()) return@launch
            val success = updateUtils.applyOTAFile(otaFilePath, otaApplyMetadata)
            if (!success) {
                _showInstallErrorLive.value = true
            } else {
                _engineErrorCodeLive.value = -1
            }
        }
    }

    /**
     * The metadata is cleared in both cases. With reboot the UI gets a reboot event; otherwise the
     * error code is reset and the activity is asked to finish.
     */
    fun installOTAFileSuccess(reboot: Boolean) {
        viewModelScope.launch {
            // 先清除之前已经verify的ota文件信息
            _otaApplyMetadataLive.value = null
            if (reboot) {
                _rebootEventLive.value = Event(true)
            } else {
                _engineErrorCodeLive.value = -1
                _finishActivityEventLive.value = Event(true)
            }
        }
    }

    /**
     * Resetting to idle can throw InvalidTransitionException from the updater's state rules. That
     * exception is only logged, so a failed reset leaves the updater state as it was.
     */
    fun installOTAFileFail() {
        // 不清空otaApplyMetadata信息
        _engineErrorCodeLive.value = -1
        try {
            updateManager.setUpdaterStateIdle()
        } catch (e: UpdaterState.InvalidTransitionException) {
            Log.w(TAG, "Fail to set updater state idle when failing to install OTA file", e)
        }
    }

    /**
     * Logging happens on the caller's thread, and the LiveData writes happen inside the coroutine.
     * The busy flag keeps actions locked while the cleanup's file deletion runs on IO.
     */
    private fun onUpdaterStateChange(updaterState: Int) {
        LogUtil.i(
            TAG,
            "UpdaterStateChange state= " + UpdaterState.getStateText(updaterState) + "/" + updaterState
        )
        viewModelScope.launch {
            _handleUpdaterStateChangeLive.value = true
            // The new state is published before cleanup, so the stage and the install error
            // mediator see it even if cleanup suspends.
            _updaterStateLive.value = updaterState
            // REBOOT_REQUIRED triggers the same cleanup as a payload finishing with error code 0:
            // release the wake lock, delete the file, reset the stored path, build number and ready
            // id, and show success.
            if (updaterState == UpdaterState.REBOOT_REQUIRED) {
                updateUtils.releaseWakeLock()
                withContext(Dispatchers.IO) {
                    updateUtils.deleteOtaFile()
                }
                otaPrefs.resetOtaFilePath()
                otaPrefs.resetUpdatingBuildNumber()
                _readyToInstallOtaFileId = ""
                _showInstallSuccessLive.value = true
            }
            _handleUpdaterStateChangeLive.value = false
        }
    }

    /**
     * Only stored; calculateRealProgress and the stage observers read it.
     */
    private fun onEngineStatusUpdate(status: Int) {
        LogUtil.d(TAG, "onEngineStatusUpdate, status: $status")
        viewModelScope.launch {
            _engineStatusLive.value = status
        }
    }

    /**
     * Any progress value, including 0, clears _waitingBind, which ends the post-bind lock.
     */
    private fun onProgressUpdate(progress: Double) {
        LogUtil.d(TAG, "onProgressUpdate: $progress")
        viewModelScope.launch {
            _progressLive.value = progress
            _waitingBind.value = false
        }
    }

    /**
     * Maps raw engine progress onto one overall bar according to the current engine status. Idle,
     * update-available, the literal status 11 and downloading are scaled into 0 to 0.7, and
     * verifying into 0.7 to 1.0. Finalizing and reboot-needed are forced to 1.0, and any other
     * status passes through unchanged. Example: 0.5 while downloading gives 0.35, and 0.5 while
     * verifying gives 0.85.
     */
    internal fun calculateRealProgress(progress: Double): Double {
        var realProgress = progress
        val status = _engineStatusLive.value
        if (status == UpdateStatusConstants.IDLE ||
            status == UpdateStatusConstants.UPDATE_AVAILABLE ||
            status == 11 ||
            status == UpdateStatusConstants.DOWNLOADING) {
            realProgress *= 0.7
        } else if (status == UpdateStatusConstants.VERIFYING) {
            realProgress = realProgress * 0.3 + 0.7
        } else if (status == UpdateStatusConstants.FINALIZING ||
            status == UpdateStatusConstants.UPDATED_NEED_REBOOT) {
            realProgress = 1.0
        }
        return realProgress
    }

    /**
     * Every error code is stored so the stage can react, but cleanup and the success dialog run
     * only for SUCCESS.
     */
    private fun onEnginePayloadApplicationComplete(errorCode: Int) {
        LogUtil.d(TAG, "onEnginePayloadApplicationComplete, errorCode: $errorCode")
        viewModelScope.launch {
            _handleEnginePayloadLive.value = true
            _engineErrorCodeLive.value = errorCode
            if (errorCode == UpdateEngine.ErrorCodeConstants.SUCCESS) {
                updateUtils.releaseWakeLock()
                withContext(Dispatchers.IO) {
                    updateUtils.deleteOtaFile()
                }
                otaPrefs.resetOtaFilePath()
                otaPrefs.resetUpdatingBuildNumber()
                _readyToInstallOtaFileId = ""
                _showInstallSuccessLive.value = true
            }
            _handleEnginePayloadLive.value = false
        }
    }

    fun showCancelInstallConfirmation(show: Boolean) {
        viewModelScope.launch {
            _showCancelInstallConfirmationLive.value = show
        }
    }

    /**
     * Ignored unless the current stage is an installing stage. The wake lock is released before
     * the cancel call, and progress is reset to 0 afterwards so a later install starts from an
     * empty bar.
     */
    fun cancelInstallation() {
        viewModelScope.launch {
            if (_joinGroupPageStageLive.value !is JoinGroupPageStage.StageInstalling) {
                return@launch
            }
            _cancellingInstallLive.value = true
            updateUtils.releaseWakeLock()
            withContext(Dispatchers.IO) {
                updateManager.cancelRunningUpdate()
            }
            _progressLive.value = 0.00
            _cancellingInstallLive.value = false
        }
    }

    fun showInstallSuccessDialog(show: Boolean) {
        viewModelScope.launch {
            _showInstallSuccessLive.value = show
        }
    }

    fun showInstallFailDialog(show: Boolean) {
        viewModelScope.launch {
            _showInstallErrorLive.value = show
        }
    }

    /**
     * Continues the join flow started by the network check in clickFirstButton.
     */
    fun onNetworkAvailable() {
        joinGroup()
    }

    fun onNetworkUnavailable() {
        viewModelScope.launch {
            // Reports a missing network as a join failure with its own message, which feeds the
            // failure dialog mapping.
            _joinGroupStateLive.value = JoinGroupState.Failure(R.string.join_group_error_message_no_network)
        }
    }

    /**
     * The Joining state is set first, so the page stage shows joining for the whole remote call.
     * Any result that is not a Failure counts as success. The current build number is then stored,
     * and checkJoinedVersion compares against it later.
     */
    private fun joinGroup() {
        Log.d(TAG, "joinGroup")
        viewModelScope.launch {
            _joinGroupStateLive.value = JoinGroupState.Joining
            val result = remoteRepository.joinGroupSuspend()
            if (result is RemoteJoinGroupResult.Failure) {
                _joinGroupStateLive.value = JoinGroupState.Failure(
                    result.errorRes,
                    errorMsg = result.errorMsg,
                    link = result.link
                )
            } else {
                _joinGroupStateLive.value = JoinGroupState.Success(true)
                val buildNumber = utils.getBuildNumber(debugRepository)
                otaPrefs.joinGroupVersion = buildNumber
            }
        }
    }

    fun showUnauthorizedUserTips(show: Boolean) {
        viewModelScope.launch {
            _showUnauthorizedUserTipsLive.value = show
        }
    }

    /**
     * Keeps the joined state but with the false flag, the same value checkJoinedVersion uses.
     */
    fun confirmJoinSuccess() {
        viewModelScope.launch {
            _joinGroupStateLive.value = JoinGroupState.Success(false)
        }
    }

    /**
     * Returns to Idle, so the stage falls back to the metadata-based idle stage.
     */
    fun confirmJoinFailure() {
        viewModelScope.launch {
            _joinGroupStateLive.value = JoinGroupState.Idle
        }
    }

    /**
     * The choice is saved either way; refusing also asks the activity to finish.
     */
    fun joinGroupPermissionAllowed(allowed: Boolean) {
        viewModelScope.launch {
            otaPrefs.joinGroupPermissionAllowed = allowed
            if (!allowed) {
                _finishActivityEventLive.value = Event(true)
            }
        }
    }

    /**
     * Returns false when no stage has been computed yet.
     */
    fun isInstalling(): Boolean {
        return isInstallingLive.value ?: false
    }

    /**
     * Wraps the flag in a new Event so the UI handles each request once.
     */
    fun setFinishActivity(finish: Boolean) {
        viewModelScope.launch {
            _finishActivityEventLive.value = Event(finish)
        }
    }
}
