/*
 * Each tracked broadcast gets two posted runnables, stored per binder in FIFO lists. One is a done
 * runnable that reports finishReceiver through the real activity manager; the other is a bomb that
 * stops the ActivityThread hook. When the app itself calls finishReceiver, beforeAMSInvoke unposts
 * the oldest pending bomb and done of that binder, so no duplicate report follows. Both seeing
 * that call and sending the report need the ActivityManagerHacker proxy in place.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.anr.common;

import android.os.IBinder;
import android.os.IInterface;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.SGLogger;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.utils.DeviceUtils;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.utils.ProcessUtils;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.utils.ReflectionUtils;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;

/**
 * Receiver counterpart of ServiceANRAvoidImpl: for a broadcast whose ANR should be avoided, posts a
 * delayed finishReceiver report plus a bomb that stops the hook. A real finishReceiver seen through
 * the AMS proxy cancels the oldest pending pair of the same binder. Manifest receivers report with
 * the ApplicationThread binder, ordered registered receivers with their own receiver binder.
 */
public class ReceiverANRAvoidImpl implements ReceiverMonitorListener, AMSInvokeListener {
    private static final String TAG = "ReceiverANRAvoidImpl";

    /**
     * The first IActivityManager method named finishReceiver; it stays null when none is found,
     * and done runnables then do nothing.
     */
    private Method finishReceiverMethod;
    /**
     * Keyed weakly by binder, so lists of a binder nothing else references go away; both maps are
     * touched only under this object's lock.
     */
    private final WeakHashMap<IBinder, List<ServiceANRAvoidImpl.RunnableWrapper>> doneMap = new WeakHashMap<>();
    private final WeakHashMap<IBinder, List<ServiceANRAvoidImpl.RunnableWrapper>> bombMap = new WeakHashMap<>();

    public ReceiverANRAvoidImpl() {
        try {
            for (Method method : Class.forName("android.app.IActivityManager").getMethods()) {
                if ("finishReceiver".equals(method.getName())) {
                    finishReceiverMethod = method;
                    break;
                }
            }
        } catch (Exception e) {
            SGLogger.e(TAG, e);
        }
    }

    @Override
    public void onReceiver(ReceiverMonitor.ReceiverData data, boolean isStartup) {
        // Reaches ActivityThread.currentActivityThread().getApplicationThread() by reflection. A
        // failed lookup, or a result that is not an IInterface, gives a null binder, and
        // onReceiverEvent then tracks nothing.
        Object appThread = ReflectionUtils.invokeMethod("android.app.ActivityThread", "getApplicationThread",
                ReflectionUtils.invokeMethod("android.app.ActivityThread", "currentActivityThread", null,
                        new Class[0], new Object[0]), new Class[0], new Object[0]);
        onReceiverEvent(appThread instanceof IInterface ? ((IInterface) appThread).asBinder() : null, data, isStartup);
    }

    @Override
    public void onRegisterReceiver(ReceiverMonitor.ReceiverData data) {
        // Only ordered broadcasts wait for the registered receiver to finish.
        if (data.sync) {
            onReceiverEvent(data.token, data, false);
        }
    }

    private void onReceiverEvent(IBinder who, ReceiverMonitor.ReceiverData data, boolean isStartup) {
        ActivityThreadHackerConfig config = ActivityThreadHacker.get().getHackerConfig();
        // A null binder, no config yet, or a broadcast whose ANR should not be avoided is left to
        // the system unchanged.
        if (who == null || config == null || !isIgnoreANR(config, isStartup)) {
            return;
        }
        int doneDelay = config.getServicePreDoneTimeMS();
        int bombDelay = config.getServiceBombTimeMS();
        if (isStartup) {
            // Startup broadcasts have been waiting since launch, so delays count from process
            // start. With servicePreDoneTimeMS 8000 and 3000 ms gone, the done report waits 5000
            // ms; with 9000 ms gone it becomes -1000 and is clamped to 0 below.
            int nowAfterProcessLaunch = (int) ProcessUtils.getNowAfterProcessStart();
            doneDelay -= nowAfterProcessLaunch;
            bombDelay -= nowAfterProcessLaunch;
        }
        Runnable done = new ReceiverDoneRunnable(who, data);
        Runnable bomb = () -> {
            SGLogger.e(TAG, "ReceiverBombRunnable run, stop hook to reset System ANR.");
            ActivityThreadHacker.get().stopHook();
        };
        // Wrappers are listed before the runnables are posted, so a done runnable with zero delay
        // already finds itself in doneMap.
        synchronized (this) {
            getOrCreate(doneMap, who).add(new ServiceANRAvoidImpl.RunnableWrapper(done));
            getOrCreate(bombMap, who).add(new ServiceANRAvoidImpl.RunnableWrapper(bomb));
        }
        ActivityThreadHacker.get().postDelay(done, Math.max(doneDelay, 0));
        ActivityThreadHacker.get().postDelay(bomb, Math.max(bombDelay, 0));
    }

