/*
 * Runs one request through the transport and reports the outcome once to a weakly held listener.
 * execute registers the task, records report info, and then builds a bytes or JSON transport
 * request. The transport callback lands in onTransportFinish, which stamps timings, builds the
 * error and response, calls the listener and then tells the task listener the task ended. State
 * moves from Pending to Running to Done, or to Canceled through cancel. A canceled task or a
 * released listener gets no callback, but onTaskFinish still runs.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.networkservice.export.IVBNetworkListener;
import com.tencent.qqlive.modules.vb.networkservice.export.VBNetworkError;
import com.tencent.qqlive.modules.vb.networkservice.export.VBNetworkMethod;
import com.tencent.qqlive.modules.vb.networkservice.export.VBNetworkRequest;
import com.tencent.qqlive.modules.vb.networkservice.export.VBNetworkResponse;
import com.tencent.qqlive.modules.vb.networkservice.export.VBNetworkProtocolType;
import com.tencent.qqlive.modules.vb.transportservice.export.VBTransportError;
import com.tencent.qqlive.modules.vb.transportservice.export.VBTransportMethod;
import com.tencent.qqlive.modules.vb.transportservice.export.VBTransportReportInfo;
import com.tencent.qqlive.modules.vb.transportservice.export.request.VBTransportBaseRequest;
import com.tencent.qqlive.modules.vb.transportservice.export.request.VBTransportBytesRequest;
import com.tencent.qqlive.modules.vb.transportservice.export.request.VBTransportJsonRequest;
import com.tencent.qqlive.modules.vb.transportservice.impl.VBTransportProtocolType;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * One request through the transport to the address the address manager chose when the task was
 * made (the domain, or an IPv4/IPv6 address). It registers with the task listener, reports the
 * result to a weakly held listener and calls onTaskFinish on every ending path. A canceled task
 * reports nothing. A connect error calls onResponseError, where the IP tasks step the address
 * state machine.
 */
abstract class VBNetworkAbsTask {

    /**
     * Weak so the task does not keep the caller reachable; once the listener is cleared the result
     * is dropped, but the task listener is still told the task ended.
     */
    private final WeakReference<IVBNetworkListener> mListenerRef;
    protected final StateMachine mStateMachine;
    protected final VBNetworkRequest mRequest;
    protected final Map<String, String> mExtendParams;
    protected final IVBNetworkTaskListener mTaskListener;
    protected final IVBNetworkTransport mTransportImpl;
    protected final VBNetworkAddressManager mAddressManager;
    protected final ServerAddress mAddress;
    /**
     * Address manager version taken together with mAddress, so both describe the same address
     * list.
     */
    protected final int mVersion;
    protected final int mRequestId;
    protected final String mRequestTag;
    protected final String mDomain;
    private final long mStartTime;
    /**
     * Volatile so a cancel made on one thread is seen by execute and onTransportFinish running on
     * another.
     */
    private volatile VBNetworkTaskState mState;

    VBNetworkAbsTask(StateMachine stateMachine, VBNetworkRequest request, Map<String, String> extendParams,
            IVBNetworkTaskListener taskListener, IVBNetworkListener normalListener, IVBNetworkTransport transport,
            VBNetworkAddressManager addressManager) {
        mListenerRef = new WeakReference<>(normalListener);
        mStateMachine = stateMachine;
        mRequest = request;
        mExtendParams = extendParams;
        mTaskListener = taskListener;
        mTransportImpl = transport;
        mAddressManager = addressManager;
        // Captured once: later address changes do not reach a task already made.
        mAddress = addressManager.getOptimalAddress();
        mVersion = addressManager.getVersion();
        mRequestId = request.getRequestId();
        mRequestTag = request.getTag();
        // Example: a request whose domain is empty, with a configured domain d, uses d; if its URL
        // is also empty, d becomes the transport address.
        mDomain = TextUtils.isEmpty(request.getDomain()) ? VBNetworkConfig.getServerDomain() : request.getDomain();
        mState = VBNetworkTaskState.Pending;
        // Start time for both the call time spent in setReportInfo and the start/end stamp pair in
        // onTransportFinish.
        mStartTime = VBNetworkConfig.getTimeStamp();
    }

