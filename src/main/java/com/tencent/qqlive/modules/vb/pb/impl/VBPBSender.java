/*
 * Public entry point for sending protobuf requests. Every send overload funnels into one of two
 * paths. Each path checks the request, may rewrite the request config through the global
 * interceptor, picks a packager from the log tag and data type, wraps everything in a task and
 * hands it to the shared task manager, which returns the request id. A null request never reaches
 * the network: checkRequest reports it to whichever listener kind was given, and the caller gets
 * -1, or false for auto-retry. cancel and isRunning look tasks up in the same manager by the id
 * that send returned.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

import com.squareup.wire.Message;
import com.tencent.qqlive.modules.vb.pb.export.IVBPBBaseListener;
import com.tencent.qqlive.modules.vb.pb.export.IVBPBBytesListener;
import com.tencent.qqlive.modules.vb.pb.export.IVBPBExtendListener;
import com.tencent.qqlive.modules.vb.pb.export.IVBPBListener;
import com.tencent.qqlive.modules.vb.pb.export.IVBPBPackageInterceptor;
import com.tencent.qqlive.modules.vb.pb.export.VBPBBytesRequest;
import com.tencent.qqlive.modules.vb.pb.export.VBPBBytesResponse;
import com.tencent.qqlive.modules.vb.pb.export.VBPBDataType;
import com.tencent.qqlive.modules.vb.pb.export.VBPBRequest;
import com.tencent.qqlive.modules.vb.pb.export.VBPBRequestConfig;
import com.tencent.qqlive.modules.vb.pb.export.VBPBResponse;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.Objects;

/**
 * PB数据发送对外接口
 */
public class VBPBSender {
    /**
     * Shared by every send made through the singleton. Each task is constructed with this manager
     * as its last argument, and execute and executeRetry register the task here so cancel and
     * isRunning can find it by id.
     */
    private VBPBTaskManager mVBPBTaskManager = new VBPBTaskManager();

    /**
     * Returns true, meaning the caller must stop, when the request is null. Before that it reports
     * error code -1000 to the listener, with an IllegalArgumentException or, for byte listeners, a
     * local message. The listener type decides the callback shape: extend listeners get a request
     * object with id -1, plain listeners get -1 as the requestId argument, and byte listeners get
     * empty request and response objects. A null listener, or one of none of these types, gets no
     * callback, but the method still returns true. A non-null request returns false without
     * touching the listener.
     */
    private <R extends Message, T extends Message> boolean checkRequest(R request, IVBPBBaseListener<R, T> vbPBBaseListener) {
        final WeakReference<IVBPBBaseListener<R, T>> weakRef = new WeakReference<>(vbPBBaseListener);
        if (request == null) {
            IVBPBBaseListener<R, T> listener = weakRef.get();
            // Checked before IVBPBListener, so a listener that implements both receives only the
            // extend-style callback.
            if (listener instanceof IVBPBExtendListener) {
                final IVBPBExtendListener<R, T> extendListener = (IVBPBExtendListener<R, T>)listener;
                VBPBRequest<R> vbpbRequest = new VBPBRequest<>();
                vbpbRequest.setRequestId(-1);
                VBPBResponse<T> vbpbResponse = new VBPBResponse<>();
                vbpbResponse.setErrorCode(-1000);
                vbpbResponse.setThrowable(new IllegalArgumentException("request can not be null"));
                extendListener.onFailure(vbpbRequest, vbpbResponse);
            } else if (listener instanceof IVBPBListener) {
                final IVBPBListener<R, T> vbPBListener = (IVBPBListener<R, T>)listener;
                vbPBListener.onFailure(-1, -1000, request, null, new IllegalArgumentException("request can not be null"));
            } else if (listener instanceof IVBPBBytesListener) {
                final IVBPBBytesListener vbpbBytesListener = (IVBPBBytesListener) listener;
                VBPBBytesRequest vbpbBytesRequest = new VBPBBytesRequest();
                VBPBBytesResponse vbPBBytesResponse = new VBPBBytesResponse();
                vbPBBytesResponse.setErrorCode(-1000);
                vbPBBytesResponse.setLocalErrorMsg("request can not be null");
                vbpbBytesListener.onFailure(vbpbBytesRequest, vbPBBytesResponse);
            }
            return true;
        }else {
            return false;
        }
    }

    
    /**
     * Lazy singleton: the JVM initialises PBSenderHolder once, on first use, and that creates the
     * instance.
     */
    public static VBPBSender getInstance() {
        return PBSenderHolder.sInstance;
    }

