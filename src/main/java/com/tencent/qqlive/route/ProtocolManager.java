/*
 * Turns a caller's request into a NetworkTask, picks its target server, registers it by id and
 * runs it on the route executor, then passes the finish result to the caller's listener.
 * createNetWorkTask picks the server in a fixed priority: a configured server, the default host
 * for NAC requests, dual-stack probing or its decided IP, and finally NACManager's current server.
 * pendingRequests links sendRequest, cancelRequest and onRequestFinish. A task is added before it
 * runs and is removed by cancelRequest or, when it needsRemoval, by onRequestFinish. The singleton
 * also resets the dual-stack decider on every connectivity change.
 */
package com.tencent.qqlive.route;

import android.util.Log;
import android.util.SparseArray;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.ona.protocol.jce.BusinessHead;
import com.tencent.qqlive.ona.protocol.jce.NACRequest;
import com.tencent.qqlive.ona.protocol.jce.ResponseHead;
import com.tencent.qqlive.ona.protocol.jce.SafeInfo;
import com.tencent.qqlive.ona.protocol.jce.ServerInfo;
import com.tencent.qqlive.utils.APN;

import com.tencent.qqlive.route.NacRequestTask;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

import com.tencent.qqlive.utils.NetworkMonitor;

public class ProtocolManager implements NetworkMonitor.ConnectivityChangeListener, RequestFinishListener {

    public static volatile ProtocolManager instance;
    /**
     * Static, so ids from createRequestId come from one sequence shared by the whole process.
     */
    public static final AtomicInteger requestSeq = new AtomicInteger();
    /**
     * In-flight tasks keyed by request id; every access synchronizes on this map because
     * SparseArray is not thread-safe.
     */
    public final SparseArray<NetworkTask> pendingRequests = new SparseArray<NetworkTask>(128);

    public ProtocolManager() {
        NetworkMonitor.getInstance().register(this);
    }

    public static ProtocolManager getInstance() {
        if (instance == null) {
            synchronized (ProtocolManager.class) {
                if (instance == null) {
                    instance = new ProtocolManager();
                }
            }
        }
        return instance;
    }

    /**
     * ThreadHooker.execute gets the first chance to run the task; the executor runs it directly
     * only when that returns false.
     */
    public static void executeTask(ExecutorService executor, Runnable task) {
       if (!ThreadHooker.execute(executor, task))
       {
           executor.execute(task);
       }
    }

    /**
     * Always returns a positive id. Past Integer.MAX_VALUE, incrementAndGet wraps to
     * Integer.MIN_VALUE; compareAndSet then resets the counter to 1 and 1 is returned. If another
     * thread moved the counter in between, the loop tries again.
     */
    public static int createRequestId() {
        while (true) {
            int newSeq = requestSeq.incrementAndGet();
            if (newSeq > 0)
                return newSeq;
            if (!requestSeq.compareAndSet(newSeq, 1))
                continue;
            return 1;
        }
    }

    @Override
    public void onRequestFinish(NetworkTask requestInfo, int requestId, int errCode, Exception exception, JceStruct request, ResponseHead rspHead, JceStruct response) {
        // For tasks that need removal, a missing entry means cancelRequest already took the task,
        // so no callback is sent.
        if (requestInfo.needsRemoval()) {
            // remove task from cache map
            synchronized (pendingRequests) {
                NetworkTask task = pendingRequests.get(requestId);
                if (task == null) {
                    return;
                }
                pendingRequests.remove(requestId);
            }
        }
        // A task that was canceled but still reports here gets no callback.
        if (requestInfo.isCanceled()) {
            return;
        }

        IProtocolListener callback = requestInfo.callback;
        if (callback != null) {
            // Only IProtocolListenerV2 receives the response head, through a ProtocolResult.
            if (callback instanceof IProtocolListenerV2) {
                ProtocolResult holder = new ProtocolResult();
                holder.responseHead = rspHead;
                ((IProtocolListenerV2) callback).onProtocolRequestFinishV2(requestId, errCode, request, response, holder);
            } else {
                callback.onProtocolRequestFinish(requestId, errCode, request, response);
            }
        }
    }

    @Override
    public void onConnected(APN newNetwork) {

    }

    @Override
    public void onDisconnected(APN lastNetwork) {

    }

    @Override
    public void onConnectivityChanged(APN lastNetwork, APN newNetwork) {
        // Resets the DualStackIPDecider singleton that createNetWorkTask consults in steps 3 and
        // 4.
        DualStackIPDecider.getInstance().reset();
    }

    /**
     * Removes the task under the map lock but calls cancel outside it. An id that is unknown or
     * already finished does nothing.
     */
    public void cancelRequest(int requestId) {
        NetworkTask task;
        synchronized (pendingRequests) {
            task = pendingRequests.get(requestId);
            if (task != null) {
                pendingRequests.remove(requestId);
            }
        }
        if (task != null) {
            task.cancel();
        }
    }

    /**
     * Registering this manager as finish listener is how onRequestFinish above receives results.
     */
    public final NetworkTask prepareTask(int requestId, JceStruct request, BusinessHead head, SafeInfo safeInfo) {
        NetworkTask task = createNetWorkTask(requestId, request);
        task.setRequest(request);
        task.setBusinessHead(head);
        task.setRequestFinishListener(this);
        task.setSafeInfo(safeInfo);
        return task;
    }

