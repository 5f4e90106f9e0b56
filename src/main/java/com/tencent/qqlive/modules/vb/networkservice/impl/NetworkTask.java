/*
 * Runs one network request. execute registers the task with its TaskListener, records stats in
 * ReportInfoManager, and hands a TransportRequest to the TaskController with this task as the
 * TransportCallback. The controller answers through onComplete, which drops the result if the
 * caller's callback has been collected or the task was canceled. Otherwise, on a failed result, it
 * asks the subclass to move to the next address, then delivers the error and response to the
 * ResultCallback. onComplete and cancel both end with onTaskFinish, which releases the listener's
 * map entry and the report entry.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.networkservice.export.NetworkErrorInfo;
import com.tencent.qqlive.modules.vb.networkservice.export.NetworkReportInfo;
import com.tencent.qqlive.modules.vb.networkservice.export.RequestPacket;
import com.tencent.qqlive.modules.vb.networkservice.export.ResponseResult;
import com.tencent.qqlive.modules.vb.networkservice.export.ResultCallback;
import com.tencent.qqlive.modules.vb.transportservice.api.TransportCallback;
import com.tencent.qqlive.modules.vb.transportservice.api.TransportRequest;
import com.tencent.qqlive.modules.vb.transportservice.api.TransportResponse;
import com.tencent.qqlive.modules.vb.transportservice.api.TransportResult;

import java.lang.ref.WeakReference;
import java.util.Map;

abstract class NetworkTask implements TransportCallback {

    /**
     * Held weakly so a pending task does not keep the caller's callback alive; if it has been
     * collected, onComplete only finishes the task.
     */
    private WeakReference<ResultCallback> listenerRef;
    int requestId;
    String url;
    StateMachine stateMachine;
    Map<String, Object> extras;
    TaskController controller;
    TaskListener taskListener;
    NetworkConfigStore domainConfig;
    /**
     * Volatile so a cancel() on one thread is seen by execute() or onComplete() on another; it
     * goes Pending, then Running, and Canceled blocks delivery.
     */
    volatile VBNetworkTaskState state;
    RequestPacket request;
    ServerAddress serverAddress;
    AddressManager context;
    /**
     * Taken from the address manager's getVersion() and passed to the subclasses' EventTrigger.
     */
    int retryCount;
    /**
     * Creation time, so the time spent that reportStats records includes any wait before execute
     * ran.
     */
    long startTime;

    NetworkTask(StateMachine stateMachine, RequestPacket request, Map<String, Object> extras, TaskListener taskListener,
                ResultCallback listener, TaskController controller, AddressManager context,
                NetworkConfigStore domainConfig) {
        this.listenerRef = new WeakReference<>(listener);
        this.retryCount = context.getVersion();
        this.state = VBNetworkTaskState.Pending;
        this.context = context;
        this.controller = controller;
        this.stateMachine = stateMachine;
        this.taskListener = taskListener;
        this.domainConfig = domainConfig;
        this.extras = extras;
        this.request = request;
        // requestId comes from getRequestType() and url from getRequestId(); the pair keys the
        // listener calls, the report entries and the log lines.
        this.requestId = request.getRequestType();
        this.url = request.getRequestId();
        this.startTime = System.currentTimeMillis();
        // The address is read once here, so later state machine moves do not change where this
        // task sends or what it reports.
        this.serverAddress = context.getAddress();
    }

    void execute() {
        // Must come before reportStats, because TaskManager.onTaskBegin creates the
        // ReportInfoManager entry that reportStats fills in.
        taskListener.onTaskBegin(requestId, url, this);
        if (isCanceled()) {
            LoggerHolder.logInfo("NXNetwork_Network_Task", url + " execute() request id :"+requestId+" canceled");
            // A task canceled before it ran still gets onTaskFinish, so its map and report entries
            // do not linger.
            taskListener.onTaskFinish(requestId, url);
            //请求统计
            reportStats(requestId);
            return;
        }

        // Set before sending, so a cancel() during the transport can still flip it to Canceled and
        // suppress delivery in onComplete.
        state = VBNetworkTaskState.Running;
        VBNetworkAddressStateMachineStateEnum stateEnum = stateMachine.getCurrentStateEnum();
        String ip = serverAddress.getIp();
        String domain = domainConfig.getDefaultAddress();
        byte[] payload = request.getPayload();
        LoggerHolder.logInfo("NXNetwork_Network_Task", url + " execute()"
                + ", state:"+stateEnum+", domain: "+domain+", address:"+ip);

        //请求统计
        reportStats(requestId);

        // The domain comes from the config's default and the IP from the address snapshot taken at
        // construction.
        sendRequest(requestId, url, payload, domain, ip, extras);
    }

    private void sendRequest(int requestId, String url, byte[] payload, String domain, String ip,
                             Map<String, Object> extras) {
        TransportRequest request = new TransportRequest(requestId, ip, domain, payload, url);
        // Hands the request to the controller with this task as callback; the outcome returns
        // through onComplete.
        controller.onTransportResult(request, this, extras);
    }

    void cancel() {

        // A repeat call returns early, so cancelTask and onTaskFinish run once per task.
        if (state == VBNetworkTaskState.Canceled) {
            return;
        }

        int requestId = request.getRequestType();
        LoggerHolder.logInfo("NXNetwork_Network_Task", url + " cancel() task :" + requestId);

        // Marked before cancelTask, so an onComplete racing with this call sees Canceled and skips
        // the caller's callback.
        state = VBNetworkTaskState.Canceled;
        controller.cancelTask(requestId);
        //请求取消
        taskListener.onTaskFinish(requestId,url);
    }

    @Override
    public void onComplete(TransportResult error, TransportResponse response) {

        ResultCallback listener = listenerRef.get();
        if (listener == null) {
            LoggerHolder.logInfo("NXNetwork_Network_Task", url + " onRequestFinish() network listener is null");
            taskListener.onTaskFinish(requestId,url);
            return;
        }

        if (isCanceled()) {
            LoggerHolder.logInfo("NXNetwork_Network_Task", url + " onRequestFinish() task is canceled");
            //请求结束
            taskListener.onTaskFinish(requestId,url);
            return;
        }

        // A non-null unsuccessful result moves the state machine on for later tasks, but this task
        // still reports its own failure; nothing here resends it.
        if (error != null && !error.isSuccess()) {
            retryWithNextAddress();
        }
        // Read before onTaskFinish, because TaskManager removes the report entry there.
        NetworkReportInfo result = ReportInfoManager.getInstance().getReportInfo(requestId);
        NetworkErrorInfo errorInfo = buildErrorInfo(error);
        ResponseResult responseInfo = buildResponseInfo(response,result);
        listener.onResult(errorInfo, responseInfo);
        taskListener.onTaskFinish(requestId,url);
    }

    private NetworkErrorInfo buildErrorInfo(TransportResult error) {
        if (error != null) {
            return new NetworkErrorInfo(error.getCode(), error.getMessage(), error.getThrowable());
        }
        // A null transport result gives a default NetworkErrorInfo.
        return new NetworkErrorInfo();
    }

    private ResponseResult buildResponseInfo(TransportResponse response, NetworkReportInfo reportInfo) {
        ResponseResult responseResult = new ResponseResult();
        // With a null response the caller gets an empty ResponseResult that carries no report
        // info.
        if (response != null) {
            responseResult.setTransportError(response.getMetrics());
            responseResult.setReportInfo(reportInfo);
            responseResult.setResponseBody(response.getData());
        }
        return responseResult;
    }

    private boolean isCanceled() {
        return state == VBNetworkTaskState.Canceled;
    }

    /**
     * Does nothing here; IPv4Task and IPv6Task override it to send their next-address events.
     */
    void retryWithNextAddress() {

    }

    /**
     * hostState is 1 for a DOMAIN address. It is 2 when the IP is non-empty and equals the
     * config's default v4 or v6 IP. Otherwise it is 3: for example, a V6 address whose IP equals
     * getDefaultV6Ip() gives 2, and any other IP gives 3.
     */
    void reportStats(int requestId) {
        //任务创建至今耗时
        long timeSpent = System.currentTimeMillis() - startTime;
        ReportInfoManager.getInstance().setCallTimeSpent(requestId, timeSpent);

        // 域名或IP | 精准连
        VBNetworkAddressType addressType = serverAddress.getAddressType();
        String currentIp = serverAddress.getIp();
        String v4IP = domainConfig.getDefaultV4Ip();
        String v6IP = domainConfig.getDefaultV6Ip();
        int hostState = 3;
        if (addressType == VBNetworkAddressType.DOMAIN) {
            //域名
            hostState = 1;
        } else {
            if (!TextUtils.isEmpty(currentIp) && (currentIp.equals(v4IP) || currentIp.equals(v6IP))) {
                //精准连
                hostState = 2;
            }
        }
        ReportInfoManager.getInstance().setHostState(requestId, hostState);

        // 请求时状态机状态
        String currentState = stateMachine.getCurrentStateEnum().toString();
        // Records the state machine state at report time, which can differ from the one the
        // address was taken from.
        ReportInfoManager.getInstance().setStateMachineState(requestId, currentState);
    }
}
