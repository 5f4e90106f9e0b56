/*
 * Stateless helpers that hash or sign text, bytes or a file and render the raw result as hex or
 * Base64; each call gets a fresh MessageDigest or Mac, so calls share no state.
 */
package com.tencent.tddiag.util

import android.util.Base64
import java.io.File
import java.security.MessageDigest
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/** Digests, HMACs and their text forms for request signing and upload checks (UTF-8 text). */
object AlgorithmUtil {

    @JvmStatic
    fun getMd5(src: String): ByteArray = getMd5(src.toByteArray(Charsets.UTF_8))

    fun getMd5(src: ByteArray): ByteArray = MessageDigest.getInstance("MD5").digest(src)

    /**
     * Streams the file in 8 KiB blocks, so memory use does not grow with file size; use closes the
     * stream even if a read throws.
     */
    fun getMd5(src: File): ByteArray {
        val digest = MessageDigest.getInstance("MD5")
        src.inputStream().use { input ->
            val buffer = ByteArray(8192)
            while (true) {
                val n = input.read(buffer)
                if (n < 0) break
                digest.update(buffer, 0, n)
            }
        }
        return digest.digest()
    }

    fun getSha1(src: String): ByteArray =
        MessageDigest.getInstance("SHA-1").digest(src.toByteArray(Charsets.UTF_8))

    fun getHmacSha1(src: String, key: String): ByteArray = hmac("HmacSHA1", src, key)

    fun getHmacSha256(src: String, key: String): ByteArray = hmac("HmacSHA256", src, key)

    /** Lower-case hex, two digits a byte. */
    @JvmStatic
    fun toHexString(bytes: ByteArray): String {
        val sb = StringBuilder(bytes.size * 2)
        for (b in bytes) {
            // Masking turns the signed byte into 0..255: byte -1 becomes 255 and prints as "ff".
            // Without the mask, the high nibble of a negative byte would be out of range for
            // forDigit.
            val v = b.toInt() and 0xff
            sb.append(Character.forDigit(v ushr 4, 16)).append(Character.forDigit(v and 0x0f, 16))
        }
        return sb.toString()
    }

    fun toBase64(bytes: ByteArray): String = Base64.encodeToString(bytes, Base64.NO_WRAP)

    private fun hmac(algorithm: String, src: String, key: String): ByteArray {
        val mac = Mac.getInstance(algorithm)
        mac.init(SecretKeySpec(key.toByteArray(Charsets.UTF_8), algorithm))
        return mac.doFinal(src.toByteArray(Charsets.UTF_8))
    }
}
