/*
 * Turns raw push text into a PushMessage and decides what happens to it. parseAndHandle accepts
 * only JSON with common_cmd 1 or 2 and hands the built message to handleMessage. handleMessage
 * reports receipt, filters by package, policy and install state, shows a notification and reports
 * whether it could be seen. A false result tells the caller the text was not handled, so it can
 * try other routes.
 */
package com.tencent.qqlive.module.push;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import org.json.JSONObject;

class PushMsgHandler {

    static boolean parseAndHandle(Context context, String msg, long seq) {
        try {
            JSONObject contentJson = new JSONObject(msg);
            // Non-JSON text is caught by the outer handler and, like a missing common_cmd or any
            // other command value, returns false without a parse-error report.
            if (!contentJson.has("common_cmd")) {
                return false;
            }
            try {
                // Any exception from here on, including one thrown inside handleMessage, is
                // reported as a parse error and returns false.
                int common_cmd = contentJson.getInt("common_cmd");
                if (common_cmd == 1 || common_cmd == 2) {
                    JSONObject dataJson = contentJson.getJSONObject("data");
                    // title, sub_title and scheme are required; the other data fields fall back to
                    // an empty string or 0.
                    String title = dataJson.getString("title");
                    String sub_title = dataJson.getString("sub_title");
                    String scheme = dataJson.getString("scheme");
                    String poster_url = dataJson.optString("poster_url");
                    int ui_type = dataJson.optInt("ui_type");
                    long msg_id = dataJson.optLong("msg_id");
                    String report_key = dataJson.optString("report_key");
                    String report_params = dataJson.optString("report_params");

                    PushMessage item = new PushMessage();
                    // Command 2 targets the app named in data.package, command 1 the current app.
                    if (common_cmd == 2) {
                        item.packageName = dataJson.optString("package");
                    } else {
                        item.packageName = context.getPackageName();
                    }
                    item.title = title;
                    item.description = sub_title;
                    item.schemeUrl = scheme;
                    item.imgUrl = poster_url;
                    item.transId = seq;
                    item.msgId = msg_id;
                    item.uiType = ui_type;
                    item.cmd = common_cmd;
                    item.reportKey = report_key;
                    item.reportParams = report_params;

                    // handleMessage returns true on every path, so a well-formed command 1 or 2
                    // counts as handled even when nothing is shown.
                    return handleMessage(context, item, msg);
                }
            } catch (Exception e) {
                PushLog.logException("PushMsgHandleMgr", e);
                PushReporter.reportParseError(context, msg);
            }
        } catch (Throwable t) {
            PushLog.logException("PushMsgHandleMgr", t);
        }
        return false;
    }

    static boolean handleMessage(Context context, PushMessage item, String msg) {
        PushLog.info("PushMsgHandleMgr", "handleMsg msgItem:" + item.toJson() + "  msg:" + msg);

        PushReporter.reportReceived(context, item);

        // Example: command 2 with no package field yields an empty packageName, so only the
        // received and package-error events are reported.
        if (TextUtils.isEmpty(item.packageName)) {
            PushLog.info("PushMsgHandleMgr", "packageName is null:" + msg);

            PushReporter.reportPackageError(context, item, msg);
            return true;
        }

        if (!PushConfig.isAllowPush()) {
            PushReporter.reportNotAllowed(context, item);

            PushLog.info("PushMsgHandleMgr", "handleMsg isAllowPush false");
            return true;
        }

        //判断包是否已经存在
        if (item.cmd == 2 && !PushUtils.isPackageInstalled(context, item.packageName)) {
            PushLog.info("PushMsgHandleMgr", "handleMsg packageName " + item.packageName + "  not install");
            PushReporter.reportNotInstalled(context, item);
            return true;
        }

        PushLog.info("PushMsgHandleMgr", "show notification uiType:" + item.uiType
                + " Build.MODEL:" + Build.MODEL + "  Build.MANUFACTURER:" + Build.MANUFACTURER);
        NotificationUtils.showNotification(context, item, -1);
        PushReporter.reportNotificationRequest(context, item);

        // The notification is requested before the status check; status code 1 with an enabled
        // channel counts as shown, and anything else is reported as unable along with the status
        // code.
        PushUtils.StatusResult statusResult = PushUtils.getNotificationStatus(context);
        if (statusResult.code == 1) {
            if (NotificationUtils.isChannelEnabled(context)) {
                PushReporter.reportNotificationShown(context, item);
            } else {
                PushLog.info("PushMsgHandleMgr", "isNotificationChannelAllow false");
                PushReporter.reportNotificationUnable(context, item, statusResult);
            }
        } else {
            PushReporter.reportNotificationUnable(context, item, statusResult);
        }
        return true;
    }
}
