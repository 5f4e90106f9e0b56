/*
 * Opens an app screen on behalf of a JS action and then hands the outcome to
 * JsApiHandler.finishOpenAppView. The call is counted first, then params are parsed with viewId
 * required and every other field optional. One action name goes to JsApiHandler's dedicated
 * launcher, and a non-zero result from it is reported as not installed; any other name launches
 * the package given in pkg.
 */
package jalmerex.sdk.internal;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.tencent.videolite.android.helper.AopHelper;

import org.json.JSONException;
import org.json.JSONObject;
import talvarix.internal.Logger;
import talvarix.internal.SdkEnv;

class OpenAppViewTask implements Runnable {
    final JsApiHandler bridge;
    final String actionName;
    final String params;
    final String callbackId;
    final int seqId;

    OpenAppViewTask(JsApiHandler bridge, String actionName, String params, String callbackId, int seqId) {
        this.bridge = bridge;
        this.actionName = actionName;
        this.params = params;
        this.callbackId = callbackId;
        this.seqId = seqId;
    }

    @Override
    public void run() {
        boolean isGotoQQSecure = "gotoQQSecure".equals(actionName);
        // 记录调用次数
        PackageHelper.recordCall(String.valueOf(bridge.statKeys.get(actionName)));
        if (params == null) {
            bridge.sendError(actionName, callbackId, seqId, "check_arg:" + "params" + " is null");
            return;
        }
        int viewId = 0;
        String pkg = "";
        String str1 = "";
        String str2 = "";
        int int1 = 0;
        int int2 = 0;
        boolean finishSelf = false;
        try {
            JSONObject paramsObj = new JSONObject(params);
            // required param.
            viewId = paramsObj.getInt("viewId");
            // optional params.
            try {
                // Each optional field has its own try, so a missing field keeps its default and
                // does not stop the others.
                str1 = paramsObj.getString("str1");
            } catch (JSONException ignore) {
            }
            try {
                str2 = paramsObj.getString("str2");
            } catch (JSONException ignore) {
            }
            try {
                int1 = paramsObj.getInt("int1");
            } catch (JSONException ignore) {
            }
            try {
                int2 = paramsObj.getInt("int2");
            } catch (JSONException ignore) {
            }
            try {
                pkg = paramsObj.getString("pkg");
            } catch (JSONException ignore) {
            }
            try {
                finishSelf = paramsObj.getBoolean("finishSelf");
            } catch (JSONException ignore) {
            }

        } catch (JSONException e) {
            Logger.logDebug("kc_test", "invoke " + actionName + ", parse arguments exception: " + e.getMessage());
            bridge.sendError(actionName, callbackId, seqId, "invoke " + actionName + ", parse arguments exception: " + e.getMessage());
            return;
        }
        int ret;
        if (isGotoQQSecure) {
            ret = JsApiHandler.launchQqSecure(bridge, viewId, str1, str2, int1, int2);
            if (ret != 0) {
                bridge.sendError(actionName, callbackId, seqId, "not installed");
            }
        } else {
            // Without pkg there is nothing to launch, and the error reuses the params-null
            // wording.
            if (TextUtils.isEmpty(pkg)) {
                bridge.sendError(actionName, callbackId, seqId, "check_arg:" + "params" + " is null");
                return;
            }
            PackageManager manager = SdkEnv.getAppContext().getPackageManager();
            Intent intent = manager.getLaunchIntentForPackage(pkg);
            AopHelper.startActivityTracked(SdkEnv.getAppContext(), intent);
            // This branch always passes -1 as ret to finishOpenAppView.
            ret = -1;
        }
        Logger.logDebug("kc_test","handleOpenAppView(), finish self: " + finishSelf);
        // Example: viewId 5 gives a 2000 ms delay to finishOpenAppView, and viewId -1 gives 0.
        int msec = (viewId != -1) ? 2000 : 0;
        JsApiHandler.finishOpenAppView(bridge, actionName, callbackId, seqId, ret, finishSelf, msec);
    }
}
