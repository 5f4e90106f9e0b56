/*
 * Entry point for sending protobuf requests: a lazily created singleton wraps one PbThreadManager
 * shared by every request. sendRequest rejects a null request, builds a package object tagged with
 * a log prefix derived from the request's service command, wraps it with the network service, the
 * callback and the thread manager into a task, and returns the ID that submit assigns. cancel
 * passes that ID back to the same thread manager, codec registration goes to the shared
 * interceptor chain, and setServerIp changes the network host before refreshing PbNacManager.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

import com.squareup.wire.Message;
import com.tencent.qqlive.modules.vb.pb.export.PbCodec;
import com.tencent.qqlive.modules.vb.pb.export.RequestCallback;

import java.lang.ref.WeakReference;
import java.util.Map;

public class PbRequestManager {
    /**
     * One thread manager for all requests, so IDs returned by submit and IDs accepted by cancel
     * come from the same place.
     */
    private PbThreadManager manager = new PbThreadManager();

    private PbRequestManager() {
    }

    /**
     * The holder class is initialized on the first getInstance call, so INSTANCE is created once,
     * lazily, without explicit locking.
     */
    private static class SingletonHolder {
        private static PbRequestManager INSTANCE = new PbRequestManager();
    }

    public static PbRequestManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 发起请求，request不能为空
     * @param request 请求内容
     * @param callback 结果回调
     * @return 返回请求ID
     */
    public <R extends Message, T extends Message> int sendRequest(R request, RequestCallback<R, T> callback) {
        return sendRequest(request, callback, null);
    }

    /**
     * 发起请求，request不能为空
     * @param request 请求内容
     * @param callback 结果回调
     * @param extra 扩展
     * @return 返回请求ID
     */
    public <R extends Message, T extends Message> int sendRequest(R request, RequestCallback<R, T> callback,
            Map<String, Object> extra) {
        // A null request returns -1 without creating a task; by then the callback, if non-null,
        // has already received onError with reqId -1 and code -1000.
        if (checkRequest(request, callback)) {
            return -1;
        }

        // Empty when the request's class lacks the service constants; a command such as
        // "a.b.Svc.Get" yields "[Get]".
        String logPrefix = PbServiceUtils.getLogTag(request);
        PbPackageImpl pbPackage = new PbPackageImpl<>(logPrefix);
        PbRequestTask task = new PbRequestTask<>(request, extra, pbPackage, NetworkFacade.networkService, callback,
                manager);
        return manager.submit(task);
    }

    private <R extends Message, T extends Message> boolean checkRequest(R request, RequestCallback<R, T> callback) {
        // The parameter still holds the callback strongly, so get() returns it unless callback
        // itself was null, in which case the error report is skipped.
        WeakReference<RequestCallback<R, T>> weakCallback = new WeakReference<>(callback);
        if (request == null) {
            RequestCallback<R, T> cb = weakCallback.get();
            if (cb != null) {
                // request is null on this path, so the callback receives null for both the request
                // and the response.
                cb.onError(-1, -1000, request, null, new IllegalArgumentException("request can not be null"));
            }
            return true;
        }
        return false;
    }

    /**
     * 取消请求
     * @param reqId 请求ID
     */
    public void cancel(int reqId) {
        manager.cancel(reqId);
    }

    /**
     * 注册内部编解码
     * @param codecImpl codec
     * @return 返回结果 (true: 注册成功, false: 注册失败)
     */
    public boolean registerCodec(PbCodec codecImpl) {
        return InterceptorChain.getInstance().addInterceptor(codecImpl);
    }

    /**
     * 取消注册内部编解码
     * @param codecImpl codec
     * @return 返回结果 (true: 取消成功, false: 取消失败)
     */
    public boolean unregisterCodec(PbCodec codecImpl) {
        return InterceptorChain.getInstance().removeInterceptor(codecImpl);
    }

    public void setServerIp(String ip) {
        // The host is set first so that the refresh that follows works with the new address.
        NetworkFacade.setHost(ip);
        PbNacManager.getInstance().refresh();
    }
}
