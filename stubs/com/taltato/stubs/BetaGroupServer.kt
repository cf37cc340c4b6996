// STAND-IN: the vendor's beta-group server, which can't be had. A small HTTP server on this
// machine that takes the app's join request (POST /beta/join), decrypts it with the private half
// of the key pair whose public half ships as res/raw/beta_ota_public_key (RSA-OAEP with SHA-256
// for the AES key, AES-GCM for the data), and answers from its own table of builds: 00000 for a
// build with a beta activity, 300001 for a known build without one, 300002 for an unknown build.
package com.taltato.stubs

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.interfaces.RSAPrivateCrtKey
import java.security.spec.MGF1ParameterSpec
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.RSAPublicKeySpec
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource
import javax.crypto.spec.SecretKeySpec

/** [builds]: build number to whether it has a beta activity. */
class BetaGroupServer(private val builds: Map<String, Boolean>) : AutoCloseable {
    private val gson = Gson()
    private val privateKey = KeyFactory.getInstance("RSA").generatePrivate(
        PKCS8EncodedKeySpec(Base64.getMimeDecoder().decode(
            File(KEY_FILE).readLines().filterNot { it.startsWith("-----") }.joinToString("")
        ))
    ) as RSAPrivateCrtKey
    private val keyPairId = KeyFactory.getInstance("RSA")
        .generatePublic(RSAPublicKeySpec(privateKey.modulus, privateKey.publicExponent)).encoded
        .let { MessageDigest.getInstance("SHA-256").digest(it) }
        .take(8).joinToString("") { "%02x".format(it) }

    /** The decrypted data of every join request, in order. */
    val requests = mutableListOf<JsonObject>()

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/beta/join") { exchange ->
            val (status, answer) = try {
                200 to join(gson.fromJson(exchange.requestBody.reader().readText(), JsonObject::class.java))
            } catch (e: Exception) {
                400 to "{\"code\":\"400\",\"msg\":\"${e.javaClass.simpleName}\",\"data\":null}"
            }
            val bytes = answer.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }

    /** The base URL to give the app (its ota.api.url setting). */
    val url: String
        get() = "http://localhost:${server.address.port}/"

    private fun join(body: JsonObject): String {
        require(body["key_pair_id"].asString == keyPairId) { "unknown key pair" }
        val aesKey = Cipher.getInstance("RSA/ECB/OAEPPadding").run {
            init(Cipher.DECRYPT_MODE, privateKey,
                OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256, PSource.PSpecified.DEFAULT))
            doFinal(Base64.getDecoder().decode(body["cipher"].asString))
        }
        val sealed = Base64.getDecoder().decode(body["data"].asString)
        val data = Cipher.getInstance("AES/GCM/NoPadding").run {
            init(Cipher.DECRYPT_MODE, SecretKeySpec(aesKey, "AES"), GCMParameterSpec(128, sealed, 0, 12))
            String(doFinal(sealed, 12, sealed.size - 12))
        }
        val request = gson.fromJson(data, JsonObject::class.java)
        synchronized(requests) { requests += request }
        val code = when (builds[request["build_number"].asString]) {
            true -> "00000"
            false -> "300001"
            null -> "300002"
        }
        return "{\"code\":\"$code\",\"msg\":\"\",\"data\":null}"
    }

    override fun close() = server.stop(0)

    companion object {
        const val KEY_FILE = "stubs/beta_ota_private_key.pem"
    }
}
