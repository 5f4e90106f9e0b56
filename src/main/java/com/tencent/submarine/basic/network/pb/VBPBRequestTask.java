/*
 * Sends one pb request through an IVBPBService without handing the caller's listener to the
 * service. Each send wraps the business listener in a new inner task listener, records the pair in
 * a map shared with the caller, and passes only the wrapper on. When the wrapper is called back,
 * it looks itself up, forwards the call if the listener type matches, and removes the entry. The
 * typed sends first apply the QUIC blacklist to the request config, so a listed function goes over
 * HTTP.
 */
package com.tencent.submarine.basic.network.pb;

import com.squareup.wire.Message;
import com.tencent.qqlive.modules.vb.pb.export.IVBPBBaseListener;
import com.tencent.qqlive.modules.vb.pb.export.IVBPBBytesListener;
import com.tencent.qqlive.modules.vb.pb.export.IVBPBExtendListener;
import com.tencent.qqlive.modules.vb.pb.export.IVBPBListener;
import com.tencent.qqlive.modules.vb.pb.export.VBPBBytesRequest;
import com.tencent.qqlive.modules.vb.pb.export.VBPBBytesResponse;
import com.tencent.qqlive.modules.vb.pb.export.VBPBProtocolType;
import com.tencent.qqlive.modules.vb.pb.export.VBPBRequest;
import com.tencent.qqlive.modules.vb.pb.export.VBPBRequestConfig;
import com.tencent.qqlive.modules.vb.pb.export.VBPBResponse;
import com.tencent.qqlive.modules.vb.pb.service.IVBPBService;
import com.tencent.submarine.basic.log.QQLiveLog;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class VBPBRequestTask<R extends Message, T extends Message> {
    private static final String TAG = "VBPBRequestTask";

    /**
     * 错误码无发送服务，未注册PBService
     */
    public static final int ERROR_NO_SERVICE = -1000;

    /**
     * Carries the callee, func and request config for the typed sends; the bytes send does not
     * read it.
     */
    private final AutoRetryParams mAutoRetryParams;

    // 内部监听器到业务监听器的映射
    private final ConcurrentHashMap<IVBPBBaseListener<? extends Message, ? extends Message>,
            IVBPBBaseListener<? extends Message, ? extends Message>> mVBPBListeners;

    /**
     * As a non-static inner class it reads the owning task's map, and because it does not override
     * equals or hashCode, each instance is its own map key. A second callback on the same instance
     * finds no entry, so nothing is forwarded twice.
     */
    public class VBPBExtendTaskListener<R extends Message, T extends Message> implements IVBPBExtendListener<R, T> {

        private VBPBExtendTaskListener() {}

        @Override
        public void onFailure(VBPBRequest<R> request, VBPBResponse<T> response) {
            // If the stored listener is not an IVBPBExtendListener, the callback is dropped, but
            // the entry is still removed below.
            IVBPBBaseListener businessListener = mVBPBListeners.get(this);
            if (businessListener instanceof IVBPBExtendListener) {
                ((IVBPBExtendListener) businessListener).onFailure(request, response);
            }
            // Removing the entry after forwarding keeps finished requests from piling up in the
            // shared map.
            mVBPBListeners.remove(this);
            QQLiveLog.i(TAG, "VBPBExtendTaskListener onFailure: " + "weakListener:" + businessListener + " mVBPBListeners size " + mVBPBListeners.size());
        }

        @Override
        public void onSuccess(VBPBRequest<R> request, VBPBResponse<T> response) {
            IVBPBBaseListener businessListener = mVBPBListeners.get(this);
            if (businessListener instanceof IVBPBExtendListener) {
                ((IVBPBExtendListener) businessListener).onSuccess(request, response);
            }
            mVBPBListeners.remove(this);
            QQLiveLog.i(TAG, "VBPBExtendTaskListener onSuccess " + businessListener + " mVBPBListeners size " + mVBPBListeners.size());
        }
    }

    /**
     * Does the same bridging for the classic IVBPBListener callbacks, which carry the request id,
     * error code and throwable.
     */
    public class VBPBTaskListener<R extends Message, T extends Message> implements IVBPBListener<R, T> {

        private VBPBTaskListener() {}

        @Override
        public void onFailure(int reqId, int errCode, R request, T response, Throwable e) {
            IVBPBBaseListener businessListener = mVBPBListeners.get(this);
            if (businessListener instanceof IVBPBListener) {
                QQLiveLog.i(TAG, "VBPBTaskListener business onFailure");
                ((IVBPBListener) businessListener).onFailure(reqId, errCode, request, response, e);
            }
            mVBPBListeners.remove(this);
            QQLiveLog.i(TAG, "VBPBTaskListener onFailure errorCode:" + errCode + " businessListener:" + businessListener + " requestId:" + reqId + " mVBPBListeners size " + mVBPBListeners.size());
        }

        @Override
        public void onSuccess(int reqId, R request, T response) {
            IVBPBBaseListener businessListener = mVBPBListeners.get(this);
            if (businessListener instanceof IVBPBListener) {
                QQLiveLog.i(TAG, "VBPBTaskListener business onSuccess");
                ((IVBPBListener) businessListener).onSuccess(reqId, request, response);
            }
            mVBPBListeners.remove(this);
            QQLiveLog.i(TAG, "VBPBTaskListener onSuccess businessListener:" + businessListener + " requestId:" + reqId + " mVBPBListeners size " + mVBPBListeners.size());
        }
    }

    /**
     * Bytes-level bridge; it is not generic, and the bytes send registers it in the same way.
     */
    public class VBPBBytesListener implements IVBPBBytesListener {

        private VBPBBytesListener() {}

        @Override
        public void onFailure(VBPBBytesRequest request, VBPBBytesResponse response) {
            IVBPBBaseListener businessListener = mVBPBListeners.get(this);
            if (businessListener instanceof IVBPBBytesListener) {
                ((IVBPBBytesListener) businessListener).onFailure(request, response);
            }
            mVBPBListeners.remove(this);
            QQLiveLog.i(TAG, "VBPBBytesListener onFailure: " + "weakListener:" + businessListener + " mVBPBListeners size " + mVBPBListeners.size());

        }

        @Override
        public void onSuccess(VBPBBytesRequest request, VBPBBytesResponse response) {
            IVBPBBaseListener businessListener = mVBPBListeners.get(this);
            if (businessListener instanceof IVBPBBytesListener) {
                ((IVBPBBytesListener) businessListener).onSuccess(request, response);
            }
            mVBPBListeners.remove(this);
            QQLiveLog.i(TAG, "VBPBBytesListener onSuccess " + businessListener + " mVBPBListeners size " + mVBPBListeners.size());
        }
    }

    /**
     * The caller owns the map and shares it across tasks, so entries from other requests may be
     * present; this task only adds and removes its own wrapper keys.
     */
    public VBPBRequestTask(final AutoRetryParams params,
                           final ConcurrentHashMap<IVBPBBaseListener<? extends Message, ? extends Message>, IVBPBBaseListener<? extends Message, ? extends Message>> listeners) {
        mAutoRetryParams = params;
        mVBPBListeners = listeners;
    }

    /**
     * Changes the config held in params in place. When the function name is on the QUIC blacklist,
     * the protocol becomes HTTP, overriding the QUIC that the wrapper set. The blacklist is read
     * from config again on each call. A null params, a null config or an unlisted func leaves the
     * protocol unchanged.
     */
    private void resetProtocolToHttp(AutoRetryParams params) {
        if (params == null) {
            return;
        }

        VBPBRequestConfig config = params.getVBPBRequestConfig();
        if (config == null) {
            return;
        }

        String func = params.getFunc();
        QuicBlacklistConfig quicBlacklistConfig = new QuicBlacklistConfig();
        List<String> strings = quicBlacklistConfig.getQuicFuncBlacklist();
        if (strings != null && strings.contains(func)) {
            config.setProtocolType(VBPBProtocolType.HTTP);
            QQLiveLog.i(TAG, "resetProtocolToHttp func:" + func);
        }
    }

    /**
     * Returns ERROR_NO_SERVICE before registering anything, so a missing service leaves the map
     * untouched. With a null listener, the service receives a null listener and no entry is made.
     * Otherwise the returned id is whatever the service reports.
     */
    public int send(IVBPBService service, R requestMsg, IVBPBListener<R, T> listener) {
        if (null == service) {
            return ERROR_NO_SERVICE;
        }
        VBPBTaskListener<R, T> taskListener = null;
        if (null != listener) {
            taskListener = new VBPBTaskListener<>();
            mVBPBListeners.put(taskListener, listener);
        }
        QQLiveLog.i(TAG, "VBPBRequestTask send ,mVBPBListeners size " + mVBPBListeners.size() + " mAutoRetryParams: func:" + mAutoRetryParams.getFunc());
        // The blacklist check must run before service.send, which reads the same config object.
        resetProtocolToHttp(mAutoRetryParams);
        return service.send(requestMsg, mAutoRetryParams.getCallee(), mAutoRetryParams.getFunc(), mAutoRetryParams.getVBPBRequestConfig(), taskListener);
    }

    /**
     * Same flow as the IVBPBListener overload, but it registers a VBPBExtendTaskListener instead.
     */
    public int send(IVBPBService service, R requestMsg, IVBPBExtendListener<R, T> listener) {
        if (null == service) {
            return ERROR_NO_SERVICE;
        }
        VBPBExtendTaskListener<R, T> taskListener = null;
        if (listener != null) {
            taskListener = new VBPBExtendTaskListener<>();
            mVBPBListeners.put(taskListener, listener);
        }
        QQLiveLog.i(TAG, "VBPBRequestTask send, mVBPBListeners size" + mVBPBListeners.size());
        resetProtocolToHttp(mAutoRetryParams);
        return service.send(requestMsg, mAutoRetryParams.getCallee(), mAutoRetryParams.getFunc(), mAutoRetryParams.getVBPBRequestConfig(), taskListener);
    }

    /**
     * Bytes requests skip the blacklist check and ignore the auto-retry params; only the listener
     * wrapping applies.
     */
    public int send(IVBPBService service, VBPBBytesRequest request, IVBPBBytesListener listener) {
        if (null == service) {
            return ERROR_NO_SERVICE;
        }
        IVBPBBytesListener taskListener = null;
        if (null != listener) {
            taskListener = new VBPBBytesListener();
            mVBPBListeners.put(taskListener, listener);
        }
        return service.send(request, taskListener);
    }
}
