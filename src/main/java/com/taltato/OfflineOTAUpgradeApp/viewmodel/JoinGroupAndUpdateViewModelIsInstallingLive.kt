/*
 * Maps a join-group page stage to true only when it is StageInstalling, and to false for every
 * other stage.
 */
package com.taltato.OfflineOTAUpgradeApp.viewmodel

import com.taltato.OfflineOTAUpgradeApp.state.JoinGroupPageStage

internal object JoinGroupAndUpdateViewModelIsInstallingLive :
    (JoinGroupPageStage) -> Boolean {
    override fun invoke(stage: JoinGroupPageStage): Boolean {
        return stage is JoinGroupPageStage.StageInstalling
    }
}
