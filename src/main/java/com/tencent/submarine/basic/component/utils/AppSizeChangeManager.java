/*
 * Keeps the last reported app width and height in one shared instance and passes each real change,
 * with the previous size, to registered listeners. Callers report sizes through notify, and
 * register and unregister manage who hears them.
 */
package com.tencent.submarine.basic.component.utils;

import androidx.annotation.NonNull;

import com.tencent.qqlive.utils.ListenerMgr;

public class AppSizeChangeManager {
    private final ListenerMgr<IAppSizeChangeListener> listenerManager = new ListenerMgr<>();
    private static final AppSizeChangeManager INSTANCE = new AppSizeChangeManager();
    private int oldWidth = 0;
    private int oldHeight = 0;

    public interface IAppSizeChangeListener {
        void onChange(int width, int height, int oldWidth, int oldHeight);
    }

    private AppSizeChangeManager() {
    }

    public static AppSizeChangeManager getInstance() {
        return INSTANCE;
    }

    /**
     * A repeat of the stored size is ignored, and so is 0x0 before any other report, because both
     * fields start at zero.
     */
    public void notify(final int width, final int height) {
        if (oldWidth == width && oldHeight == height) {
            return;
        }
        listenerManager.startNotify((listener) -> listener
                .onChange(width, height, oldWidth, oldHeight));
        // Updated only after startNotify, so the lambda, which reads these fields, can pass the
        // previous size.
        oldWidth = width;
        oldHeight = height;
    }

    public void register(@NonNull IAppSizeChangeListener listener) {
        listenerManager.register(listener);
    }

    public void unregister(@NonNull IAppSizeChangeListener listener) {
        listenerManager.unregister(listener);
    }
}
