package com.taltato.OfflineOTAUpgradeApp.repo

import android.content.Context
import android.os.Build
import com.google.gson.JsonObject
import com.taltato.OfflineOTAUpgradeApp.R
import com.taltato.OfflineOTAUpgradeApp.remote.RemoteServiceHost
import com.taltato.OfflineOTAUpgradeApp.remote.request.JoinGroupRequestBody
import com.taltato.OfflineOTAUpgradeApp.remote.result.RemoteJoinGroupResult
import com.taltato.OfflineOTAUpgradeApp.util.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.security.GeneralSecurityException
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.PublicKey
import java.security.SecureRandom
import java.security.spec.MGF1ParameterSpec
import java.security.spec.X509EncodedKeySpec
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource

/**
 * Asks the beta-group server to take this device into the beta group. The device's name, serial
 * number and build number travel encrypted: a fresh AES-GCM key encrypts them (data: the 12-byte
 * IV, then the ciphertext), and the beta server's RSA public key (res/raw/beta_ota_public_key)
 * encrypts that key with OAEP, SHA-256 (cipher). key_pair_id names the key pair: the first 8
 * bytes of the SHA-256 of the public key, in hex.
 */
class RemoteRepository(
    private val context: Context,
    private val remoteServiceHost: RemoteServiceHost,
    private val debugRepository: DebugRepository,
) {
    suspend fun joinGroupSuspend(): RemoteJoinGroupResult = withContext(Dispatchers.IO) {
        val serialNumber = try {
            Build.getSerial()
        } catch (e: SecurityException) {
            Build.UNKNOWN
        }
        if (serialNumber.isNullOrEmpty() || serialNumber == Build.UNKNOWN) {
            return@withContext RemoteJoinGroupResult.Failure(R.string.join_group_error_message_get_serial_number)
        }
        val data = JsonObject().apply {
            addProperty(JoinGroupRequestBody.KEY_DATA_DEVICE_NAME, Build.MODEL)
            addProperty(JoinGroupRequestBody.KEY_DATA_SERIAL_NUMBER, serialNumber)
            addProperty(JoinGroupRequestBody.KEY_DATA_BUILD_NUMBER, Utils.getBuildNumber(debugRepository))
        }.toString()
        val body = try {
            encrypt(data)
        } catch (e: GeneralSecurityException) {
            return@withContext RemoteJoinGroupResult.Failure(R.string.join_group_error_message_encrypt)
        }
        try {
            remoteServiceHost.apiService.joinGroup(body).transformToRemoteResult()
        } catch (e: Exception) {
            RemoteJoinGroupResult.Failure(R.string.join_group_error_message_network_issue)
        }
    }

    private fun encrypt(data: String): JoinGroupRequestBody {
        val publicKey = readPublicKey()
        val aesKey = KeyGenerator.getInstance("AES").apply { init(256) }.generateKey()
        val iv = ByteArray(12).also { SecureRandom().nextBytes(it) }
        val encryptedData = Cipher.getInstance("AES/GCM/NoPadding").run {
            init(Cipher.ENCRYPT_MODE, aesKey, GCMParameterSpec(128, iv))
            doFinal(data.toByteArray())
        }
        val encryptedKey = Cipher.getInstance("RSA/ECB/OAEPPadding").run {
            init(Cipher.ENCRYPT_MODE, publicKey, OAEP)
            doFinal(aesKey.encoded)
        }
        val keyPairId = MessageDigest.getInstance("SHA-256").digest(publicKey.encoded)
            .take(8).joinToString("") { "%02x".format(it) }
        val base64 = Base64.getEncoder()
        return JoinGroupRequestBody(keyPairId, base64.encodeToString(encryptedKey),
            base64.encodeToString(iv + encryptedData))
    }

    /** The key file is PEM: a base64 X.509 SubjectPublicKeyInfo between BEGIN and END lines. */
    private fun readPublicKey(): PublicKey {
        val pem = context.resources.openRawResource(R.raw.beta_ota_public_key).bufferedReader().readLines()
        val der = Base64.getDecoder().decode(pem.filterNot { it.startsWith("-----") }.joinToString(""))
        return KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(der))
    }

    private companion object {
        val OAEP = OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256, PSource.PSpecified.DEFAULT)
    }
}
