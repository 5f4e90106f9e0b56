/*
 * Nothing is cached, so the lambda runs again on every toString call.
 */
package com.tencent.tdf.common.logger

/**
 * 延迟构建日志内容，仅在调用toString时执行closure
 */
class TDFLogMsgClosure(val closure: () -> String) {
    override fun toString(): String {
        return closure()
    }
}
