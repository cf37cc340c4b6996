/*
 * Models each stage of the join-group update page as a sealed hierarchy whose base constructor
 * carries the style and string resource for two buttons. Each stage fixes those four values when
 * it is built, so the screen can draw both buttons from the stage alone and match on the subtype
 * for its data. The installing stages share a build number through an intermediate sealed class.
 */
package com.taltato.OfflineOTAUpgradeApp.state

import com.taltato.OfflineOTAUpgradeApp.R

/**
 * A text resource of 0 goes with the default Hidden style, so any stage that passes nothing shows
 * no buttons.
 */
sealed class JoinGroupPageStage(
    val firstBtnStyle: UpdatingButtonStyle = UpdatingButtonStyle.Hidden,
    val firstBtnTextRes: Int = 0,
    val secondBtnStyle: UpdatingButtonStyle = UpdatingButtonStyle.Hidden,
    val secondBtnTextRes: Int = 0
) {
    data class StageCurrentVersion(val buildNumber: String) : JoinGroupPageStage(
        firstBtnStyle = UpdatingButtonStyle.Filled,
        firstBtnTextRes = R.string.ota_update_button_join_beta,
        secondBtnStyle = UpdatingButtonStyle.Border,
        secondBtnTextRes = R.string.ota_update_button_import_file
    )

    data object StageJoining : JoinGroupPageStage()

    data class StageJoined(val buildNumber: String) : JoinGroupPageStage(
        firstBtnStyle = UpdatingButtonStyle.Filled,
        firstBtnTextRes = R.string.ota_update_button_go_to_update,
        secondBtnStyle = UpdatingButtonStyle.Border,
        secondBtnTextRes = R.string.ota_update_button_import_file
    )

    /**
     * Only the first label varies: joined = false gives the join-beta text and joined = true gives
     * go-to-update.
     */
    data class StageReadyInstallOTA(
        val currentNumber: String,
        val otaNumber: String,
        val joined: Boolean
    ) : JoinGroupPageStage(
        firstBtnStyle = UpdatingButtonStyle.Filled,
        firstBtnTextRes = if (joined) R.string.ota_update_button_go_to_update else R.string.ota_update_button_join_beta,
        secondBtnStyle = UpdatingButtonStyle.Border,
        secondBtnTextRes = R.string.ota_update_button_import_file
    )

    /**
     * Forwards its button arguments to the base unchanged, so each subclass picks its own buttons
     * and keeps Hidden for any it omits.
     */
    sealed class StageInstalling(
        val buildNumber: String,
        firstBtnStyle: UpdatingButtonStyle = UpdatingButtonStyle.Hidden,
        firstBtnTextRes: Int = 0,
        secondBtnStyle: UpdatingButtonStyle = UpdatingButtonStyle.Hidden,
        secondBtnTextRes: Int = 0
    ) : JoinGroupPageStage(
        firstBtnStyle = firstBtnStyle,
        firstBtnTextRes = firstBtnTextRes,
        secondBtnStyle = secondBtnStyle,
        secondBtnTextRes = secondBtnTextRes
    )

    /**
     * These are plain classes rather than data classes, so two running stages with equal progress
     * still compare unequal.
     */
    class StageInstallingRunning(buildNumber: String, val progress: Double) : StageInstalling(
        buildNumber,
        firstBtnStyle = UpdatingButtonStyle.Border,
        firstBtnTextRes = R.string.ota_update_button_pause_install,
        secondBtnStyle = UpdatingButtonStyle.Transparent,
        secondBtnTextRes = R.string.ota_update_button_cancel
    )

    /**
     * Differs from the running stage only in its first label, resume instead of pause.
     */
    class StageInstallingPaused(buildNumber: String, val progress: Double) : StageInstalling(
        buildNumber,
        firstBtnStyle = UpdatingButtonStyle.Border,
        firstBtnTextRes = R.string.ota_update_button_resume_install,
        secondBtnStyle = UpdatingButtonStyle.Transparent,
        secondBtnTextRes = R.string.ota_update_button_cancel
    )

    class StageInstallComplete(buildNumber: String) : StageInstalling(buildNumber)

    /**
     * Passes an empty build number and only a first button, so the second button stays Hidden.
     */
    class StageExternalUpdating(val progress: Double) : StageInstalling(
        buildNumber = "",
        firstBtnStyle = UpdatingButtonStyle.Filled,
        firstBtnTextRes = R.string.ota_update_button_go_to_update,
    )
}
