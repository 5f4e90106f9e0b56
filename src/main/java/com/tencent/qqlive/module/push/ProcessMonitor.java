/*
 * Watches package-added and package-removed broadcasts through one receiver registered on the
 * application context, and passes each broadcast on to its listeners. getMonitor creates and
 * registers the shared instance on its first call. addListener then collects callbacks, and
 * onReceive tells every listener the package name taken from the intent's data URI.
 */
package com.tencent.qqlive.module.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells its listeners when a package is installed or removed.
 */
class ProcessMonitor extends BroadcastReceiver {

    interface ProcessInfo {
        void onRemove(Context context, String packageName);

        void onAdd(Context context, String packageName);
    }

    private static ProcessMonitor monitor;
    private final List<ProcessInfo> listeners = new CopyOnWriteArrayList<>();

    /**
     * Synchronized so that two first callers cannot both create and register a receiver. If
     * registration throws, the exception is logged and the instance is still cached and returned,
     * so later calls do not try again.
     */
    static synchronized ProcessMonitor getMonitor(Context context) {
        if (monitor == null) {
            monitor = new ProcessMonitor();
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_PACKAGE_ADDED);
            filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
            filter.addDataScheme("package");
            try {
                context.getApplicationContext().registerReceiver(monitor, filter);
            } catch (Exception e) {
                PushLog.logException("ProcessMonitor", e);
            }
        }
        return monitor;
    }

    /**
     * Null and already-added listeners are ignored. The copy-on-write list lets onReceive iterate
     * while listeners are being added.
     */
    void addListener(ProcessInfo listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Uri data = intent.getData();
        String packageName = data == null ? null : data.getSchemeSpecificPart();
        // Every action other than PACKAGE_REMOVED goes to onAdd. packageName is null when the
        // intent carries no data.
        boolean removed = Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction());
        for (ProcessInfo listener : listeners) {
            if (removed) {
                listener.onRemove(context, packageName);
            } else {
                listener.onAdd(context, packageName);
            }
        }
    }
}
