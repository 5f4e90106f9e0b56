/*
 * Runs one JCE request from queue to listener callback. The constructor records timestamps and
 * resolves the command id. run() then packs the request through the package implementation and
 * hands the bytes to the network implementation, passing this task as the callback.
 * onRequestFinish() turns the network result into a VBJCEResponse, unpacking the body only when
 * the network reports code 0. Each failure, cancel or completion path ends in onBusiCallback,
 * which marks the task Done, records total time, dispatches to the weakly held listener, notifies
 * security verification and calls report(), which unregisters the task. The volatile mState is
 * shared between cancel() and the cancel checks made before packing, after packing, on network
 * completion and after unpacking.
 */
package com.tencent.qqlive.modules.vb.jce.impl;

import android.text.TextUtils;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.modules.vb.jce.export.IVBJCEBaseListener;
import com.tencent.qqlive.modules.vb.jce.export.IVBJCEExtendListener;
import com.tencent.qqlive.modules.vb.jce.export.IVBJCEListener;
import com.tencent.qqlive.modules.vb.jce.export.VBJCEReportInfo;
import com.tencent.qqlive.modules.vb.jce.export.VBJCERequest;
import com.tencent.qqlive.modules.vb.jce.export.VBJCEResponse;
import com.tencent.qqlive.modules.vb.jce.export.VBJCESceurityCallBackInfo;
import com.tencent.qqlive.ona.protocol.jce.ResponseHead;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * 定义一个 JCE 请求的数据结构，每个请求都是一个任务
 */
class VBJCETask<R extends JceStruct, T extends JceStruct> implements Runnable, IVBJCENetworkListener {
    private static final String TAG = "NXNetwork_JCE_Task";

    /**
     * Null until run() fetches it from VBJCELog, so the log helpers use an empty prefix for
     * anything logged earlier, for example by cancel().
     */
    private String mRequestTag; // log 前缀
    // 加入队列的时间戳
    public long mQueueUpTimeStamp;
    // 用于关联 JCE 请求
    public int mRequestId;
    // 请求参数
    public VBJCERequest<R> mRequest;
    /**
     * Held weakly so a pending request does not keep the caller's listener alive; once it is
     * collected, onBusiCallback skips the callbacks and security notification but still reports.
     */
    private WeakReference<IVBJCEBaseListener<R, T>> mJCEListener;
    private IVBJCEPackage<R, T> mPackageImpl;
    private IVBJCENetwork mNetworkImpl;
    /**
     * Receives onTaskFinish(mRequestId) from report() at the end of onBusiCallback.
     */
    private IVBJCETaskListener mTaskListener;
    // 当前任务状态
    private volatile VBJCETaskState mState;
    /**
     * Taken in the constructor, so the total time recorded in onBusiCallback covers queue wait,
     * packing and the network round trip.
     */
    private long mRequestStartTimeStamp;

    /**
     * Resolved once in the constructor; a negative value means no command id was found and makes
     * run() fail with -864 before packing.
     */
    public int mCmdId;
    // 安全校验管理
    private VBJCESecurityVerifyManager mSecurityVerifyManager;

    /**
     * The resolved cmdId is written back into the request so later getCmdId() calls for the
     * request mark, network cmd and tag see it. The task adopts the request's id, and an id of 0
     * is replaced later by VBJCETaskManager.execute().
     */
    public VBJCETask(VBJCERequest<R> request, IVBJCEPackage<R, T> packageImpl,
                     IVBJCENetwork networkImpl, IVBJCEBaseListener<R, T> listener,
                     IVBJCETaskListener taskListener, VBJCESecurityVerifyManager securityVerifyManager) {
        this.mSecurityVerifyManager = securityVerifyManager;
        this.mRequestStartTimeStamp = VBJCEConfig.getTimeStamp();
        this.mJCEListener = new WeakReference<>(listener);
        this.mState = VBJCETaskState.Running;
        this.mTaskListener = taskListener;
        this.mPackageImpl = packageImpl;
        this.mNetworkImpl = networkImpl;
        this.mRequest = request;

        this.mCmdId = VBJCECmdAssist.getCmdId(mRequest);   // 获取 cmdId
        this.mRequest.setCmdId(mCmdId);  // 设置 cmdId

        this.setRequestId(this.mRequest.getRequestId());    // 更新请求 Id
        this.mQueueUpTimeStamp = VBJCEConfig.getTimeStamp(); // 记录加入队列的时间
    }

