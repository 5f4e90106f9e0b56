/*
 * Logging sink with info, debug and error levels, each taking a tag.
 */
package com.tencent.submarine.font.api

interface IFontLog {
    fun i(tag: String, content: String)
    fun d(tag: String, content: String)
    fun e(tag: String, content: String)
}
