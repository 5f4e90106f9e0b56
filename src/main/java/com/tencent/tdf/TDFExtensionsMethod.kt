/*
 * Shared helpers for array-to-list conversion, lazy log messages and casting, blocks that turn
 * exceptions into null (logging them, or rethrowing in debug builds), UTF-8 decoding of a
 * ByteBuffer, and loose Boolean/Int coercion.
 */
package com.tencent.tdf

import com.tencent.tdf.common.logger.TDFLogMsgClosure
import com.tencent.tdf.common.logger.TDFLogger
import com.tencent.vectorlayout.vnutil.VLEnvironment
import java.nio.ByteBuffer
import java.nio.charset.Charset

/**
 * A null receiver gives an empty list, and elements whose converter returns null are skipped, so
 * the list holds no nulls despite its T? type.
 */
internal fun <S, T> Array<S>?.arrayToList(converter: (S) -> T?): List<T?> {
    val list = mutableListOf<T?>()
    this?.forEach {
        converter(it)?.apply {
            list.add(this)
        }
    }
    return list
}

internal fun lazyPrint(closure: () -> String): TDFLogMsgClosure {
    return TDFLogMsgClosure(closure)
}

/**
 * 所有类型转换方法上加内敛可以简化使用，
 * 例如：
 * val imageNode = nodeStack.safeCast<TDFFlutterImageNode>(TDFFlutterImageNode())
 * val isFoo:Boolean = obj.safeCast()
 */

inline fun <reified T> Any?.safeCast(): T {
    // T is reified, so the cast is checked at runtime and throws on a mismatch instead of yielding
    // null.
    return this as T
}

/**
 * 将block逻辑在trycache中执行，如果发生了异常，则返回null
 * @param tryBlock 执行逻辑的Block
 */
inline fun <R> tryBlock(tryBlock: () -> R): R? {
    return try {
        tryBlock.invoke()
    } catch (e: Exception) {
        null
    }
}

/**
 * 给定logTag以及相应的block逻辑，将该block逻辑在trycache中执行，如果发生了异常，则记录为warning日志
 * @param logTag 日志TAG
 * @param message 日志中的自定义message字符串
 * @param tryBlock 执行逻辑的Block
 */
inline fun <R> tryBlock(logTag: String, message: String = "", tryBlock: () -> R): R? {
    return try {
        tryBlock.invoke()
    } catch (e: Exception) {
        TDFLogger.w(logTag, e, message)
        null
    }
}

inline fun <R> tryBlockIsRelease(logTag: String, message: String = "", tryBlock: () -> R): R? {
    return try {
        tryBlock.invoke()
    } catch (e: Exception) {
        // Debug builds rethrow so the failure surfaces, while other builds log at error level and
        // return null.
        if (VLEnvironment.isDebug()) {
            throw e
        } else {
            TDFLogger.e(logTag, e, message)
            null
        }
    }
}

fun ByteBuffer.safeToString(logTag: String, message: String = "", defaultValue:String = ""):String{
    return try {
        Charset.forName("utf-8").decode(this).toString()
    }catch (e :Exception){
        TDFLogger.w(logTag, e, message)
        defaultValue
    }
}

fun Any?.toBoolValue(): Boolean {
    return when (this) {
        is Boolean -> {
            this
        }
        is Number -> {
            // Any non-zero number is true, for example 2 or -0.5, while 0 and 0.0 are false.
            this.toDouble() != 0.0
        }
        is String -> {
            // "1" or any casing of "true" gives true, while "yes" or "0" gives false.
            this == "1" || this.toBoolean()
        }
        else -> {
            if (this == null) {
                false
            } else {
                true
            }
        }
    }
}

fun Boolean.toIntValue(): Int {
    return if (this) {
        1
    } else {
        0
    }
}
