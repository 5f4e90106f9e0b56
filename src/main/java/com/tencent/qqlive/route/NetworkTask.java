/*
 * Runs one request in a fixed order: the setters first, then run packs the request once and hands
 * it, with a new header map and an address built from mServer, through startConnect and
 * sendRequest to RouteConfig. The answer comes back on this object through onRequestFinish,
 * onSuccess or onFailure, and all three meet in onFinish. onFinish reports the attempt to
 * NACManager, then either resends the same bytes and headers to the next NAC server or builds a
 * RequestTaskInfo and calls finish. The volatile mCanceled flag is read at the start of run,
 * sendRequest and onFinish, so after cancel none of these sends or reports anything more.
 */
package com.tencent.qqlive.route;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.ona.protocol.jce.BusinessHead;
import com.tencent.qqlive.ona.protocol.jce.RequestHead;
import com.tencent.qqlive.ona.protocol.jce.ResponseCommand;
import com.tencent.qqlive.ona.protocol.jce.ResponseHead;
import com.tencent.qqlive.ona.protocol.jce.SafeInfo;
import com.tencent.qqlive.ona.protocol.jce.ServerInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * One JCE request of the route library: packs the request with a head from RouteConfig, sends it
 * through RouteConfig's callback to the chosen server, unpacks the answer, reports the server's
 * outcome to NACManager, retries on the next NAC server while retries are left, and hands the
 * final result to its RequestFinishListener.
 */
public class NetworkTask implements Runnable, RouteConfig.OnRequestCallback {
    private static final String TAG = "NetworkTask";

    private final int mRequestId;
    private ServerInfo mServer;
    public int log_NACState;
    public long log_routeStartTime;
    public long log_routeEndTime;
    public IProtocolListener callback;

    private JceStruct mRequest;
    private BusinessHead mBusinessHead;
    private SafeInfo mSafeInfo;
    private RequestFinishListener mFinishListener;
    /**
     * While this stays at -1 nothing is retried, because onFinish needs mTriedTimes (0) <
     * mRetryTimes.
     */
    private int mRetryTimes = -1;
    private int mContentType;
    private int mAutoFlag;
    private NetWorkType mNetWorkType = NetWorkType.NORMAL;
    private volatile boolean mCanceled;
    /**
     * Set by onRequestBegin and null until then. cancel needs it to stop the request in flight,
     * and onFinish passes it to notifyFailure.
     */
    private volatile Object mRequestContext;
    private int mCmdId;
    private long mStartTime;
    /**
     * Counts resends only. With mRetryTimes 2 the request goes out up to three times, and
     * info.retryTimes ends at 2.
     */
    private int mTriedTimes;
    /**
     * Kept from run so that a retry resends the same bytes without packing them again.
     */
    private byte[] mRequestData;
    private Map<String, String> mHeaders;
    /**
     * The address of the latest send. The callbacks read it to report the IP and URL of the
     * attempt that just ended.
     */
    private volatile TaskAddress mAddress;

    public NetworkTask(ServerInfo server, int requestId, int nacState) {
        mServer = server;
        mRequestId = requestId;
        log_NACState = nacState;
    }

    public void setRequest(JceStruct request) {
        mRequest = request;
    }

    public void setBusinessHead(BusinessHead head) {
        mBusinessHead = head;
    }

    public void setSafeInfo(SafeInfo safeInfo) {
        mSafeInfo = safeInfo;
    }

    public void setRequestFinishListener(RequestFinishListener listener) {
        mFinishListener = listener;
    }

    public void setRetryTimes(int retryTimes) {
        mRetryTimes = retryTimes;
    }

    public void setContentType(int contentType) {
        mContentType = contentType;
    }

    public void setAutoFlag(int autoFlag) {
        mAutoFlag = autoFlag;
    }

    public void setNetWorkType(NetWorkType type) {
        // A null type falls back to NORMAL.
        mNetWorkType = type == null ? NetWorkType.NORMAL : type;
    }

