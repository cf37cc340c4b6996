/*
 * Provides shared constants and a zip fixture for the OTA tests. BUILD is the device build set in
 * setUp, TARGET_BUILD is the build written into the zip metadata, and PAYLOAD is 64 bytes holding
 * 0 through 63. writeOta's flags each drop or change one part of the zip, so that each
 * verification failure can be produced.
 */
package com.taltato.OfflineOTAUpgradeApp

import android.os.Environment
import java.io.File
import java.util.zip.CRC32
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

const val BUILD = "2412170800"
const val TARGET_BUILD = "2501010900"
val PAYLOAD = ByteArray(64) { it.toByte() }

/**
 * Writes an OTA zip below primary storage: a stored payload.bin after a first entry (so its data
 * does not start the file), payload_properties.txt and the metadata naming [target].
 */
fun writeOta(
    name: String = "Download/ota.zip",
    target: String? = TARGET_BUILD,
    storedPayload: Boolean = true,
    withProperties: Boolean = true,
): File {
    // Parent directories are created because Download may not exist yet, and an existing file is
    // overwritten.
    val file = File(Environment.getExternalStorageDirectory(), name).apply { parentFile!!.mkdirs() }
    ZipOutputStream(file.outputStream()).use { zip ->
        zip.putNextEntry(ZipEntry("care_map.pb")); zip.write("map".toByteArray())
        val payload = ZipEntry("payload.bin")
        // STORED entries need their size and CRC set before putNextEntry, or ZipOutputStream
        // throws; without this flag the entry stays DEFLATED, which is the compressed case that
        // verification rejects.
        if (storedPayload) {
            payload.method = ZipEntry.STORED
            payload.size = PAYLOAD.size.toLong()
            payload.crc = CRC32().apply { update(PAYLOAD) }.value
        }
        zip.putNextEntry(payload); zip.write(PAYLOAD)
        if (withProperties) {
            zip.putNextEntry(ZipEntry("payload_properties.txt"))
            zip.write("FILE_HASH=abc\nFILE_SIZE=64\n".toByteArray())
        }
        zip.putNextEntry(ZipEntry("META-INF/com/android/metadata"))
        // A null target leaves out the post-build-incremental line, while the ota-type line is
        // always written.
        zip.write(("ota-type=AB\n" + (target?.let { "post-build-incremental=$it\n" } ?: "")).toByteArray())
    }
    // The file is returned so that a caller can overwrite its contents.
    return file
}
