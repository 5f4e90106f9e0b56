/*
 * Races one GET to the server domain over an IPv4 address against one over an IPv6 address, each
 * on its own executor thread with its own request id. The two transport listeners set done and
 * success flags on this task and call sendStateMachineEvent, which acts once both sides are done.
 * An IPv6 success wins, then IPv4; otherwise the race has failed. The outcome goes to the address
 * state machine through a trigger stamped with the address manager's version at construction, and
 * to the optional dual-race callback.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.networkservice.export.VBNetworkRequest;
import com.tencent.qqlive.modules.vb.transportservice.export.VBTransportMethod;
import com.tencent.qqlive.modules.vb.transportservice.export.listener.IVBTransportBytesListener;
import com.tencent.qqlive.modules.vb.transportservice.export.request.VBTransportBytesRequest;

import java.util.concurrent.CountDownLatch;

class VBNetworkDualRaceTask extends VBNetworkAbsTask {
    //执行状态机切换
    private VBNetworkAddressStateMachineTrigger mTrigger;
    /**
     * Optional; told false after either side wins and true when both fail.
     */
    private DualRaceStateCallback mDualRaceListener;
    private VBNetworkDualV4Listener mV4TransportListener;
    private VBNetworkDualV6Listener mV6TransportListener;

    private String mV4Ip;
    private String mV6Ip;

    /**
     * Written from transport callback threads and read in sendStateMachineEvent, hence volatile.
     */
    public volatile boolean mV6TaskDone;
    public volatile boolean mV6TaskSucc;
    public volatile boolean mV4TaskDone;
    public volatile boolean mV4TaskSucc;

    private String mRequestTag = "[DualRace]";

    public VBNetworkDualRaceTask(StateMachine stateMachine, VBNetworkRequest request,
                                 IVBNetworkTaskListener taskListener,
                                 IVBNetworkTransport transport,
                                 VBNetworkAddressManager addressManager,
                                 DualRaceStateCallback dualRaceListener,
                                 String v4Ip, String v6Ip) {
        super(stateMachine, request, null, taskListener, null, transport, addressManager);
        mDualRaceListener = dualRaceListener;
        // Captured once, so if the NAC list is replaced while the race runs, this trigger keeps
        // the older version.
        int version = addressManager.getVersion();
        mTrigger = new VBNetworkAddressStateMachineTrigger(version, stateMachine, addressManager, mRequestTag);

        //线程同步 V4成功后最多等待500ms让V6先结束
        CountDownLatch countDownLatch = new CountDownLatch(1);
        // Both listeners share one latch: the v6 side counts it down and the v4 side waits on it.
        mV6TransportListener = new VBNetworkDualV6Listener(this, countDownLatch);
        mV4TransportListener = new VBNetworkDualV4Listener(this, countDownLatch);
        mV4Ip = v4Ip;
        mV6Ip = v6Ip;
    }

    private void notifyDualRaceListener(boolean state) {
        if (mDualRaceListener != null) {
            mDualRaceListener.onStateChanged(state);
        }
    }

    private void log(String msg) {
        VBNetworkLog.i("NXNetwork_Network_DualTask", mRequestTag + msg);
    }

    private void resetTransportService() {
        if (!VBNetworkTabConfig.connResetDisable()) {
            VBNetworkTransport.sTransportImpl.reset();
        }
    }

    @Override
    public void execute() {
        log(" execute() v4Ip:" +  mV4Ip + " v6Ip:" + mV6Ip);
        int v4RequestId = VBNetworkTransport.sTransportImpl.getAutoIncrementId();
        // Integer.MAX_VALUE is odd, so the two ids never match; for example, a v4 id of 5 gives a
        // v6 id of 2147483642.
        int v6RequestId = Integer.MAX_VALUE - v4RequestId;
        VBNetworkExecutors.execute(new Runnable() {
            @Override
            public void run() {
                // An empty IP marks that side done and never successful, and the event is sent once
                // both sides are done. With no v6 IP the latch is never counted
                // down, so a successful v4 request waits the full 500 ms.
                if (TextUtils.isEmpty(mV6Ip)) {
                    mV6TaskDone = true;
                    sendStateMachineEvent();
                    return;
                }
                mTaskListener.onTaskBegin(v6RequestId, mRequestTag, VBNetworkDualRaceTask.this);
                sendTransportRequest(v6RequestId, mV6Ip, mV6TransportListener);
                mTaskListener.onTaskFinish(v6RequestId, mRequestTag);
            }
        });

        VBNetworkExecutors.execute(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(mV4Ip)) {
                    mV4TaskDone = true;
                    sendStateMachineEvent();
                    return;
                }
                mTaskListener.onTaskBegin(v4RequestId, mRequestTag, VBNetworkDualRaceTask.this);
                sendTransportRequest(v4RequestId, mV4Ip, mV4TransportListener);
                mTaskListener.onTaskFinish(v4RequestId, mRequestTag);
            }
        });
    }

    private void sendTransportRequest(int requestId, String ip, IVBTransportBytesListener listener) {
        setReportInfo(requestId);
        VBTransportBytesRequest bytesRequest = new VBTransportBytesRequest();
        // With no connection reuse and no retry, each side's result comes from one fresh
        // connection attempt to that IP, while the domain is still sent as the address.
        bytesRequest.setRequestId(requestId)
                .setMethod(VBTransportMethod.GET)
                .setIp(ip)
                .setAddress(mDomain)
                .setConnReuseEnable(false)
                .setRetryEnable(false)
                .setTag(mRequestTag);

        mTransportImpl.sendRequest(bytesRequest, listener);
    }

    /**
     * Synchronized because both listener threads and the empty-IP paths call it; it does nothing
     * until both done flags are set. Example: v4 succeeds and v6 fails with a connect error, so
     * mV6TaskSucc stays false and DUAL_RACE_V4_SUCC is sent.
     */
    public synchronized void sendStateMachineEvent() {
        if (mV4TaskDone && mV6TaskDone) {
            if (mV6TaskSucc) {
                log(mRequestTag +  "sendStateMachineEvent() dual v6 succ");
                mTrigger.send(VBNetworkAddressStateMachineEventType.DUAL_RACE_V6_SUCC);
                notifyDualRaceListener(false);
                // Only a win resets the transport service, and only when the tab config does not
                // disable it; a failed race leaves the service as it is.
                resetTransportService();
            } else if (mV4TaskSucc) {
                log("sendStateMachineEvent() dual v4 succ");
                mTrigger.send(VBNetworkAddressStateMachineEventType.DUAL_RACE_V4_SUCC);
                notifyDualRaceListener(false);
                resetTransportService();
            } else {
                log("sendStateMachineEvent() dual fail");
                mTrigger.send(VBNetworkAddressStateMachineEventType.DUAL_RACE_FAIL);
                notifyDualRaceListener(true);
            }
        }
    }


}
