/*
 * Wires the repositories so that the remote repository and its service host share one debug
 * repository.
 */
package com.taltato.OfflineOTAUpgradeApp.repo

import android.content.Context
import com.taltato.OfflineOTAUpgradeApp.remote.RemoteServiceHost

class RepoContainer(context: Context) {
    val debugRepository = DebugRepository(context)
    /**
     * The same debugRepository goes to both the host and the repository.
     */
    val remoteRepository = RemoteRepository(context, RemoteServiceHost(debugRepository), debugRepository)
}
