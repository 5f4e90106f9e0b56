/*
 * Declares read-only values an implementation supplies: identifiers, a config file name and an
 * application Context.
 */
package com.tencent.qqlive.modules.vb.tencentvideowebapp.api

import android.content.Context

interface IWebAppParams {
    val appId: String
    val configFileName: String
    val deviceQIMEI36: String
    val urlResourceKey: String
    val mainPackageId: String
    val applicationContext: Context
}
