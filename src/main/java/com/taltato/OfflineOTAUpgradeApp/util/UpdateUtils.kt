package com.taltato.OfflineOTAUpgradeApp.util

import android.content.Context
import android.os.Environment
import android.os.PowerManager
import android.util.Log
import com.taltato.OfflineOTAUpgradeApp.PayloadSpec
import com.taltato.OfflineOTAUpgradeApp.UpdateManager
import java.io.File
import java.io.RandomAccessFile
import java.util.zip.ZipEntry
import java.util.zip.ZipFile

/**
 * Checks an OTA zip picked below primary external storage and hands its payload to the update
 * engine. The zip holds payload.bin (stored, so the engine reads it in place),
 * payload_properties.txt and META-INF/com/android/metadata, which names the target build.
 */
class UpdateUtils(
    context: Context,
    private val updateManager: UpdateManager,
    private val otaPrefs: OTAPrefs,
) {
    /**
     * verifyState: 0 installable; -1 not an OTA package (no payload or properties); -2 payload
     * compressed; -3 no target build in the metadata; -4 the file can't be read.
     */
    data class OTAApplyMetadata(
        val verifyState: Int,
        val buildNumber: String = "",
        val payloadOffset: Long = 0,
        val payloadSize: Long = 0,
        val properties: List<String> = emptyList(),
    )

    private val wakeLock = context.getSystemService(PowerManager::class.java)!!
        .newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "OfflineOTAUpgradeApp:install")

    fun acquireWakeLock() {
        if (!wakeLock.isHeld) wakeLock.acquire()
    }

    fun releaseWakeLock() {
        if (wakeLock.isHeld) wakeLock.release()
    }

    private fun otaFile(otaFileId: String) = File(Environment.getExternalStorageDirectory(), otaFileId)

    fun verifyOTAFile(otaFileId: String): OTAApplyMetadata {
        val file = otaFile(otaFileId)
        if (otaFileId.isEmpty() || !file.isFile) return OTAApplyMetadata(VERIFY_UNREADABLE)
        return try {
            ZipFile(file).use { zip ->
                val payload = zip.getEntry(PAYLOAD)
                val properties = zip.getEntry(PROPERTIES)
                val buildNumber = zip.getEntry(METADATA)?.let { readLines(zip, it) }.orEmpty()
                    .firstOrNull { it.startsWith(TARGET_BUILD_KEY) }?.substringAfter('=')?.trim()
                when {
                    payload == null || properties == null -> OTAApplyMetadata(VERIFY_NOT_OTA)
                    payload.method != ZipEntry.STORED -> OTAApplyMetadata(VERIFY_COMPRESSED)
                    buildNumber.isNullOrEmpty() -> OTAApplyMetadata(VERIFY_NO_TARGET_BUILD)
                    else -> OTAApplyMetadata(
                        VERIFY_OK, buildNumber, payloadOffset(file), payload.size,
                        readLines(zip, properties).filter { it.isNotBlank() }
                    )
                }
            }
        } catch (e: Exception) {
            Log.w(TAG, "Fail to read OTA file $otaFileId", e)
            OTAApplyMetadata(VERIFY_UNREADABLE)
        }
    }

    private fun readLines(zip: ZipFile, entry: ZipEntry) =
        zip.getInputStream(entry).bufferedReader().readLines()

    /**
     * Where payload.bin's data starts in the zip: its central directory entry gives its local
     * header, whose name and extra fields come before the data.
     */
    private fun payloadOffset(file: File): Long = RandomAccessFile(file, "r").use { raf ->
        fun int(pos: Long): Long = raf.run { seek(pos); Integer.reverseBytes(readInt()).toLong() and 0xffffffffL }
        fun short(pos: Long): Int = raf.run { seek(pos); java.lang.Short.reverseBytes(readShort()).toInt() and 0xffff }
        // The end of central directory record sits in the last 64 KiB + 22 bytes (its comment).
        var end = raf.length() - 22
        while (end >= 0 && int(end) != END_OF_CENTRAL_DIRECTORY) end--
        if (end < 0) throw java.io.IOException("Not a zip file")
        var pos = int(end + 16)
        repeat(short(end + 10)) {
            val nameLength = short(pos + 28)
            val name = ByteArray(nameLength).also { raf.seek(pos + 46); raf.readFully(it) }.decodeToString()
            if (name == PAYLOAD) {
                val header = int(pos + 42)
                return header + 30 + short(header + 26) + short(header + 28)
            }
            pos += 46 + nameLength + short(pos + 30) + short(pos + 32)
        }
        throw java.io.IOException("$PAYLOAD not found")
    }

    fun applyOTAFile(otaFileId: String, metadata: OTAApplyMetadata): Boolean {
        val spec = PayloadSpec.newBuilder()
            .url("file://" + otaFile(otaFileId).absolutePath)
            .offset(metadata.payloadOffset)
            .size(metadata.payloadSize)
            .properties(metadata.properties)
            .build()
        return try {
            updateManager.applyUpdate(spec)
            otaPrefs.otaFilePath = otaFileId
            otaPrefs.updatingBuildNumber = metadata.buildNumber
            acquireWakeLock()
            true
        } catch (e: Exception) {
            Log.w(TAG, "Fail to apply OTA file $otaFileId", e)
            false
        }
    }

    /** Deletes the OTA file of the last install; false when there is none left to delete. */
    fun deleteOtaFile(): Boolean {
        val path = otaPrefs.otaFilePath
        return path.isNotEmpty() && otaFile(path).delete()
    }

    companion object {
        private const val TAG = "UpdateUtils"
        const val VERIFY_OK = 0
        const val VERIFY_NOT_OTA = -1
        const val VERIFY_COMPRESSED = -2
        const val VERIFY_NO_TARGET_BUILD = -3
        const val VERIFY_UNREADABLE = -4
        private const val PAYLOAD = "payload.bin"
        private const val PROPERTIES = "payload_properties.txt"
        private const val METADATA = "META-INF/com/android/metadata"
        private const val TARGET_BUILD_KEY = "post-build-incremental="
        private const val END_OF_CENTRAL_DIRECTORY = 0x06054b50L
    }
}
