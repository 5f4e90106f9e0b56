/*
 * Classifies QR scan output in two stages. parseQRCodeResult takes the first decoded result and
 * runs it through a chain in which empty text, text that is not an http(s) link, and links whose
 * query lacks every configured keyword each map to their own negative code; anything else maps to
 * zero. allowRouteJump later checks a server-returned QRCodeResult against the configured route
 * whitelist, matching a URL prefix and an optional pageType restriction. Both stages read their
 * lists through the QRCodeScanConfig created in the constructor, and each treats a missing or
 * empty list as no restriction.
 */
package com.tencent.submarine.business.qrcodewrapper.parse;

import android.net.Uri;

import com.tencent.qbar.scan.ScanResult;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.qrcodewrapper.bean.QRCodeResult;
import com.tencent.submarine.business.qrcodewrapper.config.QRCodeScanConfig;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.Map;

public class QRCodeResultParse {
    private static final String TAG = "QRCodeResultParse";
    private static final String HTTP_SCHEMA = "http://";
    private static final String HTTPS_SCHEMA = "https://";
    private static final String PAGE_TYPE_ALERT = "alert";
    private static final String PAGE_TYPE_DIALOG = "dialog";
    public static final String KEY_PAGE_TYPE = "pageType";
    private QRCodeScanConfig mQRCodeScanConfig;

    public QRCodeResultParse() {
        mQRCodeScanConfig = new QRCodeScanConfig();
    }

    /**
     * Return codes of parseQRCodeResult: zero accepts the link, and each negative value names the
     * first check that failed. With SOURCE retention the annotation is discarded at compile time,
     * so only the int values remain.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ParseResultCode {
        int PARSE_RESULT_OK = 0;
        int PARSE_RESULT_EMPTY_STRING = -1;
        int PARSE_RESULT_NOT_LINK = -2;
        int PARSE_RESULT_EXTERNAL_LINK = -3;
        int PARSE_RESULT_NO_QR_CODE = -4;
        int PARSE_RESULT_NO_QR_CODE_AND_GO_ON_SCAN = -5;
    }

    /**
     * Only the first scan result is examined and the rest are ignored. When there is no result, a
     * scanType of 1 gives NO_QR_CODE and any other value gives NO_QR_CODE_AND_GO_ON_SCAN.
     */
    public int parseQRCodeResult(List<ScanResult> scanResults, long scanType) {
        if (scanResults != null && scanResults.size() > 0) {
            String linkContent = scanResults.get(0).data;
            return parseQRCodeResult(linkContent);
        } else if (scanType == 1) {
            return ParseResultCode.PARSE_RESULT_NO_QR_CODE;
        } else {
            return ParseResultCode.PARSE_RESULT_NO_QR_CODE_AND_GO_ON_SCAN;
        }
    }

    private int parseQRCodeResult(String qrCodeLink) {
        int resultCode;
        if (StringUtils.isEmptyStr(qrCodeLink)) {
            resultCode = ParseResultCode.PARSE_RESULT_EMPTY_STRING;
            QQLiveLog.i(TAG, "parseQRCodeResult PARSE_RESULT_EMPTY_STRING");
        } else if (!isHttpLink(qrCodeLink)) {
            resultCode = ParseResultCode.PARSE_RESULT_NOT_LINK;
            QQLiveLog.i(TAG, "parseQRCodeResult PARSE_RESULT_NOT_LINK");
        } else if (!containKeyword(qrCodeLink)) {
            resultCode = ParseResultCode.PARSE_RESULT_EXTERNAL_LINK;
            QQLiveLog.i(TAG, "parseQRCodeResult PARSE_RESULT_EXTERNAL_LINK");
        } else {
            resultCode = ParseResultCode.PARSE_RESULT_OK;
            QQLiveLog.i(TAG, "parseQRCodeResult PARSE_RESULT_OK");
        }
        return resultCode;
    }

    private boolean isHttpLink(String qrCodeLink) {
        if (StringUtils.isEmptyStr(qrCodeLink)) {
            QQLiveLog.i(TAG, "isHttpLink empty");
            return false;
        } else if (qrCodeLink.startsWith(HTTP_SCHEMA) || qrCodeLink.startsWith(HTTPS_SCHEMA)) {
            return true;
        }
        return false;
    }

