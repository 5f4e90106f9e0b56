/*
 * Runs one prepared OkHttp Call synchronously and packages the outcome into a
 * VBTransportTaskResult. sendRequest holds a wake lock while the call runs. It maps HTTP 200 to
 * code 0 and any other status or thrown exception to a nonzero code. On success it feeds the
 * response to the QUIC usability manager; on failure it may drop the recorded DNS entry for the
 * host. With mIsReturnOriginalResponse the live Response goes into the result unclosed, so its
 * receiver must close it; otherwise the body is read into bytes and the response is closed here.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

import android.os.PowerManager;
import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.transportservice.service.VBTransportServiceInitTask;

import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

class VBTransportEngine {

    private boolean mIsReturnOriginalResponse;
    private VBTransportDnsStrategy mDnsStrategy;
    private String mRequestTag;
    private long mRequestId;
    private Call mCall;

    public VBTransportEngine(boolean isReturnOriginalResponse, String requestTag, long requestId,
                             Call call, VBTransportDnsStrategy dnsStrategy) {
        mIsReturnOriginalResponse = isReturnOriginalResponse;
        mDnsStrategy = dnsStrategy;
        mRequestTag = requestTag;
        mRequestId = requestId;
        mCall = call;
    }

    /**
     * Call once per engine: an OkHttp Call can execute only once, and a second execute throws
     * IllegalStateException, which the catch below would report as an error.
     */
    public VBTransportTaskResult sendRequest() {

        // Set before the try so the catch can still pass a network state to the error parsers if
        // getNetworkState throws.
        VBTransportNetworkState networkType = VBTransportNetworkState.NETWORK_STATE_UNKNOWN;
        String responseProtocolName = "";
        String errorDescription = "";
        Response response = null;
        Exception exception = null;
        int errorCode;
        byte[] data = null;

        // Released after the try/finally, so it is let go whether the request succeeded or ended
        // in an Exception.
        PowerManager.WakeLock lock = VBTransportWeakLockAssistant.acquire();
        try {
            networkType = VBTransportNetwokTypeAssistant.getNetworkState();
            response = mCall.execute();
            int code = response.code();
            // HTTP 200 视为成功，返回码为 0
            errorCode = (code == 200 ? 0 : code);
            ResponseBody responseBody = response.body();

            if (!mIsReturnOriginalResponse && responseBody != null) {
                // The body must be read fully here, before the finally block closes the response.
                data = responseBody.bytes();
            }
        } catch (Exception e) {
            // This also catches failures from responseBody.bytes(), so a 200 whose body cannot be
            // read is reported with the parsed error code instead of 0.
            errorCode = VBTransportResultCode.parseErrorCode(networkType, e);
            errorDescription = VBTransportResultCode.parseErrorDescription(networkType, e);
            exception = e;
        } finally {
            if (!mIsReturnOriginalResponse) {
                // closeResponse tolerates null, which is the case when execute itself threw.
                closeResponse(response);
            }
        }

        VBTransportWeakLockAssistant.release(lock);
        String requestUrl = "";
        HttpUrl httpUrl = getRequestUrl();
        if (httpUrl != null) {
            requestUrl = httpUrl.toString();
        }
        String extraDesc = getExtraDesc();
        // errorCode is 0 only after execute returned, so response is non-null in this branch.
        if (errorCode == 0) {
            // 统计h3的测速数据
            VBTransportQuicUsabilityManager.getInstance().statQUICRequestInfo(mRequestId, response);
            // 如果支持h3则更新H3支持的地址
            VBTransportQuicUsabilityManager.getInstance().registerQuicServiceFromParseHTTPResponseHeader(response);
            log("execute() request succ: " + requestUrl
                    + " ,networkState:" + networkType
                    + extraDesc
            );
        } else {
            log("execute() request fail: " + requestUrl
                    + ", code:" + errorCode
                    + ",networkState:" + networkType
                    + extraDesc
                    + ", desc:" + errorDescription, exception);
            // Codes that VBTransportResultCode.isConnectError reports as connection errors keep
            // the recorded IP. All other failures, including non-200 statuses, remove it so the
            // next lookup resolves the host again.
            removeInvalidDnsInfo(errorCode);
        }
        // The response is null when an exception occurred, which yields an empty protocol name.
        responseProtocolName = getRequestProtocolName(response);

        VBTransportTaskResult result;
        if (mIsReturnOriginalResponse) {
            result = new VBTransportTaskResult(mRequestId, errorCode, response,
                    responseProtocolName, errorDescription, exception);
        } else {
            result = new VBTransportTaskResult(mRequestId, errorCode, data,
                    responseProtocolName, errorDescription, exception);
        }

        // Headers stay readable after close because OkHttp keeps them in memory; the result gets
        // null when there was no response.
        result.mResponseHttpHeaders = getResponseHeaders(response);
        return result;
    }

    private Map<String, List<String>> getResponseHeaders(Response response) {
        if (response == null || response.headers() == null) {
            return null;
        }
        return response.headers().toMultimap();
    }

    private String getRequestProtocolName(Response response) {
        if (response == null || response.protocol() == null) {
            return "";
        }
        return response.protocol().toString();
    }

    private void removeInvalidDnsInfo(int code) {
        if (VBTransportResultCode.isConnectError(code)) {
            // 如果是由于连接错误导致，这里不清除
            return;
        }
        if (mDnsStrategy == null) {
            return;
        }
        // 删除无效的dns信息
        mDnsStrategy.removeInvalidDnsInfo(getRequestHost());
    }

    /**
     * Returns "" instead of null, because ConcurrentHashMap.remove rejects a null key.
     */
    private String getRequestHost() {
        HttpUrl httpUrl = getRequestUrl();
        if (httpUrl == null) {
            return "";
        }
        String host = httpUrl.host();
        if (TextUtils.isEmpty(host)) {
            return "";
        }
        return host;
    }

    private HttpUrl getRequestUrl() {
        if (mCall == null) {
            return null;
        }
        Request request = mCall.request();
        if (request == null) {
            return null;
        }
        return request.url();
    }

    private String getRequestTag() {
        // For example, tag "feed" with id 42 gives "feed-42", which prefixes every log line of
        // this request.
        return mRequestTag + "-" + mRequestId;
    }

    private void log(String msg) {
        VBTransportLog.i("NXNetwork_Transport_Task", getRequestTag() + " " + msg);
    }

    private void log(String msg, Exception e) {
        VBTransportLog.e("NXNetwork_Transport_Task", getRequestTag() + " " + msg, e);
    }

    private void closeResponse(Response response) {
        if (response == null) {
            return;
        }
        try {
            response.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String getExtraDesc() {
        // Both signal descriptions are looked up by request id. The default-config marker is
        // appended so logs show when the service was initialised without a custom config.
        String cellularStr = VBTransportSignalStrengthAssistant.getCellularStateDesc(mRequestId);
        String wifiStr = VBTransportSignalStrengthAssistant.getWifiStateDesc(mRequestId);
        String str = cellularStr + wifiStr;
        if (VBTransportServiceInitTask.isInitWithDefaultConfig()) {
            str += ", use default config";
        }
        return str;
    }
}
