/*
 * Maps stage to true only while it holds UpdateStage.StageInstalling. Each read builds a new
 * LiveData.
 */
package com.taltato.OfflineOTAUpgradeApp.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.taltato.OfflineOTAUpgradeApp.state.UpdateStage

val OTAUpdateViewModel.isInstallingLive: LiveData<Boolean>
    get() = stage.map { it is UpdateStage.StageInstalling }
