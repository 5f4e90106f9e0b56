/*
 * Wraps the RAFT-provided IVBPBService as a lazily created singleton. Calls such as cancel, init
 * and interceptor registration pass straight through. Every send overload leads either to one of
 * the five-argument sends or to the bytes send. The five-argument sends build an AutoRetryParams,
 * force the request config to QUIC and hand off to a fresh VBPBRequestTask. All tasks share one
 * listener map owned by this wrapper, and callbacks reach business listeners through it.
 */
package com.tencent.submarine.basic.network.pb;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.modules.vb.pb.export.IVBPBBaseListener;
import com.tencent.qqlive.modules.vb.pb.export.IVBPBBytesListener;
import com.tencent.qqlive.modules.vb.pb.export.IVBPBExtendListener;
import com.tencent.qqlive.modules.vb.pb.export.IVBPBListener;
import com.tencent.qqlive.modules.vb.pb.export.IVBPBPackageInterceptor;
import com.tencent.qqlive.modules.vb.pb.export.VBPBBytesRequest;
import com.tencent.qqlive.modules.vb.pb.export.VBPBProtocolType;
import com.tencent.qqlive.modules.vb.pb.export.VBPBRequestConfig;
import com.tencent.qqlive.modules.vb.pb.service.IVBPBService;
import com.tencent.raft.raftframework.RAFT;
import com.tencent.submarine.basic.log.QQLiveLog;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class VBPBServiceWrapper implements IVBPBService {

    private static final String TAG = VBPBServiceWrapper.class.getSimpleName();
    private final IVBPBService mRealService;
    /**
     * Volatile, so a thread that sees a non-null value from the unsynchronized first check also
     * sees a fully constructed wrapper.
     */
    private static volatile IVBPBService sVBPBService;

    /**
     * One map for all requests sent through this wrapper; the concurrent map lets tasks add and
     * remove entries without extra locking.
     */
    private final ConcurrentHashMap<IVBPBBaseListener<? extends Message, ? extends Message>,
            IVBPBBaseListener<? extends Message, ? extends Message>> mVBPBListeners;

    private VBPBServiceWrapper() {
        mRealService = RAFT.get(IVBPBService.class);
        mVBPBListeners = new ConcurrentHashMap<>();
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two racing threads from each building one.
     */
    public static IVBPBService getInstance() {
        if (sVBPBService == null) {
            synchronized (VBPBServiceWrapper.class) {
                if (sVBPBService == null) {
                    sVBPBService = new VBPBServiceWrapper();
                }
            }
        }
        return sVBPBService;
    }

    @Override
    public void cancel(int requestId) {
        QQLiveLog.i(TAG, "cancel:" + requestId);
        mRealService.cancel(requestId);
    }

    @Override
    public <R extends Message> String getRequestFunc(R requestMsg, String cgiName) {
        return mRealService.getRequestFunc(requestMsg, cgiName);
    }

    @Override
    public void init(Map<Class<? extends Message>, ProtoAdapter<? extends Message>> map) {
        mRealService.init(map);
    }

    @Override
    public boolean isRunning(int requestId) {
        return mRealService.isRunning(requestId);
    }

    @Override
    public boolean registInterceptor(IVBPBPackageInterceptor iVBPBPackageInterceptor) {
        return mRealService.registInterceptor(iVBPBPackageInterceptor);
    }

    @Override
    public <R extends Message, T extends Message> int send(R r, IVBPBExtendListener<R, T> iVBPBExtendListener) {
        // The null second argument resolves to the VBPBRequestConfig overload, which then sends
        // with a null callee and func and a new QUIC config.
        return send(r, null, iVBPBExtendListener);
    }

    @Override
    public boolean unregistInterceptor(IVBPBPackageInterceptor iVBPBPackageInterceptor) {
        return mRealService.unregistInterceptor(iVBPBPackageInterceptor);
    }

    @Deprecated
    @Override
    public <R extends Message, T extends Message> int send(R r, IVBPBExtendListener<R, T> iVBPBExtendListener, Map<String, Object> map) {
        // Goes to the five-argument map overload with a null callee and func, keeping the map as
        // the pb header.
        return send(r, null, null, iVBPBExtendListener, map);
    }

    @Override
    public <R extends Message, T extends Message> int send(R r, VBPBRequestConfig vbpbRequestConfig, IVBPBExtendListener<R, T> iVBPBExtendListener) {
        return send(r, null, null, vbpbRequestConfig, iVBPBExtendListener);
    }

    @Override
    public <R extends Message, T extends Message> int send(R r, IVBPBListener<R, T> iVBPBListener) {
        // Resolves to the config overload below with a null config.
        return send(r, null, iVBPBListener);
    }

    @Override
    public <R extends Message, T extends Message> int send(R r, IVBPBListener<R, T> iVBPBListener, Map<String, Object> map) {
        return send(r, null, null, iVBPBListener, map);
    }

    @Override
    public <R extends Message, T extends Message> int send(R r, VBPBRequestConfig vbpbRequestConfig, IVBPBListener<R, T> iVBPBListener) {
        return send(r, null, null, vbpbRequestConfig, iVBPBListener);
    }

    @Override
    public int send(VBPBBytesRequest vbpbBytesRequest, IVBPBBytesListener iVBPBBytesListener) {
        // 构建自动重试请求参数
        AutoRetryParams autoRetryParams = new AutoRetryParams();
        VBPBRequestTask<Message, Message> requestTask = new VBPBRequestTask<>(autoRetryParams, mVBPBListeners);
        return requestTask.send(mRealService, vbpbBytesRequest, iVBPBBytesListener);
    }

    @Deprecated
    @Override
    public <R extends Message, T extends Message> int send(R r, String cgiName, String func, IVBPBExtendListener<R, T> iVBPBExtendListener, Map<String, Object> map) {
        // A new config is always made here, so the QUIC setting never touches a caller's object;
        // the map becomes the pb header.
        AutoRetryParams autoRetryParams = new AutoRetryParams();
        VBPBRequestConfig requestConfig = new VBPBRequestConfig();
        // 走quic通道
        requestConfig.setProtocolType(VBPBProtocolType.QUIC);
        autoRetryParams.setFunc(func).setCallee(cgiName).setPbHeader(map).setVBPBRequestConfig(requestConfig);
        VBPBRequestTask<R, T> taskWrapper = new VBPBRequestTask<>(autoRetryParams, mVBPBListeners);
        return taskWrapper.send(mRealService, r, iVBPBExtendListener);
    }

    @Override
    public <R extends Message, T extends Message> int send(R r, String cgiName, String func, VBPBRequestConfig vbpbRequestConfig, IVBPBExtendListener<R, T> iVBPBExtendListener) {
        AutoRetryParams autoRetryParams = new AutoRetryParams();
        VBPBRequestConfig requestConfig;
        // A null config is replaced by a new one. A given config is changed in place, so
        // afterwards the caller's object carries QUIC, or HTTP if func matches the task's
        // blacklist check.
        if (vbpbRequestConfig == null) {
            requestConfig = new VBPBRequestConfig();
        } else {
            requestConfig = vbpbRequestConfig;
        }
        // 走quic通道
        requestConfig.setProtocolType(VBPBProtocolType.QUIC);
        autoRetryParams.setFunc(func).setCallee(cgiName).setVBPBRequestConfig(requestConfig);
        // The task is built after QUIC is set, so its blacklist check inside send can switch a
        // listed func back to HTTP.
        VBPBRequestTask<R, T> taskWrapper = new VBPBRequestTask<>(autoRetryParams, mVBPBListeners);
        return taskWrapper.send(mRealService, r, iVBPBExtendListener);
    }

    @Override
    public <R extends Message, T extends Message> int send(R r, String cgiName, String func, VBPBRequestConfig vbpbRequestConfig, IVBPBListener<R, T> iVBPBListener) {
        AutoRetryParams autoRetryParams = new AutoRetryParams();
        VBPBRequestConfig requestConfig;
        if (vbpbRequestConfig == null) {
            requestConfig = new VBPBRequestConfig();
        } else {
            requestConfig = vbpbRequestConfig;
        }
        // 走quic通道
        requestConfig.setProtocolType(VBPBProtocolType.QUIC);
        autoRetryParams.setFunc(func).setCallee(cgiName).setVBPBRequestConfig(requestConfig);
        VBPBRequestTask<R, T> taskWrapper = new VBPBRequestTask<>(autoRetryParams, mVBPBListeners);
        return taskWrapper.send(mRealService, r, iVBPBListener);
    }

    @Override
    public <R extends Message, T extends Message> int send(R r, String cgiName, String func, IVBPBListener<R, T> iVBPBListener, Map<String, Object> map) {
        // Mirrors the deprecated extend-listener map send for IVBPBListener, with a new QUIC
        // config and the map as the pb header.
        AutoRetryParams autoRetryParams = new AutoRetryParams();
        VBPBRequestConfig requestConfig = new VBPBRequestConfig();
        // 走quic通道
        requestConfig.setProtocolType(VBPBProtocolType.QUIC);
        autoRetryParams.setFunc(func).setCallee(cgiName).setPbHeader(map).setVBPBRequestConfig(requestConfig);

        VBPBRequestTask<R, T> taskWrapper = new VBPBRequestTask<>(autoRetryParams, mVBPBListeners);
        return taskWrapper.send(mRealService, r, iVBPBListener);
    }
}
