/*
 * Maps each push lifecycle step to a fixed event id and forwards it, with parameters built from
 * the message, to the EventReporter held by PushConfig. Every message event goes through
 * buildParams and report, so all of them share the p_ keys, and a few add one extra key. When no
 * reporter is set, events are only written to the debug log.
 */
package com.tencent.qqlive.module.push;

import android.content.Context;

import java.util.HashMap;

public class PushReporter {
    static void reportReceived(Context context, PushMessage msgItem) {
        report(context, "push_msg_receive_app", buildParams(msgItem));
    }

    static void reportNotAllowed(Context context, PushMessage msgItem) {
        report(context, "app_not_allow_push", buildParams(msgItem));
    }

    static void reportNotInstalled(Context context, PushMessage msgItem) {
        report(context, "push_app_not_install", buildParams(msgItem));
    }

    /**
     * Adds the raw push text under des next to the message parameters.
     */
    static void reportPackageError(Context context, PushMessage msgItem, String msg) {
        HashMap<String, String> parmas = buildParams(msgItem);
        parmas.put("des", msg);
        report(context, "push_msg_error_package", parmas);
    }

    /**
     * Parse failures have no message object, so only the raw text is sent under des.
     */
    static void reportParseError(Context context, String msg) {
        HashMap<String, String> parmas = new HashMap<>();
        parmas.put("des", msg);
        report(context, "push_msg_error_parse", parmas);
    }

    static void reportNotificationRequest(Context context, PushMessage msgItem) {
        report(context, "push_msg_request_notification_show", buildParams(msgItem));
    }

    static void reportNotificationShown(Context context, PushMessage msgItem) {
        report(context, "push_msg_notification_show", buildParams(msgItem));
    }

    /**
     * notification_code holds the status code; it can still be 1 when the status check passed but
     * the channel is disabled.
     */
    static void reportNotificationUnable(Context context, PushMessage msgItem, PushUtils.StatusResult statusResult) {
        HashMap<String, String> parmas = buildParams(msgItem);
        parmas.put("notification_code", String.valueOf(statusResult.code));
        report(context, "push_msg_notification_unable", parmas);
    }

    static void reportNotificationClick(Context context, PushMessage msgItem) {
        report(context, "push_msg_notification_click", buildParams(msgItem));
    }

    static void reportNotificationDelete(Context context, PushMessage msgItem, int reasonCode) {
        HashMap<String, String> parmas = buildParams(msgItem);
        parmas.put("reasonCode", String.valueOf(reasonCode));
        report(context, "push_msg_notification_delete", parmas);
    }

    static void reportNotificationClose(Context context, PushMessage msgItem) {
        report(context, "push_msg_notification_close", buildParams(msgItem));
    }

    static void reportNotificationFlush(Context context, PushMessage msgItem) {
        report(context, "push_msg_notification_flush", buildParams(msgItem));
    }

    /**
     * The description goes under desc here, not des.
     */
    static void reportClickOpenError(Context context, PushMessage msgItem, String desc) {
        HashMap<String, String> parmas = buildParams(msgItem);
        parmas.put("desc", desc);
        report(context, "push_msg_click_open_error", parmas);
    }



    /**
     * Values may be null when the message lacks reportKey, reportParams, package or scheme, which
     * HashMap accepts. Numbers are sent as decimal strings, e.g. an unset msgId becomes "0".
     * msgItem must not be null.
     */
    private static HashMap<String, String> buildParams(PushMessage msgItem) {
        HashMap<String, String> params = new HashMap<>();
        params.put("p_reportKey", msgItem.reportKey);
        params.put("p_reportParams", msgItem.reportParams);
        params.put("p_msgId", String.valueOf(msgItem.msgId));
        params.put("p_uiType", String.valueOf(msgItem.uiType));
        params.put("p_package", msgItem.packageName);
        params.put("p_cmd", String.valueOf(msgItem.cmd));
        params.put("p_schemeUrl", msgItem.schemeUrl);

        return params;
    }

    /**
     * The reporter is looked up on each call, so one set later still receives later events.
     */
    private static void report(Context context, String eventId, HashMap<String, String> params) {
        PushLog.debug("PushReport", "eventId:" + eventId);
        EventReporter eventReporter = PushConfig.getReportListener();
        if (eventReporter != null) {
            eventReporter.report(eventId, params);
        }
    }
}