    private void log(String msg) {
        VBNetworkLog.i(VBNetworkLog.TASK, mRequestTag + "-" + mRequestId + " " + msg);
    }

    public void execute() {
        // Registered before the cancel check, so even a task canceled before it ran gets a
        // matching onTaskFinish below.
        mTaskListener.onTaskBegin(mRequestId, mRequestTag, this);
        if (isCanceled()) {
            log("execute() canceled");
            // Report info is still written for a canceled task, so its host and state-machine
            // state are recorded.
            setReportInfo(mRequestId);
            mTaskListener.onTaskFinish(mRequestId, mRequestTag);
            return;
        }
        // Set before sending, so isRunning stays true until the transport answers.
        mState = VBNetworkTaskState.Running;
        log("execute() state:" + mStateMachine.getCurrentStateEnum() + ", domain:" + mDomain
                + ", address:" + mAddress.getIp());
        setReportInfo(mRequestId);
        // JSON goes through sendJsonRequest; any other content type, including BINARY, sends the
        // raw bytes.
        if (mRequest.getContentType() == VBRequestBodyContentType.JSON) {
            sendJsonRequest();
        } else {
            VBTransportBytesRequest bytesRequest = new VBTransportBytesRequest();
            fillTransportRequest(bytesRequest);
            bytesRequest.setData(mRequest.getRequestBytes());
            // A null transport response yields null bytes and null report info rather than an
            // exception.
            mTransportImpl.sendRequest(bytesRequest, (error, response) -> onTransportFinish(error,
                    response != null ? response.getData() : null,
                    response != null ? response.getReportInfo() : null));
        }
    }

    private void sendJsonRequest() {
        VBTransportJsonRequest jsonRequest = new VBTransportJsonRequest();
        fillTransportRequest(jsonRequest);
        byte[] bytes = mRequest.getRequestBytes();
        // A null body sends the JSON request without any data.
        if (bytes != null) {
            try {
                jsonRequest.setData(new JSONObject(new String(bytes, StandardCharsets.UTF_8)));
            } catch (JSONException e) {
                // A body that is not a JSON object never reaches the transport. The task finishes
                // at once through the normal path, so the listener still gets exactly one error
                // callback.
                onTransportFinish(new VBTransportError(VBNetworkResultCode.ERROR_TASK_REQUEST_NULL, false,
                        "request body is not json", e), null, null);
                return;
            }
        }
        mTransportImpl.sendRequest(jsonRequest, (error, response) -> onTransportFinish(error,
                response != null && response.getData() != null
                        ? response.getData().getBytes(StandardCharsets.UTF_8) : null,
                response != null ? response.getReportInfo() : null));
    }

    private void fillTransportRequest(VBTransportBaseRequest<?> request) {
        request.setRequestId(mRequestId);
        // Any method other than GET, including null, becomes POST. Likewise, any protocol other
        // than QUIC becomes HTTP.
        request.setMethod(mRequest.getMethod() == VBNetworkMethod.GET ? VBTransportMethod.GET : VBTransportMethod.POST);
        request.setProtocolType(mRequest.getProtocolType() == VBNetworkProtocolType.QUIC
                ? VBTransportProtocolType.QUIC : VBTransportProtocolType.HTTP);
        // A URL, when set, wins over the domain as the address.
        request.setAddress(TextUtils.isEmpty(mRequest.getUrl()) ? mDomain : mRequest.getUrl());
        // For a V4 or V6 address the host stays the URL or domain and the IP is set separately; a
        // DOMAIN address leaves the IP unset.
        if (mAddress.getAddressType() != VBNetworkAddressType.DOMAIN) {
            request.setIp(mAddress.getIp());
        }
        request.setTag(mRequestTag);
        request.setMultiHeaders(mRequest.getMultiValueHeaders());
        // Extend params go out as ordinary single-value headers next to the request's multi-value
        // headers.
        request.setHeaders(mExtendParams);
        request.setConnTimeOut(mRequest.getConnTimeOut());
        request.setReadTimeOut(mRequest.getReadTimeOut());
        request.setWriteTimeOut(mRequest.getWriteTimeOut());
        request.setDNSTimeOut(mRequest.getDNSTimeOut());
        request.setRetryEnable(mRequest.isRetryEnable());
        request.setUseCellularNetwork(mRequest.isTryUseCellularNetwork());
    }

