/*
 * Installs a native hook so that each binder transaction reaching the app's ApplicationThread
 * calls onExecTransact, which wraps the raw parcel pointer as a Parcel and passes it to every
 * started Monitor. startHook checks the config and the native library, then runs startHookSync
 * either on the calling thread or on an IO task. startHookSync builds the monitor list, restores
 * or scans the reflected codes, starts the monitors, hooks the activity manager, enables the
 * native hook, starts a background handler thread and replays messages already queued on the main
 * thread. The hookSuccessful flag is set last and gates all later processing; stopHook undoes the
 * setup.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.anr.common;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.Parcel;
import android.os.SystemClock;

import androidx.annotation.Keep;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.SGLogger;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardJniBridge;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardProxy;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.utils.ProcessUtils;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker;
import com.tencent.qqlive.modules.vb.threadservice.service.VBHandlerThread;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 利用JNI框架监控 ApplicationThread
 * 4 个组件的启动时间
 */
@Keep
public class ActivityThreadHacker {
    private static final String TAG = "ActivityThreadHacker";
    private static volatile ActivityThreadHacker instance;
    /**
     * Becomes true only at the very end of startHookSync; onExecTransact and isMonitorEnable do
     * nothing until then.
     */
    private final AtomicBoolean hookSuccessful = new AtomicBoolean();
    /**
     * Copy-on-write lists let iteration from other threads work on a snapshot while stopHook or
     * startMonitors clears them.
     */
    private List<Monitor> allMonitorList = new CopyOnWriteArrayList<>();
    /**
     * Holds only the monitors whose startMonitor returned true; only these receive transactions
     * and startup messages.
     */
    private List<Monitor> successfulMonitorList = new CopyOnWriteArrayList<>();
    private ActivityThreadHackerConfig hackerConfig;

    /**
     * Double-checked locking over the volatile instance.
     */
    public static ActivityThreadHacker get() {
        if (null == instance) {
            synchronized (ActivityThreadHacker.class) {
                if (null == instance) {
                    instance = new ActivityThreadHacker();
                }
            }
        }
        return instance;
    }

    private ActivityThreadHacker() {

    }

    /**
     * 启动 HandlerThread，优先交给 ThreadHooker 处理
     */
    @HookCaller("start")
    @HookClass(scope = Scope.ALL_SELF, value = "android.os.HandlerThread")
    @Skip({"com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker",
            "com.tencent.qqlive.modules.vb.stabilityguard.impl.AsyncInputEventReceiver", "com.tencent.rfix+",
            "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+",
            "com.tencent.tbscommon+", "com.tencent.tbs+", "com.tencent.smtt+", "com.tencent.mtt+", "com.tencent.xweb+"})
    public static void startHandlerThread(HandlerThread thread) {
        // If ThreadHooker declines the thread, the call falls through to startThread, which gives
        // ThreadHooker a second chance before calling plain start.
        if (!ThreadHooker.startHandlerThread(thread)) {
            startThread(thread);
        }
    }

    /**
     * 启动线程，优先交给 ThreadHooker 处理
     */
    @HookCaller("start")
    @HookClass(scope = Scope.ALL_SELF, value = "java.lang.Thread")
    @Skip({"com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker",
            "com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+"})
    public static void startThread(HandlerThread thread) {
        if (!ThreadHooker.startThread(thread)) {
            // Plain start, used only when ThreadHooker.startThread returns false.
            thread.start();
        }
    }

    public ActivityThreadHackerConfig getHackerConfig() {
        return hackerConfig;
    }

    /**
     * Subclasses match because isInstance is used; the result is false whenever the hook is not
     * active.
     */
    public boolean isMonitorEnable(Class<? extends Monitor> clz) {
        if (!hookSuccessful.get()) {
            return false;
        }

        for (Monitor monitor : successfulMonitorList) {
            if (clz.isInstance(monitor)) {
                return true;
            }
        }

        return false;
    }

    /**
     * 发送延迟队列，计时器跑在子线程，不会影响到主线程
     */
    public void postDelay(Runnable r, long delayMillis) {
        // Tasks are dropped silently while no background handler exists, which is the case before
        // a successful startHookSync.
        if (subThreadHandler != null) {
            subThreadHandler.postDelayed(r, delayMillis);
        }
    }

