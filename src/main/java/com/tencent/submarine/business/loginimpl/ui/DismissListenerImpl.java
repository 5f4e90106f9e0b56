/*
 * Forwards a dialog's dismiss event to a listener that is held only through a weak reference, so
 * attaching this wrapper to a dialog does not keep the wrapped listener alive.
 */
package com.tencent.submarine.business.loginimpl.ui;

import android.content.DialogInterface;

import java.lang.ref.WeakReference;

public class DismissListenerImpl implements DialogInterface.OnDismissListener {

    private final WeakReference<DialogInterface.OnDismissListener> weakReference;
    private DismissListenerImpl(DialogInterface.OnDismissListener listener) {
        weakReference = new WeakReference<>(listener);
    }

    /**
     * This factory is the only way to create an instance, because the constructor is private.
     */
    public static DismissListenerImpl wrapDismissListener(DialogInterface.OnDismissListener listener){
        return new DismissListenerImpl(listener);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        DialogInterface.OnDismissListener listener = weakReference.get();
        // Once the listener has been garbage-collected, dismiss events are dropped without any
        // notice.
        if (null == listener){
            return;
        }
        listener.onDismiss(dialog);
    }
}
