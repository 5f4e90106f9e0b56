/*
 * On API 21–25, replaces the static sPendingWorkFinishers field of android.app.QueuedWork with a
 * RunnableConcurrentLinkedQueue tied to a single-thread executor. fixSpAnr names the queue and
 * attaches the executor before hookWorkFinishers swaps it in, so the queue is fully set up before
 * it becomes reachable through QueuedWork.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.anr.sp;

import android.util.Log;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.SGLogger;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class SpAnrFixStrategy5To7 implements ISpAnrFixStrategy{

    private static final String TAG = "SpAnrFixStrategy5To7";
    /**
     * Queue that replaces QueuedWork.sPendingWorkFinishers; entries already held by the original
     * field are not copied into it.
     */
    private RunnableConcurrentLinkedQueue hookPendingWorkFinishers;
    public ExecutorService spFixFinisherRunnableThreadPool;

    public SpAnrFixStrategy5To7() {
        spFixFinisherRunnableThreadPool = Executors.newSingleThreadExecutor(new SpAnrFixThreadFactory("spanrfixer-finisher-"));
        hookPendingWorkFinishers = new RunnableConcurrentLinkedQueue();
    }
    private void hookWorkFinishers() {
        try {
            Class<?> clazz = Class.forName("android.app.QueuedWork");
            Field field = clazz.getDeclaredField("sPendingWorkFinishers");
            field.setAccessible(true);
            Field fAccessField = field.getClass().getDeclaredField("accessFlags");
            fAccessField.setAccessible(true);
            // Clears the FINAL bit in the Field object's own accessFlags so that the following set
            // on the static final field is accepted.
            fAccessField.setInt(field, field.getModifiers() & ~Modifier.FINAL);
            field.set(null, hookPendingWorkFinishers);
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

    @Override
    public void fixSpAnr() {
        SGLogger.i(TAG, "start fixSpAnr");
        hookPendingWorkFinishers.setListName("workFinishers");
        hookPendingWorkFinishers.setExecutorService(spFixFinisherRunnableThreadPool);
        hookWorkFinishers();
    }
}
