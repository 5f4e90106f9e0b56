/*
 * Runs one protobuf request from packaging through to the caller's callback. run() records queue
 * timing, resolves callee and func when they are missing, and packages the message through the
 * package implementation. It then either short-circuits with a mock reply or passes the bytes to
 * the network implementation via sendRequest. The network layer calls back onRequestFinish on this
 * object, which unpacks the reply, updates rate-limit, token and trace state, and routes every
 * outcome through onBusiCallback, which either delivers success or failure to a weakly held
 * listener or schedules a delayed auto-retry. A volatile state lets cancel() stop the flow at
 * several checkpoints, and every report manager entry is keyed by the request id, which
 * setRequestId must supply before run().
 */
package com.tencent.qqlive.modules.vb.pb.impl;

import android.text.TextUtils;
import android.util.Pair;

import com.squareup.wire.Message;
import com.tencent.qqlive.modules.vb.pb.export.IVBPBBaseListener;
import com.tencent.qqlive.modules.vb.pb.export.IVBPBBytesListener;
import com.tencent.qqlive.modules.vb.pb.export.IVBPBExtendListener;
import com.tencent.qqlive.modules.vb.pb.export.IVBPBListener;
import com.tencent.qqlive.modules.vb.pb.export.IVBPBRequestInterceptor;
import com.tencent.qqlive.modules.vb.pb.export.VBPBAutoRetryRequestParams;
import com.tencent.qqlive.modules.vb.pb.export.VBPBAutoRetryStrategy;
import com.tencent.qqlive.modules.vb.pb.export.VBPBBytesRequest;
import com.tencent.qqlive.modules.vb.pb.export.VBPBBytesResponse;
import com.tencent.qqlive.modules.vb.pb.export.VBPBDataType;
import com.tencent.qqlive.modules.vb.pb.export.VBPBProtocolType;
import com.tencent.qqlive.modules.vb.pb.export.VBPBReportInfo;
import com.tencent.qqlive.modules.vb.pb.export.VBPBRequest;
import com.tencent.qqlive.modules.vb.pb.export.VBPBRequestConfig;
import com.tencent.qqlive.modules.vb.pb.export.VBPBResponse;
import com.tencent.qqlive.modules.vb.pb.impl.access.VBPBBaseReqInfo;
import com.tencent.qqlive.modules.vb.pb.impl.access.VBPBDomainScheduleResult;
import com.tencent.qqlive.modules.vb.pb.impl.access.VBPBTransInfoMgr;
import com.tencent.qqlive.modules.vb.unicmd.export.UniCmdStringUtil;
import com.tencent.qqlive.protocol.vb.pb.RequestHead;
import com.tencent.qqlive.protocol.vb.pb.ResponseHead;
import com.tencent.spp_rpc.bazel.RefreshTokenResponse;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * PB协议请求任务管理
 */
class VBPBTask<R extends Message, T extends Message> implements Runnable, IVBPBNetworkListener {

    /**
     * Keys that setTraceForRequest adds to the custom trace map when the effective domain is
     * traced.
     */
    private static final String TPS_KEY_USER_OMGID = "user.omgid";
    private static final String TPS_KEY_USER_GUID = "user.guid";
    private static final String TPS_KEY_USER_OPENID = "user.openid";
    private static final String TPS_KEY_USER_QIMEI = "user.qimei";

    private static final String REQUEST_LIMIT_ERROR_DESC = "网络请求频率过快，请稍后再试~";
    /**
     * Log prefix derived from the request in the constructor; it is also copied into the bytes
     * requests handed to bytes listeners.
     */
    private String mRequestTag;
    /**
     * Volatile because cancel() may change it while run() or the network callback is in progress;
     * it starts as Running, becomes Done in the success and failure callbacks, and becomes
     * Canceled in cancel().
     */
    private volatile VBPBTaskState mState;

    private IVBPBPackage<R, T> mPackageImpl;
    private IVBPBNetwork mNetworkImpl;

    private IVBPBTaskListener mTaskListener;
    /**
     * Held weakly so the task does not keep the caller reachable; once it has been collected, the
     * result callbacks are skipped but onTaskFinish still runs.
     */
    private WeakReference<IVBPBBaseListener<R, T>> mPBListener;
    /**
     * Set by run() after packaging; it stays null when the task is canceled or routing fails
     * before packaging, so getRequestHead returns null on those paths.
     */
    private VBPBPackageMessageResult mPackageMessageResult;
    private long mRequestStartTimeStamp;
    /**
     * Zero for a first attempt; any other AutoRetryFlag value set through setAutoRetryFlag marks a
     * retried task, which onBusiCallback never retries again.
     */
    private int mAutoRetryFlag;
    /**
     * Key for every report manager entry, the network call, cancel and each log line; it is 0
     * until setRequestId is called.
     */
    private int mRequestId;
    private final R mRequest;
    private VBPBRequestConfig config;
    /**
     * Not final: updateCalleeAndFunc overwrites both fields when the caller passes empty values,
     * and the resolved pair then drives the command string, the rate-limit key and domain
     * scheduling.
     */
    private String mCallee;
    private String mFunc;
    /**
     * Taken from the config, and empty when there is no config; it is part of the rate-limit key
     * and of the domain scheduling info.
     */
    private final String mScene;

    private static final String HTTP_CONTENT_ENCODING_NAME = "Content-Encoding";
    private static final String HTTP_CONTENT_ENCODING_GZIP = "gzip";

    /**
     * 页面参数中页面类型的key
     */
    public static final String EXTRA_REQUEST_HEAD_PAGE_TYPE = "page_type";