    private void logi(String msg) {
        VBPBLog.i("NXNetwork_PB_Sender", msg);
    }

    /**
     * 发送请求前，对参数进行拦截
     */
    private <R extends Message> VBPBRequestConfig onInterceptRequestConfig(R request, String func, VBPBRequestConfig requestConfig) {
        // Captures the incoming domain and data type so that a change made by the interceptor can
        // be logged; a null config counts as no domain and DEF.
        String srcDomain = requestConfig != null ? requestConfig.getDomain() : null;
        VBPBDataType srcPbDataType = requestConfig != null ? requestConfig.getPBDataType() : VBPBDataType.DEF;
        // Reassigns only the local parameter. The normalised func goes to the interceptor and the
        // log, while the callers still pass their own func on to the task.
        func = getRequestFunc(request, func);
        VBPBRequestConfig newRequestConfig = VBPBConfig.onInterceptRequestConfig(func, requestConfig);
        String dstDomain = newRequestConfig != null ? newRequestConfig.getDomain() : null;
        VBPBDataType dstPbDataType = newRequestConfig != null ? newRequestConfig.getPBDataType() : VBPBDataType.DEF;
        // Only a domain change is logged; a change of data type alone produces no line, even
        // though both appear in the message.
        if (!Objects.equals(dstDomain, srcDomain)) {
            logi("domain switch:" + srcDomain + " >> " + dstDomain + ", "
                    + srcPbDataType + " >> " + dstPbDataType + ","
                    + "func:" + func);
        }
        return newRequestConfig;
    }

    /**
     * An explicit func wins after normalisation; otherwise func is derived from the request class.
     * The result can be null when neither source gives one.
     */
    public <R extends Message> String getRequestFunc(R request, String func) {
        return VBPBServiceInterfaceInfoManager.getServiceCmd(request, func);
    }

    public void cancel(int requestId) {
        mVBPBTaskManager.cancel(requestId);
    }
    
    /**
     * Returns false both for a task already removed by finish or cancel and for an id that was
     * never issued.
     */
    public boolean isRunning(int requestId) {
        VBPBTask task = mVBPBTaskManager.getTask(requestId);
        if (task == null) {
            logi("isRunning() request id:" + requestId + " task not exists");
            return false;
        }
        return  task.isRunning();
    }

    /**
     * 注册全局的发包拦截器
     * @return 注册是否成功
     */
    public boolean registInterceptor(IVBPBPackageInterceptor interceptor) {
        return VBPBPackageInterceptorManager.getInstance().registInterceptor(interceptor);
    }

    /**
     * 取消注册全局的发包拦截器
     */
    public boolean unregistInterceptor(IVBPBPackageInterceptor interceptor) {
        return VBPBPackageInterceptorManager.getInstance().unregistInterceptor(interceptor);
    }

    /**
     * Goes to the config-taking overload with a null config. With callee and func null, this is
     * also where the reportParamMap overloads below end up.
     */
    @Deprecated
    public <R extends Message, T extends Message> int send(R request, String callee, String func,
                                 IVBPBListener<R, T> vbPBListener,
                                 Map<String, Object> reportParamMap) {
        return send(request, callee, func, null, vbPBListener);
    }

    public <R extends Message, T extends Message> int send(R request,
                                 VBPBRequestConfig requestConfig,
                                 IVBPBListener<R, T> vbPBListener) {
        return send(request, null, null, requestConfig, vbPBListener);
    }

    /**
     * 发送pb请求
     */
    public <R extends Message, T extends Message> int send(R request,
                                 IVBPBListener<R, T> vbPBListener) {
        return send(request, vbPBListener, null);
    }

