/*
 * Reads ClipboardManager's private mService binder by reflection and wraps it in a
 * java.lang.reflect.Proxy of the hidden android.content.IClipboard interface. It then writes the
 * proxy back into the same field, so later clipboard calls on that manager pass through the proxy.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.anr.clipboard;

import android.content.ClipboardManager;
import android.content.Context;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.SGLogger;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

/**
 * Puts a proxy in place of the clipboard manager's binder service, so that getPrimaryClip goes
 * through PrimaryClipInvokeHandler (with its time limit) and every other call goes on unchanged.
 * A failure is logged and leaves the clipboard as it was.
 */
public class ClipboardProxy {
    private static final String TAG = "ClipboardProxy";
    private static final String METHOD_GET_PRIMARY_CLIP = "getPrimaryClip";

    /**
     * Synchronized so two concurrent calls cannot both wrap the same service; a later call returns
     * early because the field then holds a proxy.
     */
    public static synchronized void init(Context context) {
        try {
            ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            Field serviceField = ClipboardManager.class.getDeclaredField("mService");
            serviceField.setAccessible(true);
            final Object realService = serviceField.get(clipboardManager);
            // Any proxy class counts as already wrapped, not only this one, so repeated init calls
            // never stack proxies.
            if (realService == null || Proxy.isProxyClass(realService.getClass())) {
                return;
            }
            Class<?> clipboardInterface = Class.forName("android.content.IClipboard");
            final PrimaryClipInvokeHandler handler = new PrimaryClipInvokeHandler(realService);
            Object proxy = Proxy.newProxyInstance(clipboardInterface.getClassLoader(), new Class[]{clipboardInterface},
                    (p, method, args) -> {
                        if (METHOD_GET_PRIMARY_CLIP.equals(method.getName())) {
                            // The handler is given the proxy p, the method and its arguments, and
                            // holds the real service it was built with.
                            return handler.getPrimaryClip(p, method, args);
                        }
                        try {
                            return method.invoke(realService, args);
                        } catch (InvocationTargetException e) {
                            // Rethrowing the cause lets callers see the binder's own exception,
                            // such as a RemoteException, instead of the reflection wrapper.
                            throw e.getCause();
                        }
                    });
            // Reached only after the proxy is fully built, so any earlier failure leaves the field
            // untouched.
            serviceField.set(clipboardManager, proxy);
        } catch (Throwable t) {
            SGLogger.e(TAG, t, "clipboard proxy init failed");
        }
    }
}
