/*
 * Opens an Android system settings screen picked by the path parameter that LRouterUtils extracts
 * from a route URL, using the prepared intents in SystemPageProfile. doAction parses the URL,
 * reads that parameter, looks up the matching intent and starts it with the given context. An
 * empty URL, an empty parameter map or an empty path only logs and returns, while a path with no
 * profile falls back to the general settings screen.
 */
package com.tencent.submarine.router;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.tencent.qqlive.utils.Utils;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.route.LRouterUtils;
import com.tencent.submarine.routeannotation.LRouterFunction;

import java.util.Map;

/**
 * SystemPageLauncherManager 业务实现类，用于路由拉起系统 Page
 */
public class SystemPageLaunchImpl {
    private static final String TAG = "SystemPageLaunchManager";
    private static final String KEY_ROUTE = "path";

    @LRouterFunction
    public void doAction(String url, Bundle bundle, Context context) {
        QQLiveLog.i(TAG, "doAction url = " + url);
        if (Utils.isEmpty(url)) {
            QQLiveLog.i(TAG, "doAction url is empty");
            return;
        }
        Uri uri = Uri.parse(url);
        Map<String, String> actionParams = LRouterUtils.getParams(uri);

        if (Utils.isEmpty(actionParams)) {
            QQLiveLog.i(TAG, "doAction actionParams is empty");
            return;
        }
        String anchorPage = actionParams.get(KEY_ROUTE);
        QQLiveLog.i(TAG, "doAction anchorPage = " + anchorPage);
        if (Utils.isEmpty(anchorPage)) {
            QQLiveLog.i(TAG, "doAction fail , anchorPath is null ");
            return;
        }
        Intent intent = getIntentFromProfile(anchorPage);
        // 未配置的页面统一跳转到设置页面
        if (intent == null) {
            // Example: a path of wifi has no profile entry, so the general settings intent is
            // started instead.
            intent = SystemPageProfile.PROFILES.get(SystemPageProfile.PAGE_SETTING);
        }
        context.startActivity(intent);
    }

    /**
     * 获取拉起系统页面的 Intent
     * @param pageName 页面名称
     * @return 启动系统页面的 Intent
     */
    public Intent getIntentFromProfile(@NonNull String pageName) {
        return SystemPageProfile.PROFILES.get(pageName);
    }
}
