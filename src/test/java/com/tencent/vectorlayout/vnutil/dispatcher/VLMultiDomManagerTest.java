/*
 * Posts three tasks to VLMultiDomManager with thread ids 1, 4 and 1 and waits until all have run.
 * Each task records its id, the name of its thread and the looper it saw. The test checks that all
 * three ran on one DOM thread in posting order, and that the manager reports that same looper for
 * id 1.
 */
package com.tencent.vectorlayout.vnutil.dispatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Card DOM work runs on the DOM thread its thread id maps to, in the order it was posted.
 */
@RunWith(RobolectricTestRunner.class)
public class VLMultiDomManagerTest {

    @Test
    public void tasksRunInOrderOnTheirDomThread() throws Exception {
        // Synchronized because tasks add from a DOM thread, while the test thread reads only after
        // the latch.
        final List<String> runs = Collections.synchronizedList(new ArrayList<String>());
        final Looper[] loopers = new Looper[1];
        // Counts down once per posted task, three in all.
        final CountDownLatch done = new CountDownLatch(3);
        // Id 4 maps onto worker 4 % 3 = 1.
        for (final int threadId : new int[] {1, 4, 1}) {
            // The task is a suspend lambda in Java form; it returns Unit without ever suspending.
            VLMultiDomManager.INSTANCE.executeInDom(threadId, new Function1<Continuation<? super Unit>, Object>() {
                @Override
                public Object invoke(Continuation<? super Unit> continuation) {
                    runs.add(threadId + "@" + Thread.currentThread().getName());
                    // Every task overwrites this slot, and since all run on one thread, the last
                    // value is that thread's looper.
                    loopers[0] = Looper.myLooper();
                    done.countDown();
                    return Unit.INSTANCE;
                }
            });
        }

        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals("[1@VLDomThread-1, 4@VLDomThread-1, 1@VLDomThread-1]", runs.toString());
        // assertSame requires the very looper the task saw, not just an equal one.
        assertSame(loopers[0], VLMultiDomManager.INSTANCE.getLooperByThreadId(1));
    }
}
