/*
 * Loads the native thread_sched library once at class initialization and offers a one-time native
 * queue setup, either on the main looper's queue or in log-only mode with a Java callback. After
 * setup, HandlerThreads can be registered by thread id unless their name contains a blacklisted
 * substring. It also provides a replacement for System.loadLibrary calls in hooked code, which
 * this class's own library load also uses.
 */
package com.tencent.qqlive.modules.vb.threadservice.service;

import android.os.HandlerThread;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.vb.launchspeeder.impl.Logger;
import com.tencent.qqlive.modules.vb.launchspeeder.impl.so.AsyncPreLoadSoHelper;
import com.tencent.qqlive.utils.UtilsConfig;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;

import com.getkeepsafe.relinker.ReLinker;

import java.util.LinkedList;
import java.util.List;

@Keep
public class VBLightMessageQueue {
    /**
     * Holds substrings, not exact names: a thread is excluded if its name contains any entry.
     * Filled only by init.
     */
    private static final List<String> threadNameBlackList;
    private static QueueNativeCallback queueNativeCallback;

    /**
     * Both flags are checked without locking by init, initForJustLog and addToWhiteList.
     */
    private static boolean loadSuccess = false;
    private static boolean initSuccess = false;

    static {
        // Any Throwable, including a link error, is caught so the class still initializes;
        // loadSuccess then stays false and both setup methods do nothing.
        try {
            loadLibrary("thread_sched");
            loadSuccess = true;
        } catch (Throwable throwable) {
            Log.e("VBLightMessageQueue", "System.loadLibrary exceptino:" + throwable);
        }
        threadNameBlackList = new LinkedList<>();
    }

    private static native void initLightQueue(MessageQueue queue, boolean justLog);

    private static native void addLightTid(long tid);

    @HookClass("java.lang.System")
    @Skip({
            "com.tencent.rfix+",
            "com.tencent.tinker+",
            "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+"
    })
    @HookCaller(value = "loadLibrary")
    public static void loadLibrary(String libName) {
        // These three libraries are loaded through ReLinker. Everything else goes through the
        // async-preload checks.
        if ("filament-jni".equals(libName) || "filament-utils-jni".equals(libName) || "gltfio-jni".equals(libName)) {
            ReLinker.loadLibrary(UtilsConfig.getAppContext(), libName);
            Logger.i("LoadLibraryHooker", "load so " + libName);
        } else {
            // For libraries the async preloader manages, an already loaded library returns at
            // once, and one still loading makes the caller wait unless it is the preload thread
            // itself; every other case falls through to System.loadLibrary.
            AsyncPreLoadSoHelper asyncPreLoadSoHelper = AsyncPreLoadSoHelper.getInstance();
            boolean canHook = asyncPreLoadSoHelper.isAsyncPreLoadSo(libName);

            if (canHook) {
                if (asyncPreLoadSoHelper.isSoLoaded(libName)) {
                    Logger.i("LoadLibraryHooker", "so " + libName + " already loaded");
                    return;
                } else if (asyncPreLoadSoHelper.isSoLoading(libName)) {
                    Logger.i("LoadLibraryHooker", "hook intercept loading so: " + libName + " current thread:" + Thread.currentThread().getName());
                    if (!asyncPreLoadSoHelper.isAsyncPreLoadThread(Thread.currentThread())) {
                        asyncPreLoadSoHelper.waitLoadingFinish();
                    }
                    return;
                }
            }
            System.loadLibrary(libName);
            Logger.i("LoadLibraryHooker", "load so " + libName);
        }
    }

    /**
     * The first successful setup wins; later calls, and every call after a failed library load,
     * return without effect. Installs the native queue on the main looper in full, not log-only,
     * mode.
     */
    public static void init(List<String> nameList) {
        if (initSuccess) {
            return;
        }
        if (!loadSuccess) {
            return;
        }
        if (nameList != null && !nameList.isEmpty()) {
            threadNameBlackList.addAll(nameList);
        }
        MessageQueue mainMessageQueue = Looper.getMainLooper().getQueue();
        initLightQueue(mainMessageQueue, false);
        initSuccess = true;
    }

    /**
     * Shares the once-only flag with init, so whichever of the two runs first decides the mode.
     * The callback is stored before native setup so reports can reach it.
     */
    public static void initForJustLog(@NonNull QueueNativeCallback callback) {
        if (initSuccess) {
            return;
        }
        if (!loadSuccess) {
            return;
        }
        queueNativeCallback = callback;
        initLightQueue(null, true);
        initSuccess = true;
    }

    /**
     * Does nothing before setup or for null; otherwise passes the thread's Java id from getId to
     * native code.
     */
    public static void addToWhiteList(HandlerThread ht) {
        if (!initSuccess || ht == null) {
            return;
        }

        String name = ht.getName();
        if (isNameInBlackList(name)) {
            Log.w("VBLightMessageQueue", "HandlerThread not support LightMSG, thread name is " + name);
            return;
        }

        long tid = ht.getId();
        addLightTid(tid);
    }

    @Keep
    private static long getThreadId() {
        // Same Java thread-id space as the ids addToWhiteList sends.
        return Thread.currentThread().getId();
    }

    /**
     * Null or empty names are never excluded; e.g. the rule "abc" excludes a thread named
     * "x-abc-1".
     */
    private static boolean isNameInBlackList(String name) {
        if (!TextUtils.isEmpty(name)) {
            for (String strRule : threadNameBlackList) {
                if (name.contains(strRule)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Keep
    private static void onSetFdReport(long tid, int enqueueCount, int addedTime) {
        // Reads the field once into a local, then calls it only if non-null; reports are dropped
        // when no callback was set, as after init.
        QueueNativeCallback callback = queueNativeCallback;
        if (callback != null) {
            callback.onSetFd(tid, enqueueCount, addedTime);
        }
    }

    /**
     * Receives the native set-fd reports in log-only mode, with values passed through unchanged
     * from onSetFdReport.
     */
    public interface QueueNativeCallback {
        void onSetFd(long tid, int fd, int addedTime);
    }
}