    private boolean containKeyword(String qrCodeLink) {
        boolean contain = false;
        List<String> tabKeyword = mQRCodeScanConfig.getQRCodeKeyword();
        if (tabKeyword == null || tabKeyword.isEmpty()) {
            QQLiveLog.i(TAG, "containKeyword keyword empty");
            return true;
        }
        Uri uri = Uri.parse(qrCodeLink);
        if (uri == null) {
            QQLiveLog.i(TAG, "containKeyword uri empty");
            return contain;
        }
        String query = uri.getQuery();
        if (StringUtils.isEmptyStr(query)) {
            QQLiveLog.i(TAG, "containKeyword uri query empty");
            return contain;
        }
        for (String keyword : tabKeyword) {
            if (query.contains(keyword)) {
                return true;
            }
        }
        QQLiveLog.i(TAG, "containKeyword not contain");
        return contain;
    }

    /**
     * Rejects a result that has no URL or an empty info map before the whitelist is consulted.
     * After that, an absent whitelist allows the jump; otherwise at least one non-blank route must
     * match.
     */
    public boolean allowRouteJump(QRCodeResult scanResult) {
        if (scanResult == null || StringUtils.isEmptyStr(scanResult.getUrl())) {
            QQLiveLog.i(TAG, "allowRouteJump scanResult empty");
            return false;
        }
        Map<String, String> actionInfo = scanResult.getInfo();
        if (actionInfo == null || actionInfo.isEmpty()) {
            QQLiveLog.i(TAG, "allowRouteJump action info empty");
            return false;
        }
        List<String> allowRouteList = mQRCodeScanConfig.getQRRouterWhiteList();
        if (allowRouteList == null || allowRouteList.isEmpty()) {
            QQLiveLog.i(TAG, "allowRouteJump allowRouteList empty");
            return true;
        }
        // This stays true only if every whitelist entry is blank, so ["", ""] behaves like no
        // whitelist and allows the jump, while ["x"] with no match returns false.
        boolean emptyRoute = true;
        for (String route : allowRouteList) {
            if (!StringUtils.isEmptyStr(route)) {
                emptyRoute = false;
                Uri routeUri = Uri.parse(route);
                if (isUriMatch(routeUri, scanResult.getUrl(), actionInfo)) {
                    return true;
                }
            }
        }
        QQLiveLog.i(TAG, "allowRouteJump emptyRoute " + emptyRoute);
        return emptyRoute;
    }

    /**
     * A route matches when its text without the query appears anywhere in the server URL, and, if
     * the route has a pageType parameter, the info map also carries a qualifying page type.
     */
    private boolean isUriMatch(Uri uri, String longVideoUrl, Map<String, String> infoMap) {
        if (uri == null) {
            return true;
        }
        if (StringUtils.isEmptyStr(longVideoUrl) || infoMap == null || infoMap.isEmpty()) {
            return false;
        }
        try {
            String uriQuery = uri.getQuery();
            String uriString = uri.toString();
            // Compare only the part before the query string
            if (!StringUtils.isEmptyStr(uriQuery)) {
                int position = uriString.indexOf(uriQuery);
                if (position > 1) {
                    uriString = uriString.substring(0, position - 1);
                }
            }
            // Because this is contains rather than startsWith, the route text may appear anywhere
            // within the server URL.
            if (!longVideoUrl.contains(uriString)) {
                return false;
            }
            // Only the presence of pageType in the route matters, not its value. The info map must
            // have a pageType key, matched case-insensitively, set to alert or dialog; {pageType:
            // "Dialog"} passes and {pageType: "page"} fails.
            List<String> pageTypeList = uri.getQueryParameters(KEY_PAGE_TYPE);
            if (pageTypeList != null && !pageTypeList.isEmpty()) {
                // A route restricted by page type only matches alert or dialog pages
                for (Map.Entry<String, String> entry : infoMap.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    if (KEY_PAGE_TYPE.equalsIgnoreCase(key) &&
                            (PAGE_TYPE_ALERT.equalsIgnoreCase(value) || PAGE_TYPE_DIALOG.equalsIgnoreCase(value))) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
