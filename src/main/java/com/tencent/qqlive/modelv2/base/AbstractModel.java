/*
 * Delivers model results to UI-side listeners on the main thread. Callers pass a result to
 * sendMessageToUI, which posts a task to one handler bound to the main looper, shared by every
 * model through ModelHolder. When that task runs, each listener registered through register
 * receives onLoadFinish with the model, the error code and the data.
 */
package com.tencent.qqlive.modelv2.base;

import android.os.Handler;
import android.os.Looper;

import com.tencent.qqlive.utils.ListenerMgr;

/**
 * Model基类，更新结果于主线程，实现Model往UI层传递消息
 * @param <T>
 */
public abstract class AbstractModel<T> {
    private ListenerMgr<IModelListener<T>> mListenerMgr = new ListenerMgr<>();

    public void register(IModelListener<T> listener) {
        mListenerMgr.register(listener);
    }

    public void unregister(IModelListener<T> listener) {
        mListenerMgr.unregister(listener);
    }

    /**
     * The delay is in milliseconds and the work is always queued, so listeners run later on the
     * main thread and never inside this call.
     */
    public void sendMessageToUI(final AbstractModel<T> model, final int errorCode, final T data, int delay) {
        synchronized (this) {
            ModelHolder.sUiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mListenerMgr.startNotify(new ListenerMgr.INotifyCallback<IModelListener<T>>() {
                        @Override
                        public void onNotify(IModelListener<T> listener) {
                            listener.onLoadFinish(model, errorCode, data);
                        }
                    });
                }
            }, delay);
        }
    }

    public void sendMessageToUI(final AbstractModel<T> model, final int errorCode, final T data) {
        sendMessageToUI(model, errorCode, data, 0);
    }

    /**
     * 更新结果监听器
     * @param <T>
     */
    public interface IModelListener<T> {
        void onLoadFinish(AbstractModel<T> model, int errorCode, T data);
    }

    public static final class ModelHolder {
        private static final Handler sUiHandler = new Handler(Looper.getMainLooper());

        private ModelHolder() {
        }
    }
}
