/*
 * Sends a click request to a landing-link URL and turns the reply into a ClickCGIResponse for a
 * ClickCgiListener. request cancels the previous request, submits the new one and keeps its id so
 * that cancel can stop it. The result callback parses the JSON body, may append a jump parameter
 * to the returned link, and sets an error code. A context must be set with setContext before the
 * reply arrives; after releaseContext the listener is not called.
 */
package com.tencent.qqlive.qadcommon.split_page.click_cgi;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqlive.ad.util.AdEnvironment;
import com.tencent.qqlive.qadcommon.splitpage.clickcgi.ClickCGIResponse;
import com.tencent.qqlive.qadreport.core.dispatch.ReportResultListener;
import com.tencent.qqlive.qadreport.util.UrlUtils;
import com.tencent.qqlive.qadutils.AdRequestHelper;
import com.tencent.qqlive.qadutils.QAdLog;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONObject;

public class ClickCgiPresenter {

    private static final String TAG = "ClickCgiPresenter";

    private WeakReference<Context> contextRef;
    /**
     * -1 means no request has been submitted yet; request overwrites it with the id that
     * submitReport returns.
     */
    private int requestId = -1;

    public void setContext(Context context) {
        contextRef = new WeakReference<>(context);
    }

    public void cancel() {
        if (requestId != -1) {
            AdEnvironment.getServiceHandler().cancelRequest(requestId);
        }
    }

    public void request(String dstLinkUrl, String jumpParam, Map<String, String> reportKeyMap, ClickCgiListener listener) {
        QAdLog.info(TAG, "RequestSpaAdClickCGI , do request, url = " + dstLinkUrl);
        // Cancels the request from the previous call, if any, before submitting this one.
        AdEnvironment.getServiceHandler().cancelRequest(requestId);
        requestId = AdRequestHelper.submitReport(dstLinkUrl, new ReportResultListener() {
            @Override
            public void onResult(int retCode, String msg) {
                handleResponse(retCode, msg, jumpParam, reportKeyMap, listener);
            }
        });
    }

    private void handleResponse(int retCode, String msg, String jumpParam,
                                Map<String, String> reportKeyMap, ClickCgiListener listener) {
        // With no context set, or once it has been released or collected, the reply is dropped and
        // the listener never hears of it.
        if (contextRef == null || contextRef.get() == null) {
            return;
        }
        ClickCGIResponse response = new ClickCGIResponse();
        // -10001 stays only when the HTTP result code is not 0; on 0 it is replaced below by
        // -10002 when no target URL came back, or by 0 when one did.
        response.setErrCode(-10001);
        response.setHttpRetCode(retCode);
        if (retCode == 0) {
            try {
                if (!TextUtils.isEmpty(msg)) {
                    JSONObject root = new JSONObject(msg);
                    response.setCgiRetCode(root.optInt("ret"));
                    JSONObject data = root.optJSONObject("data");
                    if (data != null) {
                        String dstLink = data.optString("dstlink");
                        // The link is rewritten only when shouldRedirect holds; otherwise the
                        // dstlink value is passed on as received.
                        if (shouldRedirect(reportKeyMap, jumpParam)) {
                            QAdLog.debug("示例商城智能跳转 ", dstLink);
                            dstLink = UrlUtils.appendJumpParam(UrlUtils.findKeyByValue(reportKeyMap,
                                    "__ISINSTALL__"), dstLink, jumpParam);
                            QAdLog.debug("示例商城智能跳转 ", dstLink);
                        }
                        String clickId = data.optString("clickid");
                        response.setTargetUrl(dstLink);
                        response.setClickId(clickId);
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
                QAdLog.info(TAG, t.getMessage());
                // On any parse failure, a fresh response replaces the partly filled one, and
                // setHttpRetCode is not called on it again.
                response = new ClickCGIResponse();
            }
            response.setErrCode(TextUtils.isEmpty(response.getTargetUrl())
                    ? -10002 : 0);
        }
        if (listener != null) {
            listener.onResponse(response);
        }
    }

    public void releaseContext() {
        contextRef = null;
    }

    public interface ClickCgiListener {
        void onResponse(ClickCGIResponse response);
    }

    /**
     * True only when the map is non-null, UrlUtils.findKeyByValue gives a non-empty key for
     * "__ISINSTALL__", and jumpParam is non-empty. For example, a null jumpParam returns false.
     */
    public static boolean shouldRedirect(Map<String, String> reportKeyMap, String jumpParam) {
        return reportKeyMap != null && !TextUtils.isEmpty(UrlUtils.findKeyByValue(reportKeyMap,
                "__ISINSTALL__")) && !TextUtils.isEmpty(jumpParam);
    }

}
