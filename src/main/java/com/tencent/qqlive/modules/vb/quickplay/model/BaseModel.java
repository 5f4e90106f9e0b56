/*
 * Base for protobuf request models: it sends a request through a lazily created PB service with
 * itself as the result listener, maps the service's success and failure callbacks onto
 * onPbResponseSucc and onPbResponseFail, and lets subclasses report a finished load to registered
 * IModelListener instances on the main thread. Listeners must be registered before the result is
 * posted, since delivery goes to whatever the listener manager holds when the posted task runs.
 */
package com.tencent.qqlive.modules.vb.quickplay.model;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.squareup.wire.Message;
import com.tencent.qqlive.modules.vb.pb.export.IVBPBExtendListener;
import com.tencent.qqlive.modules.vb.pb.export.VBPBRequest;
import com.tencent.qqlive.modules.vb.pb.export.VBPBResponse;
import com.tencent.qqlive.modules.vb.pb.service.IVBPBService;
import com.tencent.qqlive.modules.vb.pb.service.VBPBServiceFactory;
import com.tencent.qqlive.route.v3.pb.PbEngineGenerator;
import com.tencent.qqlive.utils.ListenerMgr;

public abstract class BaseModel<R extends Message, T extends Message> extends PbEngineGenerator<R, T> implements IVBPBExtendListener<R, T> {
    /**
     * Bound to the main looper so every posted notification runs on the UI thread, whichever
     * thread the PB callback arrived on.
     */
    public Handler mUiHandler = new Handler(Looper.getMainLooper());
    private IVBPBService mPBService;
    private final ListenerMgr<IModelListener> mListenerMgr = new ListenerMgr<>();

    @Override
    public R generatorPbRequest() {
        return null;
    }

    @Nullable
    public T getResponse() {
        return null;
    }

    /**
     * Creates the service on first call and reuses it afterwards; the QuickPlayModel constructor
     * calls this too, so the service exists before any send.
     */
    public IVBPBService getPBService() {
        if (mPBService == null) {
            mPBService = VBPBServiceFactory.create();
        }
        return mPBService;
    }

    @Override
    public void onFailure(VBPBRequest<R> request, VBPBResponse<T> response) {
        // Unpacks the request id, both messages and the error code so subclasses can compare the
        // id with the one returned by sendRequest.
        onPbResponseFail(request.getRequestId(), request.getRequestMessage(), response.getResponseMessage(), response.getErrorCode());
    }

    @Override
    public void onSuccess(VBPBRequest<R> request, VBPBResponse<T> response) {
        onPbResponseSucc(request.getRequestId(), request.getRequestMessage(), response.getResponseMessage());
    }

    public void register(IModelListener<R, T> listener) {
        mListenerMgr.register(listener);
    }

    public void sendMessage(final BaseModel model, final int errCode, final boolean isFirstPage, final boolean isHaveNextPage, final boolean isEmpty) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                mListenerMgr.startNotify(new ListenerMgr.INotifyCallback<IModelListener>() {
                    @Override
                    public void onNotify(IModelListener listener) {
                        listener.onLoadFinish(model, errCode, isFirstPage, isHaveNextPage, isEmpty);
                    }
                });
            }
        });
    }

    public void sendMessageToUI(BaseModel model, int errCode) {
        // Short form for a single-page result: first page, no next page, not empty.
        sendMessageToUI(model, errCode, true, false, false);
    }

    public int sendRequest(R pbRequest) {
        // Passes this model as listener, so the service's reply comes back through onSuccess or
        // onFailure; the returned id identifies this request.
        return getPBService().send(pbRequest, this);
    }

    public void unregister(IModelListener<R, T> listener) {
        mListenerMgr.unregister(listener);
    }

    public void sendMessageToUI(final BaseModel model, final int errCode,
                                final boolean isFirstPage, final boolean isHaveNextPage, final boolean isEmpty) {
        // The lock covers only posting the task; listeners are notified later on the main thread.
        synchronized (this) {
            mUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    mListenerMgr.startNotify(new ListenerMgr.INotifyCallback<IModelListener>() {
                        @Override
                        public void onNotify(IModelListener listener) {
                            listener.onLoadFinish(model, errCode, isFirstPage, isHaveNextPage, isEmpty);
                        }
                    });
                }
            });
        }
    }

    public interface IModelListener<R extends Message, T extends Message> {
        void onLoadFinish(BaseModel<R,T> model, int resultCode, boolean isLoadNextPage, boolean isHaveNextPage, boolean isReport);
    }

    public int sendRequest(R pbRequest, String killId, String killMsg) {
        return getPBService().send(pbRequest, killId, killMsg,null, this);
    }
}
