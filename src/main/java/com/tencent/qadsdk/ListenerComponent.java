/*
 * Base for SDK modules that keep the SDK listener; setListener stores it and always returns true.
 */
package com.tencent.qadsdk;

import com.tencent.qqlive.utils.WeakListenerList;

public abstract class ListenerComponent<TListener> {

    protected AdSdkListener listener;
    private WeakListenerList<TListener> listeners = new WeakListenerList<>();

    public boolean setListener(AdSdkListener listener) {
        this.listener = listener;
        return true;
    }

}