    /**
     * cmdId 1234 with scene "feed" gives "1234/feed"; a null or empty scene gives just "1234".
     */
    private String getRequestMark() {
        if (TextUtils.isEmpty(mRequest.getScene())) {
            return mRequest.getCmdId() + "";
        } else {
            return mRequest.getCmdId() + "/" + mRequest.getScene();
        }
    }

    /**
     * Only Canceled counts; a Done task is not treated as canceled.
     */
    private boolean isCanceled() {
        return this.mState == VBJCETaskState.Canceled;
    }

    private void logi(String msg) {
        VBJCELog.d(TAG, (mRequestTag == null ? "" : mRequestTag) + msg);
    }

    private void loge(String msg) {
        VBJCELog.e(TAG, (mRequestTag == null ? "" : mRequestTag) + msg);
    }

    private void loge(String msg, Exception t) {
        VBJCELog.e(TAG, (mRequestTag == null ? "" : mRequestTag) + msg, t);
    }

    /**
     * Used by run() before any network response exists, so report() receives null and reports
     * without network or transport info.
     */
    private void onBusiCallback(VBJCERequest<R> request, VBJCEResponse<T> response) {
        onBusiCallback(request, response, null);
    }

    private void onBusiCallback(VBJCERequest<R> request, VBJCEResponse<T> response, VBJCENetworkResponse networkResponse) {
        // Done is set before the listener runs, so isRunning() already returns false inside the
        // callback.
        mState = VBJCETaskState.Done;


        long requestSpentTime = VBJCEConfig.getTimeStamp() - this.mRequestStartTimeStamp;
        // 记录总耗时
        VBJCEReportManager.getInstance().setTotalTimeStamp(this.mRequestId, this.mRequestStartTimeStamp, this.mRequestStartTimeStamp + requestSpentTime);
        VBJCEReportManager.getInstance().setTotalTimeSpent(this.mRequestId, requestSpentTime);

        IVBJCEBaseListener<R, T> listener = mJCEListener.get();
        // Without a listener, the security info is neither built nor sent to verification, but
        // report() still runs so the task manager drops the task.
        if (listener == null) {
            logi("onBusiCallback() call listener, weakreference listener is released");
            report(networkResponse);
            return;
        }

        ResponseHead responseHead = response.getResponseHead();
        int errorCode = response.getErrorCode();

        // 回调之前，把相关数据设置到请求的安全信息中
        VBJCESceurityCallBackInfo callBackInfo = new VBJCESceurityCallBackInfo();
        // Attached to the request before the callbacks so the listener can read the result's
        // security info from the request it receives.
        callBackInfo.setCmdId(this.mRequest.getCmdId());
        callBackInfo.setErrorCode(errorCode);
        callBackInfo.setRequest(this.mRequest.getRequest());
        callBackInfo.setResponseHead(responseHead);
        this.mRequest.setSecurityInfo(callBackInfo);

        // Only error code 0 is success; any other code, including the cancel code -200001, goes to
        // onFailure.
        if (isResultCodeValidate(errorCode)) {
            logi("onBusiCallback() call listener onSuccess()");

            onSuccessCallback(request, response, listener);
        } else {
            logi("onBusiCallback() call listener onFailure()");

            onFailureCallback(request, response, listener);
        }

        // 回调之后，非取消的请求通知安全校验
        if (errorCode != -200001) {
            mSecurityVerifyManager.notifySecurityVerify(callBackInfo);
        }

        // 中途取消的请求也进行上报
        report(networkResponse);
    }

