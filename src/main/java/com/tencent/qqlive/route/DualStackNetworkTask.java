/*
 * Extends NetworkTask so that, when the shared DualStackIPDecider asks for a new round, a request
 * is sent twice in parallel. One copy goes directly to the host's first IPv4 address and one to
 * its first IPv6 address. Each response is matched back to its path by finding that address inside
 * the finished URL, and the decider then says whether the response is delivered through the
 * parent's onFinish. Per-path end times and error codes are collected into a result that is
 * reported to RouteConfig. When no round is needed, or DNS yields only one address family, the
 * task falls back to a single request.
 */
package com.tencent.qqlive.route;

import android.os.SystemClock;
import android.text.TextUtils;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.route.dual.DualConnectInfo;
import com.tencent.qqlive.route.dual.DualDecideResultInfo;
import com.tencent.qqlive.ona.protocol.jce.ResponseHead;
import com.tencent.qqlive.ona.protocol.jce.ServerInfo;
import com.tencent.qqlive.utils.IPAddressUtil;
import com.tencent.qqlive.utils.Utils;

import java.util.ArrayList;
import java.util.Map;

public class DualStackNetworkTask extends NetworkTask {
    private static final String TAG = "DualStackNetworkTask";

    //IPv4地址
    private String mIpv4;

    //IPv6地址
    private String mIpv6;

    //双栈方案探测结果
    private DualDecideResultInfo mDecideResultInfo;
    /**
     * Both share the start time taken in startDualStackCheck; checkDecideResult fills in each end
     * time and error code.
     */
    private DualConnectInfo mIpv4ConnectInfo;
    private DualConnectInfo mIpv6ConnectInfo;


    public DualStackNetworkTask(ServerInfo server, int retryCount, int retryInterval) {
        super(server, retryCount, retryInterval);
    }

    /**
     * 校验双栈探测结果，并进行上报
     */
    private synchronized void checkDecideResult(String url, int errorCode) {
        // Synchronized because the two probe requests finish on executor threads and may arrive
        // here together. IPv4 is matched first, so a URL that contains both addresses counts as
        // IPv4.
        if (!Utils.isEmpty(mIpv4) && url.contains(mIpv4)) {
            mIpv4ConnectInfo.setEndTime(SystemClock.elapsedRealtime());
            mIpv4ConnectInfo.setErrorCode(errorCode);
            mDecideResultInfo.setIpv4ConnectInfo(mIpv4ConnectInfo);
            Log.i(TAG, "checkDecideResult, v4ConnectInfo = " + mIpv4ConnectInfo);
        } else if (!Utils.isEmpty(mIpv6) && url.contains(mIpv6)) {
            mIpv6ConnectInfo.setEndTime(SystemClock.elapsedRealtime());
            mIpv6ConnectInfo.setErrorCode(errorCode);
            mDecideResultInfo.setIpv6ConnectInfo(mIpv6ConnectInfo);
            Log.i(TAG, "checkDecideResult, v6ConnectInfo = " + mIpv6ConnectInfo);
        }
        // Reporting waits until the result info says it is complete; earlier calls only record one
        // path.
        if (!mDecideResultInfo.isFinish()) {
            return;
        }

        int requestId = getTaskId();
        Log.i(TAG, "checkDecideResult, requestId = " + requestId + ", resultInfo = " + mDecideResultInfo);
        // The task id lets the listener tie the race result to this request.
        RouteConfig.notifyDualStackResult(requestId, mDecideResultInfo);
    }

