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
                return null;
            }

            @Override
            public void unlockCanvasAndPost(Canvas canvas) {
            }
        };

        Thread creator = new Thread(render::renderCreate);
        synchronized (render.drawLock) {
            creator.start();
            while (creator.getState() != Thread.State.BLOCKED) {
                Thread.sleep(10);
            }
            Thread.sleep(300);
        }
        creator.join();

        assertTrue(canvasAsked.await(2, TimeUnit.SECONDS));
        render.renderDestroy();
    }
}
