/*
 * Declares three methods, each taking a tag and content string.
 */
package com.tencent.qqlive.modules.vb.tencentvideowebapp.api

interface IWebAppLog {
    fun e(tag: String, content: String)

    fun d(tag: String, content: String)

    fun i(tag: String, content: String)
}