    private void startDualStackCheck(final TaskAddress taskAddress, final byte[] dataBuffer, final Map<String, String> headerMap,
                                     String ipv4, String ipv6) {
        // Set before either request is submitted, so the response matching in onFinish can see
        // both addresses.
        mIpv4 = ipv4;
        mIpv6 = ipv6;
        Log.i(TAG, "startDualStackCheck: ipv4 = " + mIpv4 + ", ipv6 = " + mIpv6);
        //初始化IPv4-IPv6探测对比结果
        mDecideResultInfo = new DualDecideResultInfo();
        long currentTime = SystemClock.elapsedRealtime();
        mIpv4ConnectInfo = new DualConnectInfo(mIpv4, currentTime);
        mIpv6ConnectInfo = new DualConnectInfo(mIpv6, currentTime);

        // The IPv6 request is submitted before the IPv4 one, but both run on RouteConfig's
        // executor, so the order in which they complete is not fixed.
        RouteConfig.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Each request works on the result of taskAddress.copy(), setting its own
                // destination IP and forceIpDirect there rather than on the shared taskAddress.
                final TaskAddress tempTaskAddress = taskAddress.copy();
                tempTaskAddress.setDestIp(mIpv6);
                tempTaskAddress.setForceIpDirect(true);
                //ipv6请求
                DualStackNetworkTask.this.sendRequest(dataBuffer, headerMap, tempTaskAddress);
            }
        });

        RouteConfig.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                final TaskAddress tempTaskAddress = taskAddress.copy();
                tempTaskAddress.setDestIp(mIpv4);
                tempTaskAddress.setForceIpDirect(true);
                //ipv4请求
                DualStackNetworkTask.this.sendRequest(dataBuffer, headerMap, tempTaskAddress);
            }
        });
    }

    /**
     * errorCode 0 counts as success. A URL containing neither probe address is not part of the
     * race and is always delivered. Otherwise the decider's return value decides, and a dropped
     * response never reaches the parent's onFinish.
     */
    private void checkFinish(String url, int errorCode, Exception e, ResponseHead rsp, JceStruct jce) {
        Log.i(TAG, "checkFinish: start");
        boolean dataValid = false;
        if (!Utils.isEmpty(mIpv4) && url.contains(mIpv4)) {
            dataValid = DualStackIPDecider.getInstance().onIPConnectFinish(DualStackIPDecider.IP_TYPE_V4, mIpv4, errorCode == 0);
        } else if (!Utils.isEmpty(mIpv6) && url.contains(mIpv6)) {
            dataValid = DualStackIPDecider.getInstance().onIPConnectFinish(DualStackIPDecider.IP_TYPE_V6, mIpv6, errorCode == 0);
        } else {
            dataValid = true;
        }
        Log.i(TAG, "checkFinish: url = " + url + ", mIpv4 = " + mIpv4 + ", mIpv6 = " + mIpv6 + ", dataValid = " + dataValid + ", errCode = " + errorCode);
        if (dataValid) {
            super.onFinish(url, errorCode, e, rsp, jce);
        }
    }

    @Override
    public void onFinish(String url, int errorCode, Exception e, ResponseHead rsp, JceStruct jce) {
        Log.i(TAG, "onFinish, url = " + url + ", errCode = " + errorCode + ", mResultInfo = " + (mDecideResultInfo != null));
        // Plain delivery applies when this task started no round or there is no URL to match.
        // mDecideResultInfo is only ever assigned and never cleared, so later finishes of a task
        // that probed also take the path below.
        if (mDecideResultInfo == null || TextUtils.isEmpty(url)) {
            super.onFinish(url, errorCode, e, rsp, jce);
            return;
        }
        checkFinish(url, errorCode, e, rsp, jce);
        // Runs after checkFinish, so the recorded end time also includes any delivery through the
        // parent's onFinish.
        checkDecideResult(url, errorCode);
    }

    @Override
    public void startConnect(final TaskAddress taskAddress, final byte[] dataBuffer, final Map<String, String> headerMap) {
        Log.i(TAG, "startConnect: nacState = " + log_NACState + ", taskAddress = " + taskAddress);
        boolean needCheck = false;
        // The class-wide lock makes check-then-start atomic across all task instances, so
        // concurrent tasks cannot both open a round on the shared decider.
        synchronized (DualStackNetworkTask.class) {
            needCheck = DualStackIPDecider.getInstance().needCheck();
            if (needCheck) {
                DualStackIPDecider.getInstance().startCheck();
            }
        }
        // No round is needed, so the parent class's normal connection path is used.
        if (!needCheck) {
            super.startConnect(taskAddress, dataBuffer, headerMap);
            return;
        }

        //开始DNS解析
        log_routeStartTime = System.currentTimeMillis();
        // Only the first IPv4 and the first IPv6 literal in the list are used; other entries are
        // skipped.
        ArrayList<String> ipArr = DNSLookupManager.getAllIPByName(taskAddress.getDestDomain());
        String ipForUse = null;
        TaskAddress ta = taskAddress;
        if (!Utils.isEmpty(ipArr)) {
            String tempIpv4 = null;
            String tempIpv6 = null;
            for (String tempIp : ipArr) {
                Log.i(TAG, "startConnect: ipAddress = " + tempIp);
                if (IPAddressUtil.isIPv4LiteralAddress(tempIp) && Utils.isEmpty(tempIpv4)) {
                    tempIpv4 = tempIp;
                } else if (IPAddressUtil.isIPv6LiteralAddress(tempIp) && Utils.isEmpty(tempIpv6)) {
                    tempIpv6 = tempIp;
                }
            }

            // With both families present, the race takes over sending and this method returns
            // without sending anything itself. setIpState receives 2 here, 1 for IPv4 only and 3
            // for IPv6 only.
            if (!Utils.isEmpty(tempIpv6) && !Utils.isEmpty(tempIpv4)) {//IPV6和IPV4都可用
                DNSLookupManager.setIpState(2);
                log_routeEndTime = System.currentTimeMillis();
                startDualStackCheck(taskAddress, dataBuffer, headerMap, tempIpv4, tempIpv6);
                return;
            } else if (!Utils.isEmpty(tempIpv4)) {//ipv4
                ipForUse = tempIpv4;
                DNSLookupManager.setIpState(1);
                // ta is the caller's taskAddress here, so the destination IP is set on that
                // object.
                ta.setDestIp(ipForUse);
            } else if (!Utils.isEmpty(tempIpv6)) {//ipv6
                ipForUse = tempIpv6;
                DNSLookupManager.setIpState(3);
                ta.setDestIp(ipForUse);
            } else {
                // With no usable literal of either family, the method falls back to the address
                // from getNextNacTaskAddress.
                ta = getNextNacTaskAddress();
            }
        } else {//ipArr is empty
            Log.i(TAG, "startConnect: ipAddress empty, read nac");
            ta = getNextNacTaskAddress();
        }

        // The round opened above cannot run with fewer than two families, so it is closed as a
        // failed round that counts toward the decider's retry limit.
        DualStackIPDecider.getInstance().onCheckFail();
        log_routeEndTime = System.currentTimeMillis();
        // Sends a single request to whichever address was chosen above.
        sendRequest(dataBuffer, headerMap, ta);
    }
}
