/*
 * Signs ad report requests by hashing a viewid taken from the report URL with a configured salt,
 * then appending the hash and the salt version as tk and mvr parameters. signForReportEvent
 * changes a ReportEvent in place: the parameters go on its URL for request method 1 or into its
 * body for method 2. getSignedReportUrlWhenGetReq instead returns a new URL string. Both do
 * nothing when the config switch is off, and an empty result from getSignedViewId means the
 * request is left unsigned.
 */
package com.tencent.qqlive.qadreport.core;

import android.net.Uri;
import android.text.TextUtils;

import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadreport.util.QAdAppConfigHelper;
import com.tencent.qqlive.qadutils.QAdLog;

/**
 * 上报 url 拼接新字段的时候，tk 字段传递 viewid 加盐后的 md5，mvr 字段传递 salt version
 */
public class ReportUrlSignUtils {
    private static final String TAG = "ReportUrlSignUtils";

    private static final String SALT_VERSION = "mvr"; // salt version key
    private static final String AND = "&";
    private static final String EQUAL = "=";
    private static final String VIEW_ID = "viewid";
    private static final String VIEW_ID_MD5 = "tk";
    private static final String MERGE_VIEW_ID_TAG = "_viewid_";
    private static final String CLICK_DATA = "click_data";
    private static final String PING_DATA = "ping_data";

    public static void signForReportEvent(ReportEvent reportEvent) {
        if (reportEvent == null || !QAdAppConfigHelper.enableSignForReportUrl()) {
            return;
        }
        // Any request method other than 1 or 2 leaves the event unchanged, even after a hash has
        // been built.
        String viewIdMD5 = getSignedViewId(reportEvent.getReportUrl());
        if (TextUtils.isEmpty(viewIdMD5)) {
            return;
        }
        // 1: get 请求，2: post 请求
        if (reportEvent.getRequestMethod() == 1) {
            addSignedViewIdToUrl(reportEvent, viewIdMD5);
        } else if (reportEvent.getRequestMethod() == 2) {
            addSignedViewIdToBody(reportEvent, viewIdMD5);
        }
    }

    /**
     * 核心签名逻辑，拼接签名信息。规则为 viewId + salt的md5值
     */
    private static String getSignedViewId(String url) {
        if (TextUtils.isEmpty(url)) {
            QAdLog.i(TAG, "sighForReportUrl fail, report event or report url is empty");
            return "";
        }
        // Both salt and version must be set. The version is read from config again when the
        // parameters are built.
        String salt = QAdAppConfigHelper.getReportUrlSalt();
        String saltVersion = QAdAppConfigHelper.getReportUrlSaltVersion();
        if (TextUtils.isEmpty(salt) || TextUtils.isEmpty(saltVersion)) {
            QAdLog.i(TAG, "sighForReportUrl fail, salt or salt version is empty");
            return "";
        }
        String viewId = getViewIdFromUrl(url);
        if (TextUtils.isEmpty(viewId)) {
            QAdLog.i(TAG, "sighForReportUrl fail, viewId is null");
            return "";
        }
        // The hash input is the viewid followed directly by the salt: viewid "abc" with salt "s"
        // hashes "abcs".
        return AdCoreUtils.toMd5(viewId + salt);
    }

    private static String getAddedSignedInfoString(String signedViewId) {
        // Gives "tk=<hash>&mvr=<version>" with no leading separator, so each caller adds the "&"
        // itself.
        return VIEW_ID_MD5 + EQUAL + signedViewId + AND + SALT_VERSION + EQUAL + QAdAppConfigHelper.getReportUrlSaltVersion();
    }

    /**
     * 针对 get 方式请求，拼接 viewId md5 和 salt version 到 url 最后
     */
    private static void addSignedViewIdToUrl(ReportEvent reportEvent, String signedViewId) {
        String reportUrl = reportEvent.getReportUrl();
        // 加上签名信息
        reportUrl += AND + getAddedSignedInfoString(signedViewId);
        reportEvent.setReportUrl(reportUrl);
        QAdLog.i(TAG, "signedReportUrl : " + reportUrl);
    }

    /**
     * 针对 post 方式请求，拼接 viewid md5 和 salt version 到 body 里面
     */
    private static void addSignedViewIdToBody(ReportEvent reportEvent, String signedViewId) {
        String body = reportEvent.getBody();
        // A null body counts as empty, and "&" goes only between existing content and the new
        // pair. So "" becomes "tk=...&mvr=..." while "a=1" becomes "a=1&tk=...&mvr=...".
        if (body == null) {
            body = "";
        }
        if (body.length() > 0) {
            body += AND;
        }
        body += getAddedSignedInfoString(signedViewId);
        reportEvent.setBody(body);
    }

    /**
     * 针对 get 方式请求，返回拼接签名信息后的 url，无法签名时返回原 url
     */
    public static String getSignedReportUrlWhenGetReq(String url) {
        // Returns the input unchanged when signing is disabled or no hash can be built, so a null
        // or empty url comes back as given.
        if (!QAdAppConfigHelper.enableSignForReportUrl()) {
            return url;
        }
        String viewIdMD5 = getSignedViewId(url);
        if (TextUtils.isEmpty(viewIdMD5)) {
            return url;
        }

        String signedUrl = url + AND + getAddedSignedInfoString(viewIdMD5);

        QAdLog.i(TAG, "getSignedReportUrlWhenGetReq : " + signedUrl);
        return signedUrl;
    }

    /**
     * 从上报链接中获取 viewid
     */
    private static String getViewIdFromUrl(String url) {
        // Sources are tried in order: viewid, then ping_data, then click_data. The first non-empty
        // value wins.
        Uri uri = Uri.parse(url);
        String viewId = uri.getQueryParameter(VIEW_ID);
        // 部分上报链接的 viewid 保存在 ping_data 和 click_data 里面
        if (TextUtils.isEmpty(viewId)) {
            viewId = parseViewIdFromUrlData(uri.getQueryParameter(PING_DATA));
        }
        if (TextUtils.isEmpty(viewId)) {
            viewId = parseViewIdFromUrlData(uri.getQueryParameter(CLICK_DATA));
        }
        return viewId;
    }

    private static String parseViewIdFromUrlData(String urlData) {
        if (TextUtils.isEmpty(urlData)) {
            return "";
        }
        // Keeps everything after the first "_viewid_" up to the end, so "abc_viewid_123" yields
        // "123". A missing tag yields "".
        int startIndex = urlData.indexOf(MERGE_VIEW_ID_TAG);
        if (startIndex < 0) {
            return "";
        }
        return urlData.substring(startIndex + MERGE_VIEW_ID_TAG.length());
    }
}
