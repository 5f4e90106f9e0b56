/*
 * Records native library loads and forwards each one to registered callbacks. startMonitor asks
 * the native bridge, at most once and only above Android P, to begin monitoring. onSoLoad receives
 * each load's path and an error string that is null on success. It keeps a record with the current
 * stack only for file names registered through registerInterestedLoadStackSoName, and it passes
 * every load to each callback. Records collect in a list guarded by the class lock, and
 * getInterestedSoLoadRecords returns a copy of that list.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.so;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardJniBridge;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;

public class SoLoadMonitor {

    /**
     * Receives the same raw path and error as onSoLoad, for every load whether or not its name is
     * registered; error is null on success.
     */
    public interface SoLoadCallback {
        void onLoadSo(String soPath, String error);
    }

    public static class SoLoadRecord {
        /**
         * 被加载库的路径
         */
        public String path;
        /**
         * so库的加载结果。true：加载成功，false：加载失败。
         */
        public boolean isSuccess;
        /**
         * 加载so库时的错误信息。如果加载成功，则为空。
         */
        public String error;
        /**
         * 加载时间
         */
        public long timestamp;

        public SoLoadRecord() {
            timestamp = System.currentTimeMillis();
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("so: ").append(path);
            builder.append("\ntime: ").append(TimeUtils.formatMillis(timestamp));
            builder.append(", isSuccess: ").append(isSuccess);
            if (!TextUtils.isEmpty(error)) {
                builder.append("\nerror: ").append(error);
            }
            // Prints only the frames after the first SoLoadMonitor frame, which drops
            // Thread.getStackTrace and onSoLoad. If no frame matches, nothing follows "Stack:".
            builder.append("\nStack:");
            //打印SoLoadMonitor之后的堆栈
            boolean start = false;
            String callerName = SoLoadMonitor.class.getName();
            for (StackTraceElement element : stackTraceElements) {
                if (!start) {
                    if (element.getClassName().equals(callerName)) {
                        start = true;
                    }
                } else {
                    builder.append("\n").append(element);
                }
            }

            return builder.toString();
        }

        public StackTraceElement[] stackTraceElements;
    }

    /**
     * Makes the native start happen at most once, even when several threads call startMonitor at
     * the same time.
     */
    private static final AtomicBoolean isStarted = new AtomicBoolean();
    /**
     * A plain list, read and written only inside methods synchronized on the class.
     */
    private static final List<SoLoadRecord> interestedSoLoadRecords = new ArrayList<>();
    /**
     * Copy-on-write sets let onSoLoad iterate without locking against concurrent register or
     * unregister calls; adding a duplicate has no effect.
     */
    private static final Set<String> interestedSoNames = new CopyOnWriteArraySet<>();
    private static final Set<SoLoadCallback> soLoadCallbacks = new CopyOnWriteArraySet<>();

    public static void startMonitor() {
        // On API 28 and lower this returns without starting, and isStarted stays false.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            return;
        }
        if (isStarted.compareAndSet(false, true)) {
            StabilityGuardJniBridge.startSoLoadMonitor();
        }
    }

    @Keep
    public static synchronized void onSoLoad(String path, String error) {
        //根据库名判断是否需要记录
        String soName = path;
        // Only the file name is matched, so "/data/app/x/lib/arm64/libfoo.so" becomes "libfoo.so".
        if (soName.contains("/")) {
            soName = soName.substring(soName.lastIndexOf("/") + 1);
        }
        if (interestedSoNames.contains(soName)) {
            SoLoadRecord soLoad = new SoLoadRecord();
            soLoad.path = path;
            // Success depends only on error being null, so an empty error string still counts as a
            // failure.
            soLoad.isSuccess = (error == null);
            if (error != null) {
                soLoad.error = error;
            }
            //保存当前堆栈
            StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
            soLoad.stackTraceElements = stackTraceElements;
            interestedSoLoadRecords.add(soLoad);
        }
        // Callbacks run while the class lock is held, so a slow callback delays other loads and
        // record snapshots.
        for (SoLoadCallback callback : soLoadCallbacks) {
            callback.onLoadSo(path, error);
        }
    }

    /**
     * 注册要监控的so库名称
     *
     * @param names so库名称 e.g. libxplayer.so
     */
    public static void registerInterestedLoadStackSoName(String names) {
        // The match is exact on the file name, so it must include the "lib" prefix and the ".so"
        // suffix.
        interestedSoNames.add(names);
    }

    @NonNull
    public static synchronized List<SoLoadRecord> getInterestedSoLoadRecords() {
        // Copies under the lock so the caller can iterate safely; the record objects themselves
        // are shared, not copied.
        return new ArrayList<>(interestedSoLoadRecords);
    }

    public static void registerSoLoadCallback(SoLoadCallback callback) {
        if (callback != null) {
            soLoadCallbacks.add(callback);
        }
    }

    public static void unregisterSoLoadCallback(SoLoadCallback callback) {
        if (callback != null) {
            soLoadCallbacks.remove(callback);
        }
    }
}
