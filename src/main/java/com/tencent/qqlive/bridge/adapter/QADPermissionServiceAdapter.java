/*
 * Checks and requests runtime permissions through the bridge permission service when one is
 * registered, otherwise through the configured QADServiceHandler. For requests on the bridge path,
 * the caller's AdServiceListener is wrapped in an IQADOnRequestPermissionListener. That wrapper
 * turns the boolean result into a JSON payload, so callers get a Permission-type common response
 * on the bridge path.
 */
package com.tencent.qqlive.bridge.adapter;

import android.app.Activity;
import android.content.Context;

import com.tencent.qqlive.bridge.QADServiceManager;
import com.tencent.qqlive.bridge.listener.IQADOnRequestPermissionListener;
import com.tencent.qqlive.bridge.service.QADPermissionServiceBase;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.view.AdServiceListener;
import com.tencent.qqlive.qadutils.QAdLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 权限业务bridge适配类
 * 供外部调用
 */
public class QADPermissionServiceAdapter {

    /**
     * 检查权限是否具备
     *
     * @param context
     * @param key
     * @return
     */
    public static boolean checkHasPermission(Context context, String key) {
        // Without either backend the permission counts as missing, so an unconfigured app is
        // treated as not granted.
        QADPermissionServiceBase permissionService = QADServiceManager.shareInstance().getService(QADPermissionServiceBase.class);
        if (permissionService != null) {
            return permissionService.checkHasPermission(context, key);
        } else if (QADUtilsConfig.getServiceHandler() != null) {
            return QADUtilsConfig.getServiceHandler().checkPermission(context, key);
        }
        return false;
    }

    /**
     * 请求权限
     *
     * @param activity
     * @param key             权限对应key，与checkHasPermission参数对应
     * @param moveServiceListener
     */
    public static void requestPermission(Activity activity, String key, final AdServiceListener moveServiceListener) {
        // A null listener stops the call before any request is made, since the result would have
        // nowhere to go.
        if (moveServiceListener == null) {
            return;
        }

        final String permission = key;
        QADPermissionServiceBase permissionService = QADServiceManager.shareInstance().getService(QADPermissionServiceBase.class);
        if (permissionService != null) {
            permissionService.requestPermission(activity, key, new IQADOnRequestPermissionListener() {
                @Override
                public void onPermissionResult(String[] permissions, boolean granted) {
                    // bridge下返回数据适配
                    if (permission != null && permission.length() > 0) {
                        // The callback is skipped entirely when the key is null or empty.
                        // Otherwise the payload carries the granted flag and the key, e.g.
                        // {"permissionGranted":true,"permissionKey":key}. The permissions array
                        // passed to this callback is not used.
                        JSONObject data = new JSONObject();
                        try {
                            data.putOpt("permissionGranted", granted);
                            data.putOpt("permissionKey", permission);
                        } catch (JSONException e) {
                            // If building the JSON fails, the error is logged and the listener is
                            // still called with whichever fields were set.
                            QAdLog.e("QADPermissionServiceAdapter", e, "requestPermission filed!" + permission);
                        }

                        moveServiceListener.callbackCommonResponse(AdServiceListener.CallbackType.Permission, data);
                    }
                }
            });
        } else if (QADUtilsConfig.getServiceHandler() != null) {
            // The handler receives the caller's listener directly and delivers the result itself.
            QADUtilsConfig.getServiceHandler().requestPermission(activity, key, moveServiceListener);
        }
    }

}