    /**
     * 真实请求和上报的域名
     */
    private String mRealDomain;

    /**
     * Creation time; addReportInfo subtracts it from the moment run() starts to get the time spent
     * waiting in the queue.
     */
    public long mQueueUpTimeStamp;

    /**
     * Only stores its arguments and two timestamps; no packaging or network work happens until
     * run(). The request id is not a parameter and has to be set separately.
     */
    public VBPBTask(R request, String callee, String func, VBPBRequestConfig config,
             IVBPBPackage<R, T> packageImpl, IVBPBNetwork networkImpl,
             IVBPBBaseListener<R, T> listener, IVBPBTaskListener taskListener) {

        mRequest = request;
        mCallee = callee;
        mFunc = func;
        mRequestTag = VBPBServiceInterfaceInfoManager.getLogTag(request);
        mRequestStartTimeStamp = VBPBConfig.getTimeStamp();
        mPBListener = new WeakReference<>(listener);
        mTaskListener = taskListener;
        mState = VBPBTaskState.Running;

        mPackageImpl = packageImpl;
        mNetworkImpl = networkImpl;
        this.config = config;

        mScene = config != null ? config.getScene() : "";
        mQueueUpTimeStamp = VBPBConfig.getTimeStamp();
    }

    /**
     * Report info is added before the first cancel check, so a task canceled while still queued
     * has its queue time and running-task entry recorded before onRequestCanceled reports it.
     */
    public void run() {
        logi("run()");

        addReportInfo();

        // First cancel checkpoint, which skips routing and packaging entirely.
        if (isCanceled()) {
            logi("run() request task is canceled");
            onRequestCanceled(new VBPBNetworkResponse());
            return;
        }

        // On a routing failure, checkParam has already delivered the failure callback and the
        // report, so returning is all that is left.
        if (!checkParam()) {
            return;
        }

        Map<String, String> extraData = new HashMap<>();
        // A config without an extra data map leaves the empty map, so the packager never receives
        // null here.
        if (config != null && config.getExtraDataMap() != null) {
            extraData = config.getExtraDataMap();
        }

        VBPBPackageInterceptorManager packageInterceptorManager = VBPBPackageInterceptorManager.getInstance();
        IVBPBRequestInterceptor requestInterceptor = config != null ? config.getRequestInterceptor() : null;

        // Packaging applies the global and per-request interceptors and may produce a mock reply;
        // the result is kept because later callbacks read the request head from it.
        mPackageMessageResult = mPackageImpl.packageRequest(mRequestId, mRequest, mCallee, mFunc, mScene, extraData, packageInterceptorManager, requestInterceptor);
        byte[] data = mPackageMessageResult.getPackageByte();

        // Second cancel checkpoint, since cancel() may arrive while packaging is running.
        if (isCanceled()) {
            logi("run() request task is canceled");
            onRequestCanceled(new VBPBNetworkResponse());
            return;
        }

        byte[] mockData = mPackageMessageResult.getMockResponse();

        // mock response
        if (mockData != null) {
            // A mock reply is fed straight into onRequestFinish with error code 0, so it takes the
            // same unpacking, reporting and callback path as a real reply without any network
            // traffic.
            VBPBNetworkError networkError = new VBPBNetworkError();
            networkError.setErrorCode(0);
            VBPBNetworkResponse response = new VBPBNetworkResponse();
            response.setResponseBytes(mockData);
            logi("run() request task is mocked");
            onRequestFinish(networkError, response);
            return;
        }

        sendRequest(data, mPackageMessageResult.useGzip);
    }

    /**
     * Builds the network request, applies domain scheduling before trace selection, then sends it
     * with this task as the listener that receives onRequestFinish.
     */
    public void sendRequest(byte[] data, boolean gzip) {
        // Null data is logged as length 0 and passed through unchanged.
        int len = data != null ? data.length : 0;
        logd("sendRequest len:" + len + ",useGzip:" + gzip + ",dataType:"
                + (config == null ? VBPBDataType.DEF : config.getPBDataType()).name());
        VBPBNetworkRequest networkRequest = new VBPBNetworkRequest();
        // Limiting is switched on when the rate-limit manager refuses the callee, func and scene
        // key at the current time; onRequestFinish later stores the server's block interval under
        // the same key.
        networkRequest
                .setRequestBytes(data)
                .setRequestId(mRequestId)
                .setCmd(mCallee + "+" + mFunc)
                .setTag(mRequestTag)
                .setRequestMark(getRequestKey())
                .setLimitEnable(!VBPBRequestLimitManager.getInstance().isPermittedPass(getRequestKey(), VBPBConfig.getTimeStamp()));

        // Without a config, the timeouts, retry switch, protocol, domain and URL keep the network
        // request's defaults.
        if (config != null) {
            double connTimeOut = config.getConnTimeOut();
            double readTimeOut = config.getReadTimeOut();
            double writeTimeOut = config.getWriteTimeOut();
            double dnsTimeOut = config.getDNSTimeOut();
            boolean retryEnable = config.isRetryEnable();
            boolean isTryUseCellularNetwork = config.getTryUseCellularNetwork();
            VBPBProtocolType protocolType = config.getProtocolType();

            networkRequest
                    .setConnTimeOut(connTimeOut)
                    .setReadTimeOut(readTimeOut)
                    .setWriteTimeOut(writeTimeOut)
                    .setDNSTimeOut(dnsTimeOut)
                    .setRetryEnable(retryEnable)
                    .setTryUseCellularNetwork(isTryUseCellularNetwork)
                    .setProtocolType(protocolType)
                    .setDomain(config.getDomain())
                    .setUrl(config.getUrl());
        }
        // Order matters here: scheduleDomain may replace the domain, and setTraceForRequest reads
        // the resulting domain into mRealDomain, which onRequestFinish uses for color handling.
        scheduleDomain(networkRequest);
        setTraceForRequest(networkRequest);
        Map<String, String> headers = createHttpHeaders();
        // The header map is built fresh on each call, so removing encoding entries here leaves the
        // config's own header map untouched.
        modifyHttpUpGzipMark(headers, gzip);
        logi("run() send request to network");
        mNetworkImpl.sendRequest(networkRequest, this, headers);
    }

