/*
 * Holds one static list of ReportListener objects, shared by the whole process, and hands each
 * ReportEvent to every listener the list notifies. Listeners add and remove themselves. dispatch
 * passes the same event object to each listener, so a listener that changes it affects those
 * notified after it.
 */
package com.tencent.qqlive.qadcommon.split_page.report;

import com.tencent.qqlive.utils.WeakListenerList;

public class ReportDispatcher {

    private static WeakListenerList<ReportListener> listeners = new WeakListenerList<ReportListener>();

    public static void addListener(ReportListener listener) {
        listeners.add(listener);
    }

    public static void removeListener(ReportListener listener) {
        listeners.remove(listener);
    }

    public static void dispatch(final ReportEvent event) {
        listeners.notifyListeners(new WeakListenerList.Notifier() {
            @Override
            public void onNotify(Object listener) {
                notifyListener((ReportListener) listener);
            }

            // A null entry is skipped rather than called.
            public void notifyListener(ReportListener listener) {
                if (listener != null) {
                    listener.onReport(event);
                }
            }
        });
    }

}