    /**
     * request must be non-null, since the log lines call getClass on it;
     * sendRequest(RequestParams) checks this. The nacState passed on is an NACState value, and
     * steps 1 and 4 report FIX_IP.
     */
    public final NetworkTask createNetWorkTask(int requestId, JceStruct request) {
        ServerInfo serverInfo = null;
        int nacState = 0;
        //1.业务指定服务器信息
        ServerInfo bsServerInfo = RouteConfig.getServerInfo();
        if (null != bsServerInfo) {
            return new NetworkTask(bsServerInfo, requestId, NACManager.NACState.FIX_IP.getValue());
        }

        //2.若是NAC类请求，直接使用域名
        if (request instanceof NACRequest) {
            serverInfo = new ServerInfo(RouteConfig.getDefaultHost(), 0, RouteConfig.getDefaultHost());
            return new NacRequestTask(serverInfo, requestId, NACManager.NACState.DOMAIN.getValue());
        }

        //3.若开启动态检测，且地址未检测过，则进行ip-配置检测
        if (RouteConfig.isCheckEnabled()){
            DualStackIPDecider decider = DualStackIPDecider.getInstance();
            if (decider.needCheck()) {
                Log.i("ProtocolManager", "createNetWorkTask: needCheck, request = " + request.getClass()
                        .getSimpleName());
                serverInfo = new ServerInfo(RouteConfig.getDefaultHost(), 0, RouteConfig.getDefaultHost());
                return new DualStackNetworkTask(serverInfo, requestId, NACManager.NACState.DOMAIN.getValue());
            }

            //4.若检测完毕，返回检测结果ip
            if (decider.isDecided()) {
                String ip = decider.getDecidedIp();
                Log.i("ProtocolManager", "createNetWorkTask: isDecided, ip = " + ip + ", request = " + request.getClass()
                        .getSimpleName());
                serverInfo = new ServerInfo(ip, 0, RouteConfig.getDefaultHost());
                return new NetworkTask(serverInfo, requestId, NACManager.NACState.FIX_IP.getValue());
            }
        }

        //5.未检测时，使用NACManager当前的服务器
        NACManager nacManager = NACManager.getInstance();
        // Reads the current server without switching, unlike selectServer, so a manager still in
        // DOMAIN routes to the default host.
        serverInfo = nacManager.getCurrentServer();
        nacState = nacManager.getStateValue();
        Log.i("ProtocolManager", "createNetWorkTask: NACManager, serverInfo = " + serverInfo.ip + " : "
                + serverInfo.host + ", nacState = " + nacState + ", request = " + request.getClass().getSimpleName());


        return new NetworkTask(serverInfo, requestId, nacState);

    }

    /**
     * The timeOut argument is stored in retryTimes and passed to setRetryTimes; netWorkType and
     * safeInfo keep their defaults.
     */
    public int sendRequest(int requestId, int timeOut, AutoFlag autoFlag, JceStruct request, BusinessHead bizHead, IProtocolListener callback, ContentType contentType) {

        RequestParams params = new RequestParams();
        params.requestId = requestId;
        params.retryTimes = timeOut;
        params.autoFlag = autoFlag;
        params.request = request;
        params.head = bizHead;
        params.callback = callback;
        params.contentType = contentType;
        return sendRequest(params);
    }

    public int sendRequest(int requestId, int timeOut, AutoFlag autoFlag,
                           JceStruct request, IProtocolListener callback) {
        // No business head, and JCE content.
        return sendRequest(requestId, timeOut, autoFlag, request, null, callback, ContentType.JCE);
    }

    public int sendRequest(int requestId, JceStruct request, IProtocolListener callback) {
        // Passes -1 for retries and AutoFlag.Unknown.
        return sendRequest(requestId, -1, AutoFlag.Unknown, request, callback);
    }

    public enum AutoFlag {
        Unknown(0),
        Manual(1),
        Auto(2);

        public final int value;
        /**
         * Cached once, because values() returns a new array on each call.
         */
        private static final AutoFlag[] values = values();

        AutoFlag(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Adds an int lookup next to the built-in valueOf(String); an unknown number maps to
         * Unknown instead of throwing. Example: 2 gives Auto, 7 gives Unknown.
         */
        public static AutoFlag valueOf(int value) {
            for (int i = 0, len = values.length; i < len; ++i) {
                if (values[i].value == value) {
                    return values[i];
                }
            }
            return Unknown;
        }
    }

    /**
     * sendRequest passes the ordinal, so JCE is 0 and JSON is 1; reordering these constants
     * changes what setContentType receives.
     */
    public enum ContentType {
        JCE,
        JSON
    }

    /**
     * Only requestId and request are required; the other fields have the defaults shown.
     */
    public static class RequestParams {
        // 请求ID
        public int requestId;
        // 请求包
        public JceStruct request;
        // 回调
        public IProtocolListener callback;
        // 超时
        public int retryTimes = -1;
        // 自动标志位
        public AutoFlag autoFlag = AutoFlag.Unknown;
        // 内容类型, json/jce
        public ContentType contentType = ContentType.JCE;
        // 网络类型
        public NetWorkType netWorkType = NetWorkType.NORMAL;
        // 安全信息
        public SafeInfo safeInfo;

        public BusinessHead head;
    }

    public int sendRequest(RequestParams params) {
        // An id of zero or below, or a null request, returns -1 before any task is built or
        // registered.
        if (params == null || params.requestId <= 0 || params.request == null) {
            return -1;
        }
        NetworkTask task = prepareTask(params.requestId, params.request, params.head, params.safeInfo);
        task.setRetryTimes(params.retryTimes);
        task.setContentType(params.contentType.ordinal());
        task.setAutoFlag(params.autoFlag.getValue());
        task.callback = params.callback;
        task.setNetWorkType(params.netWorkType);

        // The task is registered before it runs, so a finish or cancel that arrives at any time
        // can find it.
        synchronized (pendingRequests) {
            pendingRequests.put(task.getRequestId(), task);
        }
        ProtocolManager.executeTask(RouteConfig.getExecutor(), task);

        // This returns the caller's id, not a serial from createRequestId.
        return params.requestId;
    }
}
