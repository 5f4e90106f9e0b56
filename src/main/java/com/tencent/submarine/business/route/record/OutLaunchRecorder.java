/*
 * Keeps launch-source data for reporting as mutable state on one shared instance. recordLaunchData
 * marks the launch as external. When the URL contains the from key, it also reads the from and
 * report_content query values, and a from value of push switches the call type to push. The
 * getters return empty strings instead of null, and resetLaunchData restores the self-launch
 * defaults.
 */
package com.tencent.submarine.business.route.record;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.tencent.qqlive.utils.Utils;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.route.LRouterUtils;

import java.util.Map;

/**
 * @desc 通过外部链接启动时，记录来源数据用于上报
 */
public class OutLaunchRecorder {

    private static final String TAG = "OutLaunchRecorder";

    private static final String CALL_FROM_KEY = "from";

    private static final String REPORT_KEY = "report_content";

    private static final String PUSH_FROM_VALUE = "push";

    private static final int DEFAULT_CALL_TYPE_VALUE = CallType.TYPE_SELF.getValue();

    private static final String DEFAULT_CALL_FROM_VALUE = "";

    private String callFrom = DEFAULT_CALL_FROM_VALUE;

    private String reportData;

    private int callType = DEFAULT_CALL_TYPE_VALUE;

    private OutLaunchRecorder() {
    }

    public static class SingletonHolder {
        private static final OutLaunchRecorder INSTANCE = new OutLaunchRecorder();

        private SingletonHolder() {
        }

        public static OutLaunchRecorder getInstance() {
            return INSTANCE;
        }
    }

    public static OutLaunchRecorder getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * callFrom and reportData are overwritten even when a parameter is absent, which can leave
     * null; the getters map that null to an empty string.
     */
    private void parseUrl(@NonNull String url) {
        Uri uri = Uri.parse(url);
        if (uri == null) {
            return;
        }
        Map<String, String> map = LRouterUtils.getParams(uri);
        callFrom = map.get(CALL_FROM_KEY);
        reportData = map.get(REPORT_KEY);
        QQLiveLog.i(TAG, "call from :" + callFrom + " , reportData:" + reportData);
        if(Utils.equals(PUSH_FROM_VALUE, callFrom)) {
            callType = CallType.TYPE_PUSH.getValue();
        }
    }

    public String getCallFrom() {
        return callFrom == null ? DEFAULT_CALL_FROM_VALUE : callFrom;
    }

    /**
     * Returned as the decimal string of the stored CallType value.
     */
    public String getCallType() {
        return "" + callType;
    }

    public String getReportData() {
        return reportData == null ? "" : reportData;
    }

    public void recordLaunchData(@NonNull String url) {
        callType = CallType.TYPE_OUT.getValue();
        // This is a plain substring test, so any URL containing the text from is parsed. Other
        // URLs keep the previous callFrom and reportData.
        if (url.contains(CALL_FROM_KEY)) {
            parseUrl(url);
        }
    }

    public void resetLaunchData() {
        callType = DEFAULT_CALL_TYPE_VALUE;
        callFrom = DEFAULT_CALL_FROM_VALUE;
        reportData = "";
    }
}
