/*
 * Process-wide event bus: one static listener list is shared by every caller, so each listener has
 * to be added and removed in step with its own lifecycle. post wraps the event in a notifier that
 * casts each entry to SplitPageListener, skips null entries and passes the same event object to
 * all of them.
 */
package com.tencent.qqlive.qadcommon.split_page.event;

import com.tencent.qqlive.utils.WeakListenerList;

/**
 * 事件总线
 */
public class SplitPageEventBus {

    private static WeakListenerList<SplitPageListener> listeners = new WeakListenerList<>();

    public static void add(SplitPageListener listener) {
        listeners.add(listener);
    }

    public static void remove(SplitPageListener listener) {
        listeners.remove(listener);
    }

    public static void post(final SplitPageEvent event) {
        listeners.notifyListeners(new WeakListenerList.Notifier() {
            @Override
            public void onNotify(Object listener) {
                notifyListener((SplitPageListener) listener);
            }

            public void notifyListener(SplitPageListener listener) {
                if (listener != null) {
                    listener.onSplitPageEvent(event);
                }
            }
        });
    }
}
