/*
 * Declares the beta server's join call as a Retrofit interface and builds Gson-backed clients for
 * it. Each of the four getters builds a new client on every read, taking its base URL from a
 * system property at that moment or else from a fixed default.
 */
package com.taltato.OfflineOTAUpgradeApp.remote

import com.taltato.OfflineOTAUpgradeApp.remote.request.JoinGroupRequestBody
import com.taltato.OfflineOTAUpgradeApp.remote.response.JoinGroupResponse
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST

interface OTAUpdateService {
    /**
     * The path is resolved against the base URL. Retrofit rejects a base URL without a trailing
     * slash, and every default has one.
     */
    @POST("beta/join")
    suspend fun joinGroup(@Body body: JoinGroupRequestBody): JoinGroupResponse

    /**
     * Each service's base URL is a setting: the system property named below (for example
     * -Dota.api.url=http://localhost:8080/), else the vendor's server.
     */
    companion object {
        /**
         * A property that is set but malformed makes baseUrl throw instead of falling back to the
         * default.
         */
        private fun create(property: String, defaultUrl: String): OTAUpdateService = Retrofit.Builder()
            .baseUrl(System.getProperty(property) ?: defaultUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(OTAUpdateService::class.java)

        /**
         * This is a getter, not a stored value, so callers that need one client should keep the
         * result.
         */
        val aPIService: OTAUpdateService
            get() = create("ota.api.url", "https://ota.vendor.example/")
        val devAPIService: OTAUpdateService
            get() = create("ota.dev.api.url", "https://ota-dev.vendor.example/")
        val downloadService: OTAUpdateService
            get() = create("ota.download.url", "https://download.vendor.example/")
        val devDownloadService: OTAUpdateService
            get() = create("ota.dev.download.url", "https://download-dev.vendor.example/")
    }
}
