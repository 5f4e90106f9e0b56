/*
 * Holds the route module's static settings and forwards work to a host-supplied ConfigCallback
 * kept in sHost. Sending, command id lookup, login uin, failure and dual-stack notices, and
 * request head creation all go through sHost. While it is unset, each of these returns a fallback
 * (-1, 0, false or null) or does nothing. The other fields are mutable statics read through
 * getters by NACManager and ProtocolManager, for example the default host, the fixed IP, a
 * configured server override and the executor.
 */
package com.tencent.qqlive.route;

import android.app.Application;
import android.content.Context;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.ona.protocol.jce.RequestHead;
import com.tencent.qqlive.ona.protocol.jce.ResponseHead;
import com.tencent.qqlive.ona.protocol.jce.SafeInfo;
import com.tencent.qqlive.ona.protocol.jce.ServerInfo;
import com.tencent.qqlive.route.dual.DualDecideResultInfo;
import com.tencent.qqlive.utils.ThreadManager;

import java.util.Map;
import java.util.concurrent.ExecutorService;

/**
 * @ingroup route
 * @brief  一些路由的基础配置
 */
public class RouteConfig {

    /**
     * @ingroup route
     * @brief 路由的log入口
     */
    public interface Logger {
        //归属模块debug信息，可添加关键点等打印
        public void d(String module, String msg);
        //归属模块info级别信息，可打印次数统计等
        public void i(String module, String msg);
        //归属模块error信息，可打印解析失败等的日志
        public void e(String module, String msg);
        //归属模块error信息，可打印异常的应用
        public void e(String module, String msg, Throwable t);
    }

    /**
     * The host receives one of these with each raw send, to report the start, success or failure,
     * and the raw exchange.
     */
    public interface OnRequestCallback {
        /**
         * 请求成功
         * @param result 回包
         */
        public void onSuccess(Object result);

        void onFailure(int errType, String errCode, byte[] errMsg, int code, String errTipsMsg, byte[] refers, Exception e);

        /**
         * Called on the sending thread just before the request goes out; requestContext is the
         * key that cancelRequest takes.
         */
        void onRequestBegin(Object requestContext);

        void onRequestFinish(int taskId, String url, byte[] requestData, int retCode, String contentType, byte[] responseData, Exception e);
    }

    /**
     * @ingroup route
     * @brief 路由请求通道和默认功能
     */
    public interface ConfigCallback {

        /**
         * Untyped send, used for every network type except TRY_MOBILE.
         */
        void sendRequest(int taskId, TaskAddress address, Map<String, String> httpHeaders, byte[] body, OnRequestCallback callback);

        /**
         * Typed send, which sendRequestWithType chooses only for TRY_MOBILE.
         */
        void sendRequest(int taskId, NetWorkType type, TaskAddress address, Map<String, String> httpHeaders, byte[] body, OnRequestCallback callback);

        void cancelRequest(Object requestContext);

        int getRequestCmdId(JceStruct object);


        long getLoginQQUin();

        boolean checkRequestCmdId(int commandName);

        /**
         * RouteConfig.notifyFailure forwards here and returns this method's result.
         */
        int onNetworkRequestFinish(int type, int reason, Throwable throwable, RequestTaskInfo requestTaskInfo, JceStruct jceStruct, ResponseHead responseHead, JceStruct JceStruct, Object object);
        /**对外通知方法
         * @param obj obj
         */
        default void onNotify(Object obj) {
        }

        /**
         * 上报双栈选路结果的代理方法
         * @param appId appId
         * @param dualStackResult dualStackResult
         */
        void onDualStackDecideFinish(int appId, DualDecideResultInfo dualStackResult);

        /**
         * 创建请求头
         * @return RequestHead
         */
        RequestHead createRequestHead(int appId, int businessType, int netWorkType);
    }


    public static int getAppId() {
        return appId;
    }

    /**
     * Application id, 0 until a caller assigns it.
     */
    public static int appId = 0;

    /**
     * A context that is not an Application is replaced by its getApplicationContext(); null is
     * ignored.
     */
    public static void setContext(Context context) {
        if (context != null) {
            AppContextHolder.setContext(!(context instanceof Application) ? context.getApplicationContext() : context);
        }
    }

    /**
     * Null is ignored, so this method cannot clear a host once it is set.
     */
    public static void setConfigCallback(ConfigCallback host) {
        if (host != null) {
            sHost = host;
        }
    }

