/*
 * Shows the join-group and OTA install page for a given JoinGroupPageStage, with
 * JoinGroupAndUpdateViewModel as the source of state. The stateful JoinGroupScreen reads the view
 * model's LiveData and Flow flags. It passes the stage and lock state to a stateless overload of
 * the same name, and it also draws whichever dialogs those flags turn on. The stateless overload
 * stacks a header, a stage body chosen by JoinGroupStageContent, and a JoinGroupFooter with up to
 * two buttons described by the stage. Every user action goes back to the view model as a callback,
 * and a dialog closes only when the view model clears the flag that showed it.
 */
package com.taltato.OfflineOTAUpgradeApp.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.taltato.OfflineOTAUpgradeApp.R
import com.taltato.OfflineOTAUpgradeApp.state.DialogInfo
import com.taltato.OfflineOTAUpgradeApp.state.JoinGroupPageStage
import com.taltato.OfflineOTAUpgradeApp.state.UpdatingButtonStyle
import com.taltato.OfflineOTAUpgradeApp.ui.compose.dialog.InstallCancelConfirmationDialog
import com.taltato.OfflineOTAUpgradeApp.ui.compose.dialog.InstallFailureDialog
import com.taltato.OfflineOTAUpgradeApp.ui.compose.dialog.InstallSuccessDialog
import com.taltato.OfflineOTAUpgradeApp.ui.compose.dialog.JoinGroupFailureDialog
import com.taltato.OfflineOTAUpgradeApp.ui.compose.dialog.JoinGroupSuccessDialog
import com.taltato.OfflineOTAUpgradeApp.ui.compose.dialog.RequestJoinGroupPermissionDialog
import com.taltato.OfflineOTAUpgradeApp.ui.compose.dialog.UnauthorizedUserTipsDialog
import com.taltato.OfflineOTAUpgradeApp.ui.compose.stage.StageCurrentVersionContent
import com.taltato.OfflineOTAUpgradeApp.ui.compose.stage.StageExternalUpdatingContent
import com.taltato.OfflineOTAUpgradeApp.ui.compose.stage.StageInstallingCompleteContent
import com.taltato.OfflineOTAUpgradeApp.ui.compose.stage.StageInstallingPausedContent
import com.taltato.OfflineOTAUpgradeApp.ui.compose.stage.StageInstallingRunningContent
import com.taltato.OfflineOTAUpgradeApp.ui.compose.stage.StageJoiningGroupContent
import com.taltato.OfflineOTAUpgradeApp.ui.compose.stage.StageReadyInstallOTAContent
import com.taltato.OfflineOTAUpgradeApp.viewmodel.JoinGroupAndUpdateViewModel

/**
 * Kotlin picks between the two JoinGroupScreen overloads by their parameters. This one takes
 * joinGroupPageStage and a view model, which defaults to the one scoped to the current owner. The
 * other takes stage and three click callbacks.
 */
