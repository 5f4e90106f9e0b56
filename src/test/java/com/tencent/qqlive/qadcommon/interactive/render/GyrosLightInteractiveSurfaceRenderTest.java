/*
 * Checks the draw-loop thread of GyrosLightInteractiveSurfaceRender against two thread-ordering
 * races. The overridden lockCanvas counts down a latch, which shows that the loop reached drawing.
 * The first test holds the render's drawLock while renderCreate runs on another thread, so
 * creation stays unfinished while the loop starts. The second makes the view's isShown call
 * startDraw from another thread just as the loop checks whether to wait. Each test calls
 * renderDestroy to stop the loop.
 */
package com.tencent.qqlive.qadcommon.interactive.render;

import static org.junit.Assert.assertTrue;

import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class GyrosLightInteractiveSurfaceRenderTest {

    /** The draw loop reaches the canvas even when its thread starts before renderCreate returns. */
    @Test
    public void createStartsTheDrawLoop() throws Exception {
        CountDownLatch canvasAsked = new CountDownLatch(1);
        View view = new View(RuntimeEnvironment.getApplication()) {
            @Override
            public boolean isShown() {
                return true;
            }
        };
        GyrosLightInteractiveSurfaceRender<View> render = new GyrosLightInteractiveSurfaceRender<View>(view) {
            @Override
            public Canvas lockCanvas() {
                canvasAsked.countDown();
                // The latch records that the loop asked for a canvas; returning null means nothing
                // is drawn.
                return null;
            }

            @Override
            public void unlockCanvasAndPost(Canvas canvas) {
            }
        };

        Thread creator = new Thread(render::renderCreate);
        // Holding drawLock until the creator thread blocks on it keeps renderCreate unfinished
        // while any loop thread it already started runs.
        synchronized (render.drawLock) {
            creator.start();
            while (creator.getState() != Thread.State.BLOCKED) {
                Thread.sleep(10);
            }
            // The extra 300 ms gives an early-started loop thread time to reach its first check
            // while creation is still held.
            Thread.sleep(300);
        }
        // Leaving the synchronized block lets renderCreate finish before the latch is checked.
        creator.join();

        // Allows two seconds for the loop to ask for a canvas.
        assertTrue(canvasAsked.await(2, TimeUnit.SECONDS));
        render.renderDestroy();
    }

    /** A view shown just as the loop decides to wait still wakes the loop and gets drawn. */
    @Test
    public void startDrawWhileTheLoopIsAboutToWaitIsNotLost() throws Exception {
        CountDownLatch canvasAsked = new CountDownLatch(1);
        AtomicBoolean shown = new AtomicBoolean(false);
        AtomicInteger shownChecks = new AtomicInteger();
        // The holder lets isShown reach the render, which is built only after the view.
        GyrosLightInteractiveSurfaceRender<?>[] holder = new GyrosLightInteractiveSurfaceRender<?>[1];
        View view = new View(RuntimeEnvironment.getApplication()) {
            @Override
            public boolean isShown() {
                // Before the render exists, and on every check except the second, isShown simply
                // reports the flag.
                if (holder[0] == null || shownChecks.incrementAndGet() != 2) {
                    return shown.get();
                }
                // The second check of the first shouldWait is the one the loop acts on.
                Thread showing = new Thread(() -> {
                    shown.set(true);
                    holder[0].startDraw();
                });
                // startDraw runs on another thread while the loop thread is inside its wait check.
                showing.start();
                try {
                    // The join is bounded at 300 ms, so the check still returns if startDraw
                    // cannot finish while this thread is inside it.
                    showing.join(300);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                // It returns false although shown is now true; this stale answer makes the loop
                // decide to wait after startDraw has already run.
                return false;
            }
        };
        GyrosLightInteractiveSurfaceRender<View> render = new GyrosLightInteractiveSurfaceRender<View>(view) {
            @Override
            public Canvas lockCanvas() {
                canvasAsked.countDown();
                return null;
            }

            @Override
            public void unlockCanvasAndPost(Canvas canvas) {
            }
        };
        holder[0] = render;

        // renderCreate starts the loop on the test thread; the latch then shows whether the
        // wake-up was lost.
        render.renderCreate();

        boolean drawn = canvasAsked.await(2, TimeUnit.SECONDS);
        // The loop is destroyed before asserting, so it stops even when the test fails.
        render.renderDestroy();
        assertTrue(drawn);
    }
}
