/*
 * Abstract host service that checks a permission by key and requests one from an activity, with
 * the outcome reported through IQADOnRequestPermissionListener.
 */
package com.tencent.qqlive.bridge.service;

import android.app.Activity;
import android.content.Context;

import com.tencent.qqlive.bridge.listener.IQADOnRequestPermissionListener;

/**
 * 权限相关的服务接口。
 */
public abstract class QADPermissionServiceBase extends QADServiceBase {

    public abstract boolean checkHasPermission(Context context, String key);

    public abstract void requestPermission(Activity activity, String key, IQADOnRequestPermissionListener listener);
}
