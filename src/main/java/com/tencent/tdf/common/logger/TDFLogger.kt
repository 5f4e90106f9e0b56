/*
 * A debug-only logging facade: each method first checks the environment's debug flag. Only when
 * that flag is set does it join the varargs into one tag-prefixed string and hand it to the
 * underlying logger at the matching level. The Throwable overloads also pass the exception along.
 * When the flag is off no text is built, so arguments such as TDFLogMsgClosure never run their
 * lambdas.
 */
package com.tencent.tdf.common.logger

import com.tencent.vectorlayout.vnutil.VLEnvironment
import com.tencent.vectorlayout.vnutil.tool.VLLogger

object TDFLogger {

    /**
     * The tag goes both to the logger and into the text itself.
     */
    private fun buildString(tag: String, message: Array<out Any?>): String {

        val sb = StringBuilder()
        sb.append("[")
        sb.append(tag)
        sb.append("] ")

        // Parts are appended by their toString with no separator, so ("T", "a", 1, null) gives
        // "[T] a1null"; no parts gives "[T] ".
        for (m in message) {
            sb.append(m)
        }

        return sb.toString()
    }

    fun d(tag: String, vararg message: Any?) {
        if (VLEnvironment.isDebug()) {
            VLLogger.d(tag, buildString(tag, message))
        }
    }

    fun e(tag: String, vararg message: Any?) {
        if (VLEnvironment.isDebug()) {
            VLLogger.e(tag, buildString(tag, message))
        }
    }

    fun i(tag: String, vararg message: Any?) {
        if (VLEnvironment.isDebug()) {
            VLLogger.i(tag, buildString(tag, message))
        }
    }

    fun v(tag: String, vararg message: Any?) {
        if (VLEnvironment.isDebug()) {
            VLLogger.v(tag, buildString(tag, message))
        }
    }

    fun w(tag: String, vararg message: Any?) {

        if (VLEnvironment.isDebug()) {
            VLLogger.w(tag, buildString(tag, message))
        }
    }

    fun e(tag: String, tr: Throwable, vararg message: Any?) {
        if (VLEnvironment.isDebug()) {
            VLLogger.e(tag, buildString(tag, message), tr)
        }
    }

    fun w(tag: String, tr: Throwable, vararg message: Any?) {
        if (VLEnvironment.isDebug()) {
            VLLogger.w(tag, buildString(tag, message), tr)
        }
    }


}
