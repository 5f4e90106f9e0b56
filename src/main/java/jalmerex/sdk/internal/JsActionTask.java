/*
 * Dispatches one JS bridge call by its action name. Simple queries are answered inline through
 * JsApiHandler.sendSuccess, other calls are handed to JsApiHandler methods or helper tasks, and
 * unknown names get a system:function_not_exist error. Several branches also record a call count
 * through PackageHelper, using the id stored in bridge.statKeys for that action. After any branch
 * that does not return early, the listener registered for the action in bridge.actionListeners, if
 * any, is told about the call along with its original params.
 */
package jalmerex.sdk.internal;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.api.KcState;
import talvarix.internal.Logger;
import talvarix.internal.RuleUtils;
import talvarix.internal.SdkEnv;

class JsActionTask implements Runnable {
    final JsApiHandler bridge;
    final String actionName;
    final String callbackId;
    /**
     * Sequence number passed with callbackId into every reply for this call.
     */
    final int seqId;
    final String params;

    JsActionTask(JsApiHandler bridge, String actionName, String callbackId, int seqId, String params) {
        this.bridge = bridge;
        this.actionName = actionName;
        this.callbackId = callbackId;
        this.seqId = seqId;
        this.params = params;
    }

    @Override
    public void run() {
        // A null action name would otherwise fall through every equals check to the
        // unknown-function error; this early return also skips the action listener.
        if (actionName == null) {
            bridge.sendError(actionName, callbackId, seqId, "check_arg:" + "actionName" + " is null");
            return;
        }
        if ("isTcsWebview".equals(actionName)) {
            // Returns before the listener step, unlike most other branches.
            JsApiHandler.sendSuccess(bridge, actionName, callbackId, seqId, true);
            return;
        } else if ("appKey".equals(actionName)) {
            JsApiHandler.sendSuccess(bridge, actionName, callbackId, seqId, SdkEnv.getAppContext().getPackageName());
            // String.valueOf turns a missing statKeys entry into the text null instead of failing.
            PackageHelper.recordCall(String.valueOf(bridge.statKeys.get("appKey")));
        } else if ("platform".equals(actionName)) {
            JsApiHandler.sendSuccess(bridge, actionName, callbackId, seqId, "android");
            PackageHelper.recordCall(String.valueOf(bridge.statKeys.get("platform")));
        } else if ("apiVersion".equals(actionName)) {
            JsApiHandler.sendSuccess(bridge, actionName, callbackId, seqId, "101");
            //记录api版本号的调用
            PackageHelper.recordCall(String.valueOf(bridge.statKeys.get("apiVersion")));
        } else if ("gotoQQSecure".equals(actionName)) {
            bridge.gotoQqSecure(actionName, callbackId, seqId, params);
        } else if ("isPkgInstalled".equals(actionName)) {
            String pkgName = JsApiHandler.readStringParam(bridge, actionName, callbackId, seqId, params, "pkgName", false);
            // When readStringParam yields null or empty, this branch sends no success reply, but
            // the call count below is still recorded.
            if (!TextUtils.isEmpty(pkgName)) {
                Object result = PackageHelper.isInstalled(pkgName);
                JsApiHandler.sendSuccess(bridge, actionName, callbackId, seqId, result);
            }
            PackageHelper.recordCall(String.valueOf(bridge.statKeys.get("isPkgInstalled")));
        } else if ("getPkgVersionCode".equals(actionName)) {
            String pkgName = JsApiHandler.readStringParam(bridge, actionName, callbackId, seqId, params, "pkgName", false);
            if (!TextUtils.isEmpty(pkgName)) {
                Object result = PackageHelper.getVersionCode(pkgName);
                JsApiHandler.sendSuccess(bridge, actionName, callbackId, seqId, result);
            }
            PackageHelper.recordCall(String.valueOf(bridge.statKeys.get("getPkgVersionCode")));
        } else if ("getPkgVersionName".equals(actionName)) {
            String pkgName = JsApiHandler.readStringParam(bridge, actionName, callbackId, seqId, params, "pkgName", false);
            if (!TextUtils.isEmpty(pkgName)) {
                Object result = PackageHelper.getVersionName(pkgName);
                JsApiHandler.sendSuccess(bridge, actionName, callbackId, seqId, result);
            }
            PackageHelper.recordCall(String.valueOf(bridge.statKeys.get("getPkgVersionName")));
        } else if ("isPkgOfficial".equals(actionName)) {
            // Unlike the other package checks, this branch parses both fields itself and returns
            // early on null params or bad JSON, so in those cases neither the call count nor the
            // action listener runs.
            if (params == null) {
                bridge.sendError(actionName, callbackId, seqId, "check_arg:" + "params" + " is null");
                return;
            }
            String pkgName;
            String certMd5;
            try {
                JSONObject paramsObj = new JSONObject(params);
                // getString throws for a missing key, so both fields are required; an empty string
                // passes parsing and is caught by the check below.
                pkgName = paramsObj.getString("pkgName");
                certMd5 = paramsObj.getString("certMd5");
            } catch (JSONException e) {
                Logger.logDebug("kc_test", "invoke " + actionName + ", parse arguments exception: " + e.getMessage());
                bridge.sendError(actionName, callbackId, seqId, "invoke " + actionName + ", parse arguments exception: " + e.getMessage());
                return;
            }

            if (TextUtils.isEmpty(pkgName) || TextUtils.isEmpty(certMd5)) {
                bridge.sendError(actionName, callbackId, seqId, "pkgName and certMd5 must not be null or empty");
            } else {
                Object result = PackageHelper.isOfficial(pkgName, certMd5);
                JsApiHandler.sendSuccess(bridge, actionName, callbackId, seqId, result);
            }
            PackageHelper.recordCall(String.valueOf(bridge.statKeys.get("isPkgOfficial")));
        } else if ("getInfo".equals(actionName)) {
            JsApiHandler.handleGetInfo(bridge, actionName, callbackId, seqId, actionName, params);
        } else if ("launch3rdApp".equals(actionName)) {
            bridge.launchThirdApp(actionName, callbackId, seqId, params);
        } else if ("copy2Clipboard".equals(actionName)) {
            bridge.copyToClipboard(actionName, callbackId, seqId, params);
        } else if ("kcDownload".equals(actionName)) {
            bridge.download(actionName, callbackId, seqId, params);
        } else if ("getNetworkType".equals(actionName)) {
            bridge.getNetworkType(actionName, callbackId, seqId, params);
        } else if ("clearAllCookie".equals(actionName)) {
            bridge.clearAllCookie(actionName, callbackId, seqId, params);
        } else if ("stringEmid".equals(actionName)) {
            bridge.reportStringEmid(actionName, callbackId, seqId, params);
        } else if ("actionEmid".equals(actionName)) {
            bridge.reportActionEmid(actionName, callbackId, seqId, params);
        } else if ("installApp".equals(actionName)) {
            bridge.installApp(actionName, callbackId, seqId, params);
        } else if ("getInstalledPackages".equals(actionName)) {
            Object pkgListObj = PackageListHelper.getInstalledPackages(0);
            JsApiHandler.sendSuccess(bridge, actionName, callbackId, seqId, pkgListObj);
        } else if ("kcManuallyLogin".equals(actionName)) {
            bridge.manualLogin(actionName, callbackId, seqId, params);
        } else if ("getUCSign".equals(actionName)) {
            bridge.getUcSign(actionName, callbackId, seqId, params);
        } else if ("onLogout".equals(actionName)) {
            // The card state is refreshed before the reply, and the MANAUL_LOGOUT check is
            // triggered only after the success has been sent.
            NetworkStateMonitor.getInstance().refreshCardState();
            JsApiHandler.sendSuccess(bridge, actionName, callbackId, seqId, 0);
            NetworkStateMonitor.getInstance().notifyCheck("MANAUL_LOGOUT", false);
        } else if ("SDKVersion".equals(actionName)) {
            JsApiHandler.sendSuccess(bridge, actionName, callbackId, seqId, "4.5.1.3755");
        } else if ("phoneNumber".equals(actionName)) {
            // Defaults to an empty string so JS gets a value even without card info or a phone; a
            // known phone is masked by RuleUtils before it is sent.
            String phoneNumberText = "";
            CardInfo info = ConfigManager.getInstance().getCardInfo();
            if (info != null && !TextUtils.isEmpty(info.phone)) {
                phoneNumberText = RuleUtils.maskPhoneNumber(info.phone);
            }
            JsApiHandler.sendSuccess(bridge, actionName, callbackId, seqId, phoneNumberText);
        } else if ("getKcState".equals(actionName)) {
            try {
                // jalmeRex is concatenated with an empty string so it is stored as text; any
                // failure, such as a null state, is only logged.
                KcState state = NetworkStateMonitor.getInstance().getKcState();
                JSONObject object = new JSONObject();
                object.put("jalmerex", state.jalmeRex + "");
                object.put("product", state.product);
                object.put("operator", state.operator);
                object.put("activationUrl", state.activationUrl);
                JsApiHandler.sendKcState(bridge, actionName, callbackId, seqId, object, null);
            } catch (Throwable t) {
                Logger.logError("kc_test", t);
            }
        } else if ("JFtk".equals(actionName)) {
            try {
                // Null or malformed params, or a missing phoneNumber field, end in the catch block
                // with an error reply; otherwise the reply is sent later by JfKeyReadTask once the
                // refresh chain finishes or is skipped.
                JSONObject object = new JSONObject(params);
                String num = object.getString("phoneNumber");
                // JfKeyReadTask is given this task so it can answer with the same action name,
                // callbackId and seqId.
                KcUrlUtil.refreshJfKey(num, new JfKeyReadTask(this, num));
            } catch (Throwable t) {
                Logger.logError("kc_test", t);
                bridge.sendError(actionName, callbackId, seqId, "invoke " + actionName + ", parse arguments exception: " + t.getMessage());
            }
        } else if ("printLog".equals(actionName)) {
            try {
                // printLog sends no reply on either success or failure; parse errors are logged
                // under kc_test.
                JSONObject object = new JSONObject(params);
                String tag = object.getString("tag");
                String msg = object.getString("msg");
                Logger.logInfo(tag, msg);
            } catch (Throwable t) {
                Logger.logError("kc_test", t);
            }
        } else {
            // Unknown names still reach the listener step below, so a listener registered for such
            // a name is still notified.
            bridge.sendError(actionName, callbackId, seqId, "system:function_not_exist");
        }

        // notify the listener registered for this action
        if (bridge.actionListeners != null) {
            // The listener runs after the branch's reply or delegation, on the thread running this
            // task.
            ActionListener listener = bridge.actionListeners.get(actionName);
            if (listener != null) {
                listener.onAction(callbackId, seqId, actionName, params);
            }
        }
    }

}