    /**
     * Called once per run, including for tasks that are already canceled.
     */
    private void addReportInfo() {
        //监控数据-排队耗时
        long timeSpent = VBPBConfig.getTimeStamp() - mQueueUpTimeStamp;
        VBPBReportManager.getInstance().setQueueUpTimeSpent(mRequestId, timeSpent);
        // The end time is 0 at this point; addTimeStampReportInfo later records the real end time
        // and the total cost.
        VBPBReportManager.getInstance().setTotalTimeStamp(mRequestId, mRequestStartTimeStamp, 0);

        if (VBPBReportManager.getInstance().isEnableStatAverageSpendTime()) {
            VBPBReportManager.getInstance().calcAverageCostTime(mRequestId);
        }

        // 监控数据-透传字段
        if (config != null) {
            VBPBReportManager.getInstance().setPageParams(mRequestId, config.getPageParams());
            VBPBReportManager.getInstance().setHeadExtras(mRequestId, config.getExtraDataMap());
        }

        // 监控数据-自动重试标识
        if (mAutoRetryFlag == AutoRetryFlag.INNER_FIRST_FLAG || mAutoRetryFlag == AutoRetryFlag.INNER_SECOND_FLAG) {
            logi("run()  autoRetryFlag: " + mAutoRetryFlag);
            // Only retried tasks report a flag; first attempts with NORMAL_FLAG leave it unset.
            VBPBReportManager.getInstance().setAutoRetryFlag(mRequestId, mAutoRetryFlag);
        }
        // Moves the id from the waiting set to the running set; report() removes it from the
        // running set again.
        VBPBReportManager.getInstance().addRunningTask(mRequestId);
        VBPBReportManager.getInstance().removeWaitExecuteTask(mRequestId);
        VBPBReportManager.getInstance().setUseUniCmdMode(mRequestId, VBPBTabConfig.getUseUniCmdMode());
    }

    /**
     * 检查是否有有效的请求协议
     *
     * @return true:请求协议存在
     */
    private boolean checkParam() {
        // A non-zero check code is treated as failure by isResultCodeValidate, since only 0 counts
        // as valid.
        if (TextUtils.isEmpty(mCallee) || TextUtils.isEmpty(mFunc)) {// 业务方未带callee和func时，根据请求类型查找路由
            logi("run() callee is null , func is null");
            int checkResultCode = VBPBServiceInterfaceInfoManager.checkServiceInterfaceInfo(mRequest);
            logi("run() check result code:" + checkResultCode);
            if (!isResultCodeValidate(checkResultCode)) {
                //无效的cmd协议
                loge("run() callee and func not found");
                VBPBReportInfo reportInfo = VBPBReportManager.getInstance().getReportInfo(mRequestId);
                int errCode = -864; //pb路由失败错误码
                Throwable throwable = new RuntimeException("PB 路由错误");
                // No request head exists yet, because packaging has not run.
                VBPBRequest<R> vbpbRequest = getVBPBRequest(mRequestId, mRequest, null);
                VBPBResponse<T> vbpbResponse = getVBPBResponse(errCode, null, null, throwable);
                vbpbResponse.setErrorCodeType("0010");
                // onBusiCallback sees -864, which isCanNotBeRetry excludes, so this path always
                // ends in onBusiFailCallback.
                onBusiCallback(vbpbRequest, vbpbResponse);
                // The report is sent without a network response, so its network and transport
                // details are null.
                report(reportInfo, errCode);
                return false;
            }
            // Runs only after the check has passed, and replaces callee and func with the
            // registered pair when one is found.
            updateCalleeAndFunc();
        }
        return true;
    }

    /**
     * Only traced domains get the trace map. Caller entries are copied first, so the four user
     * keys override any caller value stored under the same name.
     */
    private void setTraceForRequest(VBPBNetworkRequest request) {
        if (isHitColor(request)) {
            request.setHitTraceReport(true);
            Map<String, String> traceMap = new HashMap<>();
            if (config != null && config.getCustomTraceMap() != null) {
                traceMap.putAll(config.getCustomTraceMap());
            }
            traceMap.put(TPS_KEY_USER_OMGID, VBPBConfig.getOmgId());
            traceMap.put(TPS_KEY_USER_GUID, VBPBConfig.getGuid());
            traceMap.put(TPS_KEY_USER_QIMEI, VBPBConfig.getQIMEI());
            // String concatenation turns a null open id into the text "null" rather than a null
            // value.
            traceMap.put(TPS_KEY_USER_OPENID, "" + VBPBConfig.getOpenId());
            request.setCustomTraceMap(traceMap);
        }
    }

    /**
     * Besides answering whether the domain is traced, it records the effective domain in
     * mRealDomain: the request's domain when set, otherwise the network implementation's default.
     */
    private boolean isHitColor(VBPBNetworkRequest request) {
        String redirectDomain = request.getDomain();
        if (!TextUtils.isEmpty(redirectDomain)) {
            mRealDomain = redirectDomain;
        } else {
            mRealDomain = mNetworkImpl.getDomain();
        }
        return VBPBColorMgr.enableTrace(mRealDomain);
    }