    public void removeCallback(Runnable runnable) {
        if (subThreadHandler != null) {
            subThreadHandler.removeCallbacks(runnable);
        }
    }

    /**
     * 尝试启动
     * 配置为空或 so 未加载时返回false，否则返回true
     */
    public synchronized boolean startHook(ActivityThreadHackerConfig config) {
        // Returns false only for a null config or an unloaded native library; otherwise it returns
        // true, even if the later asynchronous attempt fails.
        if (null == config) {
            return false;
        }
        if (!StabilityGuardJniBridge.isSoLoadSuccessful()) {
            return false;
        }
        if (hookSuccessful.get()) {
            return true;
        }

        // Milliseconds since process start, truncated to int.
        int now = (int) ProcessUtils.getNowAfterProcessStart();
        // The hook runs on the caller when it is either (a non-main process past the sync
        // threshold) or not on the main thread. For example, with a threshold of 5000 and 8000
        // elapsed, a non-main process hooks on the caller; the main process on the main thread
        // always goes to the IO task.
        if (!config.isMainProcess() && now > config.getSyncHookAfterLaunchTimeMS() ||
                Looper.myLooper() != Looper.getMainLooper()) {
            //当前线程立即进行hook
            startHookSync(config);
        } else {
            //异步方式进行初始化
            StabilityGuardProxy.execIOTask(new Runnable() {
                @Override
                public void run() {
                    // startHookSync is synchronized and returns early once hooked, so racing calls
                    // do not hook twice.
                    startHookSync(config);
                }
            });
        }
        return true;

    }

    /**
     * 开始监控 ActivityThread
     */
    @SuppressLint({"SoonBlockedPrivateApi", "BlockedPrivateApi"})
    public synchronized boolean startHookSync(ActivityThreadHackerConfig config) {
        if (null == config) {
            return false;
        }
        if (!StabilityGuardJniBridge.isSoLoadSuccessful()) {
            return false;
        }
        if (hookSuccessful.get()) {
            return true;
        }

        long start = SystemClock.uptimeMillis();
        this.hackerConfig = config;
        // The list is rebuilt on each attempt, and its order is the order in which monitors
        // receive callbacks.
        allMonitorList.clear();
        allMonitorList.add(ServiceMonitor.get());
        allMonitorList.add(ReceiverMonitor.get());
        allMonitorList.add(ActivityMonitor.get());
        allMonitorList.add(ProcessMonitor.get());

        // Each step below returns false on failure, which leaves hookSuccessful false.
        if (!initMonitor()) {
            return false;
        }

        if (!initMessageNextField()) {
            return false;
        }

        // Only the head is read here, which proves the reflective access works; an empty main
        // queue makes the hook fail.
        Message startupMessage = getStartupMessage();
        if (startupMessage == null) {
            return false;
        }

        if (!ActivityManagerHacker.get().hookActivityManager()) {
            return false;
        }

        // From here the native side may call onExecTransact, but that returns early until
        // hookSuccessful is set below.
        if (!StabilityGuardJniBridge.nativeEnableATHook(true)) {
            return false;
        }

        //进行线程优先级提高
        handlerThread = new VBHandlerThread("ActivityThreadHacker");
        // HandlerThread.getLooper blocks until the new thread has created its looper, so the
        // handler below is bound to a ready looper.
        startHandlerThread(handlerThread);
        subThreadHandler = new Handler(handlerThread.getLooper());
        // Posted so that it runs on the background thread itself; -20 is the most favourable nice
        // value.
        subThreadHandler.post(() -> android.os.Process.setThreadPriority(-20));
        // Replays transactions that were queued on the main thread before the hook was installed,
        // so early startups are still recorded.
        handleStartupMessage();

        // Set last, so transactions are processed only once every part of the setup exists.
        hookSuccessful.compareAndSet(false, true);
        SGLogger.i(TAG, "start Hook successful, dur = " + (SystemClock.uptimeMillis() - start));
        return true;
    }