    public int getRequestId() {
        return mRequestId;
    }

    public int getTaskId() {
        return mRequestId;
    }

    public boolean isCanceled() {
        return mCanceled;
    }

    /**
     * Every task is registered by ProtocolManager.sendRequest, so its finish removes it there.
     */
    public boolean needsRemoval() {
        return true;
    }

    /**
     * Stops delivery and cancels the request in flight, if it has begun.
     */
    public void cancel() {
        mCanceled = true;
        Object context = mRequestContext;
        if (context != null && RouteConfig.sHost != null) {
            RouteConfig.sHost.cancelRequest(context);
        }
    }

    @Override
    public void run() {
        // A task canceled before it starts never packs or sends.
        if (mCanceled) {
            return;
        }
        mStartTime = System.currentTimeMillis();
        // The command id must be known before the head is built. An unsupported id ends the task
        // with Code_Request_CmdIdErr (-864) and no network use.
        mCmdId = RouteConfig.getRequestType(mRequest);
        if (!RouteConfig.isSupported(mCmdId)) {
            Log.e(TAG, "unsupported request " + mRequest.getClass().getSimpleName() + ", cmdId = " + mCmdId);
            finish(ResultCode.Code_Request_CmdIdErr, null, null, null);
            return;
        }
        try {
            // The command id goes first: the app's callback (QAdNetworkModuleInit) reads it so.
            RequestHead head = RouteConfig.createRequestHead(mCmdId, mRequestId, RouteConfig.getProtocolVersion(), mSafeInfo);
            // contentType is set only when RouteConfig returns a head; a null head is packed as it
            // is.
            if (head != null) {
                head.contentType = mContentType;
            }
            mRequestData = ProtocolPackage.packRequest(head, mBusinessHead, mRequest);
        } catch (Exception e) {
            Log.e(TAG, "pack request failed", e);
            finish(ResultCode.Code_Request_PackErr, e, null, null);
            return;
        }
        mHeaders = new HashMap<>();
        startConnect(new TaskAddress(mServer.host, mServer.ip, RouteConfig.getPort()), mRequestData, mHeaders);
    }

    public void startConnect(TaskAddress taskAddress, byte[] dataBuffer, Map<String, String> headerMap) {
        // Retries call sendRequest directly, so the route start time stays that of the first send.
        log_routeStartTime = System.currentTimeMillis();
        log_routeEndTime = log_routeStartTime;
        sendRequest(dataBuffer, headerMap, taskAddress);
    }

    /**
     * Sends on the calling thread through RouteConfig's callback, which answers through
     * onRequestBegin and onRequestFinish.
     */
    public void sendRequest(byte[] dataBuffer, Map<String, String> headerMap, TaskAddress taskAddress) {
        if (mCanceled) {
            return;
        }
        mAddress = taskAddress;
        RouteConfig.sendRequestWithType(mRequestId, mNetWorkType, taskAddress, headerMap, dataBuffer, this);
    }

    /**
     * The address of the NAC server to use now.
     */
    public TaskAddress getNextNacTaskAddress() {
        NACManager nacManager = NACManager.getInstance();
        // Also replaces mServer and the logged NAC state, so each retry uses whatever NACManager
        // selects at that moment.
        mServer = nacManager.selectServer();
        log_NACState = nacManager.getStateValue();
        return new TaskAddress(mServer.host, mServer.ip, RouteConfig.getPort());
    }

    @Override
    public void onRequestBegin(Object requestContext) {
        mRequestContext = requestContext;
    }

