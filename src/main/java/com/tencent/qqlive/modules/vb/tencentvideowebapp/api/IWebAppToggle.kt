/*
 * Declares two boolean switches: a debug flag and a web-app flag.
 */
package com.tencent.qqlive.modules.vb.tencentvideowebapp.api

interface IWebAppToggle {
    fun isDebug(): Boolean

    fun enableWebApp(): Boolean
}
