/*
 * Lazily created singleton that implements IVBPBService by delegating each call to the service
 * obtained from RAApplicationContext. The send overloads that take an IVBPBListener wrap it in a
 * VBPBListener and record the wrapper-to-listener pair in a concurrent map. A wrapper forwards a
 * callback only while its entry exists and its weak reference still yields the same listener, then
 * removes the entry. Overloads taking IVBPBExtendListener or a bytes listener pass through without
 * wrapping or tracking.
 */
package com.tencent.qqlive.modules.vb.teenguardian.adapter.pb.model;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.modules.vb.pb.export.IVBPBListener;
import com.tencent.qqlive.modules.vb.pb.export.IVBPBBytesListener;
import com.tencent.qqlive.modules.vb.pb.export.IVBPBExtendListener;
import com.tencent.qqlive.modules.vb.pb.export.IVBPBPackageInterceptor;
import com.tencent.qqlive.modules.vb.pb.export.VBPBBytesRequest;
import com.tencent.qqlive.modules.vb.pb.export.VBPBRequestConfig;
import com.tencent.qqlive.modules.vb.pb.service.IVBPBService;
import com.tencent.qqlive.qqlivelog.QQLiveLog;
import com.tencent.raft.raftframework.RAApplicationContext;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * VBPBService包装类,以弱引用持有业务listener
 */
public class VBPBServiceWrapper implements IVBPBService {

    private static final String TAG = "VBPBServiceWrapper";

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile IVBPBService sVBPBService;

    /**
     * Resolved once in the constructor, and every interface method forwards to it.
     */
    private final IVBPBService mRealService;

    /**
     * The key is the VBPBListener wrapper given to the real service, and the value is the caller's
     * listener. The value is a strong reference, so the caller's listener stays reachable until
     * its callback removes the entry. ConcurrentHashMap lets sends and callbacks touch the map
     * without a shared lock.
     */
    private final ConcurrentHashMap<IVBPBListener<? extends Message, ? extends Message>, IVBPBListener<? extends Message, ? extends Message>> mVBPBListeners;

    private VBPBServiceWrapper() {

        mRealService = RAApplicationContext.getInstance().getService(IVBPBService.class);
        mVBPBListeners = new ConcurrentHashMap<>();
    }

    /**
     * The first null check skips locking once the instance exists. The second check, under the
     * class lock, stops two threads that both saw null from building two instances.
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
        // Only the id is logged and forwarded; the listener map is left unchanged here.
        QQLiveLog.i(TAG, "cancel:" + requestId);
        mRealService.cancel(requestId);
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
    public <R extends Message> String getRequestFunc(R r, String service) {
        return mRealService.getRequestFunc(r, service);
    }

    /**
     * Bytes and extended-listener sends go to the real service as they are, so their listeners get
     * callbacks directly and are not counted in the map size.
     */
    @Override
    public int send(VBPBBytesRequest bytesRequest, IVBPBBytesListener listener) {
        return mRealService.send(bytesRequest, listener);
    }

    @Override
    public <R extends Message, T extends Message> int send(R r, IVBPBExtendListener<R, T> listener) {
        return mRealService.send(r, listener);
    }

    @Override
    public <R extends Message, T extends Message> int send(R r, IVBPBExtendListener<R, T> listener, Map<String, Object> map) {
        return mRealService.send(r, listener, map);
    }

    @Override
    public <R extends Message, T extends Message> int send(R r, VBPBRequestConfig vbpbRequestConfig, IVBPBExtendListener<R, T> listener) {
        return mRealService.send(r, vbpbRequestConfig, listener);
    }

    @Override
    public <R extends Message, T extends Message> int send(R r, String callee, String func, VBPBRequestConfig vbpbRequestConfig, IVBPBExtendListener<R, T> listener) {
        return mRealService.send(r, callee, func, vbpbRequestConfig, listener);
    }

    @Override
    public <R extends Message, T extends Message> int send(R r, String callee, String func, IVBPBExtendListener<R, T> listener, Map<String, Object> map) {
        return mRealService.send(r, callee, func, listener, map);
    }

    @Override
    public <R extends Message, T extends Message> int send(R r, IVBPBListener<R, T> iVBPBListener) {

        // The logged size is the number of wrapped requests still awaiting a callback, before this
        // one is added.
        QQLiveLog.i(TAG, "send request listener:" + iVBPBListener + " size:" + mVBPBListeners.size());
        // A new wrapper is made per send, so one business listener used for two sends gets two
        // independent entries, each removed by its own callback.
        VBPBListener<R, T> listener = new VBPBListener<>(iVBPBListener);
        mVBPBListeners.put(listener, iVBPBListener);

        // The real service only ever sees the wrapper, which is why the callback path looks the
        // wrapper up in the map.
        return mRealService.send(r, listener);
    }

