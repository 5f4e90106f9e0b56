/*
 * Decides through one shared instance whether a service-quality event should be reported. Empty
 * parameter maps, processes other than the main or service process, and debug builds are never
 * reported. Successful first-try requests are sampled, and every other result is reported.
 */
package com.tencent.submarine.business.report;

import com.tencent.submarine.basic.basicapi.helper.ProcHelper;
import com.tencent.submarine.basic.injector.Config;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.pb.PBServiceQualityReportConfig;

import java.util.Map;

public class ExchangerReport {

    private static final String TAG = "ExchangerReport";
    private static final String RESULT_OK = "200";
    private static final String RESULT_NO_RETRY = "0";
    /**
     * Holds the sampling configuration consulted for successful requests.
     */
    private PBServiceQualityReportConfig mPBServiceQualityReportConfig;

    private ExchangerReport() {
        mPBServiceQualityReportConfig = new PBServiceQualityReportConfig();
    }

    public static ExchangerReport getInstance() {
        return SingleInstance.getInstance();
    }

    public boolean needReport(Map<String, String> map) {
        if (map == null || map.isEmpty()) {
            QQLiveLog.i(TAG, "not need report, eventParams null");
            return false;
        }

        if(!(ProcHelper.isMainProc()||ProcHelper.isServiceProcess())){
            QQLiveLog.i(TAG, "not need report, process not main or serivce"); //todo why service?
            return false;
        }

        if (Config.isDebug()) {
            QQLiveLog.i(TAG, "not need report, debug version");
            return false;
        }

        String resultCode = map.get("result_code");
        String requestRetry = map.get("request_retry");
        QQLiveLog.i(TAG, "needReport resultCode:" + resultCode + " retryCount:" + requestRetry);

        // Only result_code "200" with request_retry "0" is sampled; a missing key, an error code
        // or any retry falls through and returns true.
        if (RESULT_OK.equals(resultCode) && RESULT_NO_RETRY.equals(requestRetry)) {
            boolean isNeed = mPBServiceQualityReportConfig.checkSample();
            QQLiveLog.i(TAG, "needReport checkSample:" + isNeed);
            return isNeed;
        }
        return true;

    }

    /**
     * The instance is created when this holder class is first initialized, which the JVM does
     * once.
     */
    public static final class SingleInstance {
        private static final ExchangerReport sInstance = new ExchangerReport();

        private SingleInstance() {
        }

        public static ExchangerReport getInstance() {
            return sInstance;
        }
    }
}