    /**
     * 获取当前请求对应头部信息
     *
     * @return RequestHead
     */
    public RequestHead getRequestHead(VBPBPackageMessageResult packageMessageResult) {
        if (packageMessageResult == null) {
            return null;
        }
        RequestHead requestHead = packageMessageResult.getRequestHead();
        return requestHead;
    }

    /**
     * 获取解包后的服务器响应
     *
     * @return response
     */
    public T getResponse(VBPBUnPackageMessageResult<T> unPackageMessageResult) {
        if (unPackageMessageResult == null) {
            return null;
        }
        return unPackageMessageResult.getResponse();
    }

    /**
     * pb网络请求回调
     */
    @Override
    public void onRequestFinish(VBPBNetworkError error, VBPBNetworkResponse responseBytes) {
        // Called by the network layer, or directly by run() for mock replies. Cancel is checked
        // three times (on entry, after the network error check and after unpacking), and each hit
        // routes to onRequestCanceled instead.
        logi("onRequestFinish()");
        if (isCanceled()) {
            logi("onRequestFinish() response task is canceled");
            onRequestCanceled(responseBytes);
            return;
        }
        // A null error leaves the code at 0, so that case is treated as a network success.
        int errCode = 0;
        String errDesc = "";
        String errType = "";
        if (error != null) {
            errCode = error.getErrorCode();
            errDesc = error.getErrorDesc();
            errType = error.getErrorCodeType();
            loge("onRequestFinish() resultCode:" + errCode + ",errDesc:" + errDesc);
        } else {
            loge("onRequestFinish() networkError is null");
        }
        // 网络请求层面失败，执行失败回调
        if (!isResultCodeValidate(errCode)) {
            Throwable throwable = error != null ? error.getThrowable() : null;
            loge("onRequestFinish() response err code: " + errCode + " ,err message: " + errDesc);
            VBPBReportInfo reportInfo = VBPBReportManager.getInstance().getReportInfo(mRequestId);

            RequestHead requestHead = getRequestHead(mPackageMessageResult);
            VBPBRequest<R> vbpbRequest = getVBPBRequest(mRequestId, mRequest, requestHead);
            // A transport failure has no response message or head; the error type from the network
            // layer is kept for the callback.
            VBPBResponse<T> vbpbResponse = getVBPBResponse(errCode, null, null, throwable);
            vbpbResponse.setErrorCodeType(errType);
            onBusiCallback(vbpbRequest, vbpbResponse);
            //监控数据上报
            report(reportInfo, responseBytes);
            return;
        }

        if (isCanceled()) {
            logi("onRequestFinish() response task is canceled");
            onRequestCanceled(responseBytes);
            return;
        }
        //网络请求成功，解包回包数据
        VBPBPackageInterceptorManager packageInterceptorManager = VBPBPackageInterceptorManager.getInstance();
        byte[] responseData = responseBytes.getResponseBytes();
        // Unpacking uses the config and the interceptors, and its result carries the server result
        // code, the business bytes, the response head and the block interval.
        VBPBUnPackageMessageResult<T> unPackageMessageResult = mPackageImpl.unpackageResponse(responseData, config, packageInterceptorManager);
        T response = getResponse(unPackageMessageResult);

        // Stored before the cancel check, so the server's block interval applies to later requests
        // with the same key even if this one is canceled.
        VBPBRequestLimitManager.getInstance().setRequestLimitCache(getRequestKey(), unPackageMessageResult.getBlockIntervalTime());
        if (isCanceled()) {
            logi("onRequestFinish() response task is canceled");
            onRequestCanceled(responseBytes);
            return;
        }
        // A non-zero server code still goes through onBusiCallback, where it either fails the
        // request or triggers an auto-retry.
        int resultCode = unPackageMessageResult.getResultCode();
        Throwable throwable = unPackageMessageResult.getThrowable();
        String errMsg = unPackageMessageResult.getErrMsg();
        String errorCodeType = unPackageMessageResult.getErrorCodeType();
        loge("onRequestFinish() unpackage err code: " + resultCode);
        VBPBReportManager.getInstance().setBusinessErrType(mRequestId, errorCodeType);

        RequestHead requestHead = getRequestHead(mPackageMessageResult);
        VBPBRequest<R> vbpbRequest = getVBPBRequest(mRequestId, mRequest, requestHead);
        byte[] busiData = unPackageMessageResult.getResponseData();
        ResponseHead responseHead = unPackageMessageResult.getResponseHead();
        VBPBResponse<T> vbpbResponse = getVBPBResponse(resultCode, response, busiData, responseHead, throwable, errMsg);
        vbpbResponse.setErrorCodeType(errorCodeType);
        // Only positive server response times from the head are recorded.
        setServerRspCost(responseHead);

        VBPBReportInfo reportInfo = VBPBReportManager.getInstance().getReportInfo(mRequestId);

        // The callback runs before the report, so the listener sees the result first.
        onBusiCallback(vbpbRequest, vbpbResponse);

        report(reportInfo, responseBytes);

        // 更新回包下发的刷新token信息
        RefreshTokenResponse refreshTokenResponse = responseHead != null ? responseHead.refresh_token_response : null;
        // Passes null when the reply has no response head.
        VBPBConfig.setRefreshTokenResponse(refreshTokenResponse);

        //染色
        VBPBColorMgr.onResponseHead(mRealDomain, unPackageMessageResult.getResponseHead());
    }