    /**
     * Turns a cancel into an ordinary failure with code -200001, which is also written into the
     * report info when one exists. The head is empty when the cancel came before unpacking and is
     * the unpacked one otherwise.
     */
    private void onRequestCanceled(ResponseHead responseHead, VBJCENetworkResponse networkResponse) {
        VBJCEReportInfo reportInfo = VBJCEReportManager.getInstance().getReportInfo(mRequestId);
        if (reportInfo != null) {
            // 请求已取消的错误码
            reportInfo.setErrorCode(-200001);
        }

        logi("onRequestCanceled() call listener onFailure()");

        RuntimeException runtimeException = new RuntimeException("请求已被取消");
        VBJCEResponse<T> response = new VBJCEResponse<T>();
        response.setErrorCode(-200001);
        response.setResponseHead(responseHead);
        response.setThrowable(runtimeException);
        onBusiCallback(mRequest, response, networkResponse);
    }

    private void statQueueUpTimeSpent() {
        // Wait between the constructor, taken as queue entry, and the start of run() on the
        // executor.
        long timeSpent = VBJCEConfig.getTimeStamp() - this.mQueueUpTimeStamp;
        VBJCEReportManager.getInstance().setQueueUpTimeSpent(mRequestId, timeSpent);
    }

    // 取消请求
    public void cancel() {
        // A repeat call while still Canceled returns here without asking the network layer again.
        // mState is volatile so this write is seen by the checks in run() and onRequestFinish() on
        // their own threads.
        if (this.mState == VBJCETaskState.Canceled) {
            logi("cancel(), task has been canceled");
            return;
        }
        logi("cancel() task :" + mRequestId);
        this.mState = VBJCETaskState.Canceled;
        // The state is set before the network cancel, so a completion arriving afterwards sees
        // Canceled and is routed to onRequestCanceled.
        mNetworkImpl.cancel(mRequestId);
    }

    // 判定当前的任务是否仍在执行
    public boolean isRunning() {
        // False for Done and Canceled, true in any other state.
        logi("isRunning() " + this.mState.toString());
        if (this.mState == VBJCETaskState.Done) {
            return false;
        }
        return this.mState != VBJCETaskState.Canceled;
    }

    // 业务回调失败
    public void onFailureCallback(VBJCERequest<R> request, VBJCEResponse<T> response, IVBJCEBaseListener<R, T> listener) {
        // The extended listener is checked first, so a listener of both types gets only the full
        // request and response. A plain listener gets id, code, request and throwable, and a
        // listener of neither type is not called.
        if (listener instanceof IVBJCEExtendListener<?, ?>) {
            IVBJCEExtendListener<R, T> es = (IVBJCEExtendListener<R, T>) listener;
            es.onFailure(request, response);
        } else if (listener instanceof IVBJCEListener<?, ?>) {
            IVBJCEListener<R, T> s = (IVBJCEListener<R, T>) listener;
            int mErrorCode = response.getErrorCode();
            Throwable mThrowable = response.getThrowable();
            s.onFailure(this.mRequestId, mErrorCode, this.mRequest, mThrowable);
        }
    }