    public <R extends Message, T extends Message> int send(R request,
                                 IVBPBListener<R, T> vbPBListener,
                                 Map<String, Object> reportParamMap) {
        // With null callee and func this resolves to the deprecated overload above, so the call
        // ends in send(request, null, null, null config, listener).
        return send(request, null, null, vbPBListener, reportParamMap);
    }

    public <R extends Message, T extends Message> int send(R request,
                                 IVBPBExtendListener<R, T> listener,
                                 Map<String, Object> reportParamMap) {
        // Resolves to the deprecated extend-listener overload, ending in the config-taking send
        // with callee, func and config all null.
        return send(request, null, null, listener, reportParamMap);
    }

    @Deprecated
    public <R extends Message, T extends Message> int send(R request, String callee, String func,
                                 IVBPBExtendListener<R, T> listener,
                                 Map<String, Object> reportParamMap) {
        return send(request, callee, func, null, listener);
    }

    public <R extends Message, T extends Message> int send(R request,
                                 VBPBRequestConfig requestConfig,
                                 IVBPBExtendListener<R, T> vbPBListener) {
        return send(request, null, null, requestConfig, vbPBListener);
    }

    /**
     * 发送pb请求
     */
    public <R extends Message, T extends Message> int send(R request,
                                 IVBPBExtendListener<R, T> vbPBListener) {
        return send(request, vbPBListener, null);
    }

    /**
     * Bytes requests carry their own callee, func, log tag and config, and go straight to the
     * private send. Unlike the message overloads, they do not pass through
     * onInterceptRequestConfig.
     */
    public int send(VBPBBytesRequest vbPBBytesRequest,
                           IVBPBBytesListener vbPBBytesListener) {
        boolean bRequestInvalid = checkRequest(vbPBBytesRequest, vbPBBytesListener);
        if (bRequestInvalid) {
            return -1;
        }
        return send(vbPBBytesRequest, vbPBBytesRequest.getCallee(), vbPBBytesRequest.getFunc(), vbPBBytesRequest.getLogTag(), vbPBBytesRequest.getConfig(), vbPBBytesListener);
    }

    /**
     * Resends under the caller's existing request id and reuses the caller's package instead of
     * building a new one; executeRetry keeps that id rather than allocating one. Returns false,
     * with no task created, for a null request (after the failure callback) or for any retryFlag
     * other than 1 or 2. The config is used as given, without the interceptor.
     */
    public <R extends Message, T extends Message>
    boolean sendAutoRetry(int requestId,
                               R request, String callee, String func, VBPBRequestConfig requestConfig,
                               IVBPBListener<R, T> vbPBListener,
                               IVBPBPackage<R, T> vbPBPackage,
                               int retryFlag) {
        boolean bRequestInvalid = checkRequest(request, vbPBListener);
        if (bRequestInvalid) {
            return false;
        }
        //仅支持两种自动重试标记
        if (retryFlag != 1 && retryFlag != 2) {
            return false;
        }
        VBPBTask<R, T> vbPBTask = new VBPBTask<>(request, callee, func, requestConfig, vbPBPackage, VBPBNetwork.sNetworkImpl, vbPBListener, mVBPBTaskManager);
        vbPBTask.setRequestId(requestId);
        vbPBTask.setAutoRetryFlag(retryFlag);
        mVBPBTaskManager.executeRetry(vbPBTask);
        return true;
    }

    /**
     * Same steps as the plain-listener overload above, for extend listeners.
     */
    public <R extends Message, T extends Message>
    boolean sendAutoRetry(int requestId,
                               R request, String callee, String func, VBPBRequestConfig requestConfig,
                               IVBPBExtendListener<R, T> vbPBListener,
                               IVBPBPackage<R, T> vbPBPackage,
                               int retryFlag) {
        boolean bRequestInvalid = checkRequest(request, vbPBListener);
        if (bRequestInvalid) {
            return false;
        }
        //仅支持两种自动重试标记
        if (retryFlag != 1 && retryFlag != 2) {
            return false;
        }
        VBPBTask<R, T> vbPBTask = new VBPBTask<>(request, callee, func, requestConfig, vbPBPackage, VBPBNetwork.sNetworkImpl, vbPBListener, mVBPBTaskManager);
        vbPBTask.setRequestId(requestId);
        vbPBTask.setAutoRetryFlag(retryFlag);
        mVBPBTaskManager.executeRetry(vbPBTask);
        return true;
    }