    @Override
    public boolean unregistInterceptor(IVBPBPackageInterceptor iVBPBPackageInterceptor) {
        return mRealService.unregistInterceptor(iVBPBPackageInterceptor);
    }

    @Override
    public <R extends Message, T extends Message> int send(R r, IVBPBListener<R, T> iVBPBListener, Map<String, Object> map) {

        QQLiveLog.i(TAG, "send request listener:" + iVBPBListener + " size:" + mVBPBListeners.size());
        VBPBListener<R, T> listener = new VBPBListener<>(iVBPBListener);
        mVBPBListeners.put(listener, iVBPBListener);

        return mRealService.send(r, listener, map);
    }

    @Override
    public <R extends Message, T extends Message> int send(R r, String callee, String func, IVBPBListener<R, T> iVBPBListener, Map<String, Object> map) {
        // Same wrap-and-record steps as the two-argument send; only the real-service overload
        // called differs.
        QQLiveLog.i(TAG, "send request listener:" + iVBPBListener + " size:" + mVBPBListeners.size());
        VBPBListener<R, T> listener = new VBPBListener<>(iVBPBListener);
        mVBPBListeners.put(listener, iVBPBListener);
        return mRealService.send(r, callee, func, listener, map);
    }

    @Override
    public <R extends Message, T extends Message> int send(R r, VBPBRequestConfig vbpbRequestConfig, IVBPBListener<R, T> iVBPBListener) {
        QQLiveLog.i(TAG, "send request listener:" + iVBPBListener + " size:" + mVBPBListeners.size());
        VBPBListener<R, T> listener = new VBPBListener<>(iVBPBListener);
        mVBPBListeners.put(listener, iVBPBListener);
        return mRealService.send(r, vbpbRequestConfig, listener);
    }

    @Override
    public <R extends Message, T extends Message> int send(R r, String callee, String func, VBPBRequestConfig vbpbRequestConfig, IVBPBListener<R, T> iVBPBListener) {
        QQLiveLog.i(TAG, "send request listener:" + iVBPBListener + " size:" + mVBPBListeners.size());
        VBPBListener<R, T> listener = new VBPBListener<>(iVBPBListener);
        mVBPBListeners.put(listener, iVBPBListener);
        return mRealService.send(r, callee, func, vbpbRequestConfig, listener);
    }

    /**
     * Inner, non-static class so its callbacks can reach the outer map, while it holds the
     * caller's listener only weakly.
     */
    public class VBPBListener<R extends Message, T extends Message> implements IVBPBListener<R, T> {

        private WeakReference<IVBPBListener<R, T>> mBusinessListener;

        public VBPBListener(IVBPBListener<R, T> listener) {
            mBusinessListener = new WeakReference<>(listener);
        }

        @Override
        public void onFailure(int requestId, int errorCode, R request, T response, Throwable throwable) {

            // Both checks must pass: the entry must still be present, and the weak reference must
            // point to the same object. For example, after one callback removes the entry, a
            // second callback on the same wrapper finds null here and forwards nothing.
            IVBPBListener businessListener = mVBPBListeners.get(this);
            IVBPBListener weakListener = mBusinessListener.get();
            if (businessListener != null && weakListener == businessListener) {
                weakListener.onFailure(requestId, errorCode, request, response, throwable);
            }

            // Removed whether or not the call was forwarded, so later callbacks on this wrapper
            // find no entry.
            mVBPBListeners.remove(this);
            QQLiveLog.i(TAG, "onFailure businessListener:" + businessListener + " weakListener:" + weakListener + " errorCode:"
                    + errorCode + " size:" + mVBPBListeners.size());
        }

        @Override
        public void onSuccess(int requestId, R request, T response) {

            IVBPBListener businessListener = mVBPBListeners.get(this);
            IVBPBListener weakListener = mBusinessListener.get();

            // Same gate as onFailure: forward only if the entry is still present and the weak
            // reference still resolves to that listener.
            if (businessListener != null && weakListener == businessListener) {
                weakListener.onSuccess(requestId, request, response);
            }
            // Clearing the entry releases the map's strong reference to the caller's listener.
            mVBPBListeners.remove(this);
            QQLiveLog.i(TAG, "onSuccess businessListener:" + businessListener + " weakListener:" + weakListener + " size:" + mVBPBListeners.size());
        }
    }
}
