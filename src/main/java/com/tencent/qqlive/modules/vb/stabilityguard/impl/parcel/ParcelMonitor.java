/*
 * Captures the contents of oversized binder transaction parcels that fail with
 * TransactionTooLargeException. init sets up native support and, if that succeeds, turns on binder
 * call monitoring with method names and registers the single static listener. On a failed call the
 * listener copies a large parcel through native marshalling into latestParcel. obtainLatestParcel
 * hands that copy out once and clears it, and both writer and reader synchronize on the class.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.parcel;

import android.os.Parcel;
import android.os.TransactionTooLargeException;

import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.SGLogger;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardJniBridge;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.binder.BcConfig;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.binder.BcManager;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.binder.listener.BcEventListener;

public class ParcelMonitor {
    private static final ParcelDumpListener dumpListener;
    private static byte[] latestParcel;
    public static final String TAG = "rdefense_parcel";
    /**
     * 200 KiB, that is 204800 bytes; smaller failing parcels are not captured.
     */
    private static final int PARCEL_SIZE_THRESHOLD = 200 * 1024;

    static {
        dumpListener = new ParcelDumpListener();
    }

    public static class ParcelDumpListener implements BcEventListener {
        @Override
        public void afterCall(String pKey, String methodName) {
            // This and the other non-exception callbacks only forward to the interface defaults.
            BcEventListener.super.afterCall(pKey, methodName);
        }

        @Override
        public void afterCallForParcel(String pKey, String methodName, Parcel parcel, Parcel resultData) {
            BcEventListener.super.afterCallForParcel(pKey, methodName, parcel, resultData);
        }

        @Override
        public void beforeCall(String pKey, String methodName) {
            BcEventListener.super.beforeCall(pKey, methodName);
        }

        @Override
        public void beforeCallForParcel(String pKey, String methodName, Parcel parcel) {
            BcEventListener.super.beforeCallForParcel(pKey, methodName, parcel);
        }

        @Override
        public void exceptionCall(String pKey, String methodName, Parcel parcel, Parcel reply, Throwable throwable) {
            // Accepts the exception either directly or as the immediate cause; anything else is
            // only logged.
            if (!(throwable instanceof TransactionTooLargeException)) {
                if (!(throwable.getCause() instanceof TransactionTooLargeException)) {
                    SGLogger.i(TAG, "Other exception:" + throwable);
                    return;
                }
            }

            // 当前读取位置
            int currentDataPos = parcel.dataPosition();

            try {
                int parcelSize = parcel.dataSize();
                if (parcelSize >= PARCEL_SIZE_THRESHOLD) {
                    // Capture also needs the native library, since marshalling goes through it.
                    if (StabilityGuardJniBridge.isSoLoadSuccessful()) {
                        SGLogger.i(TAG, "Big parcel size:" + parcelSize);
                        dumpParcelForBytes(parcel);
                    }
                }
            } finally {
                // 恢复Parcel的读取位置，否则后面正常的逻辑会出问题
                parcel.setDataPosition(currentDataPos);
            }
        }

        @Override
        public void unknownExceptionCall(String pKey, String methodName, Parcel parcel, Parcel reply, int exception, String message) {
            BcEventListener.super.unknownExceptionCall(pKey, methodName, parcel, reply, exception, message);
        }
    }

    private static synchronized void dumpParcelForBytes(Parcel parcel) {
        // A null result leaves the previous capture in place. Only a successful marshal replaces
        // it, so latestParcel holds the newest capture not yet taken.
        byte[] bytes = StabilityGuardJniBridge.nativeParcelMarshall(parcel);
        if (bytes != null) {
            latestParcel = bytes;
        } else {
            SGLogger.i(TAG, "Big parcel dump failed, bytes is null!");
        }
    }

    @Nullable
    public static synchronized byte[] obtainLatestParcel() {
        byte[] bytes = latestParcel;
        latestParcel = null;
        return bytes;
    }

    public static void init() {
        boolean initSuccess = StabilityGuardJniBridge.nativeInitParcelMonitor();
        // Without native support the monitor is not enabled and no listener is registered.
        if (!initSuccess) {
            return;
        }

        BcConfig config = new BcConfig();
        config.enable = true;
        config.needMethodName = true;

        BcManager.init(config);
        BcManager.addEventListener(dumpListener);
    }
}