    /**
     * A second call only logs. The state is set before the network cancel, so any later
     * onRequestFinish is routed to onRequestCanceled.
     */
    public void cancel() {
        if (mState == VBPBTaskState.Canceled) {
            logi("cancel(), task has been canceled");
            return;
        }
        logi("cancel() task :" + mRequestId);
        mState = VBPBTaskState.Canceled;
        mNetworkImpl.cancel(mRequestId);
    }

    private boolean isCanceled() {
        return mState == VBPBTaskState.Canceled;
    }

    /**
     * For example, a caller header "content-encoding: deflate" is dropped because the match
     * ignores case, and with gzip true a single "Content-Encoding: gzip" entry is added.
     */
    private void modifyHttpUpGzipMark(Map<String, String> httpHeaders, boolean gzip) {
        //Http上行传输方面的支持GZIP压缩
        // 先删除之前在业务层添加的，避免重复
        Iterator it = httpHeaders.keySet().iterator();
        while (it.hasNext()) {
            String key = (String) it.next();
            if (HTTP_CONTENT_ENCODING_NAME.equalsIgnoreCase(key)) {
                // Removing through the iterator avoids a ConcurrentModificationException while the
                // keys are being scanned.
                it.remove();
            }
        }
        if (gzip) {
            httpHeaders.put(HTTP_CONTENT_ENCODING_NAME, HTTP_CONTENT_ENCODING_GZIP);
        }
    }

    /**
     * Caller headers are added after the default entry, so a caller entry named JceGodId replaces
     * it.
     */
    public Map<String, String> createHttpHeaders() {
        // 默认会携带JCEGodId头部信息
        Map<String, String> commonHttpHeader = new HashMap<>();
        commonHttpHeader.put("JceGodId", String.valueOf(VBPBQmfPackage.PB_CMD));
        if (config == null) {
            return commonHttpHeader;
        }
        final Map<String, String> httpHeaderData = config.getHttpHeaderMap();
        // 添加业务方传入的头部数据
        if (httpHeaderData != null && !httpHeaderData.isEmpty()) {
            commonHttpHeader.putAll(httpHeaderData);
        }

        return commonHttpHeader;
    }

    /**
     * Single decision point for every outcome: code 0 means success. Any other code fails the
     * request unless it is a first attempt whose codes allow a retry and the retry module approves
     * one.
     */
    private void onBusiCallback(final VBPBRequest<R> request, final VBPBResponse<T> response) {
        //确定是否是服务器下发的业务错误码
        int resultCode = response.getErrorCode();
        if (isResultCodeValidate(resultCode)) {
            onBusiSuccCallback(request, response);
            return;
        }
        String pageType = "";
        int businessErrorCode = 0;
        boolean isNeedRetryFlag = false;
        // The business code and need-retry flag come from the report info; without report info
        // they stay 0 and false, and the page type stays empty.
        VBPBReportInfo reportInfo = VBPBReportManager.getInstance().getReportInfo(mRequestId);
        if (reportInfo != null) {
            businessErrorCode = reportInfo.getBusinessErrCode();
            logi("onBusiCallback()  resultCode: " + resultCode + ", businessErrorCode: " + businessErrorCode);
            isNeedRetryFlag = reportInfo.getNeedRetryFlag();
            pageType = getAutoRetryPageType();
        }
        // The result code is never 0 here. Codes from cancel (-10001) and routing failure (-864)
        // are excluded by isCanNotBeRetry, as is any retried task.
        boolean isCanNotBeRetry = isCanNotBeRetry(resultCode, businessErrorCode);
        // 当前请求已是自动重试的请求，或者不满足自动重试的条件直接返回结果
        if (isCanNotBeRetry || mAutoRetryFlag != AutoRetryFlag.NORMAL_FLAG) {
            onBusiFailCallback(request, response);
            return;
        }
        // 根据错误码映射自动重试的策略
        int errorType = getAutoRetryFlag(resultCode, businessErrorCode);
        int errorCode = getAutoRetryReason(resultCode, businessErrorCode);
        VBPBAutoRetryRequestParams params =
                VBPBAutoRetryRequestParams.Builder.newBuilder()
                        .setCallee(mCallee)
                        .setFunc(mFunc)
                        .setPageType(pageType)
                        .setIsNeedRetry(isNeedRetryFlag)
                        .setAutoRetryFlag(mAutoRetryFlag)
                        .setErrorType(errorType)
                        .setErrorCode(errorCode)
                        .build();
        VBPBAutoRetryStrategy autoRetryStrategy = VBPBAutoRetry.onRequestFail(params);
        logi("onBusiCallback() autoRetryFlag: " + mAutoRetryFlag + ", errorType: " + errorType);
        //发起自动重试请求
        if (autoRetryStrategy != null && autoRetryStrategy.mCanBeRetry) {
            logi("onBusiCallback() canBeRetry: " + autoRetryStrategy.mCanBeRetry);
            // When a retry is scheduled, this task calls neither listener callback nor
            // onTaskFinish, and its state stays Running; the retried request delivers the outcome.
            VBPBReportManager.getInstance().setStartRetryFlag(mRequestId);
            sendRetryRequestTask(autoRetryStrategy, errorType);
            return;
        }
        // 不满足自动重试策略直接回调失败
        onBusiFailCallback(request, response);
    }


    /**
     * 根据错误码确定错误类型
     * 1：仅错误码不为0，2：业务错误码不为0，0：都为0
     */
    public int getAutoRetryFlag(int errCode, int businessErrCode) {
        // The business code wins whenever it is non-zero: (-5, 7) gives INNER_SECOND_FLAG, (-5, 0)
        // gives INNER_FIRST_FLAG, and (0, 0) gives NORMAL_FLAG.
        if (errCode != 0 && businessErrCode == 0) {
            return AutoRetryFlag.INNER_FIRST_FLAG;
        }
        if (businessErrCode != 0) {
            return AutoRetryFlag.INNER_SECOND_FLAG;
        }
        return AutoRetryFlag.NORMAL_FLAG;
    }

