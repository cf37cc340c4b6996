/*
 * Hosts the screen for joining an update group and installing an update, drawn in Compose from the
 * view model's join stage. The view model drives the activity through one-shot LiveData events:
 * picking a file, showing toasts, rebooting, checking the network, finishing and opening the
 * system update settings. The activity carries out each request and reports results back through
 * view model calls such as onBrowseOTAFile and onNetworkAvailable. The view model must be assigned
 * before the view, the init calls and the back handling use it, because every one of them reads
 * it.
 */
package com.taltato.OfflineOTAUpgradeApp.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.PowerManager
import android.provider.DocumentsContract
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import com.taltato.OfflineOTAUpgradeApp.R
import com.taltato.OfflineOTAUpgradeApp.MainApplication
import com.taltato.OfflineOTAUpgradeApp.repo.DebugRepository
import com.taltato.OfflineOTAUpgradeApp.state.JoinGroupPageStage
import com.taltato.OfflineOTAUpgradeApp.ui.compose.JoinGroupScreen
import com.taltato.OfflineOTAUpgradeApp.util.Utils
import com.taltato.OfflineOTAUpgradeApp.viewmodel.JoinGroupAndUpdateViewModel
import com.taltato.OfflineOTAUpgradeApp.viewmodel.ViewModelFactory

class JoinAndUpdateActivity : AppCompatActivity() {
    companion object {
        private const val TAG = "JoinAndUpdateActivity"
    }

