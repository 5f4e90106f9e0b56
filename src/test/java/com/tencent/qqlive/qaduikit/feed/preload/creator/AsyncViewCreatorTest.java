/*
 * Tests AsyncViewCreator, which creates views on an executor and delivers each result to a
 * listener through the main looper. With the direct executor the background job runs inline during
 * the call, so the tests can separate the worker step from the UI step by idling the main looper.
 * They cover inflating a layout with its resource id, and a provider that throws in the background
 * and is called again on the UI side. They also cover a creator built with a null executor that
 * must still deliver after another such creator was destroyed.
 */
package com.tencent.qqlive.qaduikit.feed.preload.creator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

@RunWith(RobolectricTestRunner.class)
public class AsyncViewCreatorTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Runs each task at once on the calling thread, which makes the background step synchronous.
     */
    private final Executor direct = Runnable::run;

    @Test
    public void inflatedLayoutIsDeliveredOnTheUiThreadWithItsResId() {
        AsyncViewCreator creator = new AsyncViewCreator(context, direct);
        final List<Object[]> results = new ArrayList<>();
        creator.inflate(android.R.layout.simple_list_item_1, null, new ViewCreator.OnCreateFinishedListener() {
            @Override
            public void onCreateFinished(View view, int resid, ViewGroup parent) {
                results.add(new Object[]{view, resid});
            }
        });
        // The job ran on the executor; the result waits for the UI handler.
        assertTrue(results.isEmpty());
        // Only now does the delivery run, since Robolectric's main looper holds posted messages
        // until it is idled.
        ShadowLooper.idleMainLooper();

        assertEquals(1, results.size());
        assertNotNull(((View) results.get(0)[0]).findViewById(android.R.id.text1));
        // The listener gets the layout id the view was inflated from.
        assertEquals(android.R.layout.simple_list_item_1, results.get(0)[1]);
    }

    @Test
    public void creationThatFailsInTheBackgroundIsRetriedOnTheUiThread() {
        AsyncViewCreator creator = new AsyncViewCreator(context, direct);
        final View made = new View(context);
        final int[] calls = {0};
        final List<View> results = new ArrayList<>();
        creator.create(new ViewProvider() {
            @Override
            public View create() {
                // The first call throws to act like a view that cannot be built off the UI thread,
                // and the second returns made, so calls ends at 2.
                if (calls[0]++ == 0) {
                    throw new IllegalStateException("not on this thread");
                }
                return made;
            }
        }, new ViewCreator.OnCreateFinishedListener() {
            @Override
            public void onCreateFinished(View view, int resid, ViewGroup parent) {
                // A provider-made view has no layout id or parent, so resid arrives as -1 and
                // parent as null.
                assertEquals(-1, resid);
                assertNull(parent);
                results.add(view);
            }
        });
        ShadowLooper.idleMainLooper();

        assertEquals(2, calls[0]);
        assertSame(made, results.get(0));
    }

    @Test
    public void sharedWorkerKeepsServingAfterAnotherCreatorIsDestroyed() throws InterruptedException {
        // Both creators get null for the executor; the test expects the second one still to
        // deliver after the first is destroyed.
        new AsyncViewCreator(context, null).destroy();
        AsyncViewCreator creator = new AsyncViewCreator(context, null);
        final View made = new View(context);
        final List<View> results = new ArrayList<>();
        creator.create(new ViewProvider() {
            @Override
            public View create() {
                return made;
            }
        }, new ViewCreator.OnCreateFinishedListener() {
            @Override
            public void onCreateFinished(View view, int resid, ViewGroup parent) {
                results.add(view);
            }
        });
        // Here the job runs on a real thread, so the loop polls: up to 200 rounds of a 10 ms sleep
        // and a looper idle, about 2 seconds, stopping as soon as a result arrives.
        for (int i = 0; i < 200 && results.isEmpty(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }

        assertEquals(1, results.size());
        assertSame(made, results.get(0));
    }
}
