/*
 * Forwards ad report callbacks to registered QAdExtraReportListener objects through one static
 * ListenerMgr. register and unRegister change the listener set, and each notify method wraps its
 * arguments in a callback that ListenerMgr.startNotify runs once for each listener. The four
 * notify methods differ only in which listener method that callback invokes.
 */
package com.tencent.qqlive.qadutils.devreport;

import com.tencent.qqlive.utils.ListenerMgr;

import java.util.Map;

public class QAdExtraReportListenerManager {
    public static final String EXTRA_PAGE_TYPE = "extra_page_type";
    public static final String EXTRA_ACTION_TYPE = "extra_action_type";
    /**
     * Static, so one registry is shared by every caller in the process; listeners registered
     * anywhere receive notifications sent from anywhere.
     */
    private static ListenerMgr<QAdExtraReportListener> listenerListenerMgr = new ListenerMgr<>();

    public static void register(QAdExtraReportListener listener) {
        listenerListenerMgr.register(listener);
    }

    public static void unRegister(QAdExtraReportListener listener) {
        listenerListenerMgr.unregister(listener);
    }

    /**
     * reportScene and obj are captured as finals by the anonymous callback and passed unchanged to
     * each listener.
     */
    public static void onValidReport(final int reportScene, final Object obj) {
        listenerListenerMgr.startNotify(new ListenerMgr.INotifyCallback<QAdExtraReportListener>() {
            @Override
            public void onNotify(QAdExtraReportListener m) {
                m.onValidReport(reportScene, obj);
            }
        });
    }

    public static void onOriginReport(final int reportScene, final Object obj) {
        listenerListenerMgr.startNotify(new ListenerMgr.INotifyCallback<QAdExtraReportListener>() {
            @Override
            public void onNotify(QAdExtraReportListener m) {
                m.onOriginReport(reportScene, obj);
            }
        });
    }

    /**
     * extraData is handed to every listener as the same map reference, not a copy, so a null map
     * reaches them as null.
     */
    public static void onClickReport(final int reportScene, final Object obj, final Map<String, Object> extraData) {
        listenerListenerMgr.startNotify(new ListenerMgr.INotifyCallback<QAdExtraReportListener>() {
            @Override
            public void onNotify(QAdExtraReportListener m) {
                m.onClickReport(reportScene, obj, extraData);
            }
        });
    }

    public static void onSendClickCgiReport(final int reportScene, final Object obj, final Map<String, Object> extraData) {
        listenerListenerMgr.startNotify(new ListenerMgr.INotifyCallback<QAdExtraReportListener>() {
            @Override
            public void onNotify(QAdExtraReportListener m) {
                m.onSendClickCgiReport(reportScene, obj, extraData);
            }
        });
    }

}
