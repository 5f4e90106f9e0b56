/*
 * Sends a signed GET request to a click CGI URL, optionally with the app's user agent header. It
 * turns the JSON reply into a ClickCGIResponse and hands it to a listener. One request id is
 * tracked at a time, and each new request cancels the stored id before storing its own. The
 * presenter must be attached to a Context through onAttach when the reply arrives; if it was
 * detached or the Context is gone, the reply is dropped and the listener is never called. When the
 * append parameters carry the __ISINSTALL__ key and a package name is given, the destination link
 * is rewritten with an installed-state parameter.
 */
package com.tencent.qqlive.qadcommon.splitpage.clickcgi;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.qqlive.bridge.adapter.QADRequestServiceAdapter;
import com.tencent.qqlive.qadconfig.adbase.IQADHttpRequestTaskListener;
import com.tencent.qqlive.qadconfig.util.QADUAManager;
import com.tencent.qqlive.qadreport.core.ReportUrlSignUtils;
import com.tencent.qqlive.qadreport.util.QAdUrlUtil;
import com.tencent.qqlive.qadutils.QAdLog;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ClickCgiPresenter {

    private static final String TAG = "ClickCgiPresenter";

    /**
     * Holds -1 until the first request is sent, and cancelRequest skips cancelling while it holds
     * -1.
     */
    private int mRequestId = -1;

    /**
     * Held weakly so the presenter does not keep the Context alive, and checked again when each
     * reply arrives.
     */
    private WeakReference<Context> mContextRef;

    public interface ClickCgiListener {
        /**
         * pageid点击cgi回来时回调
         * @param response cgi请求响应
         */
        void onFinish(@NonNull ClickCGIResponse response);
    }

    public void onAttach(Context context) {
        mContextRef = new WeakReference<>(context);
    }

    public void onDetach() {
        // Does not cancel a pending request; its reply is simply discarded in parseResponse.
        mContextRef = null;
    }

    public void cancelRequest() {
        if (mRequestId != -1) {
            QADRequestServiceAdapter.cancelRequest(mRequestId);
        }
    }

    /**
     * 请求pid落地页 点击cgi
     * @param pageId        点击cgi请求地址
     * @param packageName   智能跳转使用的包名
     * @param listener      回调监听器
     */
    public void requestSpaAdClickCGI(String pageId, final String packageName, final Map<String, String> dstLinkUrlAppendParams, final ClickCgiListener listener) {
        QAdLog.i(TAG, "RequestSpaAdClickCGI , do request, url = " + pageId);
        // Cancels whatever id was stored before, which is -1 on the first call, so a new call
        // replaces the earlier request.
        QADRequestServiceAdapter.cancelRequest(mRequestId);
        // The signed URL is what gets sent, while the log line above shows the unsigned one.
        pageId = ReportUrlSignUtils.getSignedReportUrlWhenGetReq(pageId);
        // Keeping the returned id lets a later request or cancelRequest cancel this one.
        mRequestId = QADRequestServiceAdapter.sendGetRequest(pageId, null, new IQADHttpRequestTaskListener() {
            @Override
            public void onFinish(int errCode, Map<String, String> map, byte[] bytes) {
                parseResponse(errCode, bytes, packageName, dstLinkUrlAppendParams, listener);
            }
        });
    }

    /**
     * 请求pid落地页 点击cgi（携带UA）
     * @param pageId        点击cgi请求地址
     * @param packageName   智能跳转使用的包名
     * @param listener      回调监听器
     */
    public void requestSpaAdClickCGIWithUA(String pageId, final String packageName, final Map<String, String> dstLinkUrlAppendParams, final ClickCgiListener listener) {
        QAdLog.i(TAG, "RequestSpaAdClickCGIWithUA , do request, url = " + pageId);
        QADRequestServiceAdapter.cancelRequest(mRequestId);
        pageId = ReportUrlSignUtils.getSignedReportUrlWhenGetReq(pageId);
        // The header map stays empty when no user agent string is available, so the request then
        // goes out without a custom User-agent.
        HashMap<String, String> headers = new HashMap<>();
        String userAgent = QADUAManager.getInstance().getUserAgentString();
        if (!TextUtils.isEmpty(userAgent)) {
            headers.put("User-agent", userAgent);
        }
        mRequestId = QADRequestServiceAdapter.sendGetRequest(pageId, null, headers, new IQADHttpRequestTaskListener() {
            @Override
            public void onFinish(int errCode, Map<String, String> map, byte[] bytes) {
                QAdLog.i(TAG, "RequestSpaAdClickCGIWithUA , parseResponse errCode" + errCode);
                parseResponse(errCode, bytes, packageName, dstLinkUrlAppendParams, listener);
            }
        });
    }

    /**
     * 解析cgi响应
     *
     * @param errCode      响应错误码
     * @param responseBody 响应内容
     * @param listener     回调监听器
     */
    private void parseResponse(int errCode, byte[] responseBody, String packageName, Map<String, String> dstLinkUrlAppendParams, ClickCgiListener listener) {

        // Detached or collected context means no callback at all, not even a failure response.
        if (mContextRef == null || mContextRef.get() == null) {
            return;
        }

        // 解析cgi回包
        ClickCGIResponse clickCGIResponse = new ClickCGIResponse();
        // Starts as request-failed and stays so for any non-zero errCode; for example, errCode -1
        // yields errCode -10001 with httpRetCode -1.
        clickCGIResponse.setErrCode(ClickCGIResponse.ERROR_HTTP_REQUEST_FAILED);
        clickCGIResponse.setHttpRetCode(errCode);

        if (ClickCGIResponse.HTTP_REQUEST_OK == errCode) {
            try {
                // A null body throws here and ends up in the catch below, like malformed JSON
                // does.
                String content = new String(responseBody, "UTF-8");

                if (!TextUtils.isEmpty(content)) {
                    JSONObject contentJo = new JSONObject(content);

                    int retCode = contentJo.optInt("ret");
                    clickCGIResponse.setCgiRetCode(retCode);

                    // Without a "data" object the target URL stays null, which makes the final
                    // code -10002.
                    JSONObject data = contentJo.optJSONObject("data");
                    if (data != null) {
                        // 跳转链接
                        String dstLink = data.optString("dstlink");
                        // 京东智能跳转
                        if (checkIntellectJump(dstLinkUrlAppendParams, packageName)) {
                            QAdLog.d("京东智能跳转 ", dstLink);
                            // The value stored under __ISINSTALL__ in the append parameters is
                            // passed on as the package name to check.
                            String jdRealPkgName = QAdUrlUtil.getKey(dstLinkUrlAppendParams, "__ISINSTALL__");
                            dstLink = QAdUrlUtil.appendIsInstalledParam(jdRealPkgName, dstLink, packageName);
                            QAdLog.d("京东智能跳转 ", dstLink);
                        }
                        // clickId
                        String clickId = data.optString("clickid");
                        // 设置响应结果
                        clickCGIResponse.setTargetUrl(dstLink);
                        clickCGIResponse.setClickId(clickId);
                    }

                }
            } catch (Throwable e) {
                // Any Throwable replaces the response with a fresh one, so httpRetCode and
                // cgiRetCode read 0 and the empty target URL turns the code into -10002.
                e.printStackTrace();
                QAdLog.i(TAG, e.getMessage());
                // 清空响应结果
                clickCGIResponse = new ClickCGIResponse();
            }

            // desLink为空判定cgi检测失败
            clickCGIResponse.setErrCode(TextUtils.isEmpty(clickCGIResponse.getTargetUrl()) ? ClickCGIResponse.ERROR_HTTP_RESPONSE_PARSE_FAILED : ClickCGIResponse.HTTP_REQUEST_OK);
        }


        // A null listener means the parsed result is silently discarded.
        if (listener != null) {
            listener.onFinish(clickCGIResponse);
        }
    }

    /**
     * 京东智能跳转判断
     */
    public static boolean checkIntellectJump(final Map<String, String> modInfo, final String params) {
        // True only when all three hold: for example, a map holding a non-empty __ISINSTALL__
        // value plus a non-empty package name gives true, and a null map or an empty package name
        // gives false.
        return modInfo != null
                && (!TextUtils.isEmpty(QAdUrlUtil.getKey(modInfo, "__ISINSTALL__")))
                && !TextUtils.isEmpty(params);
    }
}