    /**
     * 获取自动重试原因码
     * 错误码为0时，使用业务错误码上报；错误码不为0时，使用错误码上报
     */
    public static int getAutoRetryReason(int errCode, int businessErrCode) {
        // 1.错误码不为0，错误码是重试原因
        if (errCode != 0) {
            return errCode;
        }

        // 2.错误码为0的情况下，且业务错误码不为0，业务错误码是重试原因
        if (businessErrCode != 0) {
            // Example: (0, 7) returns 7, and (0, 0) falls through to return 0.
            return businessErrCode;
        }
        // 3.都为0，使用错误码作重试原因
        return errCode;
    }

    /**
     * 设置不可以重试的错误类型
     */
    public static boolean isCanNotBeRetry(int errCode, int businessErrCode) {
        // 1.当前的请求网络和业务都成功了，不可以重试
        if (errCode == 0 && businessErrCode == 0) {
            return true;
        }
        // 2.用户取消的错误码不重试
        if (errCode == -10001) {
            // -10001 is the code onRequestCanceled assigns, so a canceled request is never
            // retried.
            return true;
        }
        // 3.以下错误码直接返回，不进行重试
        if (errCode == -1
                || errCode == -1000
                || errCode == -864
        ) {
            // -864 is the code checkParam uses for a routing failure.
            return true;
        }
        return false;
    }


