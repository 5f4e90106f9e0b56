/*
 * Drives the ad manager that QAdManagerFactory creates with player events and records its listener
 * calls with a Recorder. newManager sets up the ad environment, an activity holding a player view,
 * and user and video info with a given duration, then attaches the Recorder's listener. Listener
 * calls may come later, so Recorder.await repeatedly idles the main looper and checks the recorded
 * calls for up to about five seconds.
 */
package com.tencent.qqlive.playerinterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.tencent.qqlive.ad.util.AdEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QAdManagerTest {

    /**
     * The player's open event (16) makes the manager start a pre-roll (ad type 1) for the video:
     * its listener hears the open and the request going out.
     */
    @Test
    public void playerOpenSendsPreRollRequest() throws Exception {
        Recorder recorder = new Recorder();
        // A duration of 600,000 ms, a ten-minute video.
        IQAdManager manager = newManager(recorder, 600000L);

        manager.onPlayerEvent(16, 0, 0, "", null);

        recorder.await("onAdSendCgiRequest");
        assertTrue(recorder.calls.toString(), recorder.calls.contains("onAdOpen:1"));
        assertTrue(recorder.calls.toString(), recorder.calls.contains("onAdRequestBegin:1"));
        assertTrue(recorder.calls.toString(), recorder.calls.contains("onAdSendCgiRequest:1"));
        assertEquals(1, manager.getAdStatus().getAdType());
    }

    /**
     * A post-roll (type 4) is requested once, when the progress enters the last seconds before
     * the skipped tail, and not before.
     */
    @Test
    public void postRollLoadsOnceInTheEndWindow() throws Exception {
        Recorder recorder = new Recorder();
        IQAdManager manager = newManager(recorder, 600000L);

        // Progress event 12 at 100,000 ms is far from the end, so no post-roll request may start
        // yet.
        manager.onPlayerEvent(12, 0, 0, "", 100000L);
        assertTrue(recorder.calls.toString(), !recorder.calls.contains("onAdRequestBegin:4"));

        // Both 599,000 and 599,500 ms fall near the end; sending both checks that only one
        // post-roll request starts.
        manager.onPlayerEvent(12, 0, 0, "", 599000L);
        manager.onPlayerEvent(12, 0, 0, "", 599500L);
        recorder.await("onAdRequestBegin");
        assertEquals(1, Collections.frequency(recorder.calls, "onAdRequestBegin:4"));
    }

    private static IQAdManager newManager(Recorder recorder, long duration) {
        // The ad environment is initialised before the manager is created.
        AdEnvironment.init(RuntimeEnvironment.getApplication(), true, 0, "", null, "");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout playerView = new FrameLayout(activity);
        activity.setContentView(playerView);
        IQAdManager manager = QAdManagerFactory.createAdManager(activity, playerView);
        QAdUserInfo userInfo = new QAdUserInfo();
        userInfo.setUin("10001");
        QAdVideoInfo videoInfo = new QAdVideoInfo();
        videoInfo.setVid("vid1");
        videoInfo.setCid("cid1");
        videoInfo.setVideoDuration(duration);
        manager.updateUserInfo(userInfo);
        manager.updateVideoInfo(videoInfo);
        manager.setQAdMgrListener(recorder.listener);
        return manager;
    }

    /** Records the listener's calls as "method:adType". */
    public static class Recorder {
        /**
         * Synchronized because the listener may be called off the main thread; await locks the
         * list while it iterates.
         */
        public final List<String> calls = Collections.synchronizedList(new ArrayList<>());
        public final IQAdMgrListener listener = (IQAdMgrListener) Proxy.newProxyInstance(
                IQAdMgrListener.class.getClassLoader(), new Class[]{IQAdMgrListener.class},
                (proxy, method, args) -> {
                    // The first argument is recorded, which the tests read as the ad type, as in
                    // "onAdOpen:1".
                    Object first = args != null && args.length > 0 ? args[0] : null;
                    calls.add(method.getName() + ":" + first);
                    // The proxy must return values that fit primitive return types: returning null
                    // for long or boolean would throw NullPointerException on unboxing, so 0L and
                    // false are returned.
                    Class<?> type = method.getReturnType();
                    if (type == long.class) {
                        return 0L;
                    }
                    if (type == boolean.class) {
                        return false;
                    }
                    return null;
                });

        void await(String method) throws InterruptedException {
            // 100 rounds with 50 ms sleeps wait about five seconds. If the call never comes, await
            // returns quietly, and the asserts that follow fail and print the recorded calls.
            for (int i = 0; i < 100; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                synchronized (calls) {
                    for (String call : calls) {
                        if (call.startsWith(method + ":")) {
                            return;
                        }
                    }
                }
                Thread.sleep(50);
            }
        }
    }
}
