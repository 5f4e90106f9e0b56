/*
 * Turns image-loader record info into analytics events and sends them. reportBitmapRecordInfo is
 * the entry point. It filters out unusable records and first sends a general load-result event
 * through reportCoreServiceImageLoad. For network URLs only, it then builds a second map with
 * sizes in MB, timings, an origin code and optional view and encoded sizes, and sends it as a
 * quality event. The helpers are stateless static functions that turn nullable record fields into
 * the non-null strings the ConcurrentHashMap payloads require.
 */
package com.tencent.submarine.imageloader;

import android.net.Uri;
import android.text.TextUtils;

import com.facebook.common.util.UriUtil;
import com.tencent.qqlive.module.videoreport.VideoReport;
import com.tencent.qqlive.module.videoreport.page.VideoReportPageInfo;
import com.tencent.qqlive.modules.vb.image.export.bean.VBRecordInfo;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.submarine.basic.basicapi.helper.CollectionHelper;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.qualityreport.QualityReport;

import java.text.DecimalFormat;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BitmapSampleReporter {
    private static final String TAG = "BitmapSampleReporter";

    private static final String KEY_PGID = "pgid";
    private static final String KEY_EXTRA_INFO = "extra_info";

    /**
     * Dividing by this twice converts bytes to MiB.
     */
    private static final int BYTE_DIVISOR = 1024;

    private static String formatFileSize(long bytes) {
        int divisor = BYTE_DIVISOR;
        DecimalFormat df = new DecimalFormat("0.000");
        // Float division, then three decimals. For example, 1572864 bytes / 1024 / 1024 = 1.5
        // gives "1.500". DecimalFormat(String) uses the default locale's symbols, so the decimal
        // separator can differ by locale.
        return df.format(bytes / (float) divisor / (float) divisor);
    }

    /**
     * Maps the loader's origin string to a numeric code. Null, empty, "unknown" and any
     * unrecognised value all map to 1.
     */
    private static int getImageOrigin(String origin) {
        if (android.text.TextUtils.isEmpty(origin)) {
            //图片来源-default
            return 1;
        }
        switch (origin) {
            case "memory_encoded":
                return 4;
            case "memory_bitmap":
                return 5;
            case "memory_bitmap_shortcut":
                return 6;
            case "disk":
                return 3;
            case "local":
                return 7;
            case "network":
                return 2;
            case "unknown":
            default:
                return 1;
        }
    }

    /**
     * Returns "" when extras is null, lacks "pgid", or holds null there. Otherwise it returns the
     * value's toString().
     */
    private static String getPageId(Map<String, Object> extras) {
        String pageId = "";
        if (extras != null && extras.containsKey(KEY_PGID)) {
            final Object pgid = extras.get(KEY_PGID);
            if (pgid != null) {
                pageId = pgid.toString();
            }
        }
        return pageId;
    }

    private static Map<String, Object> getPageInfo(Map<String, Object> extras) {
        if (extras == null) {
            return null;
        }

        // Only a Map value is returned; anything else yields null. The cast is unchecked, so
        // String keys are assumed.
        return extras.get(KEY_EXTRA_INFO) instanceof Map ? (Map<String, Object>) extras.get(KEY_EXTRA_INFO) : null;
    }

    /**
     * 用于补充图片 size 信息, 当 extra 不存在或者不大于 0 时, 不补充
     * 新加字段: img_view_width、img_view_height、img_height、img_width
     * 新字段数据来源为:  viewport_width、viewport_height、encoded_height、encoded_width
     */
    private static void inflateSizeInfo(Map<String, String> sizeInfo, Map<String, Object> extras) {
        // Both maps must be non-empty. In reportBitmapRecordInfo, sizeInfo already holds the fixed
        // fields, so the check effectively fails only on null or empty extras.
        if (CollectionHelper.isEmpty(sizeInfo) || CollectionHelper.isEmpty(extras)) {
            QQLiveLog.e(TAG, "inflateExtras params invalid " + CollectionHelper.isEmpty(extras));
            return;
        }

        inflateSizeInfoSingle(sizeInfo, extras, "viewport_width", "img_view_width");
        inflateSizeInfoSingle(sizeInfo, extras, "viewport_height", "img_view_height");
        inflateSizeInfoSingle(sizeInfo, extras, "encoded_height", "img_height");
        inflateSizeInfoSingle(sizeInfo, extras, "encoded_width", "img_width");
    }

    private static void inflateSizeInfoSingle(Map<String, String> sizeInfo, Map<String, Object> extras, String extraKey, String sizeInfoKey) {
        if (StringUtils.isEmpty(extraKey) || StringUtils.isEmpty(sizeInfoKey)) {
            return;
        }

        Object value = extras.get(extraKey);
        // Only positive Integer values are copied. A Long, a String or 0 leaves the key absent.
        // For example, viewport_width 360 becomes img_view_width "360".
        if (!(value instanceof Integer) || (int)value <= 0) {
            return;
        }

        sizeInfo.put(sizeInfoKey, value + "");
    }

    /**
     * 下载地址与原始地址不同时视为下载优化
     */
    private static boolean isDownloadOpt(String originUrl, String url) {
        return !TextUtils.isEmpty(url) && !TextUtils.isEmpty(originUrl) && !originUrl.equals(url);
    }

    /**
     * 是否是 GIF 图
     */
    private static String isGifFormat(String format) {
        if (TextUtils.isEmpty(format)) {
            return "0";
        }

        // Locale.ROOT keeps the upper-casing independent of the device locale. Under a Turkish
        // default locale, "gif" would not become "GIF".
        format = format.toUpperCase(Locale.ROOT);
        if (TextUtils.equals("GIF", format)) {
            return "1";
        }
        return "0";
    }

    /**
     * A failed load is only logged and still reported. report=false stops after logging, and an
     * empty URL stops before any event. Every other record sends app_pic_load_result, but only
     * network URIs also send tvs_image_download_memory.
     */
    public static void reportBitmapRecordInfo(VBRecordInfo info, boolean report) {
        if (info == null) {
            QQLiveLog.e(TAG, "result info invalid");
            return;
        }
        if (!info.isSuccess()) {
            QQLiveLog.e(TAG, "url: " + info.getOriginUrl() + ", error: " + info.getThrowable());
        }
        if (!report) {
            return;
        }

        if (StringUtils.isEmpty(info.getUrl())) {
            QQLiveLog.e(TAG, "result url invalid");
            return;
        }
        // Runs before the network check, so memory, disk and local loads are also reported here.
        reportCoreServiceImageLoad(info);
        // Fresco's UriUtil.isNetworkUri checks for an http or https scheme.
        final boolean isNetWorkUri = UriUtil.isNetworkUri(Uri.parse(info.getUrl()));
        if (!isNetWorkUri) {
            QQLiveLog.e(TAG, "result not from netWork");
            return;
        }

        // ConcurrentHashMap throws on null values, so each nullable field goes through
        // checkReportParam or string concatenation. The capacity of 15 covers ten fixed keys plus
        // up to four size keys.
        final Map<String, String> coreReportMap = new ConcurrentHashMap<>(10 + 5);
        coreReportMap.put("os", "Android");
        // "1" only when both URLs are non-empty and differ.
        coreReportMap.put("is_download_opt", isDownloadOpt(info.getOriginUrl(), info.getUrl())?"1":"0");
        coreReportMap.put("sUrl", checkReportParam(info.getUrl()));
        coreReportMap.put("origin_url", checkReportParam(info.getOriginUrl()));
        coreReportMap.put("fetch_size_mb", formatFileSize(info.getEncodedSize()));
        coreReportMap.put("decoded_time", "" + info.getDecodedDuration());
        coreReportMap.put("img_memory_size", formatFileSize(info.getDecodedSize()));
        coreReportMap.put("sType", checkReportParam(info.getFormat()));
        coreReportMap.put("origin", "" + getImageOrigin(info.getOrigin()));
        coreReportMap.put("download_time", "" + info.getNetworkDuration());

        // 补充 size 信息
        inflateSizeInfo(coreReportMap, info.getExtras());

        QQLiveLog.d(TAG, "result: " + coreReportMap + "; " + info + "\n\n");
        try {
            // Exceptions are caught so that reporting failures never propagate back into the
            // image-loading callback.
            QualityReport.reportQualityEvent("tvs_image_download_memory", coreReportMap);
        } catch (Exception e) {
            QQLiveLog.e(TAG, "reportBitmapRecordInfo: " + e.getMessage());
        }
    }

    /**
     * Builds the general load-result event. Null strings become "" because ConcurrentHashMap
     * rejects null values.
     */
    private static void reportCoreServiceImageLoad(VBRecordInfo info) {
        Map<String, String> coreReportMap = new ConcurrentHashMap<>(12 + 4);
        coreReportMap.put("download_image_result", String.valueOf(info.isSuccess() ? 1 : 0));
        // Put without a null guard; relies on the caller's earlier URL emptiness check.
        coreReportMap.put("url", info.getUrl());
        coreReportMap.put("image_format", info.getFormat() != null ? info.getFormat() : "");
        coreReportMap.put("origin", info.getOrigin() != null ? info.getOrigin() : "");
        coreReportMap.put("is_gif", isGifFormat(info.getFormat()));
        coreReportMap.put("origin_sub", info.getOriginSub() != null ? info.getOriginSub() : "");
        coreReportMap.put("encoded_size", formatFileSize(info.getEncodedSize()));
        coreReportMap.put("is_prefetch", String.valueOf(info.isPrefetch()?1:0));
        final Throwable throwable = info.getThrowable();
        final String errorMsg = (throwable != null && throwable.getMessage() != null) ? throwable.getMessage() : "";
        coreReportMap.put("download_image_error", errorMsg);
        coreReportMap.put("decoded_size", formatFileSize(info.getDecodedSize()));
        coreReportMap.put("download_time", String.valueOf(info.getNetworkDuration()));
        coreReportMap.put("decoded_time", String.valueOf(info.getDecodedDuration()));
        coreReportMap.put("render_time", String.valueOf(info.getRenderDuration()));
        coreReportMap.put("load_time", String.valueOf(info.getLoadDuration()));
        // Total of load and render time. For example, load 120 plus render 30 gives "150".
        coreReportMap.put("load_all_time", String.valueOf(info.getLoadDuration()+info.getRenderDuration()));

        // The page id comes from extras → "extra_info" map → "pgid". If that is empty, the current
        // VideoReport page is used. If that page is null, the page_id key is omitted entirely.
        final Map<String, Object> pageInfo = getPageInfo(info.getExtras());
        final String pageId = getPageId(pageInfo);
        if (!TextUtils.isEmpty(pageId)) {
            coreReportMap.put("page_id", pageId);
        } else {
            VideoReportPageInfo videoReportPageInfo = VideoReport.getPageInfo();
            if (videoReportPageInfo != null) {
                coreReportMap.put("page_id", videoReportPageInfo.pageId != null ? videoReportPageInfo.pageId: "");
            }
        }

        QQLiveLog.d(TAG, "coreReportMap: " + coreReportMap);
        try {
            VideoReport.reportEvent("app_pic_load_result", coreReportMap);
        } catch (Exception e) {
            QQLiveLog.e(TAG, "reportCoreServiceImageLoad: " + e.getMessage());
        }
    }

    /**
     * remove null in case infoMap can't be put a null string
     */
    private static String checkReportParam(String value) {
        return value != null ? value : "";
    }
}
