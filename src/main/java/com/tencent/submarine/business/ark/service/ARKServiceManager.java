/*
 * Lazily created singleton that owns a static map from service class to instance. init
 * instantiates each configured class on the config's executor, stores it, and calls init at once
 * on services whose autoInit is true. get looks instances up by exact class. checkStateAndInit
 * inits the requested services on the calling thread, after first recursing into each one's
 * dependOn. A lock on each instance, plus its hasInit check, keeps the two paths from both running
 * init.
 */
package com.tencent.submarine.business.ark.service;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.ImplementedInterface;
import com.tencent.roc.weaver.base.annotations.Skip;
import com.tencent.submarine.business.ark.config.ARKConfig;
import com.tencent.submarine.business.ark.log.ALogger;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

/**
 * 管理ARK服务的注册、初始化与获取
 */

public class ARKServiceManager {

    private static final String TAG = "ARK-ARKServiceManager";

    private static volatile ARKServiceManager sARKServiceManager;

    /**
     * Keyed by the exact registered class, so get with a superclass or interface returns null, and
     * a class listed twice keeps only the later instance.
     */
    private static final ConcurrentHashMap<Class<?>, AbsARKService> sServiceMap = new ConcurrentHashMap<>();

    /**
     * The task is first offered to ThreadHooker.execute; the executor runs it directly only when
     * that call returns false.
     */
    @HookCaller("execute")
    @Skip({
            "com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker",
            "com.tencent.rfix+",
            "com.tencent.tinker+",
            "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+",
            "com.tencent.qqlive.log.XLogger"
    })
    @ImplementedInterface(scope = Scope.ALL_SELF, value = {"java.util.concurrent.Executor"})
    public static void executeHooked(final Executor executor, Runnable runnable) {
        if (!ThreadHooker.execute(executor, runnable)) {
            executor.execute(runnable);
        }
    }

    public static ARKServiceManager getInstance() {
        // Double-checked locking; the volatile field lets threads that skip the lock see a fully
        // constructed instance.
        if (sARKServiceManager == null) {
            synchronized (ARKServiceManager.class) {
                if (sARKServiceManager == null) {
                    sARKServiceManager = new ARKServiceManager();
                }
            }
        }

        return sARKServiceManager;
    }

    /**
     * 确保服务已经初始化，如果没有初始化，则进行初始化
     * 如该服务注册未成功，那么会直接返回false
     */
    @SafeVarargs
    public final boolean checkStateAndInit(@NonNull Class<? extends AbsARKService>... defaultInitServices) {
        // With no classes to check, the result is success.
        if (defaultInitServices == null || defaultInitServices.length == 0) {
            return true;
        }

        boolean isSuccess = true;
        for (Class<? extends AbsARKService> clazz : defaultInitServices) {
            // A class not yet registered, for example before init's executor task has run, counts
            // as failure. The loop still goes on to the rest, so the result is false if any one
            // class is missing.
            AbsARKService service = get(clazz);
            if (service == null) {
                isSuccess = false;
                continue;
            }

            /**
             * 先初始化所依赖的服务
             */
            Class<? extends AbsARKService> result = service.dependOn();
            // The dependency is inited first by recursion. Its boolean result is ignored, so a
            // missing dependency does not make the caller's check fail.
            if (result != null) {
                checkStateAndInit(result);
            }

            // Uses the same lock as the auto-init path in init, so only one thread calls init
            // while hasInit is false, provided init ends up setting hasInit as AbsARKService.init
            // does.
            synchronized (service) {
                if (!service.hasInit()) {
                    ALogger.i(TAG, clazz.getSimpleName() + " init");
                    service.init();
                }
            }
        }

        return isSuccess;
    }

    @Nullable
    public <T> T get(@NonNull Class<T> clazz) {
        ALogger.i(TAG, "get:" + clazz.getSimpleName());

        AbsARKService service = sServiceMap.get(clazz);

        if (service == null) {
            ALogger.e(TAG, "Don't find this service:" + clazz.getSimpleName() + ", you must register first");
            return null;
        }

        // The cast is unchecked, but each map key is the class whose newInstance produced the
        // value, so the stored object is of that class.
        return (T) service;
    }

    public void init(@NonNull ARKConfig arkConfig) {
        ALogger.i(TAG, "init");

        List<Class<? extends AbsARKService>> serviceList = arkConfig.getArkServices();
        // A null or empty list registers nothing, and no task is submitted.
        if (serviceList != null && serviceList.size() > 0) {
            /**
             * 在执行器线程中实例化并注册服务
             */
            executeHooked(arkConfig.getExecutor(), () -> {
                // Runs on the executor, so services may reach the map only after init has
                // returned.
                for (Class<? extends AbsARKService> absARKService : serviceList) {
                    if (absARKService == null) {
                        // A null entry ends the loop, so classes listed after it are never
                        // registered.
                        break;
                    }
                    try {
                        // Needs an accessible no-argument constructor. On IllegalAccessException
                        // or InstantiationException the class is skipped with a stack trace and
                        // never enters the map. An unchecked exception thrown by service.init is
                        // not caught, so it ends the task and leaves later classes unregistered.
                        AbsARKService service = absARKService.newInstance();
                        // Stored before auto-init runs, so get can return the instance while its
                        // init is still in progress.
                        sServiceMap.put(absARKService, service);

                        if (service.autoInit()) {
                            synchronized (service) {
                                if (!service.hasInit()) {
                                    ALogger.i(TAG, absARKService.getSimpleName() + " init");
                                    service.init();
                                }
                            }
                        }

                    } catch (IllegalAccessException | InstantiationException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

}