    /**
     * Runs the interceptor on the config before the shared private send. The log tag comes from
     * the request class, e.g. "[FooRequest]".
     */
    public <R extends Message, T extends Message>
    int send(R request, String callee, String func,
             VBPBRequestConfig requestConfig,
             IVBPBListener<R, T> vbPBListener) {
        boolean bRequestInvalid = checkRequest(request, vbPBListener);
        if (bRequestInvalid) {
            return -1;
        }
        requestConfig = onInterceptRequestConfig(request, func, requestConfig);
        return send(request, callee, func, VBPBServiceInterfaceInfoManager.getLogTag(request), requestConfig, vbPBListener);
    }

    /**
     * Common tail of the plain-listener and bytes paths. A null config means data type DEF and an
     * empty domain/url string in the log. It builds a packager for the tag and type, then submits
     * the task; the return value is the new id from the task manager.
     */
    private <R extends Message, T extends Message> int send(R request, String callee, String func,
                                                            String requestTag,
                                                            VBPBRequestConfig requestConfig,
                                                            IVBPBBaseListener<R, T> vbPBListener) {
        boolean bRequestInvalid = checkRequest(request, vbPBListener);
        if (bRequestInvalid) {
            return -1;
        }
        VBPBDataType dataType = requestConfig != null ? requestConfig.getPBDataType() : VBPBDataType.DEF;
        String configStr = requestConfig != null ? requestConfig.getDomain() + "/" + requestConfig.getUrl() : "";
        logi("send requestTag:" + requestTag + ",dataType:" + dataType.name() + ",domainUrl:" + configStr);

        //pb序列化
        final IVBPBPackage<R, T> vbPBPackage = VBPBPackageImplFactory.create(requestTag, dataType);
        VBPBTask<R, T> vbPBTask = new VBPBTask<>(request, callee, func, requestConfig, vbPBPackage, VBPBNetwork.sNetworkImpl, vbPBListener, mVBPBTaskManager);

        //在线程中执行网络操作
        return mVBPBTaskManager.execute(vbPBTask);
    }

    /**
     * Inline equivalent of the private send for extend listeners. It runs after the interceptor,
     * so the log and the packager see the rewritten config.
     */
    public <R extends Message, T extends Message>
    int send(R request, String callee, String func,
             VBPBRequestConfig requestConfig,
             IVBPBExtendListener<R, T> vbPBListener) {
        boolean bRequestInvalid = checkRequest(request, vbPBListener);
        if (bRequestInvalid) {
            return -1;
        }
        requestConfig = onInterceptRequestConfig(request, func, requestConfig);
        String requestTag = VBPBServiceInterfaceInfoManager.getLogTag(request);
        VBPBDataType dataType = requestConfig != null ? requestConfig.getPBDataType() : VBPBDataType.DEF;
        String configStr = requestConfig != null ? requestConfig.getDomain() + "/" + requestConfig.getUrl() : "";
        logi("send requestTag:" + requestTag + ",dataType:" + dataType.name() + ",domainUrl:" + configStr);

        //pb序列化
        final IVBPBPackage<R, T> vbPBPackage = VBPBPackageImplFactory.create(requestTag, dataType);
        VBPBTask<R, T> vbPBTask = new VBPBTask<R, T>(request, callee, func, requestConfig, vbPBPackage, VBPBNetwork.sNetworkImpl, vbPBListener, mVBPBTaskManager);

        //在线程中执行网络操作
        return mVBPBTaskManager.execute(vbPBTask);
    }

    public static class PBSenderHolder {
        /**
         * Created when PBSenderHolder is first initialised, which getInstance triggers.
         */
        private static VBPBSender sInstance = new VBPBSender();

        private PBSenderHolder() {
        }
    }

    /**
     * Private, so the only instance is the one held by PBSenderHolder.
     */
    private VBPBSender() {

    }
}