    @Override
    public void onRequestFinish(int taskId, String url, byte[] requestData, int retCode, String contentType,
            byte[] responseData, Exception e) {
        ResponseHead rspHead = null;
        JceStruct response = null;
        int errCode = retCode;
        // Only a transport code of 0 is unpacked. Any other code passes on unchanged with no head,
        // so onFinish treats the attempt as unanswered and may retry it.
        if (retCode == 0) {
            ResponseCommand command = ProtocolPackage.unpackResponse(responseData);
            if (command == null || command.head == null) {
                errCode = ResultCode.Code_Response_Err;
            } else {
                rspHead = command.head;
                response = ProtocolPackage.unpackBody(mRequest, command.body);
                // A server error code wins over the body. For example, head errCode 5 with a good
                // body gives 5, and head 0 with a body that does not decode gives -862. In both
                // cases rspHead is set, so the attempt counts as answered and is not retried.
                if (rspHead.errCode != 0) {
                    errCode = rspHead.errCode;
                } else if (response == null) {
                    errCode = ResultCode.Code_Response_BodyErr;
                }
            }
        }
        onFinish(url, errCode, e, rspHead, response);
    }

    @Override
    public void onSuccess(Object result) {
        // A result that is not a byte array becomes null data. unpackResponse rejects null, so the
        // result is Code_Response_Err (-861).
        onRequestFinish(mRequestId, mAddress != null ? mAddress.getRequestUrl() : null, mRequestData, 0, null,
                result instanceof byte[] ? (byte[]) result : null, null);
    }

    @Override
    public void onFailure(int errType, String errCode, byte[] errMsg, int code, String errTipsMsg, byte[] refers,
            Exception e) {
        // The failure code passes through with no head, so the attempt is treated as unanswered.
        onFinish(mAddress != null ? mAddress.getRequestUrl() : null, code, e, null, null);
    }

    /**
     * A server that answered counts as reachable for NACManager. Without an answer the request is
     * sent again to the next NAC server while retries are left.
     */
    public void onFinish(String url, int errorCode, Exception e, ResponseHead rsp, JceStruct jce) {
        if (mCanceled) {
            return;
        }
        // Only a decoded response head counts as an answer; a transport failure or an unpack
        // failure before the head does not.
        boolean answered = rsp != null;
        TaskAddress address = mAddress;
        // Uses the address of the attempt that just ended, read before a retry replaces mAddress.
        if (address != null && isNacReportEnabled()) {
            NACManager nacManager = NACManager.getInstance();
            nacManager.onFinishCount(mStartTime, address.getDestIp(), answered);
            nacManager.onRequestFinish(mStartTime, address.getDestIp(), answered);
        }
        // mRequestData is non-null only after run has packed the request.
        if (!answered && mTriedTimes < mRetryTimes && mRequestData != null) {
            mTriedTimes++;
            Log.i(TAG, "retry " + mTriedTimes + "/" + mRetryTimes + ", requestId = " + mRequestId + ", errCode = " + errorCode);
            // Returns without finishing; the callback of the new attempt enters onFinish again.
            sendRequest(mRequestData, mHeaders, getNextNacTaskAddress());
            return;
        }
        RequestTaskInfo info = new RequestTaskInfo();
        info.requestId = mRequestId;
        info.cmdId = mCmdId;
        info.address = address;
        info.retryTimes = mTriedTimes;
        info.routeStartTime = log_routeStartTime;
        info.routeEndTime = log_routeEndTime;
        // notifyFailure swaps its two structs, so the response goes first and the request last.
        int result = RouteConfig.notifyFailure(mRequestId, errorCode, e, info, jce, rsp, mRequest, mRequestContext);
        // The listener gets the code that notifyFailure returns, not errorCode itself.
        finish(result, e, rsp, jce);
    }

    /**
     * Servers set by the business (RouteConfig.serverInfo) stay out of NACManager.
     */
    protected boolean isNacReportEnabled() {
        return RouteConfig.getServerInfo() == null;
    }

    private void finish(int errCode, Exception e, ResponseHead rspHead, JceStruct response) {
        // Read once so that the null check and the call use the same listener.
        RequestFinishListener listener = mFinishListener;
        if (listener != null) {
            listener.onRequestFinish(this, mRequestId, errCode, e, mRequest, rspHead, response);
        }
    }
}
