/*
 * Races one request over IPv6 and IPv4 and reports one answer to the client. The constructor gives
 * a V6Callback and a V4Callback a shared one-count latch; the v6 side records its outcome in
 * v6Succeeded or failedResult and counts down, and the v4 side waits for that before completing
 * the task and telling the address state machine which stack won. execute submits both sends to
 * the executor.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

import com.tencent.qqlive.modules.vb.networkservice.export.RequestPacket;
import com.tencent.qqlive.modules.vb.networkservice.export.ResultCallback;
import com.tencent.qqlive.modules.vb.transportservice.api.TransportCallback;
import com.tencent.qqlive.modules.vb.transportservice.api.TransportRequest;
import com.tencent.qqlive.modules.vb.transportservice.api.TransportResponse;
import com.tencent.qqlive.modules.vb.transportservice.api.TransportResult;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

class DualTask extends NetworkTask {
    /**
     * Written by V6Callback and read by V4Callback, where it makes DUAL_RACE_V6_SUCC win over the
     * v4 outcome.
     */
    boolean v6Succeeded;
    TransportResult failedResult;
    String requestTag;

    private V6Callback v6Callback;
    private V4Callback v4Callback;
    private String v4Ip;
    private String v6Ip;
    private TaskExecutor executor;

    @Override
    public synchronized void onComplete(TransportResult result, TransportResponse response) {
        // Both callbacks can arrive; the Done check under the task lock lets only the first reach
        // NetworkTask.onComplete, so the client gets one result.
        if (state != VBNetworkTaskState.Done) {
            this.state = VBNetworkTaskState.Done;/*并发中，保证只触发一次onComplete*/
            super.onComplete(result, response);
        }
    }

    DualTask(StateMachine stateMachine, RequestPacket requestPacket, Map<String, Object> singleRequestParams, TaskListener taskListener, ResultCallback clientCallback, TaskController controller, AddressManager addressManager, NetworkConfigStore domainConfig,TaskExecutor executor, NetworkStateListener listener, String v4ip, String v6ip) {
        super(stateMachine, requestPacket, singleRequestParams, taskListener, clientCallback, controller, addressManager, domainConfig);
        this.executor = executor;
        this.requestTag = requestPacket.getRequestId();


        // The trigger captures the address version now, so if setNacList runs before the race
        // ends, the v4 callback's state event is dropped.
        int currentVersion = addressManager.getVersion();
        EventTrigger trigger = new EventTrigger(currentVersion, stateMachine, addressManager, requestTag);

        CountDownLatch latch = new CountDownLatch(1);

        v6Callback = new V6Callback(this, latch);
        v4Callback = new V4Callback(this, latch, trigger, listener);

        this.v4Ip = v4ip;
        this.v6Ip = v6ip;
    }

    @Override
    void execute() {
        LoggerHolder.logInfo("NXNetwork_Network_DualTask", requestTag + " execute() v4Ip:" + v4Ip + " v6Ip:" + v6Ip);

        final int v4Id = requestPacket.getRequestType();/*v4请求用原始id*/
        // Gives the v6 leg its own id so taskListener can tell the two legs apart; for request
        // type 5 the v6 id is 2147483642.
        final int v6Id = Integer.MAX_VALUE - v4Id;/*v6请求用特殊id*/
        executor.execute(new Runnable() {
            @Override
            public void run() {
                taskListener.onTaskBegin(v6Id, requestTag, DualTask.this);/*v6请求用特殊id*/
                sendRequest(v6Id, v6Ip, v6Callback);
                taskListener.onTaskFinish(v6Id, requestTag);
            }
        });

        executor.execute(new Runnable() {
            @Override
            public void run() {
                taskListener.onTaskBegin(v4Id, requestTag, DualTask.this);
                sendRequest(v4Id, v4Ip, v4Callback);
                taskListener.onTaskFinish(v4Id, requestTag);
            }
        });
    }

    private void sendRequest(int requestType, String address, TransportCallback callback) {
        reportStats(requestType);

        byte[] requestData = requestPacket.getPayload();

        String serverName = domainConfig.getDefaultAddress();

        TransportRequest request = new TransportRequest(requestType, address, serverName, requestData, requestTag);

        // Both runnables can be in sendRequest at once and share singleRequestParams, so the lazy
        // creation and the flag are set under the task lock; both legs then pass the same map with
        // connection reuse off.
        synchronized (this) {
            if (singleRequestParams == null) {
                singleRequestParams = new HashMap<>();
            }

            singleRequestParams.put("IS_CONNECTION_REUSE_ENABLE", false);
        }

        controller.onTransportResult(request, callback, singleRequestParams);
    }
}
