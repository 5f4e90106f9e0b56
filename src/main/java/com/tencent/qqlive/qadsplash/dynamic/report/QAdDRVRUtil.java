/*
 * Holds the parameter key names shared by the report classes and two int-constant annotations. The
 * first lists the status values that decide what each report sends and when it starts or stops
 * timing. The second lists the success and failure result values.
 */
package com.tencent.qqlive.qadsplash.dynamic.report;

import androidx.annotation.IntDef;

/**
 * Description:vr tool
 */
public class QAdDRVRUtil {

    public static final String DOWNLOAD_ID_KEY = "download_id";
    public static final String AD_TEMP_TYPE = "ad_temp_type";
    public static final String IS_SUCCESS = "is_success";
    public static final String ERROR_CODE = "error_code";
    public static final String TIME_COST = "time_cost";
    public static final String DOWNLOAD_CATEGORY = "download_category";
    public static final String TEMPLATE_ID = "template_id";

    /**
     * Statuses follow the funnel in order: config check (1, 2), info request (3, 4), CDN download
     * (5, 6), unzip (7, 8) and store (9). The annotation only enables lint checks, since the
     * values are plain ints.
     */
    @IntDef({ReportStatus.TEMPLATE_SHOULD_UPDATE, ReportStatus.TEMPLATE_NOT_UPDATE, ReportStatus.TEMPLATE_INFO_REQUEST_BEIGIN,
            ReportStatus.TEMPLATE_INFO_REQUEST_END, ReportStatus.CDN_DOWNLOAD_BEIGIN, ReportStatus.CDN_DOWNLOAD_END,
            ReportStatus.FILE_UNZIP_BEGIN, ReportStatus.FILE_UNZIP_END, ReportStatus.STORE_END})
    public @interface ReportStatus {
        int TEMPLATE_SHOULD_UPDATE = 1;
        int TEMPLATE_NOT_UPDATE = 2;
        int TEMPLATE_INFO_REQUEST_BEIGIN = 3;
        int TEMPLATE_INFO_REQUEST_END = 4;
        int CDN_DOWNLOAD_BEIGIN = 5;
        int CDN_DOWNLOAD_END = 6;
        int FILE_UNZIP_BEGIN = 7;
        int FILE_UNZIP_END = 8;
        int STORE_END = 9;
    }

    @IntDef({ExecuteResult.DOWNLOAD_SUCCESS, ExecuteResult.DOWNLOAD_FAILED})
    public @interface ExecuteResult {
        // FAILED is 0, which is also the int default. An isSuccess field that was never set, as in
        // the CDN and unzip reports, therefore equals failed.
        int DOWNLOAD_FAILED = 0;
        int DOWNLOAD_SUCCESS = 1;
    }
}
