/*
 * Tracks one QUIC request while it runs by tying its request ID to the OkHttp Call, the client,
 * the QUIC connection, per-request stats, the retry interceptor and a lifecycle state. All fields
 * are plain mutable slots set through setters; the wrapper adds no logic apart from the cancel
 * check. Only the state field is volatile, so a state change such as a cancel made on one thread
 * is seen at once by a thread that reads getState or isRequestCanceled.
 */
package com.tencent.qqlive.modules.vb.tquic.export;

import com.tencent.qqlive.modules.vb.tquic.impl.TnetStats;
import com.tencent.qqlive.modules.vb.tquic.impl.VBQUICRetryAndFollowUpInterceptor;
import com.tencent.qqlive.modules.vb.tquic.impl.VBTQUICRequestState;
import com.tencent.qqlive.modules.vb.tquic.impl.VBQUICConnection;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class VBQUICRequestWrapper {
    private Call mCall;
    private long mRequestId;
    private boolean mIsConnectProbeRequest;
    private TnetStats mRequestStats;
    private OkHttpClient mOkHttpClient;
    private VBQUICConnection mVBQUICConnection;
    /**
     * Volatile so the state can be changed and read from different threads; every wrapper begins
     * in Init.
     */
    private volatile VBTQUICRequestState mState = VBTQUICRequestState.Init;
    private VBQUICRetryAndFollowUpInterceptor mRetryAndFollowUpInterceptor;

    /**
     * Stats, the retry interceptor and the probe flag are not set here and stay null or false
     * until their setters are called.
     */
    public VBQUICRequestWrapper(long requestId, Call call, OkHttpClient okHttpClient,
                                VBQUICConnection connection) {
        this.mCall = call;
        this.mRequestId = requestId;
        this.mOkHttpClient = okHttpClient;
        this.mVBQUICConnection = connection;
    }

    public Call getCall() {
        return this.mCall;
    }

    public OkHttpClient getOkHttpClient() {
        return this.mOkHttpClient;
    }

    public VBQUICConnection getQUICConnection() {
        return this.mVBQUICConnection;
    }

    public TnetStats getRequestStats() {
        return this.mRequestStats;
    }

    public VBQUICRetryAndFollowUpInterceptor getRetryAndFollowUpInterceptor() {
        return this.mRetryAndFollowUpInterceptor;
    }

    public VBTQUICRequestState getState() {
        return this.mState;
    }

    public boolean isConnectProbeRequest() {
        return this.mIsConnectProbeRequest;
    }

    /**
     * True only when the state is exactly Canceled; Init and every other state return false.
     */
    public boolean isRequestCanceled() {
        return this.mState == VBTQUICRequestState.Canceled;
    }

    public void setCall(Call call) {
        this.mCall = call;
    }

    public void setIsConnectProbeRequest(boolean isConnectProbeRequest) {
        this.mIsConnectProbeRequest = isConnectProbeRequest;
    }

    public void setOkHttpClient(OkHttpClient okHttpClient) {
        this.mOkHttpClient = okHttpClient;
    }

    public void setQUICConnection(VBQUICConnection connection) {
        this.mVBQUICConnection = connection;
    }

    public void setRequestStats(TnetStats requestStats) {
        this.mRequestStats = requestStats;
    }

    public void setRetryAndFollowUpInterceptor(VBQUICRetryAndFollowUpInterceptor retryAndFollowUpInterceptor) {
        this.mRetryAndFollowUpInterceptor = retryAndFollowUpInterceptor;
    }

    public void setState(VBTQUICRequestState requestState) {
        this.mState = requestState;
    }
}