    /**
     * Null is ignored; a non-null logger replaces LogUtil.logger.
     */
    public static void setLogger(Logger logger){
        if (logger != null) {
            LogUtil.logger = logger;
        }
    }
    
    public static ConfigCallback sHost;

    /**
     * Always sends as NORMAL, which sendRequestWithType routes to the untyped host send.
     */
    public static void sendRequest(int commandName, TaskAddress dnsRequestTag, Map<String, String> httpHeaders, byte[] body, OnRequestCallback callback) {
        if (sHost != null) {
            sendRequestWithType(commandName, NetWorkType.NORMAL, dnsRequestTag, httpHeaders, body, callback);
        }
    }

    public static void sendRequestWithType(int commandName, NetWorkType type, TaskAddress dnsRequestTag, Map<String, String> httpHeaders, byte[] body, OnRequestCallback callback) {
        // A null type is treated as NORMAL. Only TRY_MOBILE goes through the typed sendRequest.
        type = type == null ? NetWorkType.NORMAL : type;

        if (sHost != null) {
            switch (type) {
                case TRY_MOBILE:
                    sHost.sendRequest(commandName, type, dnsRequestTag, httpHeaders, body, callback);
                    break;
                default:
                    sHost.sendRequest(commandName, dnsRequestTag, httpHeaders, body, callback);
                    break;
            }

        }
    }


    public static long getLoginUin() {
        return sHost != null ? sHost.getLoginQQUin() : 0L;
    }

    public static int getRequestType(JceStruct object) {
        return sHost != null ? sHost.getRequestCmdId(object) : -1;
    }


    public static boolean isSupported(int commandName) {
        return sHost != null ? sHost.checkRequestCmdId(commandName) : false;
    }

    // 注意：传给handleFailure时两个JceStruct参数的位置是互换的
    public static int notifyFailure(int type, int reason, Throwable throwable, RequestTaskInfo requestTaskInfo, JceStruct jceStruct, ResponseHead responseHead, JceStruct jceStruct1, Object object) {
        return sHost != null ? sHost.onNetworkRequestFinish(type, reason, throwable, requestTaskInfo, jceStruct1, responseHead, jceStruct, object) : -1;
    }

    public static void notifyDualStackResult(int appId, DualDecideResultInfo dualStackResult){
        if(sHost != null){
            sHost.onDualStackDecideFinish(appId, dualStackResult);
        }
    }

    /**提供上层接口的通知的方法
     * @param object object
     */
    public static void notifyListener(Object object) {
        if (sHost != null) {
            sHost.onNotify(object);
        }
    }


    /**
     * serial and isoId go to the host as its businessType and netWorkType arguments. A non-null
     * safeInfo replaces the head's own, which requires the host to return a non-null head.
     */
    public static RequestHead createRequestHead(int appId, int serial, int isoId, SafeInfo safeInfo) {
        RequestHead head = null;
        if (sHost != null) {
            head = sHost.createRequestHead(appId, serial, isoId);
            if (safeInfo != null) {
                head.safeInfo = safeInfo;
            }
        }

        return head;
    }

    /**
     * When false, NACManager.onFinishCount records nothing.
     */
    public static boolean domainEnabled = true;
    /**
     * When false, createNetWorkTask skips the dual-stack steps and falls through to NACManager.
     */
    public static boolean checkEnabled = true;
    public static String defaultHost = "route.example";
    public static String fixedIp ="203.0.113.10";
    public static int port = 10012;
    public static byte protocolVersion = 1;
    /**
     * When set, createNetWorkTask routes every task to this server ahead of all other rules.
     */
    public static ServerInfo serverInfo;
    public static ExecutorService executor;


    public static boolean isDomainEnabled() {
        return domainEnabled;
    }

    public static boolean isCheckEnabled() {
        return checkEnabled;
    }

    public static String getDefaultHost() {
        return defaultHost;
    }


    public static String getFixedIp() {
        return fixedIp;
    }

    public static int getPort() {
        return port;
    }

    public static byte getProtocolVersion() {
        return protocolVersion;
    }

    public static ExecutorService getExecutor() {
        // With no executor configured, falls back to ThreadManager's IO executor; this is looked
        // up on each call and not stored.
        return executor == null ? ThreadManager.getInstance().getIoExecutor(): executor;
    }

    public static ServerInfo getServerInfo() {
        return serverInfo;
    }
}
