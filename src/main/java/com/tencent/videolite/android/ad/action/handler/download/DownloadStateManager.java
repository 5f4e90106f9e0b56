/*
 * Relays package install, removal and replacement broadcasts to weakly held listeners. The
 * broadcast receiver is registered once, on the application context, when a listener is added and
 * AdSettings has a context. Replacements go to onActionPackageChanged and additions and removals
 * go to onInstallStateChanged.
 */
package com.tencent.videolite.android.ad.action.handler.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.tencent.videolite.android.ad.AdSettings;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Tells the ad action buttons when an app is installed, removed or replaced, so a button whose
 * app changed can redraw its state. It listens for the package broadcasts from the first listener
 * on; listeners are held weakly, as they live with their cells.
 */
public class DownloadStateManager {

    public interface AppStateListener {
        /** An app was installed or removed. */
        void onInstallStateChanged(String packageName);

        /** An installed app was replaced by another version. */
        void onActionPackageChanged(String packageName);
    }

    private static final DownloadStateManager INSTANCE = new DownloadStateManager();

    private final List<WeakReference<AppStateListener>> listeners = new ArrayList<>();
    /**
     * Set only after a successful registration, so a null context leaves it false for a later
     * attempt.
     */
    private boolean registered;

    public static DownloadStateManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addAppStateListener(AppStateListener listener) {
        if (listener == null) {
            return;
        }
        // Listeners are compared by identity, so adding the same listener twice stores it once.
        for (WeakReference<AppStateListener> ref : listeners) {
            if (ref.get() == listener) {
                return;
            }
        }
        listeners.add(new WeakReference<>(listener));
        // Called on every add, so if the context was null on an earlier add, registration is tried
        // again.
        registerReceiver();
    }

    private void registerReceiver() {
        Context context = AdSettings.getContext();
        if (registered || context == null) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        // Package broadcasts carry a package: URI, and without this scheme the filter would match
        // none of them.
        filter.addDataScheme("package");
        context.getApplicationContext().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onPackageChanged(intent);
            }
        }, filter);
        registered = true;
    }

    void onPackageChanged(Intent intent) {
        Uri data = intent.getData();
        // The scheme-specific part is the package name; for example, "package:com.example.app"
        // gives "com.example.app".
        String packageName = data == null ? null : data.getSchemeSpecificPart();
        // During an app update Android also sends removed and added broadcasts, so listeners can
        // get install-state calls as well as the replace call.
        boolean replaced = Intent.ACTION_PACKAGE_REPLACED.equals(intent.getAction());
        // The loop runs on a copy outside the lock, so a callback that adds a listener neither
        // deadlocks nor changes the list mid-iteration.
        for (AppStateListener listener : snapshot()) {
            if (replaced) {
                listener.onActionPackageChanged(packageName);
            } else {
                listener.onInstallStateChanged(packageName);
            }
        }
    }

    private synchronized List<AppStateListener> snapshot() {
        List<AppStateListener> live = new ArrayList<>();
        // Walking backwards keeps remove(i) from shifting entries not yet visited, and add(0)
        // restores registration order in the result.
        for (int i = listeners.size() - 1; i >= 0; i--) {
            AppStateListener listener = listeners.get(i).get();
            if (listener == null) {
                listeners.remove(i);
            } else {
                live.add(0, listener);
            }
        }
        return live;
    }
}