    /**
     * Late-initialised in setUpViewModel, so any access before onCreate reaches that step throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _viewModel: JoinGroupAndUpdateViewModel

    /**
     * Gets the result of the file picker started by the browse event. A cancelled pick, or a
     * result with no URI, never reaches the view model.
     */
    private val browserResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                result.data?.data?.let { treeUri ->
                    // Only document ids of the form "primary:<path>" yield a path
                    val otaFileId = try {
                        // getDocumentId throws IllegalArgumentException for a URI that is not a
                        // document URI, and the catch below turns that into an empty id. For
                        // example, "primary:Documents/ota.zip" splits into ["primary",
                        // "Documents/ota.zip"] and yields "Documents/ota.zip". An id on any other
                        // volume, such as "1A2B-3C4D:ota.zip", yields "".
                        DocumentsContract.getDocumentId(treeUri)
                            .split(":", limit = 2)
                            .let {
                                if (it[0].equals("primary", ignoreCase = true)) {
                                    it[1]
                                } else ""
                            }
                    } catch (e: IllegalArgumentException) {
                        Log.w(TAG, "Fail to parse OTA file id", e)
                        ""
                    }
                    // An empty id is still passed on, so the view model receives every completed
                    // pick, including picks it cannot resolve to a path.
                    _viewModel.onBrowseOTAFile(otaFileId)
                }
            }
        }

    /**
     * Created enabled, but the isInstallingLive observer keeps it enabled only while an install
     * runs. Outside that, the dispatcher falls back to the default back behaviour.
     */
    private val onBackPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // During an install, back sends the user to the home screen and leaves this
                // activity alive instead of finishing it. A failure to start the home intent is
                // only logged.
                if (_viewModel.isInstalling()) {
                    val homeIntent = Utils.getHomeIntent()
                    try {
                        startActivity(homeIntent)
                    } catch (e: Exception) {
                        Log.w(TAG, "Fail to go to home", e)
                    }
                } else
                    finish()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setUpStatusBar()
        setUpViewModel()
        setView()
        // Runs after setView, so the composition's observers already exist when the view model
        // first sets its state.
        _viewModel.init()
        _viewModel.checkJoinedVersion()
        // Called after the view model is set up, because a non-zero user id makes it show the
        // unauthorized-user tips.
        checkIsAuthorizedUser()
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    private fun setUpStatusBar() {
        window?.apply {
            statusBarColor = getColor(R.color.updating_screen_background)
            navigationBarColor = getColor(R.color.updating_screen_background)
        }
        // The insets controller sets light or dark status and navigation bar icons so they
        // contrast with the theme. Light icons are used in the dark theme, dark icons otherwise.
        val content = requireViewById<View>(android.R.id.content)
        ViewCompat.getWindowInsetsController(content)?.let { controller ->
            val isDarkTheme = Utils.isSystemInDarkTheme(this)
            controller.isAppearanceLightStatusBars = !isDarkTheme
            controller.isAppearanceLightNavigationBars = !isDarkTheme
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs on every destroy, including one caused by a configuration change, even though the
        // ViewModelProvider-scoped view model is kept across such changes.
        _viewModel.deInit()
    }

    private fun setUpViewModel() {
        // Scoped to this activity through the application-backed factory, so a recreated activity
        // gets the same instance.
        _viewModel = ViewModelProvider(
            this,
            ViewModelFactory(application as MainApplication)
        )[JoinGroupAndUpdateViewModel::class.java]

        // In each observer, only non-null event content is acted on. A true value is required
        // before any side effect runs.
        _viewModel.launchBrowseEventLive.observe(this) { event ->
            event.contentIfNotHandled?.let { launch ->
                if (launch) {
                    val uri: Uri =
                        Uri.parse(Environment.getExternalStorageDirectory().path + "/Documents")
                    val intent = Intent(Intent.ACTION_GET_CONTENT)
                    intent.setDataAndType(uri, "*/*")
                    browserResultLauncher.launch(intent)
                }
            }
        }

        _viewModel.showToastEventList.observe(this) { event ->
            event.contentIfNotHandled?.let { toast ->
                Toast.makeText(
                    this@JoinAndUpdateActivity,
                    toast.getMessage(this@JoinAndUpdateActivity),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        _viewModel.rebootEventLive.observe(this) { event ->
            event.contentIfNotHandled?.let { reboot ->
                if (reboot) {
                    val pm = getSystemService(Context.POWER_SERVICE) as PowerManager
                    // PowerManager.reboot requires the REBOOT permission, which is granted only to
                    // system-privileged apps. Without it, the call throws SecurityException.
                    pm.reboot(null)
                }
            }
        }

        _viewModel.checkNetworkLive.observe(this) { event ->
            event.contentIfNotHandled?.let { check ->
                if (check) {
                    // The result goes straight back to the view model, so each check request
                    // produces exactly one of the two callbacks.
                    val networkAvailable = Utils.isNetworkAvailable(this)
                    Log.d(TAG, "isNetworkAvailable: $networkAvailable")

                    if (!networkAvailable)
                        _viewModel.onNetworkUnavailable()
                    else
                        _viewModel.onNetworkAvailable()
                }
            }
        }

        _viewModel.finishActivityEventLive.observe(this) { event ->
            event.contentIfNotHandled?.let { shouldFinish ->
                if (shouldFinish) {
                    finish()
                }
            }
        }

        // A null value counts as not installing and disables the back interception.
        _viewModel.isInstallingLive.observe(this) { isInstalling ->
            onBackPressedCallback.isEnabled = isInstalling == true
        }

        _viewModel.goToUpdateLive.observe(this) { event ->
            event.contentIfNotHandled?.let { goTo ->
                if (goTo) {
                    val intent =
                        Intent(android.provider.Settings.ACTION_SYSTEM_UPDATE_SETTINGS)
                    startActivity(intent)
                }
            }
        }
    }

    private fun setView() {
        setContent {
            // The initial StageCurrentVersion("") is used until the LiveData emits. Each new stage
            // recomposes the top bar and the screen.
            val joinStage by _viewModel.joinGroupStageLive.observeAsState(
                JoinGroupPageStage.StageCurrentVersion("")
            )

            Scaffold(
                topBar = {
                    TopAppBar(title = {}, navigationIcon = {}, actions = {
                        IconButton(onClick = {
                            Utils.goToUrl(
                                this@JoinAndUpdateActivity,
                                "https://vendor.example/pages/privacy-policy"
                            )
                        }) {
                            Icon(
                                imageVector = ImageVector.vectorResource(id = R.drawable.ic_info),
                                contentDescription = null,
                                modifier = Modifier.size(24.dp),
                            )
                        }
                        if (DebugRepository.DEBUG_BUILD &&
                            (joinStage is JoinGroupPageStage.StageCurrentVersion ||
                                    joinStage is JoinGroupPageStage.StageJoined)
                        ) {
                            IconButton(onClick = {
                                startActivity(DebugActivity.newIntent(this@JoinAndUpdateActivity))
                            }) {
                                Icon(
                                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_info),
                                    contentDescription = null,
                                    modifier = Modifier.size(24.dp),
                                )
                            }
                        }
                    }, colors = TopAppBarDefaults.topAppBarColors(containerColor = colorResource(id = R.color.updating_screen_background)))
                },
                containerColor = colorResource(id = R.color.updating_screen_background),
            ) { innerPadding ->
                JoinGroupScreen(modifier = Modifier.padding(innerPadding), joinGroupPageStage = joinStage!!)
            }
        }
    }

    private fun checkIsAuthorizedUser() {
        // Only user id 0 passes this check. Any other user id triggers the unauthorized-user tips.
        if (getUserId() != 0) {
            _viewModel.showUnauthorizedUserTips(true)
        }
    }
}
