/*
 * Abstract host service that hands out SharedPreferences, picked by the name given on each call.
 */
package com.tencent.qqlive.bridge.service;

import android.content.SharedPreferences;

/**
 * 存储相关的服务接口。
 */
public abstract class QADStorageServiceBase extends QADServiceBase {

    public abstract SharedPreferences getSharedPreferences(String name);
}
