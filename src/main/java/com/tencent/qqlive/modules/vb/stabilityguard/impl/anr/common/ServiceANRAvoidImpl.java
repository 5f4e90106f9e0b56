/*
 * Keeps a component from being reported as stuck while a service operation is still running. On
 * each service event that passes the config checks, it posts two delayed runnables for the service
 * token. The first calls the activity manager's serviceDoneExecuting early, and the later one
 * stops the whole ActivityThreadHacker hook. When the app itself calls serviceDoneExecuting or
 * publishService, beforeAMSInvoke cancels the oldest pending pair for that token. The pending
 * runnables are kept per token in two weak-keyed maps. Each list is guarded by the token's monitor
 * and created under the class lock.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.anr.common;

import android.os.IBinder;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.SGLogger;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardGlobalConfig;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.utils.DeviceUtils;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.utils.ProcessUtils;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class ServiceANRAvoidImpl implements ServiceMonitorListener, AMSInvokeListener {
    private final static String TAG = "ServiceANRAvoidImpl";

    /**
     * 规避ANR逻辑
     * 发生ANR时，基于已有系统函数回调Service Done Running
     */
    private Method  serviceDoneExecutingMethod;

    /**
     * Service prevent bomb and done runnable list
     */
    private WeakHashMap<IBinder, ArrayList<RunnableWrapper>> serviceDelayDoneMap;
    /**
     * Weak keys let an entry vanish once nothing else holds its token. Each list keeps runnables
     * in posting order, so the oldest pending one is handled first.
     */
    private WeakHashMap<IBinder, ArrayList<RunnableWrapper>> serviceBombMap;

    public ServiceANRAvoidImpl() {
        this.serviceDelayDoneMap = new WeakHashMap<IBinder, ArrayList<RunnableWrapper>>();
        this.serviceBombMap = new WeakHashMap<IBinder, ArrayList<RunnableWrapper>>();

        initServiceDoneExecutingMethod();
    }
    private List<RunnableWrapper> getOrCreateServiceDelayDoneRunnableList(IBinder token) {
        return getOrCreateRunnableList(serviceDelayDoneMap, token);
    }

    private List<RunnableWrapper> getOrCreateServiceBombRunnableList(IBinder token) {
        return getOrCreateRunnableList(serviceBombMap, token);
    }

    /**
     * Static synchronized, so the lock is the class itself, shared by both maps and all instances.
     * This lock only covers creating the list; adding to or scanning a list is guarded by the
     * token's own monitor in each caller.
     */
    private static synchronized List<RunnableWrapper> getOrCreateRunnableList(Map<IBinder, ArrayList<RunnableWrapper>> runnableMap, IBinder token) {
        if (runnableMap.get(token) != null) {
            return runnableMap.get(token);
        }

        ArrayList<RunnableWrapper> runnables = new ArrayList<>();
        runnableMap.put(token, runnables);
        return runnables;
    }

    /**
     * 反射serviceDoneExecuting方法
     */
    private boolean initServiceDoneExecutingMethod() {
        try {
            Class<?> activityManagerNativeClass =
                    Class.forName("android.app.IActivityManager");

            serviceDoneExecutingMethod = activityManagerNativeClass.getMethod("serviceDoneExecuting",
                    new Class[]{IBinder.class, int.class, int.class, int.class});

            if (serviceDoneExecutingMethod != null) {
                return true;
            }
        } catch (Exception e) {
            SGLogger.e(TAG, e);
        }

        return false;
    }

    /**
     * Returns the oldest wrapper not yet marked as run, or null when the list is empty or fully
     * marked.
     */
    private static RunnableWrapper findFirstNeedRunRW(List<RunnableWrapper> runnableList) {
        for (RunnableWrapper rw : runnableList) {
            if (!rw.hasRun) {
                return rw;
            }
        }

        return null;
    }

    private RunnableWrapper findRWByRunnable(List<RunnableWrapper> runnableList, Runnable runnable) {
        if (runnableList == null || runnableList.isEmpty()) {
            return null;
        }

        if (runnable == null) {
            return null;
        }

        for (RunnableWrapper rw : runnableList) {
            // Matches by identity, not equals, so only this exact posted runnable instance counts.
            if (rw != null && rw.runnable == runnable) {
                return rw;
            }
        }

        return null;
    }

    /**
     * 过滤ANR忽略项
     * 1. 检查是否只过滤启动阶段ANR
     * 2. 检查进程启动多久后才开启规避
     * 3. 检查是否过滤所有的ANR
     * 4. 检查子进程是否过滤ANR
     * 5. 检查application是否在后台
     *
     * @return true代表忽略此次ANR
     */
    private boolean isIgnoreANR(boolean isStartup) {
        if (ActivityThreadHacker.get().getHackerConfig() == null) {
            return false;
        }

        ActivityThreadHackerConfig hackerConfig = ActivityThreadHacker.get().getHackerConfig();

        // 忽略ANR
        if (hackerConfig.isOnlyStartupMsg() && !isStartup) {
            SGLogger.i(TAG, "skip avoid anr, only ignore startup ANR.");
            return false;
        }

        // 启动多久之后才开启过滤策略
        int nowAfterProcessLaunch = (int) ProcessUtils.getNowAfterProcessStart();

        if (isStartup && nowAfterProcessLaunch < hackerConfig.getAvoidANRAfterLaunchTimeMS()) {
            SGLogger.i(TAG, "skip avoid anr, avoid anr launch time > " + hackerConfig.getAvoidANRAfterLaunchTimeMS()
                    + ", nowAfterProcessLaunch = " + nowAfterProcessLaunch);
            return false;
        }

        if (hackerConfig.isForceIgnoreAll()) {
            return true;
        }

        if (!hackerConfig.isMainProcess()) {
            if (hackerConfig.isIgnoreSubProcessANR()) {
                return true;
            }
        }

        if (hackerConfig.isIgnoreBGANR()) {
            if (!DeviceUtils.isAppOnForeground()) {
                return true;
            }
        }

        return false;
    }

    private void markRunnableHasRun(Map<IBinder, ArrayList<RunnableWrapper>> runnableMap, IBinder token) {
        if (token == null) {
            SGLogger.i(TAG, "token == null.");
            return;
        }

        // Locks on the token object itself, the same monitor that postServiceDoneAndBomb and
        // ServiceDoneRunnable use, so marking cannot interleave with adding to or marking the same
        // list.
        synchronized (token) {
            ArrayList<RunnableWrapper> rwList = runnableMap.get(token);

            if (rwList != null && !rwList.isEmpty()) {
                // 因为一个componentToken可能会有多个runnable，存在serviceBomb，但是service done还没执行完的情况
                // 需要通过ArrayList按序查找未执行的runnable做标记
                RunnableWrapper rw = findFirstNeedRunRW(rwList);
                if (rw == null) {
                    return;
                }

                // Only one wrapper per call is marked and its callback removed. If two events were
                // posted for a token and one real completion arrives, only the first pair is
                // cancelled and the second stays scheduled.
                rw.hasRun = true;
                ActivityThreadHacker.get().removeCallback(rw.runnable);
            }
        }
    }

    private void markServiceBombRunnable(IBinder token) {
        markRunnableHasRun(serviceBombMap, token);
    }

    private void markServiceDoneRunnable(IBinder token) {
        markRunnableHasRun(serviceDelayDoneMap, token);
    }

    private void postServiceDoneAndBomb(IBinder token, int delayMillisServiceDone, int delayMillisServiceBomb) {
        if (token == null) {
            return;
        }

        // Negative delays, such as a startup deadline already passed, become 0, so the runnable is
        // posted to run as soon as possible.
        if (delayMillisServiceDone < 0) {
            delayMillisServiceDone = 0;
        }

        if (delayMillisServiceBomb < 0) {
            delayMillisServiceBomb = 0;
        }

        ServiceDoneRunnable serviceDoneRunnable = new ServiceDoneRunnable(token);
        ServiceBombRunnable serviceBombRunnable = new ServiceBombRunnable();

        // The wrappers are recorded before the runnables are posted. A real completion arriving
        // right after posting can then find and cancel them.
        synchronized (token) {
            getOrCreateServiceDelayDoneRunnableList(token).add(new RunnableWrapper(serviceDoneRunnable));
            getOrCreateServiceBombRunnableList(token).add(new RunnableWrapper(serviceBombRunnable));
        }

        // service prevent bomb
        ActivityThreadHacker.get().postDelay(serviceDoneRunnable, delayMillisServiceDone);
        ActivityThreadHacker.get().postDelay(serviceBombRunnable, delayMillisServiceBomb);

        SGLogger.i(TAG, "ServiceDoneExecuting Delay (ms) " + delayMillisServiceDone);
        SGLogger.i(TAG, "ServiceBomb Delay (ms) " + delayMillisServiceBomb);
    }

    /**
     * Stops the hook as a whole, not just for this token, and is posted at the later bomb delay.
     * Marking in markRunnableHasRun removes it before it fires.
     */
    public final class ServiceBombRunnable implements Runnable {

        private ServiceBombRunnable() {
        }

        @Override
        public void run() {
            SGLogger.e(TAG, "ServiceBombRunnable run, stop hook to reset System ANR.");
            ActivityThreadHacker.get().stopHook();
        }
    }

    public final class ServiceDoneRunnable implements Runnable {
        /**
         * Holds the token weakly so a pending runnable does not keep a finished service's token
         * alive. A collected token makes run a no-op.
         */
        private WeakReference<IBinder> tokenWeak;
        public ServiceDoneRunnable(IBinder token) {
            tokenWeak = new WeakReference<IBinder>(token);
        }

        @Override
        public void run() {
            if (tokenWeak == null || tokenWeak.get() == null) {
                SGLogger.e(TAG, "tokenWeak == null, skip run");
                return;
            }

            if (serviceDoneExecutingMethod == null) {
                SGLogger.e(TAG, "method is null, skip run");
                return;
            }

            try {
                SGLogger.i(TAG, "ServiceDoneRunnable run.");
                IBinder token = tokenWeak.get();

                // prepare invoke方法
                serviceDoneExecutingMethod.invoke(
                        ActivityManagerHacker.get().getActivityManager(),
                        token, 0, 0, 0);

                synchronized (token) {
                    List<RunnableWrapper> serviceDelayDoneRunnables = getOrCreateServiceDelayDoneRunnableList(token);
                    // Afterwards it marks only its own wrapper as run, so findFirstNeedRunRW skips
                    // it. The matching bomb runnable stays scheduled.
                    RunnableWrapper currentRunRW = findRWByRunnable(serviceDelayDoneRunnables, this);

                    if (currentRunRW != null) {
                        currentRunRW.hasRun = true;
                    }
                }

                SGLogger.i(TAG, "service done executing method invoke successful");
            } catch (IllegalAccessException iae) {
                SGLogger.e(TAG, iae);
            } catch (InvocationTargetException ite) {
                SGLogger.e(TAG, ite);
            }
        }
    }

    /**
     * 处理Service事件
     * @param token
     * @param isStartup 是否是启动阶段的ANR
     */
    public void onServiceEvent(IBinder token, boolean isStartup) {
        // Runnables are posted only when isIgnoreANR returns true. A non-null config is therefore
        // guaranteed in the rest of the method.
        if (!isIgnoreANR(isStartup)) {
            return;
        }

        ActivityThreadHackerConfig hackerConfig = ActivityThreadHacker.get().getHackerConfig();

        // At startup, the delays count from process start, not from the event. Example: a pre-done
        // time of 8000 and a bomb time of 15000 with the process up 3000 ms give delays of 5000
        // and 12000. If the process has been up 9000 ms, the done delay becomes -1000 and is
        // clamped to 0.
        if (isStartup) {
            // 启动阶段按进程已启动时长扣减延时
            int nowAfterProcessLaunch = (int) ProcessUtils.getNowAfterProcessStart();
            int delayMillisServiceDone = hackerConfig.getServicePreDoneTimeMS() - nowAfterProcessLaunch;
            int delayMillisServiceBomb = hackerConfig.getServiceBombTimeMS() - nowAfterProcessLaunch;
            postServiceDoneAndBomb(token, delayMillisServiceDone, delayMillisServiceBomb);
        } else {
            postServiceDoneAndBomb(token, hackerConfig.getServicePreDoneTimeMS(), hackerConfig.getServiceBombTimeMS());
        }
    }

    @Override
    public void onCreateService(ServiceMonitor.CreateServiceData data, boolean isStartup) {
        if (StabilityGuardGlobalConfig.isDebug() && data.info != null) {
            SGLogger.d(TAG, "onCreateService: " + data.info.name);
        }

        onServiceEvent(data.token, isStartup);
    }

    @Override
    public void onBindService(ServiceMonitor.BindServiceData data, boolean isStartup) {
        if (StabilityGuardGlobalConfig.isDebug()) {
            if (data.intent != null && data.intent.getComponent() != null) {
                SGLogger.d(TAG, "onBindService: " + data.intent.getComponent().getShortClassName());
            }
        }

        onServiceEvent(data.token, isStartup);
    }
    @Override
    public void onUnbindService(ServiceMonitor.BindServiceData data) {
        if (StabilityGuardGlobalConfig.isDebug()) {
            if (data.intent != null && data.intent.getComponent() != null) {
                SGLogger.d(TAG, "onUnbindService: " + data.intent.getComponent().getShortClassName());
            }
        }

        // Unbind and stop events are always treated as non-startup, so they use the full
        // configured delays.
        onServiceEvent(data.token, false);
    }
    @Override
    public void onServiceArgs(ServiceMonitor.ServiceArgsData data, boolean isStartup) {
        if (StabilityGuardGlobalConfig.isDebug()) {
            if (data.args != null && data.args.getComponent() != null) {
                SGLogger.d(TAG, "onServiceArgs: " + data.args.getComponent().getShortClassName());
            }
        }

        onServiceEvent(data.token, isStartup);
    }
    @Override
    public void onStop(IBinder token) {
        if (StabilityGuardGlobalConfig.isDebug()) {
            SGLogger.d(TAG, "onStop: ");
        }
        onServiceEvent(token, false);
    }

    @Override
    public void beforeAMSInvoke(Object proxy, Method method, Object[] args) {
        // serviceDoneExecuting and publishService both take the service token as their first
        // argument. Seeing either one cancels the oldest pending bomb runnable and the oldest
        // pending done runnable for that token.
        if ("serviceDoneExecuting".equals(method.getName()) || "publishService".equals(method.getName())) {
            IBinder token = (IBinder) args[0];
            SGLogger.i(TAG, "markServiceBombRunnable and markServiceDoneRunnable.");
            markServiceBombRunnable(token);
            markServiceDoneRunnable(token);
        }
    }
    @Override
    public void afterAMSInvoke(Object proxy, Method method, Object[] args, AMSInvokeResult result) {
        AmsInvokeDispatcher.invokeAfter(this, proxy, method, args, result);
    }

    @Override
    public AMSInvokeResult onAMSInvoke(Object proxy, Method method, Object[] args) {
        return AmsInvokeDispatcher.invokeBeforeWithResult(this, proxy, method, args);
    }

    public static final class RunnableWrapper {
        /**
         * Read and written under the token's monitor. Once set, the wrapper is skipped by
         * findFirstNeedRunRW, but it stays in its list.
         */
        public boolean hasRun;
        public Runnable runnable;
        public RunnableWrapper(Runnable runnable) {
            this.hasRun = false;
            this.runnable = runnable;
        }
    }
}