    /**
     * 延迟发起自动重试请求
     */
    private void sendRetryRequestTask(VBPBAutoRetryStrategy autoRetryStrategy, int errorType) {
        // The listener is dereferenced now and captured strongly by the runnable, which keeps it
        // reachable until the delay ends. Only extend and plain listeners are forwarded; for a
        // bytes listener or a collected reference, the runnable sends nothing. The 500 ms fallback
        // delay applies only to a null strategy, and the one caller passes a non-null strategy.
        logi("sendRetryRequestTask() sendAutoRetry requestId : " + mRequestId);
        final IVBPBBaseListener pbBaseListener = mPBListener.get();
        VBPBThreadHandler.getInstance().getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (pbBaseListener instanceof IVBPBExtendListener) {
                    IVBPBExtendListener extendListener = (IVBPBExtendListener) pbBaseListener;
                    // The retry reuses this task's request id, message, route, config and
                    // packager, and passes errorType along.
                    VBPBSender.getInstance().sendAutoRetry(mRequestId, mRequest, mCallee, mFunc, config, extendListener, mPackageImpl, errorType);
                    return;
                }
                if (pbBaseListener instanceof IVBPBListener) {
                    IVBPBListener listener = (IVBPBListener) pbBaseListener;
                    VBPBSender.getInstance().sendAutoRetry(mRequestId, mRequest, mCallee, mFunc, config, listener, mPackageImpl, errorType);
                }
            }
        }, autoRetryStrategy != null ? autoRetryStrategy.mAutoRetryDelayMillis : 500);
    }

    /**
     * Completes the total time started in addReportInfo; the cost is measured from construction,
     * so it includes the queue wait.
     */
    private void addTimeStampReportInfo() {
        long time = VBPBConfig.getTimeStamp();
        long costtime = time - mRequestStartTimeStamp;
        VBPBReportManager.getInstance().setTotalTimeStamp(mRequestId, mRequestStartTimeStamp, time);
        VBPBReportManager.getInstance().setTotalTimeSpent(mRequestId, costtime);
    }

    /**
     * Marks the task Done before calling out, so isRunning is already false inside the listener.
     * The listener's type decides the callback shape, and onTaskFinish always runs last.
     */
    private void onBusiSuccCallback(final VBPBRequest<R> request, final VBPBResponse<T> response) {
        addTimeStampReportInfo();
        mState = VBPBTaskState.Done;
        String pageType = getAutoRetryPageType();
        // 通知自动重试模块请求成功
        VBPBAutoRetryRequestParams params =
                VBPBAutoRetryRequestParams.Builder.newBuilder()
                        .setCallee(mCallee)
                        .setFunc(mFunc)
                        .setPageType(pageType)
                        .build();
        // Success is reported to the retry module with only callee, func and page type.
        VBPBAutoRetry.onRequestSuc(params);
        // 发起请求方回调
        IVBPBBaseListener listener = mPBListener.get();
        if (listener != null) {
            logi("onBusiCallback() call listener onSuccess()");
            if (listener instanceof IVBPBExtendListener) {
                IVBPBExtendListener extendListener = (IVBPBExtendListener) listener;
                extendListener.onSuccess(request, response);
            } else if (listener instanceof IVBPBListener) {
                IVBPBListener vbpbListener = (IVBPBListener) listener;
                vbpbListener.onSuccess(mRequestId, mRequest, response.getResponseMessage());
            } else if (listener instanceof IVBPBBytesListener) {
                IVBPBBytesListener bytesListener = (IVBPBBytesListener) listener;
                // Bytes listeners receive copies with Wire-encoded heads instead of typed
                // messages.
                bytesListener.onSuccess(createBytesRequest(request), createBytesResponse(response));
            }
        } else {
            logi("onBusiCallback() call listener onSuccess(), weakreference listener is released");
        }
        // 通知任务结束
        mTaskListener.onTaskFinish(mRequestId);
    }

    /**
     * Reads page_type from the page params, and returns an empty string when the config, the map
     * or the value is missing or empty.
     */
    public String getAutoRetryPageType() {
        Map<String, String> customMap = config != null ? config.getPageParams() : null;
        if (customMap == null || customMap.isEmpty()) {
            logi("getAutoRetryPageType()  extra request head is null");
            return "";
        }
        String pageType = customMap.get(EXTRA_REQUEST_HEAD_PAGE_TYPE);
        if (TextUtils.isEmpty(pageType)) {
            logi("getAutoRetryPageType()  extra request page type is empty");
            return "";
        }
        logi("getAutoRetryPageType()  page type: " + pageType);
        return pageType;
    }

    /**
     * Mirrors the success path without notifying the retry module; plain listeners receive the
     * error code, response message and throwable as separate arguments.
     */
    private void onBusiFailCallback(final VBPBRequest<R> request, final VBPBResponse<T> response) {
        addTimeStampReportInfo();
        mState = VBPBTaskState.Done;
        IVBPBBaseListener listener = mPBListener.get();
        int errCode = response.getErrorCode();
        if (listener != null) {
            logi("onBusiCallback() call listener onFailure()");
            if (listener instanceof IVBPBExtendListener) {
                IVBPBExtendListener extendListener = (IVBPBExtendListener) listener;
                extendListener.onFailure(request, response);
            } else if (listener instanceof IVBPBListener) {
                IVBPBListener vbpbListener = (IVBPBListener) listener;
                vbpbListener.onFailure(mRequestId, errCode, mRequest, response.getResponseMessage(), response.getThrowable());
            } else if (listener instanceof IVBPBBytesListener) {
                IVBPBBytesListener bytesListener = (IVBPBBytesListener) listener;
                bytesListener.onFailure(createBytesRequest(request), createBytesResponse(response));
            }
        } else {
            logi("onBusiCallback() call listener onFailure(), weakreference listener is released");
        }
        mTaskListener.onTaskFinish(mRequestId);
    }

    /**
     * Each nested field is null-checked because Wire message fields may be absent; zero or
     * negative times are ignored.
     */
    private void setServerRspCost(ResponseHead responseHead) {
        if (responseHead != null && responseHead.server_report_info != null &&
                responseHead.server_report_info.server_rsp_time != null &&
                responseHead.server_report_info.server_rsp_time > 0) {
            VBPBReportManager.getInstance().setServerRspCost(mRequestId, responseHead.server_report_info.server_rsp_time);
        }
    }

    /**
     * Business bytes are copied only for VBPBBytesRequest messages; for any other message type
     * they stay unset.
     */
    private VBPBRequest<R> getVBPBRequest(int requestId, R requestPb, RequestHead requestHead) {
        VBPBRequest<R> vbpbRequest = new VBPBRequest<>();
        if (requestPb instanceof VBPBBytesRequest) {
            vbpbRequest.setBusiData(((VBPBBytesRequest) requestPb).getBusiData());
        }
        vbpbRequest.setRequestId(requestId);
        vbpbRequest.setRequestMessage(requestPb);
        vbpbRequest.setRequestHead(requestHead);
        return vbpbRequest;
    }

    /**
     * Short form for error paths that carry no business bytes or server message.
     */
    private VBPBResponse<T> getVBPBResponse(int errCode, T responsePb, ResponseHead responseHead, Throwable throwable) {
        return getVBPBResponse(errCode, responsePb, null, responseHead, throwable, null);
    }

    private VBPBResponse<T> getVBPBResponse(int errCode, T responsePb, byte[] responseBytes, ResponseHead responseHead, Throwable throwable, String errMsg) {
        VBPBResponse<T> vbpbResponse = new VBPBResponse<>();
        vbpbResponse.setErrorCode(errCode);
        vbpbResponse.setBusiData(responseBytes);
        vbpbResponse.setResponseMessage(responsePb);
        vbpbResponse.setResponseHead(responseHead);
        vbpbResponse.setThrowable(throwable);
        vbpbResponse.setErrMsg(errMsg);
        return vbpbResponse;
    }

    /**
     * Report info is read before onBusiCallback, which takes the failure path for -10001 and
     * finishes the task. The cancel code then goes into the report, together with network details
     * when the network layer supplied any.
     */
    private void onRequestCanceled(VBPBNetworkResponse networkResponse) {
        VBPBReportInfo reportInfo = VBPBReportManager.getInstance().getReportInfo(mRequestId);
        logi("onRequestCanceled() call listener onFailure()");
        int errCode = -10001;
        Throwable throwable = new RuntimeException("请求已被取消");
        RequestHead requestHead = getRequestHead(mPackageMessageResult);
        VBPBRequest<R> vbpbRequest = getVBPBRequest(mRequestId, mRequest, requestHead);
        VBPBResponse<T> vbpbResponse = getVBPBResponse(errCode, null, null, throwable);
        onBusiCallback(vbpbRequest, vbpbResponse);
        if (reportInfo != null) {
            reportInfo.setErrorCode(errCode);
            report(reportInfo, networkResponse);
        }
    }

    /**
     * Used for failures before any network exchange; without report info, nothing is sent.
     */
    private void report(VBPBReportInfo reportInfo, int errCode) {
        if (reportInfo != null) {
            reportInfo.setErrorCode(errCode);
            report(reportInfo, null);
        } else {
            logi("report() report info is null");
        }
    }

    /**
     * The running-task entry is removed only when report info exists, because the method returns
     * early otherwise.
     */
    private void report(VBPBReportInfo reportInfo, VBPBNetworkResponse networkResponse) {
        VBPBNetworkReportInfo networkReportInfo = null;
        VBPBTransportReportInfo transportInfo = null;
        if (reportInfo == null) {
            logi("report() pb report info is null ");
            return;
        }
        if (networkResponse != null) {
            networkReportInfo = networkResponse.getNetworkReportInfo();
            transportInfo = networkResponse.getTransportReportInfo();
        } else {
            logi("report()  network report info is null");
        }
        logi("report() call report listener");
        VBPBReport.report(reportInfo, networkReportInfo, transportInfo);
        VBPBReportManager.getInstance().removeRunningTask(mRequestId);
    }

    public int getRequestId() {
        return mRequestId;
    }

    /**
     * True only in Running, and Done is set as soon as a result callback starts. A task whose
     * retry has been scheduled also stays Running.
     */
    public boolean isRunning() {
        logi("isRunning() " + mState.toString());
        if (mState == VBPBTaskState.Done) {
            return false;
        }
        if (mState == VBPBTaskState.Canceled) {
            return false;
        }

        return true;
    }

    public void setRequestId(int requestId) {
        mRequestId = requestId;
    }

    /**
     * Must be called before run() for the flag to reach addReportInfo and to block further retries
     * in onBusiCallback.
     */
    public void setAutoRetryFlag(int retryFlag) {
        mAutoRetryFlag = retryFlag;
    }

    /**
     * Applies only to TRPC packagers. It asks the access controller for a target based on the
     * configured or default domain; when the target differs, the request is redirected and the
     * original domain is kept for reporting.
     */
    public void scheduleDomain(VBPBNetworkRequest request) {
        // 对于非TRPC的协议模式不用进行调度
        if (!mPackageImpl.isTRpc()) {
            return;
        }
        String originDomain = request.getDomain();
        if (TextUtils.isEmpty(originDomain)) {
            originDomain = mNetworkImpl.getDomain();
        }
        VBPBDomainScheduleResult scheduleResult = VBPBTransInfoMgr.getAccessController().scheduleDomain(originDomain, new VBPBBaseReqInfo(mRequestId, mCallee, mFunc, mScene));
        if (scheduleResult.isChanged()) {
            request.setDomain(scheduleResult.getTargetDomain());
            VBPBReportManager.getInstance().setSrcDomain(mRequestId, originDomain);
            logd("scheduleDomain:" + originDomain + " >> " + scheduleResult.getTargetDomain() + "," + mCallee + "+" + mFunc);
        }
    }

    /**
     * 返回协议请求限制特征标识
     */
    private String getRequestKey() {
        // 获取请求标识，用于请求频率限制
        return UniCmdStringUtil.INSTANCE.getRequestMark(mCallee, mFunc, mScene != null ? mScene : "");
    }

    private void logi(String content) {
        VBPBLog.i("NXNetwork_PB_PBTask", mRequestTag + "-" + mRequestId + " " + content);
    }

    private void logd(String content) {
        VBPBLog.d("NXNetwork_PB_PBTask", mRequestTag + "-" + mRequestId + " " + content);
    }

    private void loge(String content) {
        VBPBLog.i("NXNetwork_PB_PBTask", mRequestTag + "-" + mRequestId + " " + content);
    }

    /**
     * The head is encoded to bytes only when present; the config, route, log tag and id come from
     * this task.
     */
    private VBPBBytesRequest createBytesRequest(VBPBRequest<R> request) {
        VBPBBytesRequest bytesRequest = new VBPBBytesRequest();
        Message requestHead = request.getRequestHead();
        if (requestHead != null) {
            bytesRequest.setHeaderData(requestHead.encode());
        }
        bytesRequest.setBusiData(request.getBusiData());
        bytesRequest.setConfig(config);
        bytesRequest.setLogTag(mRequestTag);
        bytesRequest.setFunc(mFunc);
        bytesRequest.setCallee(mCallee);
        bytesRequest.setRquestId(mRequestId);
        return bytesRequest;
    }

    /**
     * The local error text comes from the throwable's message, and the server error text from the
     * unpacked error message.
     */
    private VBPBBytesResponse createBytesResponse(VBPBResponse<T> response) {
        VBPBBytesResponse bytesResponse = new VBPBBytesResponse();
        bytesResponse.setErrorCode(response.getErrorCode());
        bytesResponse.setErrorCodeType(response.getErrorCodeType());
        Message responseHead = response.getResponseHead();
        if (responseHead != null) {
            bytesResponse.setHeadData(responseHead.encode());
        }
        bytesResponse.setBusiData(response.getBusiData());
        Throwable throwable = response.getThrowable();
        if (throwable != null) {
            bytesResponse.setLocalErrorMsg(throwable.getMessage());
        }
        bytesResponse.setServerErrorMsg(response.getErrMsg());
        return bytesResponse;
    }

    /**
     * Keeps the current values when no interface info is found for the request.
     */
    private void updateCalleeAndFunc() {
        Pair itfInfo = VBPBServiceInterfaceInfoManager.getServiceInterfaceInfo(mRequest);
        if (itfInfo != null) {
            mCallee = (String) itfInfo.first;
            mFunc = (String) itfInfo.second;
        }
    }

    /**
     * Zero is the only success value, and it is used alike for network codes, server result codes
     * and routing check codes.
     */
    private boolean isResultCodeValidate(int resultCode) {
        return resultCode == 0;
    }

    /**
     * Values stored in mAutoRetryFlag and returned by getAutoRetryFlag: 0 for a first attempt, 1
     * when only the result code is non-zero, and 2 when the business code is non-zero.
     */
    interface AutoRetryFlag {
        int NORMAL_FLAG = 0;
        int INNER_FIRST_FLAG = 1;
        int INNER_SECOND_FLAG = 2;
    }
}
