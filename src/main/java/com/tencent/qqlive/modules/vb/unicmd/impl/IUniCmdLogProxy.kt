/*
 * A pluggable logging hook; each of its four methods takes a tag and a content string.
 */
package com.tencent.qqlive.modules.vb.unicmd.impl

interface IUniCmdLogProxy {

    fun i(tag: String, content: String)

    fun d(tag: String, content: String)

    fun w(tag: String, content: String)

    fun e(tag: String, content: String)
}
