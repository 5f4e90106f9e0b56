/*
 * Holds a listener either strongly or through a WeakReference, chosen per instance, together with
 * a weakly held owner that is told when the adapter should be unbound. fireUnbindEvent hands the
 * owner the current listener and the adapter itself.
 */
package com.tencent.submarine.business.loginimpl.adapter;

import com.tencent.submarine.basic.injector.tracer.SimpleTracer;

import java.lang.ref.WeakReference;

/**
 * 对登录SDK的Listener接口的适配，对于好些个Adapter，抽离出来的公共部分。
 *
 */

public class BaseListenerAdapter<T> {
    private static final String TAG = "BaseListenerAdapter";
    /** 为true时，listener用弱引用方式存储，在被gc时返回空指针 */
    private boolean mWeakReference = false;
    private WeakReference<T> mListenerRef;
    private T mListener;
    /** 记录Adapter所属的监听者 */
    private WeakReference<IAdapterListener> mAdapterListenerRef;

    public interface IAdapterListener {
        void onUnbind(Object obj, BaseListenerAdapter adapter);
    }

    public BaseListenerAdapter(IAdapterListener adapterListener, T listener, boolean weakReference) {
        // A null listener leaves every field unset, so getListener returns null and
        // fireUnbindEvent returns without notifying the owner.
        if (listener == null) {
            SimpleTracer.trace("LoginThirdParty_" + TAG, "", "BaseListenerAdapter, listener is null.");
            return;
        }

        mAdapterListenerRef = new WeakReference<>(adapterListener);
        mWeakReference = weakReference;
        if (mWeakReference) {
            mListenerRef = new WeakReference<>(listener);
        } else {
            mListener = listener;
        }
    }

    public void fireUnbindEvent() {
        // 移除掉内部登录回调中的当前回调
        if (mAdapterListenerRef == null) {
            return;
        }

        IAdapterListener adapterListener = mAdapterListenerRef.get();
        if (adapterListener == null) {
            return;
        }

        // In weak mode the listener may already have been garbage-collected, so the owner can
        // receive null as the first argument.
        adapterListener.onUnbind(getListener(), this);
    }

    public T getListener() {
        if (mWeakReference) {
            if (mListenerRef == null) {
                return null;
            }

            return mListenerRef.get();
        }

        return mListener;
    }
}
