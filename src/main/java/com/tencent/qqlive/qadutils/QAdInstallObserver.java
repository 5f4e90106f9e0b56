/*
 * Fans system package-added and package-removed broadcasts out to the registered detectors.
 * register adds a detector only once, via addIfAbsent, and then tries to register the single
 * receiver. That attempt is locked and skipped once it has succeeded. If no app context exists
 * yet, or registerReceiver throws, the next register tries again. The copy-on-write list lets a
 * broadcast loop over the detectors while another thread registers more.
 */
package com.tencent.qqlive.qadutils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.tencent.qqlive.utils.UtilsConfig;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the registered detectors when an app package is installed or removed. The package receiver
 * is registered with the application on the first register.
 */
public class QAdInstallObserver {

    private static final String TAG = "QAdInstallObserver";

    public interface IPackageDetector {
        void onAdd(String packageName);

        void onRemove(String packageName);
    }

    private static final QAdInstallObserver INSTANCE = new QAdInstallObserver();

    private final CopyOnWriteArrayList<IPackageDetector> mDetectors = new CopyOnWriteArrayList<>();
    /**
     * Set only after registerReceiver succeeds, and read and written only inside the synchronized
     * registerReceiverIfNeed, so two first registers cannot register the receiver twice.
     */
    private boolean mReceiverRegistered;

    private final BroadcastReceiver mPackageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Uri data = intent == null ? null : intent.getData();
            if (data == null) {
                return;
            }
            // The scheme-specific part of a package: URI is the bare package name. For example,
            // package:com.example.app gives com.example.app.
            String packageName = data.getSchemeSpecificPart();
            if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
                for (IPackageDetector detector : mDetectors) {
                    detector.onAdd(packageName);
                }
            } else if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
                for (IPackageDetector detector : mDetectors) {
                    detector.onRemove(packageName);
                }
            }
        }
    };

    public static QAdInstallObserver getInstance() {
        return INSTANCE;
    }

    public void register(IPackageDetector detector) {
        if (detector == null) {
            return;
        }
        mDetectors.addIfAbsent(detector);
        registerReceiverIfNeed();
    }

    private synchronized void registerReceiverIfNeed() {
        if (mReceiverRegistered) {
            return;
        }
        Context context = UtilsConfig.getAppContext();
        if (context == null) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a package: data URI, so a filter without this scheme would
        // match none of them.
        filter.addDataScheme("package");
        try {
            context.registerReceiver(mPackageReceiver, filter);
            mReceiverRegistered = true;
        } catch (Throwable throwable) {
            QAdLog.e(TAG, throwable, "registerReceiver");
        }
    }
}