    public synchronized void stopHook() {
        // Does nothing unless a hook is active.
        if (!hookSuccessful.get()) {
            return;
        }
        if (StabilityGuardJniBridge.isSoLoadSuccessful()) {
            // compareAndSet makes sure the native hook is disabled only once.
            if (hookSuccessful.compareAndSet(true, false)) {
                StabilityGuardJniBridge.nativeEnableATHook(false);
            }
        }
        handlerThread.quit();
        for (Monitor monitor : successfulMonitorList) {
            monitor.stopMonitor();
        }
        allMonitorList.clear();
        successfulMonitorList.clear();
        hackerConfig = null;
    }

    /**
     * 初始化监控项
     * 若反射获取失败则不执行后续监控项
     */
    @SuppressLint({"SoonBlockedPrivateApi", "BlockedPrivateApi"})
    private boolean initMonitor() {
        try {
            // The hidden Parcel.obtain(long) overload wraps an existing native parcel, which
            // getParcelByPtr needs to turn the pointer from JNI into a Parcel.
            Class<?> parcelClass = Class.forName("android.os.Parcel");
            parcelObtainMethod = parcelClass.getDeclaredMethod("obtain", long.class);
            if (null == parcelObtainMethod) {
                return false;
            }
            parcelObtainMethod.setAccessible(true);
        } catch (Exception e) {
            SGLogger.e(TAG, e);
            return false;
        }
        Class<?> stubClass;
        try {
            // Falls back to IApplicationThread when the Stub class cannot be loaded.
            stubClass = Class.forName("android.app.IApplicationThread$Stub");
        } catch (Exception e) {
            try {
                stubClass = Class.forName("android.app.IApplicationThread");
            } catch (Exception e2) {
                SGLogger.e(TAG, e2);
                return false;
            }
        }
        Class<?> handlerClass;
        try {
            handlerClass = Class.forName("android.app.ActivityThread$H");
        } catch (ClassNotFoundException e) {
            SGLogger.e(TAG, "ActivityThread$H not found, init fail.");
            return false;
        }
        // Monitors must have their codes before they start, because startMonitor can depend on
        // them.
        prepareMonitors(stubClass, handlerClass);
        startMonitors();
        return true;
    }

    /**
     * case 准备
     */
    private void prepareMonitors(Class<?> stubClass, Class<?> handlerClass) {
        // 获取所有必要字段完成，筛选仍需获取的监控器
        List<Monitor> needHandleMonitorList = new ArrayList<>();
        for (Monitor monitor : allMonitorList) {
            // A true result from restore means the saved codes were loaded; only the other
            // monitors take part in the slower field scan.
            if (!monitor.restore()) {
                needHandleMonitorList.add(monitor);
            }
        }
        if (needHandleMonitorList.isEmpty()) {
            return;
        }
        // Every declared field is offered to every monitor, and each monitor picks out the field
        // names it needs.
        initATTransactCode(stubClass, needHandleMonitorList);
        initHMessageField(handlerClass, needHandleMonitorList);
        // Persists the codes found in the scan so the next start can restore them instead.
        for (Monitor monitor : needHandleMonitorList) {
            monitor.save();
        }
    }

    /**
     * 开启所有监控器
     */
    private void startMonitors() {
        // Stops monitors left over from an earlier attempt before restarting, so none is started
        // twice.
        for (Monitor monitor : successfulMonitorList) {
            monitor.stopMonitor();
        }
        successfulMonitorList.clear();
        for (Monitor monitor : allMonitorList) {
            if (monitor.startMonitor()) {
                successfulMonitorList.add(monitor);
            }
        }
    }

    /*
     * ************************************************************************************
     * Stub操作码解析
     * ************************************************************************************
     */

    private void initATTransactCode(Class<?> stubClass, List<Monitor> monitorList) {
        // An empty field array is logged and leaves the codes unset, so the monitors' verify
        // checks fail later.
        Field[] declaredFields = stubClass.getDeclaredFields();
        if (declaredFields == null || declaredFields.length <= 0) {
            SGLogger.e(TAG, "ApplicationThread$Stub fields is null");
            return;
        }
        for (Field field : declaredFields) {
            for (Monitor monitor : monitorList) {
                monitor.onATTransactCodeFieldGet(stubClass, field);
            }
        }
    }

