package com.tencent.qqlive.modules.vb.launchspeeder.impl.systemdir;

import android.content.Context;

import java.util.concurrent.Executor;

/**
 * 系统目录预加载工具类
 */
public class SystemDirCacheKit {

    /**
     * 系统目录请求预调用，创建缓存
     * 将和ExternalStorage相关的获取路径结果做缓存
     * @param context       上下文
     * @param poolExecutor  线程池，不可为null，一般由开发者管理对象
     */
    public static void preCall2MakeCache(Context context, Executor poolExecutor) {
        // The one-argument init turns on both context and environment pre-calls. A null executor
        // throws IllegalArgumentException.
        SystemPathPreCaller.getInstance().init(context).preCallSystemPathMethod(poolExecutor);
    }

    /**
     * 系统目录请求预调用，创建缓存
     *
     * @param context                    上下文
     * @param isPreCallContextPath       是否预调用上下文路径
     * @param isPreCallEnvironmentPath   是否预调用环境路径
     * @param poolExecutor               线程池，不可为null，一般由开发者管理对象
     */
    public static void preCall2MakeCache(Context context, boolean isPreCallContextPath, boolean isPreCallEnvironmentPath, Executor poolExecutor) {
        // These settings replace earlier ones on the shared singleton. With context paths off,
        // ContextPathHooker passes every call through.
        SystemPathPreCaller.getInstance()
                .init(context, isPreCallContextPath, isPreCallEnvironmentPath)
                .preCallSystemPathMethod(poolExecutor);
    }
}