@Composable
fun JoinGroupScreen(
    modifier: Modifier = Modifier,
    viewModel: JoinGroupAndUpdateViewModel = viewModel(),
    joinGroupPageStage: JoinGroupPageStage,
) {
    // Used only to turn the failure dialog's DialogInfo into title and message text.
    val context = LocalContext.current
    // Each observed value starts at false until its LiveData first emits, so on the first
    // composition none of these dialogs appear.
    val showCancelInstallConfirmation by viewModel.showCancelInstallConfirmationLive.observeAsState(false)
    val showInstallSuccess by viewModel.showInstallSuccessLive.observeAsState(false)
    val showInstallError by viewModel.showInstallErrorLive.observeAsState(false)
    val lockActions by viewModel.lockActionsLive.observeAsState(false)
    val showUnauthorizedUserTips by viewModel.showUnauthorizedUserTipsLive.observeAsState(false)
    val showJoinSuccess by viewModel.showJoinSuccessLive.observeAsState(false)
    // This starts as DialogInfo.Hide. Only a DialogBundle or a DialogBundleLink value opens the
    // failure dialog below, and both are drawn the same way. Its onDismiss is empty, so it stays
    // open until confirmJoinFailure leads the view model to change this value.
    val showJoinFailure by viewModel.showJoinFailureLive.observeAsState(DialogInfo.Hide)
    // Until the flow emits, this reads false, so the permission dialog can compose before the real
    // permission value is known. Collection stops while the lifecycle is below STARTED.
    val joinGroupPermissionAllowed by viewModel.joinGroupPermissionAllowedFlow.collectAsStateWithLifecycle(false)
    // Once the permission request is dismissed it is not shown again
    var alreadyDenied by remember { mutableStateOf(false) }
    Box {
        // The == true comparison turns the observed lock flag into a plain Boolean, with anything
        // other than true giving false.
        JoinGroupScreen(
            modifier.background(
                colorResource(R.color.updating_screen_background)
            ),
            stage = joinGroupPageStage,
            lockActions = lockActions == true,
            onFirstButtonClick = { viewModel.clickFirstButton() },
            onSecondButtonClick = { viewModel.clickSecondButton() },
            onClickUpdate = { viewModel.installOTAFile() }
        )
    }

    // region ========================================== Dialogs ==========================================

    if (showCancelInstallConfirmation) {
        // Confirm hides the dialog first and then asks the view model to cancel the installation.
        // Cancel and an outside dismiss only hide it.
        InstallCancelConfirmationDialog(
            onConfirm = {
                viewModel.showCancelInstallConfirmation(false)
                viewModel.cancelInstallation()
            },
            onCancel = { viewModel.showCancelInstallConfirmation(false) },
            onDismissRequest = { viewModel.showCancelInstallConfirmation(false) }
        )
    }
    if (showInstallSuccess) {
        // Each path clears the dialog flag first. Only Confirm passes true to
        // installOTAFileSuccess, while Cancel and dismiss both pass false.
        InstallSuccessDialog(
            onConfirm = {
                viewModel.showInstallSuccessDialog(false)
                viewModel.installOTAFileSuccess(true)
            },
            onCancel = {
                viewModel.showInstallSuccessDialog(false)
                viewModel.installOTAFileSuccess(false)
            },
            onDismissRequest = {
                viewModel.showInstallSuccessDialog(false)
                viewModel.installOTAFileSuccess(false)
            },
        )
    }
    if (showInstallError) {
        // Both buttons run the same two calls, so the choice between them does not change the
        // outcome.
        InstallFailureDialog(
            onConfirm = {
                viewModel.showInstallFailDialog(false)
                viewModel.installOTAFileFail()
            },
            onCancel = {
                viewModel.showInstallFailDialog(false)
                viewModel.installOTAFileFail()
            }
        )
    }

    // Confirming and dismissing both ask the view model to finish the activity, so this dialog
    // offers no way to stay on the screen.
    if (showUnauthorizedUserTips == true) {
        UnauthorizedUserTipsDialog(
            onConfirmClicked = { viewModel.setFinishActivity(true) },
            onDismiss = { viewModel.setFinishActivity(true) }
        )
    }

    if (showJoinSuccess) {
        // onDismiss is empty, so a back press or outside tap leaves showJoinSuccess true and the
        // dialog composed until Confirm calls confirmJoinSuccess.
        JoinGroupSuccessDialog(
            onConfirmClicked = {
                viewModel.confirmJoinSuccess()
            },
            onDismiss = { }
        )
    }

    (showJoinFailure as? DialogInfo.DialogBundle)?.let { dialogBundle ->
        JoinGroupFailureDialog(
            title = dialogBundle.getTitle(context),
            message = dialogBundle.getMessage(context),
            onConfirmClicked = {
                viewModel.confirmJoinFailure()
            },
            onDismiss = { }
        )
    }
    
    (showJoinFailure as? DialogInfo.DialogBundleLink)?.let { dialogBundleLink ->
        JoinGroupFailureDialog(
            title = dialogBundleLink.getTitle(context),
            message = dialogBundleLink.getMessage(context),
            onConfirmClicked = {
                viewModel.confirmJoinFailure()
            },
            onDismiss = { }
        )
    }

    // Shown while the flow reports no permission and this screen has not yet seen a dismissal.
    // Only a dismissal sets alreadyDenied, which keeps the dialog hidden even though the flow
    // still reports false; Allow relies on the flow changing and Deny closes the screen.
    if(!joinGroupPermissionAllowed && !alreadyDenied){
        // alreadyDenied is held with remember rather than rememberSaveable. It resets whenever
        // this screen leaves composition or the activity is recreated, so the dialog can appear
        // again after that.
        RequestJoinGroupPermissionDialog(
            onClickAllow = {
                viewModel.joinGroupPermissionAllowed(true)
            },
            onClickDeny = {
                viewModel.joinGroupPermissionAllowed(false)
            },
            onDismissRequest = {
                viewModel.joinGroupPermissionAllowed(false)
                alreadyDenied = true
            }
        )
    }
    // endregion
}

/**
 * Holds no state of its own. The single lockActions value disables both the stage body's update
 * button and the two footer buttons.
 */
