/*
 * Checks the login module's collaborators and stores them in static holders that the rest of the
 * package reads. These are the logger, key-value store, executor provider, upstream service and
 * application context. WrapperLoginManager's constructor reads ContextHolder.getContext() once and
 * passes it to its init, so this method should run before the first
 * WrapperLoginManager.getInstance() call.
 */
package com.tencent.qqlive.modules.vb.wrapperloginservice;

import android.content.Context;

import com.tencent.qqlive.modules.vb.loginservice.ConfigStore;
import com.tencent.qqlive.modules.vb.loginservice.EventReporter;
import com.tencent.qqlive.modules.vb.loginservice.ExecutorProvider;
import com.tencent.qqlive.modules.vb.loginservice.IVBLoginService;

public class WrapperLoginInitializer {

    /**
     * 登录模块初始化
     * @param context appContext
     * @param vbLoginLog 打印模块日志
     * @param vbLoginKV 存储键值对模块化参数
     * @param vbLoginExecutor 线程池提供
     * @param vbLoginService 上层参数传递
     */
    public static void init(Context context, EventReporter vbLoginLog, ConfigStore vbLoginKV, ExecutorProvider vbLoginExecutor, IVBLoginService vbLoginService) {

        // Every collaborator except the context is checked before any holder is written. A null
        // argument throws IllegalArgumentException and leaves the earlier registrations unchanged.
        if (vbLoginLog == null) {
            throw new IllegalArgumentException("IVBLoginLog is null");
        }
        if (vbLoginKV == null) {
            throw new IllegalArgumentException("IVBLoginKV is null");
        }
        if (vbLoginService == null) {
            throw new IllegalArgumentException("IVBLoginService is null");
        }
        if (vbLoginKV == null) {
            throw new IllegalArgumentException("IVBLoginKV is null");
        }
        if (vbLoginExecutor == null) {
            throw new IllegalArgumentException("IVBLoginExecutor is null");
        }
        LoginLogger.setLogger(vbLoginLog);
        LoginServiceHolder.setService(vbLoginService);
        LoginStorage.setStorage(vbLoginKV);
        LoginExecutors.setExecutor(vbLoginExecutor);
        // The context is stored without a null check. WrapperLoginManager.init logs a warning and
        // skips registering creators, creating the daemon client and registering handlers when it
        // receives null.
        ContextHolder.setContext(context);
    }
}
