/*
 * Wires the player's ad layer to the ads module and follows one open event. After TVKAdInit runs,
 * the test checks that the ads module creates the player's AdMediaPlayer and AdPlayerCapability. A
 * dynamic-proxy AdCallback records every call, and a TVKAdManager on the main looper gets an
 * OpenMediaEvent for vid1/cid1 at definition "shd". The test then pumps the main looper until the
 * pre-roll request begins or about 5 s pass.
 */
package com.tencent.qqlive.tvkplayer.ad.logic;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.tencent.qqlive.ad.util.AdEnvironment;
import com.tencent.qqlive.player.QAdPlayerUtils;
import com.tencent.qqlive.tvkplayer.ad.api.AdCallback;
import com.tencent.qqlive.tvkplayer.ad.hls.AdMediaPlayer;
import com.tencent.qqlive.tvkplayer.ad.hls.AdPlayerCapability;
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlive.tvkplayer.api.asset.TVKOnlineVodVidAsset;
import com.tencent.qqlive.tvkplayer.plugin.TVKEventParams;
import com.tencent.qqlive.tvkplayer.standin.TVKStandInVideoView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TVKAdManagerTest {

    /** The registrations are process-wide: other tests start without the player's. */
    @After
    public void unregisterPlayer() {
        QAdPlayerUtils.setQAdMediaPlayerCreator(null);
        QAdPlayerUtils.setQAdPlayerCapabilityCreator(null);
    }

    /**
     * The player's ad init registers its ad player and decoding capability with the ads; its open
     * event makes the player's ad manager create the ads' manager, which requests the pre-roll
     * (type 1) for the video and reports it back to the player.
     */
    @Test
    public void playerOpenCreatesAdManagerAndRequestsPreRoll() throws Exception {
        // Sets up the ads environment with the application before anything reads it; the other
        // arguments are passed as they stand.
        AdEnvironment.init(RuntimeEnvironment.getApplication(), true, 0, "", null, "");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TVKAdInit.getInstance().init();
        assertTrue(QAdPlayerUtils.createMediaPlayer(activity, null) instanceof AdMediaPlayer);
        assertTrue(QAdPlayerUtils.createPlayerCapabilityCreator() instanceof AdPlayerCapability);

        // Synchronized because proxy calls can come from background threads while the test thread
        // reads the list.
        List<String> calls = Collections.synchronizedList(new ArrayList<>());
        AdCallback callback = (AdCallback) Proxy.newProxyInstance(AdCallback.class.getClassLoader(),
                new Class[]{AdCallback.class}, (proxy, method, args) -> {
                    // Records the method name, plus ":" and the first argument when that argument
                    // is an Integer; args is null for methods with no parameters, so it is checked
                    // first.
                    calls.add(method.getName() + (args != null && args[0] instanceof Integer ? ":" + args[0] : ""));
                    return null;
                });
        TVKStandInVideoView videoView = new TVKStandInVideoView(activity);
        activity.setContentView(videoView);
        // The manager gets the main looper, which is why the wait loop below idles that looper.
        TVKAdManager adManager = new TVKAdManager(activity, videoView, callback, Looper.getMainLooper());

        TVKEventParams.OpenMediaEvent open = new TVKEventParams.OpenMediaEvent();
        open.videoInfo = new TVKPlayerVideoInfo(new TVKOnlineVodVidAsset("vid1", "cid1"));
        open.userInfo = new TVKUserInfo();
        open.definition = "shd";
        adManager.onPlayerEvent(10005, 0, 0, "", open);

        // Each round runs the messages posted to the main looper, then sleeps 50 ms so background
        // work can move on; 100 rounds cap the wait at about 5 s, and the loop ends early once
        // "onAdRequestBegin:1" shows up.
        for (int i = 0; i < 100 && !calls.contains("onAdRequestBegin:1"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // The recorded calls are the failure message, so a failed run shows exactly which
        // callbacks arrived.
        assertTrue(calls.toString(), calls.contains("onPlayerOpenAd"));
        assertTrue(calls.toString(), calls.contains("onAdOpen:1"));
        assertTrue(calls.toString(), calls.contains("onAdRequestBegin:1"));
    }
}
