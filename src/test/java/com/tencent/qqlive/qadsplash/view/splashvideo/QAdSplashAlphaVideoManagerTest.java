/*
 * Checks that an alpha splash video that never prepares reports exactly one onVideoError once the
 * load timeout has passed. The view is created before loadVideoAdUI is called. The main looper
 * clock is then moved forward by VIDEO_LOAD_TIME_OUT so that a task posted for the timeout can
 * run.
 */
package com.tencent.qqlive.qadsplash.view.splashvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class QAdSplashAlphaVideoManagerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void videoThatNeverPreparesReportsAnErrorAfterTheLoadTimeout() throws Exception {
        final List<Object> errors = new ArrayList<>();
        // Every call gets a Boolean back; only onVideoError adds its first argument to errors, and
        // other events are dropped.
        IQAdSplashVideoEventListener listener = (IQAdSplashVideoEventListener) Proxy.newProxyInstance(
                IQAdSplashVideoEventListener.class.getClassLoader(), new Class<?>[]{IQAdSplashVideoEventListener.class},
                (proxy, method, args) -> method.getName().equals("onVideoError") && errors.add(args[0]));
        // The temporary file is created empty, so it holds no playable video.
        File video = tmp.newFile("splash.mp4");
        QAdSplashBaseVideoManager.SplashPlayInfo info = new QAdSplashBaseVideoManager.SplashPlayInfo();
        info.setPath(video.getAbsolutePath());
        info.setPlayDuration(5000);
        QAdSplashAlphaVideoManager manager = new QAdSplashAlphaVideoManager(listener);
        manager.createVideoAdView(RuntimeEnvironment.getApplication());

        assertTrue(manager.loadVideoAdUI(info));
        // Robolectric's paused main looper runs delayed tasks only when its clock moves, and
        // idleFor moves it by exactly the timeout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(QAdSplashBaseVideoManager.VIDEO_LOAD_TIME_OUT));

        assertEquals(1, errors.size());
        // Releases the video resources that the manager took when it loaded the UI.
        manager.releaseVideoResource();
    }
}
