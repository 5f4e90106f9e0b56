/*
 * Null-checked static entry points to the adaptive module. Size lookups for a view or a context
 * are converted to ints by QAdUISizeTypeConverter. Each ad listener is registered through a
 * wrapper kept for it, and unregistering needs the same listener object to find that wrapper. The
 * wrapper holds its listener only through a WeakReference.
 */
package com.tencent.qqlive.qaduikit.common.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.tencent.qqlive.modules.adaptive.AdaptiveUIUtils;
import com.tencent.qqlive.modules.adaptive.UISizeType;
import com.tencent.qqlive.modules.adaptive.UISizeTypeChangeManager;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The ad SDK's view of the adaptive module: current ui size type as an int (see
 * QAdUISizeTypeConverter), pad detection and size type change listeners per activity.
 */
public class QAdUISizeHelper {

    /**
     * Gives each ad listener a single wrapper, so that registering it again reuses the wrapper and
     * unregistering can find it. Access is synchronized on the map.
     */
    private static final Map<QAdUISizeTypeChangeListener, UISizeTypeChangeManager.IUISizeTypeChangeListener2>
            sListenerMap = new WeakHashMap<>();

    public static int getCurrentUISizeType(View view) {
        if (view == null) {
            // No view means an unknown size type (0).
            return 0;
        }
        return QAdUISizeTypeConverter.convertUISizeType(AdaptiveUIUtils.getUISizeType(view));
    }

    public static int getCurrentUISizeType(Context context) {
        if (context == null) {
            return 0;
        }
        return QAdUISizeTypeConverter.convertUISizeType(AdaptiveUIUtils.getUISizeType(context));
    }

    public static boolean isPad(Context context) {
        return context != null && AdaptiveUIUtils.isTablet(context);
    }

    /**
     * A phone (not a pad) showing the regular size type; 0 (unknown) counts as regular.
     */
    public static boolean isPhoneRegularScreen(Context context, int uiSizeType) {
        // Example: a phone with size type 2 (large) gives false, and any pad gives false.
        return !isPad(context) && (uiSizeType == 1 || uiSizeType == 0);
    }

    public static void registerUISizeTypeChangeListener(Activity activity, final QAdUISizeTypeChangeListener listener) {
        if (activity == null || listener == null) {
            return;
        }
        UISizeTypeChangeManager.IUISizeTypeChangeListener2 wrapper;
        // Lookup and insert happen under one lock, so two threads registering the same listener
        // end up sharing one wrapper.
        synchronized (sListenerMap) {
            wrapper = sListenerMap.get(listener);
            if (wrapper == null) {
                // Only a weak reference is captured, so the map value does not keep its own weakly
                // held key reachable.
                final WeakReference<QAdUISizeTypeChangeListener> listenerRef = new WeakReference<>(listener);
                wrapper = new UISizeTypeChangeManager.IUISizeTypeChangeListener2() {
                    @Override
                    public void onUISizeTypeChange(UISizeType uiSizeType, boolean changed) {
                        QAdUISizeTypeChangeListener target = listenerRef.get();
                        if (target != null) {
                            target.onUISizeTypeChange(uiSizeType, changed);
                        }
                    }

                    @Override
                    public void onUISizeTypeChange(UISizeType uiSizeType) {
                        // The manager follows this call with the two-argument one, which tells
                        // whether the type changed; the listener is told there.
                    }
                };
                sListenerMap.put(listener, wrapper);
            }
        }
        // The manager call runs outside the lock, using either the cached wrapper or the new one.
        UISizeTypeChangeManager.getInstance().register(activity, wrapper);
    }

    public static void unregisterUISizeTypeChangeListener(Activity activity, QAdUISizeTypeChangeListener listener) {
        if (activity == null || listener == null) {
            return;
        }
        UISizeTypeChangeManager.IUISizeTypeChangeListener2 wrapper;
        synchronized (sListenerMap) {
            wrapper = sListenerMap.get(listener);
        }
        // A listener that was never registered, or whose entry has been cleared, has no wrapper,
        // so nothing is unregistered.
        if (wrapper != null) {
            UISizeTypeChangeManager.getInstance().unregister(activity, wrapper);
        }
    }
}
