/*
 * Gives static access to settings supplied by the host through an injected IWebAppParams, set by
 * setParamsWrapper. Before injection each String getter returns an empty string and the context
 * getter returns null, so String callers never receive null.
 */
package com.tencent.qqlive.modules.vb.tencentvideowebapp.wrapper

import android.content.Context

import com.tencent.qqlive.modules.vb.tencentvideowebapp.api.IWebAppParams

object WebAppParams {

  private var iWebAppParams: IWebAppParams? = null

  /**
   * 获取 appId
   */
  @JvmStatic
  fun getAppId(): String {
    // orEmpty also covers the case where the injected object itself reports a null value.
    return iWebAppParams?.appId.orEmpty()
  }

  /**
   * 获取程序上下文
   */
  @JvmStatic
  fun getApplicationContext(): Context? {
    return iWebAppParams?.applicationContext
  }

  /**
   * 获取配置文件名
   */
  @JvmStatic
  fun getConfigFileName(): String {
    return iWebAppParams?.configFileName.orEmpty()
  }

  /**
   * 获取设备QIMEI36
   */
  @JvmStatic
  fun getDeviceQIMEI36(): String {
    return iWebAppParams?.deviceQIMEI36.orEmpty()
  }

  /**
   * 获取主包id
   */
  @JvmStatic
  fun getMainPackageId(): String {
    return iWebAppParams?.mainPackageId.orEmpty()
  }

  /**
   * 获取url的资源key
   */
  @JvmStatic
  fun getUrlResourceKey(): String {
    return iWebAppParams?.urlResourceKey.orEmpty()
  }

  @JvmStatic
  fun setParamsWrapper(iWebAppParams: IWebAppParams) {
    WebAppParams.iWebAppParams = iWebAppParams
  }
}