    // 请求回调
    @Override
    public void onRequestFinish(VBJCENetworkError error, VBJCENetworkResponse networkResponse) {
        // Network callback. A cancel seen on arrival skips unpacking, a non-zero network code
        // becomes a failure built from the error, and code 0 leads to unpacking, whose result code
        // then decides success or failure.
        logi("onRequestFinish()");

        if (isCanceled()) {
            logi("onRequestFinish() task is canceled");
            onRequestCanceled(new ResponseHead(), networkResponse);
            return;
        }

        int errorCode = 0;      // 错误码值
        String errorMessage = "";   // 错误消息
        int unpackageErrorCode = 0; // JCE 解包错误码值
        String errorCodeType = "";  // 错误类型
        Throwable throwable = null; // 错误异常消息
        T struct = null;                // 对应 cmd 的 Rsp JCE 类
        ResponseHead responseHead = null; // 响应头部

        // 网络回调错误
        if (error != null) {
            errorCode = error.getErrorCode();
            logi("onRequestFinish() resultCode:" + errorCode);
        }

        // A null error leaves errorCode at 0, so it is treated as a network success.
        if (!isResultCodeValidate(errorCode)) {

            if (error != null) {
                throwable = error.getThrowable();
                errorMessage = error.getErrorDesc();
                errorCodeType = error.getErrorCodeType();
            }

            loge("onRequestFinish() response err code: " + errorCode + ",type:" + errorCodeType + " ,err message: " + errorMessage);

            VBJCEResponse<T> response = new VBJCEResponse<T>();
            response.setErrorCode(errorCode);
            response.setThrowable(throwable);
            response.setErrorCodeType(errorCodeType);
            onBusiCallback(mRequest, response, networkResponse);
            return;
        }

        // 无网络错误时，取出响应包
        byte[] responseBytes = networkResponse.getResponseBytes();

        // 响应包进行解包操作
        VBJCEUnPackageStructResult<T> unpackageResult = mPackageImpl.unpackageResponse(responseBytes);

        // A null unpack result leaves struct, head and throwable null and the code at 0, so the
        // listener gets onSuccess with a null struct.
        if (unpackageResult != null) {
            struct = unpackageResult.getResponse();
            responseHead = unpackageResult.getResponseHeader();
        }

        if (unpackageResult != null) {
            unpackageErrorCode = unpackageResult.getResultCode();
            throwable = unpackageResult.getThrowable();
            errorCodeType = unpackageResult.getErrorCodeType();

            logi("onRequestFinish() unpackage err code: " + unpackageErrorCode + ",type:" + errorCodeType);

            // Only non-zero unpack codes are written to the report as business error code and
            // type.
            if (unpackageErrorCode != 0) {
                // 解包出错记录回报错误码
                VBJCEReportManager.getInstance().setBusinessErrCode(mRequestId, unpackageErrorCode);
                VBJCEReportManager.getInstance().setBusinessErrType(mRequestId, errorCodeType);
            }
        }

        // Checked again so a cancel made while unpacking still wins; the unpacked head is passed
        // on.
        if (isCanceled()) {
            logi("onRequestFinish() response task is canceled");

            onRequestCanceled(responseHead, networkResponse);
            return;
        }

        // The response carries the unpack code, since the network code was 0 to get here.
        VBJCEResponse<T> response = new VBJCEResponse<T>();
        response.setErrorCode(unpackageErrorCode);
        response.setResponseHead(responseHead);
        response.setThrowable(throwable);
        response.setResponseStruct(struct);
        response.setErrorCodeType(errorCodeType);
        onBusiCallback(mRequest, response, networkResponse);
    }

    // 业务回调成功
    public void onSuccessCallback(VBJCERequest<R> request, VBJCEResponse<T> response, IVBJCEBaseListener<R, T> listener) {
        // Same dispatch order as onFailureCallback; the plain listener receives only the unpacked
        // struct, which may be null.
        if (listener instanceof IVBJCEExtendListener<?, ?>) {
            IVBJCEExtendListener<R, T> es = (IVBJCEExtendListener<R, T>) listener;
            es.onSuccess(request, response);
        } else if (listener instanceof IVBJCEListener<?, ?>) {
            IVBJCEListener<R, T> s = (IVBJCEListener<R, T>) listener;
            T struct = response.getResponseStruct();
            s.onSuccess(this.mRequestId, this.mRequest, struct);
        }
    }

    // 上报完成后，通知任务管理器，移除任务映射关系
    public void report(VBJCENetworkResponse networkResponse) {
        // With no report info nothing is reported, but onTaskFinish still runs so the task is
        // unregistered.
        VBJCEReportInfo reportInfo = VBJCEReportManager.getInstance().getReportInfo(mRequestId);
        if (reportInfo == null) {
            logi("report() report info is null");
            mTaskListener.onTaskFinish(mRequestId);
            return;
        }

        VBJCENetworkReportInfo networkReportInfo = null;
        VBJCETransportReportInfo transportReportInfo = null;

        // run()'s early failures pass null here, while its cancel paths pass an empty
        // VBJCENetworkResponse.
        if (networkResponse == null) {
            logi("report() network response is null");
        } else {
            networkReportInfo = networkResponse.getNetworkReportInfo();
            transportReportInfo = networkResponse.getTransportReportInfo();
        }

        VBJCEReport.report(reportInfo, networkReportInfo, transportReportInfo);
        mTaskListener.onTaskFinish(mRequestId);
    }

