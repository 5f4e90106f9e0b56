/*
 * Process-wide relay for quality events. The app installs an IQualityReport once through
 * initQualityReport, and reportQualityEvent then forwards each event to it. Events sent before
 * that call, or after a null is installed, are dropped without notice.
 */
package com.tencent.submarine.basic.basicapi.utils;

import androidx.annotation.NonNull;

import java.util.Map;

public class QualityReportProxy {

    /**
     * Replaced on every initQualityReport call; only the latest installed reporter receives
     * events.
     */
    private IQualityReport mQualityReport;

    public static QualityReportProxy getInstance() {
        return SingleInstance.getInstance();
    }

    public void initQualityReport(IQualityReport qualityReport) {
        mQualityReport = qualityReport;
    }

    public void reportQualityEvent(@NonNull String eventCode, Map<String, String> params) {
        if (mQualityReport != null) {
            mQualityReport.reportQualityEvent(eventCode, params);
        }
    }

    private QualityReportProxy() {
    }

    public interface IQualityReport {
        void reportQualityEvent(@NonNull String eventCode, Map<String, String> params);
    }

    /**
     * 单例模式
     */
    public static class SingleInstance {
        /**
         * Built eagerly when SingleInstance is first loaded, so every getInstance call returns
         * this same object.
         */
        private static final QualityReportProxy sInstance = new QualityReportProxy();

        private SingleInstance() {

        }

        public static QualityReportProxy getInstance() {
            return sInstance;
        }
    }
}