    /** Same rules as ServiceANRAvoidImpl: true means this broadcast's ANR is avoided. */
    private static boolean isIgnoreANR(ActivityThreadHackerConfig config, boolean isStartup) {
        // Rules apply in order. A non-startup broadcast under onlyStartupMsg is never avoided, and
        // neither is a startup one seen before avoidANRAfterLaunchTimeMS (for example 3000 ms
        // against 5000). Otherwise forceIgnoreAll avoids it, then a sub process with
        // ignoreSubProcessANR, then ignoreBGANR while the app is in the background.
        if (config.isOnlyStartupMsg() && !isStartup) {
            return false;
        }
        if (isStartup && ProcessUtils.getNowAfterProcessStart() < config.getAvoidANRAfterLaunchTimeMS()) {
            return false;
        }
        if (config.isForceIgnoreAll()) {
            return true;
        }
        if (!config.isMainProcess() && config.isIgnoreSubProcessANR()) {
            return true;
        }
        return config.isIgnoreBGANR() && !DeviceUtils.isAppOnForeground();
    }

    private static List<ServiceANRAvoidImpl.RunnableWrapper> getOrCreate(
            WeakHashMap<IBinder, List<ServiceANRAvoidImpl.RunnableWrapper>> map, IBinder who) {
        List<ServiceANRAvoidImpl.RunnableWrapper> list = map.get(who);
        if (list == null) {
            list = new ArrayList<>();
            map.put(who, list);
        }
        return list;
    }

    /** Marks the oldest unrun wrapper of the binder as run, drops it from the list and removes its callback. */
    private synchronized boolean markFirst(WeakHashMap<IBinder, List<ServiceANRAvoidImpl.RunnableWrapper>> map,
                                           IBinder who, Runnable only) {
        List<ServiceANRAvoidImpl.RunnableWrapper> list = map.get(who);
        if (list == null) {
            return false;
        }
        Iterator<ServiceANRAvoidImpl.RunnableWrapper> it = list.iterator();
        while (it.hasNext()) {
            ServiceANRAvoidImpl.RunnableWrapper rw = it.next();
            // A null only takes the oldest unrun wrapper, as a real finishReceiver does. A
            // runnable takes only its own wrapper, so a done runnable that was already cancelled
            // finds nothing.
            if (!rw.hasRun && (only == null || rw.runnable == only)) {
                rw.hasRun = true;
                it.remove();
                // Removing the callback keeps a cancelled runnable from running later.
                ActivityThreadHacker.get().removeCallback(rw.runnable);
                return true;
            }
        }
        return false;
    }

    private final class ReceiverDoneRunnable implements Runnable {
        /**
         * Held weakly so a posted runnable does not keep the binder, the maps' key, reachable.
         */
        private final WeakReference<IBinder> whoWeak;
        private final ReceiverMonitor.ReceiverData data;

        ReceiverDoneRunnable(IBinder who, ReceiverMonitor.ReceiverData data) {
            this.whoWeak = new WeakReference<>(who);
            this.data = data;
        }

        @Override
        public void run() {
            IBinder who = whoWeak.get();
            // markFirst fails when a real finishReceiver already took this pair, so the report is
            // sent at most once per tracked broadcast.
            if (who == null || finishReceiverMethod == null || !markFirst(doneMap, who, this)) {
                return;
            }
            // The six-parameter form of finishReceiver gets a trailing 0. Both forms pass the
            // broadcast's result code, data and extras, with abort false.
            Object[] args = finishReceiverMethod.getParameterTypes().length == 6
                    ? new Object[]{who, data.resultCode, data.dataStr, data.extras, false, 0}
                    : new Object[]{who, data.resultCode, data.dataStr, data.extras, false};
            try {
                SGLogger.i(TAG, "ReceiverDoneRunnable run.");
                // Called on the real binder, not the proxy, so this report does not pass through
                // beforeAMSInvoke and cancel another pending pair.
                finishReceiverMethod.invoke(ActivityManagerHacker.get().getActivityManager(), args);
            } catch (Exception e) {
                SGLogger.e(TAG, e);
            }
        }
    }

    @Override
    public void beforeAMSInvoke(Object proxy, Method method, Object[] args) {
        if ("finishReceiver".equals(method.getName()) && args != null && args.length > 0
                && args[0] instanceof IBinder) {
            IBinder who = (IBinder) args[0];
            // Both lists lose their oldest entry, pairing this finish with the earliest tracked
            // broadcast of the binder.
            markFirst(bombMap, who, null);
            markFirst(doneMap, who, null);
        }
    }

    @Override
    public AMSInvokeResult onAMSInvoke(Object proxy, Method method, Object[] args) {
        return AmsInvokeDispatcher.invokeBeforeWithResult(this, proxy, method, args);
    }

    @Override
    public void afterAMSInvoke(Object proxy, Method method, Object[] args, AMSInvokeResult result) {
        AmsInvokeDispatcher.invokeAfter(this, proxy, method, args, result);
    }
}
