/*
 * Redirects android.app.QueuedWork's static sFinishers list, and on API 26–30 its sWork list, to
 * RunnableLinkedList instances, each bound to its own single-thread executor. fixSpAnr first
 * requests hidden-API exemptions, names and wires both lists, then under QueuedWork's sLock copies
 * the pending entries of each original list into its replacement and installs the replacement. If
 * the lock cannot be read, nothing is replaced. SpAnrFixStrategyAbove11 reuses this flow with
 * hookQueuedWorkList overridden.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.anr.sp;

import android.os.Build;
import android.util.Log;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.SGLogger;
import com.tencent.qqlive.reflect.HiddenApiBypass;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

//android 8~11 fix QueuedWork anr
class SpAnrFixStrategy8To11 implements ISpAnrFixStrategy {

    private static final String TAG = "SpAnrFixStrategy8To11";

    /**
     * Executor attached to hookWorks.
     */
    public ExecutorService spFixWriteRunnableThreadPool = null; // 用于sWork异步执行
    public ExecutorService spFixFinisherRunnableThreadPool = null; // 用于sFinishers异步执行
    /**
     * Replacement for QueuedWork.sFinishers, seeded with the original's entries before it is
     * installed.
     */
    public RunnableLinkedList hookFinishers = null;
    public RunnableLinkedList hookWorks = null;

    public SpAnrFixStrategy8To11() {
        spFixWriteRunnableThreadPool = Executors.newSingleThreadExecutor(new SpAnrFixThreadFactory("spanrfixer-write-"));
        spFixFinisherRunnableThreadPool = Executors.newSingleThreadExecutor(new SpAnrFixThreadFactory("spanrfixer-finisher-"));
        hookFinishers = new RunnableLinkedList();
        hookWorks = new RunnableLinkedList();
    }

    /**
     * A null or empty source leaves destination unchanged; otherwise every element is appended in
     * source order.
     */
    private void copyListElement(LinkedList source, LinkedList destination) {
        if (null == source) {
            SGLogger.i(TAG, "source list is null");
            return;
        } else if (source.isEmpty()) {
            SGLogger.i(TAG, "source list is empty");
            return;
        }

        destination.addAll(source);
    }
    /**
     * Reads QueuedWork.sLock reflectively; any failure is logged and yields null, which makes
     * fixSpAnr skip both hooks.
     */
    private Object getLock() {
        Object lock = null;
        try {
            Class<?> clazz = Class.forName("android.app.QueuedWork");
            Field field = clazz.getDeclaredField("sLock");
            field.setAccessible(true);
            lock = field.get(null);
        } catch (ClassNotFoundException e) {
            Log.e(TAG, e.getMessage());
        } catch (NoSuchFieldException e) {
            Log.e(TAG, e.getMessage());
        } catch (IllegalAccessException e) {
            Log.e(TAG, e.getMessage());
        } catch (Throwable t) {
            Log.e(TAG, t.getMessage());
        }

        return lock;
    }

    private static boolean isOsVersionValid() {
        return (Build.VERSION.SDK_INT >= 26 && Build.VERSION.SDK_INT <= 30);
    }

    /**
     * From API 28 hidden-API restrictions apply, so the sWork and sLock fields read later are
     * exempted first; below 28 nothing is requested.
     */
    public void bypassHiddenAPI(){
        if (Build.VERSION.SDK_INT >= 28) {
            HiddenApiBypass.addHiddenApiExemptions("Landroid/app/QueuedWork;->sWork");
            HiddenApiBypass.addHiddenApiExemptions("Landroid/app/QueuedWork;->sLock");
        }
    }

    @Override
    public void fixSpAnr() {
        SGLogger.i(TAG, "start fixSpAnr");
        bypassHiddenAPI();
        // Names and executors are set before the lists are installed, so neither list is reachable
        // through QueuedWork half-configured.
        hookFinishers.setListName("finishers");
        hookFinishers.setExecutorService(spFixFinisherRunnableThreadPool);
        hookWorks.setListName("works");
        hookWorks.setExecutorService(spFixWriteRunnableThreadPool);
        Object lock = getLock();
        if (null != lock) {
            // Finishers first, then works, both inside the same monitor, so other code that
            // synchronizes on sLock cannot add entries between a copy and its swap.
            synchronized (lock) {
                hookQueuedWorkFinisherList();
                hookQueuedWorkList();
            }
        }
    }

    public void hookQueuedWorkFinisherList() {
        try {
            Class<?> clazz = Class.forName("android.app.QueuedWork");
            Field field = clazz.getDeclaredField("sFinishers");
            field.setAccessible(true);
            LinkedList sFinishers = (LinkedList)field.get(null);
            // The copy comes before the swap so entries already queued in the original list are
            // carried over into the replacement rather than left behind.
            copyListElement(sFinishers, hookFinishers);
            Field fAccessField = field.getClass().getDeclaredField("accessFlags");
            fAccessField.setAccessible(true);
            // Clears FINAL in the Field's accessFlags so the static final field can be set.
            fAccessField.setInt(field, field.getModifiers() & ~Modifier.FINAL);
            field.set(null, hookFinishers);
        } catch (ClassNotFoundException e) {
            Log.e(TAG, e.getMessage());
        } catch (NoSuchFieldException e) {
            Log.e(TAG, e.getMessage());
        } catch (IllegalAccessException e) {
            Log.e(TAG, e.getMessage());
        } catch (Throwable t) {
            Log.e(TAG, t.getMessage());
        }
    }

    /**
     * The version guard means a direct call outside API 26–30 leaves sWork in place; here the
     * field is set without editing accessFlags.
     */
    public void hookQueuedWorkList() {
        // only API 26~30 replaces sWork
        if (!isOsVersionValid()) { return; }

        try {
            Class<?> clazz = Class.forName("android.app.QueuedWork");
            Field field = clazz.getDeclaredField("sWork");
            field.setAccessible(true);
            LinkedList sWork = (LinkedList)field.get(null);
            copyListElement(sWork, hookWorks);
            field.set(null, hookWorks);
        } catch (ClassNotFoundException e) {
            Log.e(TAG, e.getMessage());
        } catch (NoSuchFieldException e) {
            Log.e(TAG, e.getMessage());
        } catch (IllegalAccessException e) {
            Log.e(TAG, e.getMessage());
        } catch (Throwable t) {
            Log.e(TAG, t.getMessage());
        }
    }
}
