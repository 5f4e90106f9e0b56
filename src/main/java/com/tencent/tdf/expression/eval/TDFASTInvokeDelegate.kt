/*
 * Host callbacks for calling named functions and reading members of objects.
 */
package com.tencent.tdf.expression.eval

interface TDFASTInvokeDelegate {
    fun invokeFunction(name: String, params: List<Any?>): Any?

    fun memberObject(memberObject: Any?, key: Any?): Any?
}
