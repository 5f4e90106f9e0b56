/*
 * Connects the key-value layer to the host app's framework. init hands VBKVInitTask a storage
 * directory, a native library loader, an I/O thread proxy, a logger, and the caller's report and
 * exception hooks. The loader, thread and log adapters each look up their framework service
 * through RAApplicationContext. The static getters read the same application context and supply
 * the default store names that the service constructors use.
 */
package com.tencent.qqlive.modules.vb.kv.service;

import android.content.Context;

import com.tencent.qqlive.modules.vb.kv.adapter.IExceptionCallback;
import com.tencent.qqlive.modules.vb.kv.adapter.ILibLoader;
import com.tencent.qqlive.modules.vb.kv.adapter.ILog;
import com.tencent.qqlive.modules.vb.kv.adapter.IThreadProxy;
import com.tencent.qqlive.modules.vb.kv.adapter.IVBKVReport;
import com.tencent.qqlive.modules.vb.kv.adapter.VBKVInitTask;
import com.tencent.qqlive.modules.vb.log.IVBLogService;
import com.tencent.qqlive.modules.vb.threadservice.service.IVBThreadService;
import com.tencent.raft.raftframework.RAApplicationContext;

import com.getkeepsafe.relinker.ReLinker;

public class VBKVServiceInitTask {
    private static final String TAG = "InitTask";

    public static void init(String rootPath, IVBKVReport reportImpl) {
        // Passes null as the exception callback.
        init(rootPath, reportImpl, null);
    }

    public static void init(String rootPath, IVBKVReport reportImpl,
                            IExceptionCallback  exceptionCallback) {
        Context context = RAApplicationContext.getInstance().getContext();
        // The storage directory is the app files directory plus "/mmkv": if getFilesDir is
        // /x/files, it becomes /x/files/mmkv. rootPath is passed on separately.
        VBKVInitTask.init(context, context.getFilesDir().getAbsolutePath() + "/mmkv", rootPath,
                new ILibLoader() {
                    @Override
                    public void loadLibrary(String libName) {
                        // ReLinker loads the named native library; exceptions from it are logged
                        // through the log service rather than rethrown, so init still completes.
                        try {
                            ReLinker.loadLibrary(context, libName);
                        } catch (Exception e) {
                            RAApplicationContext.getInstance().getService(IVBLogService.class).e(TAG, e.getLocalizedMessage());
                        }
                    }
                }, getThreadImpl(), getLogImpl(), reportImpl, exceptionCallback);
    }

    private static IThreadProxy getThreadImpl(){
        // The thread service is resolved once, when the proxy is built, and every command is then
        // run as an I/O task.
        final IVBThreadService service = RAApplicationContext.getInstance().getService(IVBThreadService.class);
        return new IThreadProxy() {
            @Override
            public void execute(Runnable command) {
                service.execIOTask(command);
            }
        };
    }

    private static ILog getLogImpl() {
        // Only info-level messages are forwarded; the log service is resolved once, here.
        final IVBLogService logService = RAApplicationContext.getInstance().getService(IVBLogService.class);
        return new ILog() {
            @Override
            public void i(String tag, String msg) {
                logService.i(tag, msg);
            }
        };
    }

    public static Context getContext() {
        return RAApplicationContext.getInstance().getContext();
    }

    public static String getDefaultKVFileName() {
        // Follows the Android default SharedPreferences naming, so package com.example.app gives
        // com.example.app_preferences.
        return RAApplicationContext.getInstance().getContext().getPackageName() + "_preferences";
    }

    /**
     * A fixed name, so every default-constructed ashmem service opens the same store.
     */
    public static String getDefaultAshmemName() {
        return "mmkv_inner_prefs_migrating_name";
    }
}