    private void onTransportFinish(VBTransportError transportError, byte[] responseBytes,
            VBTransportReportInfo transportReportInfo) {
        // Stamped before the listener and cancel checks, so even a dropped result records its
        // start and end times.
        VBNetworkReportManager.getInstance().setCallTimeStamp(mRequestId, mStartTime, VBNetworkConfig.getTimeStamp());
        IVBNetworkListener listener = mListenerRef.get();
        // Either case ends here with onTaskFinish only: no error handling, no onResponseError and
        // no listener callback.
        if (listener == null || isCanceled()) {
            log("onRequestFinish() listener released or task canceled");
            mTaskListener.onTaskFinish(mRequestId, mRequestTag);
            return;
        }
        // Done is reached only when a live listener is about to be called.
        mState = VBNetworkTaskState.Done;
        // Only an error with a code other than CODE_SUCC that the transport marks as a connect
        // error calls onResponseError; other errors leave the address handling alone.
        if (transportError != null && transportError.getErrorCode() != VBNetworkResultCode.CODE_SUCC
                && transportError.isConnectError()) {
            onResponseError();
        }
        // Built even on success, so the listener always gets a non-null error object; with no
        // transport error its code stays 0 and its other fields stay null.
        VBNetworkError error = new VBNetworkError();
        if (transportError != null) {
            error.setErrorCode(transportError.getErrorCode());
            error.setErrorCodeType(transportError.getErrorCodeType());
            error.setErrorDesc(transportError.getErrorDesc());
            error.setThrowable(transportError.getThrowable());
        }
        VBNetworkResponse response = new VBNetworkResponse();
        response.setResponseBytes(responseBytes);
        response.setTransportReportInfo(transportReportInfo);
        // Read before onTaskFinish, which removes the report info.
        response.setNetworkReportInfo(VBNetworkReportManager.getInstance().getReportInfo(mRequestId));
        listener.onRequestFinish(error, response);
        // Called last, so the task stays registered under its request id until the listener
        // returns.
        mTaskListener.onTaskFinish(mRequestId, mRequestTag);
    }

    public void cancel() {
        // A second cancel returns here. Otherwise the transport is told to cancel and the task
        // listener is told the task ended; a later transport callback then reaches no listener.
        if (mState == VBNetworkTaskState.Canceled) {
            return;
        }
        log("cancel()");
        mState = VBNetworkTaskState.Canceled;
        mTransportImpl.cancel(mRequestId);
        mTaskListener.onTaskFinish(mRequestId, mRequestTag);
    }

    public boolean isRunning() {
        // Pending and Running count as running; Done and Canceled do not.
        return mState == VBNetworkTaskState.Pending || mState == VBNetworkTaskState.Running;
    }

    private boolean isCanceled() {
        return mState == VBNetworkTaskState.Canceled;
    }

    /**
     * Does nothing here; the IPv4 and IPv6 tasks step the address state machine.
     */
    public void onResponseError() {
    }

    /**
     * Writes the time since the task was made, the host state (1 domain, 2 the server's default
     * IP, 3 another IP) and the state machine's state into the report info of this id.
     */
    protected void setReportInfo(int requestId) {
        VBNetworkReportManager.getInstance().setCallTimeSpent(requestId, VBNetworkConfig.getTimeStamp() - mStartTime);
        String ip = mAddress.getIp();
        // Example: a V4 address equal to the server's default IPv4 gives 2. A V6 address matching
        // neither default gives 3, and so does an IP-type address with an empty IP.
        int hostState = 3;
        if (mAddress.getAddressType() == VBNetworkAddressType.DOMAIN) {
            hostState = 1;
        } else if (!TextUtils.isEmpty(ip) && (ip.equals(VBNetworkConfig.getServerDefaultV4IP())
                || ip.equals(VBNetworkConfig.getServerDefaultV6IP()))) {
            hostState = 2;
        }
        VBNetworkReportManager.getInstance().setHostState(requestId, hostState);
        // String.valueOf turns a null state into the text "null" rather than failing.
        VBNetworkReportManager.getInstance().setStateMachineState(requestId,
                String.valueOf(mStateMachine.getCurrentStateEnum()));
    }
}