@Composable
fun JoinGroupScreen(
    modifier: Modifier = Modifier,
    stage: JoinGroupPageStage,
    lockActions: Boolean = false,
    onFirstButtonClick: () -> Unit,
    onSecondButtonClick: () -> Unit,
    onClickUpdate: () -> Unit,
) {
    Column(
        modifier = modifier
    ) {
        // Gets a fresh Modifier, so the caller's modifier, including the background set by the
        // stateful overload, applies only to the enclosing Column.
        UpdatingHeader(modifier = Modifier)
        // weight(1f) measures the body after the header and footer. It gives the body all the
        // remaining height, which keeps the footer at the bottom.
        JoinGroupStageContent(
            modifier = Modifier.weight(1f),
            stage = stage,
            lockActions = lockActions,
            onClickUpdate = onClickUpdate
        )

        JoinGroupFooter(
            stage = stage,
            lockActions = lockActions,
            onFirstButtonClick = onFirstButtonClick,
            onSecondButtonClick = onSecondButtonClick
        )
    }
}

@Composable
fun JoinGroupStageContent(
    modifier: Modifier,
    stage: JoinGroupPageStage,
    lockActions: Boolean = false,
    onClickUpdate: () -> Unit,
) {
    // Each stage type maps to one body composable. Any stage type without a branch reaches the
    // empty else, leaving the weighted area blank while the footer still renders from that stage.
    when(stage){
        is JoinGroupPageStage.StageCurrentVersion -> {
            StageCurrentVersionContent(modifier = modifier, buildNumber = stage.buildNumber)
        }

        is JoinGroupPageStage.StageJoining -> {
            StageJoiningGroupContent(modifier = modifier)
        }

        is JoinGroupPageStage.StageJoined -> {
            // A joined stage shows the same body as StageCurrentVersion, built from its own
            // buildNumber.
            StageCurrentVersionContent(modifier = modifier, buildNumber = stage.buildNumber)
        }

        is JoinGroupPageStage.StageReadyInstallOTA -> {
            // This is the only branch that receives lockActions and onClickUpdate, and it always
            // uses the filled button style.
            StageReadyInstallOTAContent(
                modifier = modifier,
                stageReadyInstallOTA = stage,
                lockActions = lockActions,
                buttonStyle = UpdatingButtonStyle.Filled,
                onClickUpdate = onClickUpdate
            )
        }


        is JoinGroupPageStage.StageInstallingRunning -> {
            StageInstallingRunningContent(modifier = modifier, stage = stage)
        }


        is JoinGroupPageStage.StageInstallingPaused -> {
            StageInstallingPausedContent(modifier = modifier, stage = stage)
        }

        is JoinGroupPageStage.StageInstallComplete -> {
            StageInstallingCompleteContent(modifier = modifier, stage = stage)
        }
        is JoinGroupPageStage.StageExternalUpdating -> {
            StageExternalUpdatingContent(modifier = modifier, stage = stage)
        }
        else -> {

        }
    }
}

@Composable
fun JoinGroupFooter(
    modifier: Modifier = Modifier,
    stage: JoinGroupPageStage,
    lockActions: Boolean = false,
    onFirstButtonClick: () -> Unit,
    onSecondButtonClick: () -> Unit,
) {
    // The bottom padding is dropped when neither button is visible. For example, if both styles
    // report visible false, the padding is 0.dp and the empty Column takes no height. If either
    // button is visible, the padding comes from updating_footer_buttons_bottom_padding.
    val bottomPadding =
        if (stage.firstBtnStyle.visible.not() && stage.secondBtnStyle.visible.not()) {
            0.dp
        } else {
            dimensionResource(id = R.dimen.updating_footer_buttons_bottom_padding)
        }

    // The horizontal 24.dp inset applies to both buttons, and the bottom padding sits below
    // whichever button is last.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 24.dp)
            .padding(bottom = bottomPadding)
    ) {
        if(stage.firstBtnStyle.visible){
            // The click is wired twice, through clickable on the modifier and through
            // UpdatingButton's onClick. Both it and enabled follow !lockActions, so locking turns
            // off both paths together.
            UpdatingButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(enabled = !lockActions, onClick = { onFirstButtonClick() }),
                text = stringResource(stage.firstBtnTextRes),
                buttonStyle = stage.firstBtnStyle,
                enabled = !lockActions,
                onClick = { onFirstButtonClick() },
            )
        }

        if(stage.secondBtnStyle.visible){
            // Padding comes before clickable in this chain. The gap above the second button
            // therefore lies outside its clickable area, and it appears only when this button is
            // visible.
            UpdatingButton(
                modifier = Modifier
                    .padding(top = dimensionResource(id = R.dimen.updating_footer_buttons_second_button_top_padding))
                    .clickable(enabled = !lockActions, onClick = { onSecondButtonClick() })
                    .fillMaxWidth(),
                text = stringResource(stage.secondBtnTextRes),
                buttonStyle = stage.secondBtnStyle,
                enabled = !lockActions,
                onClick = { onSecondButtonClick() },
            )
        }
    }
}