    /**
     * 请求线程执行体，执行请求工作
     * <p>
     * 1. 打包
     * 2. 发送网络请求
     */
    @Override
    public void run() {
        // Queue time and log tag come first so even early exits report the wait and log with the
        // prefix.
        statQueueUpTimeSpent();
        mRequestTag = VBJCELog.getLogTag(this.mRequestId);

        logi("run()");

        // First of two cancel checks in run(); each builds an empty head and network response for
        // onRequestCanceled.
        if (isCanceled()) {
            // Waiting Queue 过程中被取消
            logi("run() request task is canceled");

            onRequestCanceled(new ResponseHead(), new VBJCENetworkResponse());
            return;
        }

        logi("run() cmdId is " + mCmdId);
        if (mCmdId < 0) {
            // 未找到对应的 JCE cmdId
            logi("run() cmdId < 0");


            // Written to the report info as well as the response, because report() runs at the end
            // of onBusiCallback.
            VBJCEReportManager.getInstance().setErrorCode(mRequestId, -864);

            VBJCEResponse<T> response = new VBJCEResponse<T>();
            response.setErrorCode(-864);
            response.setErrorCodeType("0010");
            response.setThrowable(new RuntimeException("find Jce cmdId fail"));
            onBusiCallback(this.mRequest, response);
            return;
        }

        // 构建请求包体
        VBJCEPackageStructResult packageResult = null;
        try {
            // Only packing is guarded: a thrown exception becomes failure -863 carrying the
            // exception. A null result is not an error, and the request is then sent without bytes
            // or request head.
            packageResult = mPackageImpl.packageRequest(this.mRequestId, this.mRequest);
            if (packageResult != null) {
                this.mRequest.setRequestHead(packageResult.getRequestHead());
            }
        } catch (Exception e) {
            loge("run() package fail, ", e);
            // 构建请求包体失败
            VBJCEResponse<T> response = new VBJCEResponse<T>();
            response.setErrorCode(-863);
            response.setErrorCodeType("0010");
            response.setThrowable(e);
            onBusiCallback(this.mRequest, response);
            return;
        }

        // Second cancel check, so a task canceled while packing is never sent.
        if (isCanceled()) {
            // 请求被取消
            logi("run() request task is canceled");
            onRequestCanceled(new ResponseHead(), new VBJCENetworkResponse());
            return;
        }

        logi("run() send request to network service");

        // 发送请求
        VBJCENetworkRequest networkRequest = new VBJCENetworkRequest();
        if (packageResult != null) {
            networkRequest.setRequestBytes(packageResult.getPackageByte());
        }
        networkRequest.setCmd(mRequest.getCmdId() + "");
        networkRequest.setRequestMark(getRequestMark());
        networkRequest.setRequestId(this.mRequestId);
        networkRequest.setTryUseCellularNetwork(this.mRequest.isTryUseCellularNetwork());
        networkRequest.setProtocolType(this.mRequest.getProtocolType());
        // e.g. "[FooRequest#1234]", the same form as the log tag built in
        // VBJCETaskManager.onTaskBegin, plus brackets.
        networkRequest.setTag("[" + mRequest.getRequest().getClass().getSimpleName() + "#" + mRequest.getCmdId() + "]");

        // 附加参数
        HashMap<String, String> params = new HashMap<>();
        params.put("JceGodId", mRequest.getCmdId() + "");

        // The task itself is the callback; the network layer answers through onRequestFinish().
        mNetworkImpl.sendRequest(networkRequest, this, params);
    }

    // 用于更新 VBJCETask 的 RequestId，同时更新到 Request 对象中去
    public void setRequestId(int requestId) {
        // Keeps task and request ids equal; VBJCETaskManager.execute() uses it to replace an id of
        // 0.
        this.mRequestId = requestId;
        this.mRequest.setRequestId(requestId);
    }

    private boolean isResultCodeValidate(int resultCode) {
        // Zero is the only success code, used for both the network and the unpack result.
        return resultCode == 0;
    }
}
