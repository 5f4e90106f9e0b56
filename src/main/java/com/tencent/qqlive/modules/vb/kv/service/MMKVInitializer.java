/*
 * Sets up the key-value store module by handing KvInitializer.init everything it needs. That
 * includes the application context, a storage directory named mmkv under the app's files
 * directory, the given module name and the caller's statistics reporter. It also passes three
 * adapters: a native-library loader built on ReLinker, an executor that hands work to the thread
 * service's IO tasks, and a logger that writes to the log service. Framework services are looked
 * up once while initialize builds these adapters and then captured. The static helpers expose the
 * same context and two fixed preference names.
 */
package com.tencent.qqlive.modules.vb.kv.service;

import android.content.Context;

import com.getkeepsafe.relinker.ReLinker;
import com.tencent.qqlive.modules.vb.kv.store.KvInitializer;
import com.tencent.qqlive.modules.vb.kv.store.Logger;
import com.tencent.qqlive.modules.vb.kv.store.StatisticsReporter;
import com.tencent.qqlive.modules.vb.kv.store.StringCallback;
import com.tencent.qqlive.modules.vb.kv.store.TaskExecutor;
import com.tencent.qqlive.modules.vb.log.IVBLogService;
import com.tencent.qqlive.modules.vb.threadservice.service.IVBThreadService;
import com.tencent.raft.raftframework.RAApplicationContext;

/**
 * 主要作用：初始化KV存储模块，SO库通过ReLinker加载
 */
public class MMKVInitializer {
    /**
     * 初始化KV存储模块
     */
    public static void initialize(final String vbModuleNameSaaS, StatisticsReporter statisticsReporter) {
        // The context is read once and captured by the loader callback below, so each library load
        // uses this same instance.
        final Context context = RAApplicationContext.getInstance().getContext();
        KvInitializer.init(
                context,
                context.getFilesDir().getAbsolutePath() + "/mmkv",
                vbModuleNameSaaS,
                new StringCallback() {
                    @Override
                    public void accept(String libName) {
                        // A load failure is caught and logged as an error with tag InitTask
                        // instead of being thrown back into KvInitializer.
                        try {
                            ReLinker.loadLibrary(context, libName);
                        } catch (Exception e) {
                            RAApplicationContext.getInstance().getService(IVBLogService.class).e("InitTask", e.getLocalizedMessage());
                        }
                    }
                },
                createIoExecutor(), createLogger(), statisticsReporter);

    }


    /**
     * The thread service is looked up once when the executor is created, and every execute call
     * reuses it.
     */
    private static TaskExecutor createIoExecutor() {
        final IVBThreadService threadService = RAApplicationContext.getInstance().getService(IVBThreadService.class);
        return new TaskExecutor() {
            @Override
            public void execute(Runnable command) {
                threadService.execIOTask(command);
            }
        };
    }

    /**
     * 获取包名对应的preferences名称
     */
    public static String getPreferencesName() {
        // A package com.example.app gives com.example.app_preferences, which is the name Android
        // uses for an app's default shared preferences.
        return RAApplicationContext.getInstance().getContext().getPackageName() + "_preferences";
    }

    /**
     * 获取迁移用的prefs名称
     */
    public static String getMigratingPrefsName() {
        // A fixed name that is the same for every package, unlike getPreferencesName.
        return "mmkv_inner_prefs_migrating_name";
    }

    public static Context getContext() {
        return RAApplicationContext.getInstance().getContext();
    }

    /**
     * Every message goes to the log service at info level, whatever its tag.
     */
    private static Logger createLogger() {
        final IVBLogService logService = RAApplicationContext.getInstance().getService(IVBLogService.class);
        return new Logger() {
            @Override
            public void log(String tag, String message) {
                logService.i(tag, message);
            }
        };
    }
}
