/*
 * Lets H5 pages call into the ad layer: they can fetch the public VR parameters as a JSON string,
 * run a click action, or send an exposure report. Clicks are passed to
 * QAdUnionParseUtil.createActionHandlerAndExecute together with the host activity, the listener
 * and the display view, so setDisplayView and setUnionEventListener must be called before a click
 * for either to take part. The click and exposure methods never answer their JsCallback.
 */
package com.tencent.qqlive.qadcore.js.unionjsapi;

import android.view.View;

import com.tencent.qqlive.module.jsapi.api.BaseJsApi;
import com.tencent.qqlive.module.jsapi.api.JsApiMethod;
import com.tencent.qqlive.module.jsapi.api.JsCallback;
import com.tencent.qqlive.qadcore.utility.AdRequestParamUtils;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandler;
import com.tencent.qqlive.qadreport.adexposure.QAdStandardExposureReportInfo;
import com.tencent.qqlive.qadutils.QAdLog;

import org.json.JSONObject;

public class QAdUnionBaseJsApi extends BaseJsApi {
    public static String TAG = "QAdUnionBaseJsApi";

    private View mDisplayView;
    private UnionEventListener mActionHandlerEventListener;

    @JsApiMethod
    public void getVrPublicParams(JsCallback callback) {
        // Replies with code 0 and an empty message, with the parameter map serialised as a JSON
        // object string for the payload.
        BaseJsApi.doCallbackToH5(callback, 0, "", new JSONObject(AdRequestParamUtils.getVrPublicParams()).toString());
    }

    /**
     * 点击上报
     */
    @JsApiMethod
    public void qAdClickAction(JSONObject params, JsCallback callback) {
        QAdLog.i(TAG, "qAdClickAction");
        // No null checks are needed here, because the util returns early when params or the
        // activity is null.
        QAdUnionParseUtil.createActionHandlerAndExecute(params, getActivity(), mActionHandlerEventListener, mDisplayView);

    }

    /**
     * 曝光上报
     */
    @JsApiMethod
    public void qAdExposureAction(JSONObject params, JsCallback callback) {
        QAdLog.i(TAG, "qAdExposureAction");
        QAdStandardExposureReportInfo reportInfo = QAdUnionParseUtil.parseExposureReportInfo(params);
        if (reportInfo != null) {
            // The report is null when params is null, and it is skipped then.
            reportInfo.sendReport(null);
        }
    }

    public void setDisplayView(View displayView) {
        mDisplayView = displayView;
    }

    public void setUnionEventListener(UnionEventListener listener) {
        mActionHandlerEventListener = listener;
    }

    /**
     * The same object receives both the handler's events and the action info, which is set just
     * before doClick.
     */
    public static interface UnionEventListener extends QAdActionHandler.IActionHandlerEventListener {
        void setCoreActionInfo(QADCoreActionInfo actionInfo);
    }
}