    /*
     * ************************************************************************************
     * ActivityThread.H 字段解析
     * ************************************************************************************
     */

    private void initHMessageField(Class<?> handlerClass, List<Monitor> monitorList) {
        Field[] declaredFields = handlerClass.getDeclaredFields();
        if (declaredFields == null || declaredFields.length <= 0) {
            return;
        }
        for (Field field : declaredFields) {
            for (Monitor monitor : monitorList) {
                monitor.onHMsgFieldGet(handlerClass, field);
            }
        }
    }

    /*
     * ************************************************************************************
     * 线程消息遍历
     * ************************************************************************************
     */

    // 用来通过Parcel指针实例化Parcel
    private Method parcelObtainMethod;

    private boolean initMessageNextField() {
        try {
            // Only looks up Message.next; it is made accessible in getStartupMessage, which
            // handleStartupMessage relies on.
            nextField = Message.class.getDeclaredField("next");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        return nextField != null;
    }

    private Parcel getParcelByPtr(long ptr) {
        Parcel parcel = null;
        try {
            // The target argument is ignored because obtain(long) is static; any failure is logged
            // and yields null.
            parcel = (Parcel) parcelObtainMethod.invoke(Parcel.class, ptr);
        } catch (Exception e) {
            SGLogger.e(TAG, e);
        }
        return parcel;
    }

    @SuppressLint("NewApi")
    private Message getStartupMessage() {
        try {
            // Looper.getQueue needs API 23, hence the NewApi suppression.
            MessageQueue messageQueue = Looper.getMainLooper().getQueue();
            Field messagesField = MessageQueue.class.getDeclaredField("mMessages");
            messagesField.setAccessible(true);
            // Made accessible here, because initMessageNextField only looks the field up.
            nextField.setAccessible(true);
            // mMessages is the head of the queue's singly linked message list.
            return (Message) messagesField.get(messageQueue);
        } catch (Exception e) {
            SGLogger.e(TAG, e);
        }
        return null;
    }

    private Field nextField = null;
    @SuppressLint("NewApi")
    private void handleStartupMessage() {
        List<Message> messageList = new ArrayList<>();
        MessageQueue messageQueue = Looper.getMainLooper().getQueue();
        // Copies the linked queue into a list by following each message's next field. The head is
        // read again and the queue walked while holding the queue's own lock.
        synchronized (messageQueue) {
            Message p = getStartupMessage();
            while (null != p) {
                messageList.add(p);
                try {
                    p = (Message) nextField.get(p);
                } catch (IllegalAccessException e) {
                    SGLogger.e(TAG, e);
                }
            }
        }
        // Monitors run after the queue lock is released, each one inside its own try block.
        for (Monitor monitor : successfulMonitorList) {
            try {
                monitor.handleStartupMessage(messageList);
            } catch (Exception e) {
                SGLogger.e(TAG, e);
            }
        }
    }

    private Handler subThreadHandler;
    private HandlerThread handlerThread;

    /*
     * ************************************************************************************
     * execTransact 调用
     * 通过JNI触发这个函数调用
     * ************************************************************************************
     */
    @Keep
    public static void onExecTransact(int code, long dataObj) {
        // Ignores transactions that arrive while the native hook is on but setup has not yet
        // finished.
        if (!get().hookSuccessful.get()) return;
        try {
            Parcel parcel = get().getParcelByPtr(dataObj);
            if (parcel == null) return;
            // Saved so that the finally block returns every monitor, and any later reader of this
            // parcel, to the same read position, even when a monitor throws.
            int dataPosition = parcel.dataPosition();
            for (Monitor monitor : get().successfulMonitorList) {
                try {
                    monitor.execTransact(code, parcel);
                } catch (Exception e) {
                    SGLogger.e(TAG, e);
                } finally {
                    parcel.setDataPosition(dataPosition);
                }
            }
        } catch (Exception e) {
            SGLogger.e(TAG, e);
        }
    }
}
