/*
 * Starts the QAPM SDK in test or debug builds once external storage read and write permissions are
 * held. initPermissionsAndQAPM checks both permissions. If both are granted it starts the SDK at
 * once; otherwise it asks for them and starts the SDK from the permission callback on a grant.
 * initQAPM reads an ID from the registered BusinessConfig service, so BusinessProxyInitializer
 * should have run first.
 */
package com.tencent.videolite.android.qapm;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import com.tencent.qapm.QAPMSdk;
import com.tencent.videolite.android.business.service.BusinessConfig;
import com.tencent.videolite.android.business.service.ServiceRegistry;
import com.tencent.videolite.android.business.framework.permission.PermissionManager;
import com.tencent.videolite.android.log2.TraceLog;
import com.tencent.videolite.android.util.AppGlobals;

public class QAPMHelper {

    public QAPMHelper() {
    }

    public static void initPermissionsAndQAPM(Activity context) {
        // In other builds nothing happens: no permission prompt and no SDK start.
        if (AppGlobals.isTestMode() || AppGlobals.isDebugMode()) {
            boolean hasReadPermission = PermissionManager.getInstance().hasPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
            boolean hasWritePermission = PermissionManager.getInstance().hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // Both permissions must already be held. If either one is missing, both are requested
            // together.
            if (hasReadPermission && hasWritePermission) {
                initQAPM(AppGlobals.getAppContext());
                return;
            } else {
                requestStoragePermission(context);
            }
        }
    }

    /**
     * 申请读写权限
     */
    private static void requestStoragePermission(Activity context) {
        String[] permissions = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        PermissionManager.getInstance().requestPermissions(context, permissions, new PermissionManager.PermissionCallback() {
            @Override
            public void onRequestPermissionResult(String permission, boolean granted, boolean neverAskAgain) {
                // The callback is per permission, so with two permissions requested, initQAPM can
                // run once for each grant.
                if(granted) {
                    TraceLog.trace("QAPMHelper", "", "已授权");
                    initQAPM(AppGlobals.getAppContext());
                }

                // A refusal with never-ask-again set is only traced. The SDK stays off and there
                // is no retry.
                if(neverAskAgain && !granted) {
                    TraceLog.trace("QAPMHelper", "", "不再询问");
                }
            }
        }, true);
    }

    private static void initQAPM(Context context) {
        // Sets the numbered SDK options before setScene. Option 201 takes the application context
        // and option 102 takes the value from getConfigValue.
        QAPMSdk.setOption(201, context);
        QAPMSdk.setOption(101, "YOUR_QAPM_APP_KEY");
        QAPMSdk.setOption(103, "2.2.6.20221");
        QAPMSdk.setOption(104, "null");
        QAPMSdk.setOption(102, getConfigValue());
        QAPMSdk.setOption(105, 3);
        QAPMSdk.setScene("SCENE_ALL", 200);
    }

    /**
     * Returns an empty string when no BusinessConfig is registered. Otherwise it returns the
     * service's getOmgId result.
     */
    private static String getConfigValue() {
        BusinessConfig service = ServiceRegistry.get(BusinessConfig.class);
        if (service == null) {
            return "";
        }
        return service.getOmgId();
    }

}
