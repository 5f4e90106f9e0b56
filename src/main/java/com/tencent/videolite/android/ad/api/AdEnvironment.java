/*
 * Exposes the app key, guid and a lookup of named parameters.
 */
package com.tencent.videolite.android.ad.api;

/**
 * 广告组件的环境参数
 */
public interface AdEnvironment {

    String getAppKey();

    String getParam(String key);

    String getGuid();
}
