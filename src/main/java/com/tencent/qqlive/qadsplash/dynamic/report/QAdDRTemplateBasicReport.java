/*
 * Shared base for template funnel reports. It puts the fields every report sends: a fixed business
 * tag, the launch id taken from the template manager, an optional download category and the
 * current status. A self-typed reference lets the base setters return the subclass type for
 * chaining. Subclasses call super.getReportParams first and then add their own keys to the same
 * map.
 */
package com.tencent.qqlive.qadsplash.dynamic.report;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qadsplash.dynamic.cache.QAdTemplateManager;
import com.tencent.qqlive.qadsplash.report.chaininfo.IChainReportInfo;

import java.util.HashMap;
import java.util.Map;

public abstract class QAdDRTemplateBasicReport<T extends QAdDRTemplateBasicReport> implements IChainReportInfo {

    private static final String BUSINESS_KEY = "business";
    private static final String BUSINESS_VALUE = "ad";
    private static final String APP_LAUNCH_ID = "app_launch_id";
    private static final String REPORT_STATUS = "report_status";
    private String downloadCategory;
    public int reportStatus;
    /**
     * The map lives as long as the report and is filled again on each getReportParams call. Keys
     * put for one status therefore stay in it for later calls unless they are overwritten.
     */
    public HashMap<String, Object> reportParams = new HashMap<>();

    /**
     * Unchecked cast: T is expected to be the concrete subclass, so base setters can keep a
     * subclass call chain going.
     */
    private T mThis = (T) this;

    @NonNull
    @Override
    public Map<String, Object> getReportParams() {
        reportParams.put(BUSINESS_KEY, BUSINESS_VALUE);
        reportParams.put(APP_LAUNCH_ID, QAdTemplateManager.getInstance().getDrID());
        // The download category is sent only when a caller has set it.
        if (downloadCategory != null) {
            reportParams.put(QAdDRVRUtil.DOWNLOAD_CATEGORY, downloadCategory);
        }
        reportParams.put(REPORT_STATUS, reportStatus);
        return reportParams;
    }

    public T setDownloadCategory(String downloadCategory) {
        this.downloadCategory = downloadCategory;
        return mThis;
    }

    @NonNull
    public T setReportStatus(int reportStatus) {
        this.reportStatus = reportStatus;
        return mThis;
    }

    @NonNull
    @Override
    public abstract String getReportKey();
}
