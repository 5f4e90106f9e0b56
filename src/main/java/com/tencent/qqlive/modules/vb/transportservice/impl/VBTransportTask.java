/*
 * Runs one network request as a Runnable. The constructor registers the task with its
 * IVBTransportTaskListener and stamps the queue time. run() then picks an OkHttp client, builds an
 * okhttp3 Call from the request, hands the call to VBTransportEngine and reports the outcome to
 * the caller's weakly held listener. mState is shared between run() and cancel(), and cancel() may
 * be called from another thread; run() checks the state before and after sending, so a cancel at
 * either point is reported as a cancel result. Timing, error and protocol figures go to
 * VBTransportReportManager under the request id, and each normal return from run() passes through
 * notifyListener, which ends in onTaskFinish().
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.tquic.export.VBQUICRequestWrapper;
import com.tencent.qqlive.modules.vb.tquic.impl.VBQUICLog;
import com.tencent.qqlive.modules.vb.tquic.impl.VBQUICRetryAndFollowUpInterceptor;
import com.tencent.qqlive.modules.vb.tquic.impl.VBTQUICRequestState;
import com.tencent.qqlive.modules.vb.transportservice.export.VBTransportError;
import com.tencent.qqlive.modules.vb.transportservice.export.VBTransportMethod;
import com.tencent.qqlive.modules.vb.transportservice.export.VBTransportReportInfo;
import com.tencent.qqlive.modules.vb.transportservice.export.VBTransportSensitiveInfo;
import com.tencent.qqlive.modules.vb.transportservice.export.listener.IVBTransportBaseListener;
import com.tencent.qqlive.modules.vb.transportservice.export.request.VBTransportBaseRequest;
import com.tencent.qqlive.modules.vb.transportservice.export.request.VBTransportBytesRequest;
import com.tencent.qqlive.modules.vb.transportservice.impl.newclient.VBHttpEngineTab;
import com.tencent.qqlive.modules.vb.transportservice.impl.newclient.VBOkHttpClientHolder;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;

class VBTransportTask implements Runnable {

    /**
     * Volatile because cancel() may write it from another thread while run() reads it on the
     * thread executing the task. It starts as Running in the constructor and ends as Canceled or
     * Done.
     */
    private volatile VBTransportTaskState mState;
    /**
     * Held weakly so a pending task does not keep the caller's listener alive; once the listener
     * is collected, results are still recorded but not delivered.
     */
    private WeakReference<IVBTransportBaseListener> mCallbackWeakReference;
    private VBTransportBaseRequest mRequest;
    private IVBTransportTaskListener mTaskListener;
    /**
     * Narrowed from the request's long id; this int is the key for the manager's task map and for
     * the report records.
     */
    private int mRequestId;
    private long mQueueUpTimeStamp;
    /**
     * Null until initOkHttpClient() chooses a client, unless one was injected through
     * setOkHttpClient() before run().
     */
    private OkHttpClient mOkHttpClient;
    public String mRequestTag;
    /**
     * Set only at the end of buildRequestCall() and null before that, so a cancel() that comes
     * earlier depends on the state checks in run().
     */
    private Call mCall;

    /**
     * Registers with the task listener before recording the queue timestamp, so the task can be
     * found for cancel() as soon as it is built. The time between this stamp and the start of
     * run() becomes the queue-up time.
     */
    public VBTransportTask(VBTransportBaseRequest request, IVBTransportTaskListener taskListener, IVBTransportBaseListener callback) {
        mCallbackWeakReference = new WeakReference<>(callback);
        mTaskListener = taskListener;
        mRequest = request;
        mRequestTag = request.getTag();
        mRequestId = (int) request.getRequestId();
        mState = VBTransportTaskState.Running;
        mTaskListener.onTaskBegin(mRequestId, mRequestTag, this);
        mQueueUpTimeStamp = VBTransportConfig.getTimeStamp();
    }

    private void log(String msg) {
        VBTransportLog.i("NXNetwork_Transport_Task", VBTransportRequestAssistant.getLogTag(mRequestTag, mRequestId) + msg);
    }

    private void loge(String msg, Throwable e) {
        VBTransportLog.e("NXNetwork_Transport_Task", VBTransportRequestAssistant.getLogTag(mRequestTag, mRequestId) + msg, e);
    }

    @Override
    public void run() {
        log("run() ");
        initOkHttpClient();
        statQueueUpTimeSpent();
        // initOkHttpClient() and the queue-time stat still run for a task canceled while queued,
        // so its report carries both before the cancel result.
        if (isCanceled()) {
            log("run() task cancel before send request");
            onRequestCanceled();
            return;
        }
        VBTransportTaskResult taskResult = sendRequest();
        // A cancel that lands while the engine is sending discards whatever result came back and
        // reports the fixed cancel result instead.
        if (isCanceled()) {
            log("run() task cancel after receive response");
            onRequestCanceled();
            return;
        }
        notifyListener(taskResult);
    }

    public void setOkHttpClient(OkHttpClient okHttpClient) {
        this.mOkHttpClient = okHttpClient;
    }

    /**
     * Chooses a client only when none was injected, and only in that case writes the protocol type
     * onto the request. That type later decides whether the QUIC tag is attached, whether cancel()
     * reaches the QUIC wrapper, and which protocol name is reported.
     */
    public void initOkHttpClient() {
        if (null == mOkHttpClient) {
            boolean isQuicReq = VBTransportQuicUsabilityManager.getInstance().isSelectQuicProtocol(mRequest);
            if (isQuicReq) {
                VBTransportReportInfo reportInfo = getReportInfo();
                if (reportInfo != null) {
                    reportInfo.setUseQuicClient(true);
                }
                mRequest.setProtocolType(VBTransportProtocolType.QUIC);
                mOkHttpClient = VBTransportQUICClient.getInstance().getOkHttpClient(mRequest);
                log("protocol type: quic");
            } else {
                mRequest.setProtocolType(VBTransportProtocolType.HTTP);
                // The HttpEngine-backed client is used only when the request does not ask to try
                // the cellular network and the tab switch is on; the request's connection-reuse
                // flag picks which shared client is returned.
                if (!mRequest.isTryUseCellularNetwork() && VBHttpEngineTab.getEnableHttpEngine()) {
                    log("protocol type: http, use HttpEngine, reuse:" + mRequest.isConnReuseEnable());
                    mOkHttpClient = VBOkHttpClientHolder.getOkHttpClient(mRequest.isConnReuseEnable());
                } else {
                    log("protocol type: http");
                    mOkHttpClient = VBTransportHttpClient.getInstance().getOkHttpClient(mRequest);
                }
            }
        }
    }

    /**
     * Idempotent: a second call only logs. The state is flipped before the call is canceled, so
     * run() sees Canceled once the engine returns. If the call is not built yet, mCall is null,
     * and only the state change and the checks in run() take effect.
     */
    public void cancel() {
        if (mState == VBTransportTaskState.Canceled) {
            log("cancel(), task has been cancelled");
            return;
        }
        log("cancel()");
        mState = VBTransportTaskState.Canceled;
        if (null != mCall) {
            mCall.cancel();
        }
        cancelWhenTQUICRequest();
    }

    //  quic请求时同时标记请求包装对象为已取消
    private void cancelWhenTQUICRequest() {
        // The wrapper exists only on QUIC requests and is found through the tag that
        // addQUICInfoWhenQUICRequest() put on the built Request; each missing link ends the method
        // quietly.
        boolean isQuic = mRequest.getProtocolType() == VBTransportProtocolType.QUIC;
        if (!isQuic) {
            return;
        }
        if (null == mCall) {
            return;
        }
        Request request = mCall.request();
        if (null == request) {
            return;
        }
        VBQUICRequestWrapper wrapper = request.tag(VBQUICRequestWrapper.class);
        if (null == wrapper) {
            return;
        }
        if (wrapper.isRequestCanceled()) {
            VBQUICLog.i("VBQUIC_quicmanager", "request already cancel");
            return;
        }

        wrapper.setState(VBTQUICRequestState.Canceled);
        VBQUICRetryAndFollowUpInterceptor followUpInterceptor = wrapper.getRetryAndFollowUpInterceptor();
        if (null != followUpInterceptor) {
            followUpInterceptor.setCanceled(true);
        }
    }

    /**
     * True only while the state is neither Done nor Canceled, that is, from construction until a
     * result or a cancel has been handled.
     */
    public boolean isRunning() {
        log("isRunning() " + mState.toString());
        if (mState == VBTransportTaskState.Done) {
            return false;
        }
        return mState != VBTransportTaskState.Canceled;
    }

    public IVBTransportBaseListener getListener() {
        IVBTransportBaseListener listener = null;
        if (null != mCallbackWeakReference) {
            listener = mCallbackWeakReference.get();
        }
        return listener;
    }

    public VBTransportBaseRequest getRequest() {
        return mRequest;
    }

    private boolean isCanceled() {
        return mState == VBTransportTaskState.Canceled;
    }


    /**
     * Used for both real results and cancels, so error code and message are recorded either way.
     * Done is set before the listener lookup, so isRunning() turns false even when the callback is
     * gone. onTaskFinish() is reached whether or not a listener is present.
     */
    private void notifyListener(VBTransportTaskResult taskResult) {
        statErrorCode(taskResult.mResultCode);
        statErrorMessage(taskResult.mErrorDesc);
        mState = VBTransportTaskState.Done;

        IVBTransportBaseListener listener = getListener();
        if (null == listener) {
            log("run() weak reference listener is released");
            mTaskListener.onTaskFinish(mRequestId, mRequestTag);
            return;
        }

        // The error object is built for every delivered result, success codes included; whether it
        // counts as a connect error, and its type, both come from the result code alone.
        VBTransportError transportError = createTransportError(taskResult);
        VBTransportReportInfo reportInfo = getReportInfo();
        log("run() task state is done , call listener");
        VBTransportRequestAssistant.notifyListener(taskResult, listener, transportError, reportInfo);

        mTaskListener.onTaskFinish(mRequestId, mRequestTag);
    }

    private void onRequestCanceled() {
        // Uses the fixed code -30001 with its own exception and goes through notifyListener, so a
        // cancel is counted, delivered and removed from the manager the same way as a real result.
        VBTransportTaskResult taskResult = new VBTransportTaskResult(mRequestId, -30001, "请求已被取消", new RuntimeException("请求已被取消"));
        taskResult.mResultCode = -30001;
        notifyListener(taskResult);
    }

    private VBTransportTaskResult sendRequest() {
        log("sendRequest()");
        // Request.Builder.url() throws IllegalArgumentException for an address it cannot parse.
        // That becomes a -30002 result and skips both the call-time and the request-info stats.
        try {
            // 构建请求
            buildRequestCall();
        } catch (IllegalArgumentException e) {
            String errorMessage = "参数错误:" + mRequest.getAddress();
            //requestID, errCode, errorDesc, exception
            return new VBTransportTaskResult(mRequestId, -30002, errorMessage, e);
        }
        long callTimeStamp = VBTransportConfig.getTimeStamp();
        VBTransportDnsStrategy vbTransportDnsStrategy = null;
        // The engine gets the client's DNS strategy only when it is this module's
        // VBTransportDnsStrategy; any other Dns implementation gives the engine null.
        if (mOkHttpClient.dns() instanceof VBTransportDnsStrategy) {
            vbTransportDnsStrategy = (VBTransportDnsStrategy)mOkHttpClient.dns();
        }
        // 发送请求
        boolean isReturnOriginalResponse = ((mRequest instanceof VBTransportBytesRequest) && ((VBTransportBytesRequest)mRequest).isReturnOriginalResponse());
        VBTransportTaskResult taskResult = new VBTransportEngine(isReturnOriginalResponse, mRequestTag, mRequestId, mCall, vbTransportDnsStrategy).sendRequest();
        // Call time covers only the engine's send, from just after the call is built until the
        // result is returned.
        statCallTimeSpent(callTimeStamp);
        statRequestInfo(taskResult);
        return taskResult;
    }

    private void buildRequestCall() {
        String address = mRequest.getAddress();
        String addressWithScheme = VBTransportAddressAssistant.addScheme(address);
        // The scheme-completed address is written back onto the request, so later readers of
        // getAddress() see it too.
        mRequest.setAddress(addressWithScheme);
        Request.Builder builder = new Request.Builder();
        builder.url(addressWithScheme);
        // Order matters. addHeaders() uses header(), which replaces earlier values, and
        // addExtraHeaders() then uses addHeader(), which appends; a header A:1 plus extra headers
        // A:[2,3] ends up with three values for A.
        addHeaders(mRequest, builder);
        addExtraHeaders(mRequest, builder);
        addDetectHeader(mRequest, builder);
        // Any method other than POST leaves the builder at OkHttp's default GET with no body.
        if (mRequest.getMethod() == VBTransportMethod.POST) {
            builder.method("POST", VBTransportRequestAssistant.createRequestBody(mRequest));
        }
        // Tagging the request by class lets code holding the okhttp3 Request read the transport
        // request back with tag(VBTransportBaseRequest.class).
        builder.tag(VBTransportBaseRequest.class, mRequest);
        addQUICInfoWhenQUICRequest(builder);
        Request request = builder.build();
        mCall = mOkHttpClient.newCall(request);
    }

    /**
     * With the global sensitive-information switch on, headers come from a filtered copy and the
     * request's own map is left as it is. Empty keys and null values are skipped, and a
     * ClassCastException on one entry is logged while the remaining entries still go on.
     */
    public void addHeaders(VBTransportBaseRequest request, Request.Builder builder) {
        if (request.isHeaderValid()) {
            Map<String, String> httpHeader = request.getHeader();
            Map<String, String> httpHeaderTemp = httpHeader;
            if (VBTransportInitTask.isRemoveSensitiveInformation) {
                httpHeaderTemp = removeSensitiveInformation(httpHeader);
            }
            for (Map.Entry<String, String> entry : httpHeaderTemp.entrySet()) {
                try {
                    String httpHeaderKey = entry.getKey();
                    String httpHeaderValue = entry.getValue();
                    if (!TextUtils.isEmpty(httpHeaderKey) && httpHeaderValue != null) {
                        builder.header(httpHeaderKey, httpHeaderValue);
                        log("httpHeaderKey = " + httpHeaderKey);
                    }
                } catch (ClassCastException e) {
                    //避免Key-Value非法数据
                    loge("buildRequestCall() exception,", e);
                }
            }
        }
    }

    /**
     * Returns a new map holding only entries whose key is non-empty and is not rejected by
     * VBTransportSensitiveInfo.isInvalid(); null or empty input gives an empty map.
     */
    private Map<String,String> removeSensitiveInformation(Map<String,String> httpHeadMap) {
        Map<String,String> httpHeadTemp = new HashMap<>();
        if (httpHeadMap == null || httpHeadMap.isEmpty()) {
            return httpHeadTemp;
        }
        for (Map.Entry<String, String> entry : httpHeadMap.entrySet()) {
            String httpHeaderKey = entry.getKey();
            if (!TextUtils.isEmpty(httpHeaderKey) && !VBTransportSensitiveInfo.isInvalid(httpHeaderKey)) {
                httpHeadTemp.put(httpHeaderKey, entry.getValue());
            }
        }
        return httpHeadTemp;
    }

    /**
     * Multi-valued counterpart of addHeaders(): every non-null value in a key's list is appended,
     * null lists are skipped, and the same optional filtering applies.
     */
    public void addExtraHeaders(VBTransportBaseRequest request, Request.Builder builder) {
        if (request.isExtraHeadersValid()) {
            Map<String, List<String>> extraHeadersList = request.getExtraHeaders();
            Map<String, List<String>> extraHeaderListTemp = extraHeadersList;
            if (VBTransportInitTask.isRemoveSensitiveInformation) {
                extraHeaderListTemp = removeSensitiveInformationExtra(extraHeadersList);
            }
            for (Map.Entry<String, List<String>> entry : extraHeaderListTemp.entrySet()) {
                try {
                    String httpHeaderKey = entry.getKey();
                    List<String> extraHeadersListValue = entry.getValue();
                    if (extraHeadersListValue != null) {
                        for (String httpHeaderValue : extraHeadersListValue) {
                            if (!TextUtils.isEmpty(httpHeaderKey) && httpHeaderValue != null) {
                                builder.addHeader(httpHeaderKey, httpHeaderValue);
                                log("addHeader httpHeaderKey = " + httpHeaderKey);
                            }
                        }
                    }
                } catch (ClassCastException e) {
                    //避免Key-Value非法数据
                    loge("buildRequestCall() exception,", e);
                }
            }
        }
    }

    /**
     * Same filter as removeSensitiveInformation() for list-valued headers; the value lists are
     * shared with the input map, not copied.
     */
    private Map<String, List<String>> removeSensitiveInformationExtra(Map<String, List<String>> extraHttpHeadersList) {
        Map<String, List<String>> httpHeadTemp = new HashMap<>();
        if (extraHttpHeadersList == null || extraHttpHeadersList.isEmpty()) {
            return httpHeadTemp;
        }
        for (Map.Entry<String, List<String>> entry : extraHttpHeadersList.entrySet()) {
            String httpHeaderKey = entry.getKey();
            if (!TextUtils.isEmpty(httpHeaderKey) && !VBTransportSensitiveInfo.isInvalid(httpHeaderKey)) {
                httpHeadTemp.put(httpHeaderKey, entry.getValue());
            }
        }
        return httpHeadTemp;
    }

    /**
     * Adds at most one probe header, chosen by the request tag. The IP-stack tag is checked first,
     * and either QUIC test tag gets the QUIC header.
     */
    private void addDetectHeader(VBTransportBaseRequest request, Request.Builder builder) {
        boolean ipDetect = "[DualRace]".equals(mRequestTag);
        boolean quicDetect = "TEST_QUIC_TAG".equals(mRequestTag) || "TESTQUICProbeTAG".equals(mRequestTag);
        if (ipDetect) {
            builder.addHeader("Client-IPStackDetect", "and");
        } else if (quicDetect) {
            builder.addHeader("Client-QuicDetect", "and");
        }
    }

    private void addQUICInfoWhenQUICRequest(Request.Builder builder) {
        boolean isQuicReq = mRequest.getProtocolType() == VBTransportProtocolType.QUIC;
        if (!isQuicReq) {
            return;
        }
        // The wrapper is stored as a request tag so that cancelWhenTQUICRequest() can later find
        // it through the Call.
        VBQUICRequestWrapper wrapper = new VBQUICRequestWrapper(mRequestId, null, mOkHttpClient, null);
        // Only the probe tag marks the wrapper as a connect probe; TEST_QUIC_TAG gets the detect
        // header but not this flag.
        if ("TESTQUICProbeTAG".equals(mRequestTag)) {
            wrapper.setIsConnectProbeRequest(true);
        }
        builder.tag(VBQUICRequestWrapper.class, wrapper);
    }

    private VBTransportError createTransportError(VBTransportTaskResult taskResult) {
        VBTransportError transportError;
        boolean isConnectError = VBTransportResultCode.isConnectError(taskResult.mResultCode);
        transportError = new VBTransportError(taskResult.mResultCode, isConnectError, taskResult.mErrorDesc, taskResult.mException);
        transportError.setErrorCodeType(VBTransportResultCode.getErrorTypeByCode(taskResult.mResultCode));
        return transportError;
    }

    /**
     * Stores both endpoints and their difference; a start of 500 and an end of 820 record a call
     * time of 320 in VBTransportConfig's timestamp units.
     */
    private void statCallTimeSpent(long startTimeStamp) {
        long endTimeStampe = VBTransportConfig.getTimeStamp();
        VBTransportReportManager.getInstance().setCallTimeStamp(mRequestId, startTimeStamp, endTimeStampe);
        long timeSpent = endTimeStampe - startTimeStamp;
        VBTransportReportManager.getInstance().setCallTimeSpent(mRequestId, timeSpent);
    }

    /**
     * Measures from the constructor's stamp to the start of run(); a task built at 1000 and
     * started at 1250 records 250.
     */
    private void statQueueUpTimeSpent() {
        long queueUpDuration = VBTransportConfig.getTimeStamp() - mQueueUpTimeStamp;
        VBTransportReportManager.getInstance().setQueueUpTimeSpent(mRequestId, queueUpDuration);

    }

    private void statErrorCode(int errorCode) {
        VBTransportReportManager.getInstance().setErrorCode(mRequestId, errorCode);
    }

    private void statErrorMessage(String errorMessage) {
        VBTransportReportManager.getInstance().setErrorMessage(mRequestId, errorMessage);
    }

    private void statRequestInfo(VBTransportTaskResult result) {
        // HTTPS is taken from the global config flag, not from the scheme of this request's
        // address.
        boolean isHttps = VBTransportConfig.isHttpsEnable();
        VBTransportReportManager.getInstance().setIsHttps(mRequestId, isHttps);
        String httpVersion = getProtocolName(result);
        VBTransportReportManager.getInstance().setHttpVersion(mRequestId, httpVersion);
    }

    private VBTransportReportInfo getReportInfo() {
        return VBTransportReportManager.getInstance().getReportInfo(mRequestId);
    }

    /**
     * A QUIC request always reports QUIC, whatever the engine put in the result. Otherwise the
     * engine's protocol name is used, or an empty string for a null result.
     */
    public String getProtocolName(VBTransportTaskResult result) {
        boolean isQuicReq = mRequest.getProtocolType() == VBTransportProtocolType.QUIC;
        if (isQuicReq) {
            return Protocol.QUIC.name();
        }
        if (null != result) {
            return result.mProtocolName;
        }
        return "";
    }
}
