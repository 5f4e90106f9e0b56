/*
 * Helpers for device rating: byte formatting, converting org.json arrays to typed arrays or a
 * ScoreRange, running a shell command and reading a file's first line. The parsing, command and
 * file helpers signal failure by returning null, so callers must null-check.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.devicerating

import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.SGLogger

import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.RandomAccessFile
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

import org.json.JSONArray

private const val TAG = "DeviceInfoUtil"

/**
 * Divides by 1024 twice and formats with up to two decimals, always dot-separated via Locale.US,
 * so 1572864 bytes gives "1.5 MB".
 */
fun Long.convertBytesToMega(): String {
    val df = DecimalFormat("#.##", DecimalFormatSymbols(Locale.US))
    return "${df.format(this / 1024.0 / 1024.0)} MB"
}

/**
 * Every element must already be an Int; a Long or 1.5 fails the cast, is logged, and the whole
 * result becomes null.
 */
@Suppress("UNCHECKED_CAST")
fun JSONArray.convertJSONArrayToArray(): Array<Int>? {
    try {
        val array = arrayOfNulls<Int>(this.length())
        for (i in array.indices) {
            array[i] = get(i) as Int
        }
        return array as Array<Int>
    } catch (e: Exception) {
        SGLogger.e(TAG, e)
    }
    return null
}


@Suppress("UNCHECKED_CAST")
fun JSONArray.convertJSONArrayToFloatArray(): Array<Float>? {
    try {
        val array = arrayOfNulls<Float>(this.length())
        for (i in array.indices) {
            array[i] = (get(i) as Number).toFloat()
        }
        return array as Array<Float>
    } catch (e: Exception) {
        SGLogger.e(TAG, e)
    }
    return null
}

fun JSONArray.convertJSONArrayToScoreRange(): ScoreRange? {
    // Any length other than five returns null without logging.
    if (this.length() != 5) {
        return null
    }
    try {
        return ScoreRange(
            (get(0) as Number).toFloat(),
            (get(1) as Number).toFloat(),
            (get(2) as Number).toFloat(),
            (get(3) as Number).toFloat(),
            (get(4) as Number).toFloat()
        )
    } catch (e: Exception) {
        SGLogger.e(TAG, e)
    }
    return null
}


/**
 * Reads stdout fully, then stderr, which is only logged; the stdout text, each line ending in
 * "\n", is returned even if stderr had output, and null only when exec or reading throws.
 */
fun exec(cmd: String): String? {
    var bReader: BufferedReader? = null
    var bErrorReader: BufferedReader? = null
    val contents = StringBuilder()
    try {
        val process = Runtime.getRuntime().exec(cmd)
        bReader = BufferedReader(InputStreamReader(process.inputStream, Charsets.UTF_8), 1024)
        while (true) {
            val line = bReader.readLine() ?: break
            contents.append(line).append("\n")
        }
        bErrorReader = BufferedReader(InputStreamReader(process.errorStream, Charsets.UTF_8), 1024)
        val sb = StringBuilder()
        while (true) {
            val error = bErrorReader.readLine() ?: break
            sb.append(error)
        }
        if (sb.isNotEmpty()) {
            SGLogger.e(TAG, "exec failed for: $sb")
        }
        return contents.toString()
    } catch (e: Exception) {
        SGLogger.e(TAG, "exec failed", e)
    } finally {
        try {
            bReader?.close()
        } catch (e: IOException) {
        }
        try {
            bErrorReader?.close()
        } catch (e: IOException) {

        }
    }
    return null
}

/**
 * Gives null for an empty file, and null after logging when the file cannot be opened or read.
 */
fun readFileFirstLine(filePath: String): String? {
    var reader: RandomAccessFile? = null
    try {
        reader = RandomAccessFile(filePath, "r")
        return reader.readLine()
    } catch (e: Exception) {
        SGLogger.e(TAG, "readFile failed", e)
    } finally {
        reader?.close()
    }
    return null
}

/**
 * Parses the first line as a Double, so "42" gives 42.0; a missing or empty file or non-numeric
 * text gives null, with nothing logged.
 */
fun readOneLine(filePath: String): Double? {
    val value = try {
        val fr = FileInputStream(File(filePath))
        val isr = InputStreamReader(fr)
        val br = BufferedReader(isr)
        val text = br.use { it.readLine() }
        text
    } catch (e: Exception) {
        return null
    }
    return try {
        value?.toDouble()
    } catch (e: NumberFormatException) {
        null
    }
}
