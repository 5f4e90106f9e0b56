/*
 * A pressable link span that stores a URL and forwards clicks to a callback with the span itself.
 * The callback is held through a weak reference, so the span does not keep it alive. Once the
 * callback is collected, clicks do nothing.
 */
package com.tencent.vectorlayout.vlcomponent.utils;

import android.view.View;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

public class PressableUrlSpan extends PressableClickSpan {

    private final String mUrl;
    private WeakReference<OnClickCallback> mCallbackRef;

    public interface OnClickCallback {
        /**
         * Called when span is clicked
         *
         * @param span Clicked span
         */
        void onClick(PressableUrlSpan span);

    }

    @Override
    public void onClick(@NonNull View widget) {
        OnClickCallback c = getCallback();
        if (c != null) {
            c.onClick(this);
        }
    }

    public PressableUrlSpan(String url) {
        mUrl = url;
    }

    /**
     * Passing the current callback again is a no-op. Passing null stores an empty reference, so
     * getCallback returns null.
     */
    public void setOnClickCallback(OnClickCallback callback) {
        if (getCallback() == callback) {
            return;
        }
        mCallbackRef = new WeakReference<>(callback);
    }

    private OnClickCallback getCallback() {
        return mCallbackRef != null ? mCallbackRef.get() : null;
    }

    public String getUrl() {
        return mUrl;
    }
}
