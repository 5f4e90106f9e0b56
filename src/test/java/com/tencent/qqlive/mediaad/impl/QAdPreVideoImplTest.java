/*
 * Drives QAdPreVideoImpl through one pre-roll. A received item is opened in a fake media player
 * installed through QAdManager, the render view is found in the player's view tree, and the ad
 * starts only after it is prepared, and only once. The fake reports prepared from inside
 * openPlayer, so receiving and preparing both happen once the main looper idles. Events reach a
 * QAdManagerTest recorder and the finish listener, whose counts show that completion arrives once,
 * though both the player's end event and onAdVideoFinish fire.
 */
package com.tencent.qqlive.mediaad.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.tencent.qqlive.ad.util.AdEnvironment;
import com.tencent.qqlive.mediaad.data.AdVideoItemWrapper;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoResponse;
import com.tencent.qqlive.ona.protocol.jce.AdVideoItem;
import com.tencent.qqlive.playerinterface.IQAdMediaPlayer;
import com.tencent.qqlive.playerinterface.IQAdPlayerView;
import com.tencent.qqlive.playerinterface.QAdManager;
import com.tencent.qqlive.playerinterface.QAdManagerTest;
import com.tencent.qqlive.playerinterface.QAdUserInfo;
import com.tencent.qqlive.playerinterface.QAdVideoInfo;
import com.tencent.qqlive.playerinterface.QAdVideoItem;
import com.tencent.qqlive.qadcore.outlaunch.task.QAdTaskManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class QAdPreVideoImplTest {

    /**
     * Received items open in the ad player, whose render view goes into the player's view; the
     * prepared ad starts only when asked, and the end of play finishes it once, with reason 1.
     */
    @Test
    public void receivedAdPlaysAndFinishesOnce() {
        AdEnvironment.init(RuntimeEnvironment.getApplication(), true, 0, "", null, "");
        FakePlayer player = new FakePlayer();
        // Every media player the ad code asks for is this one fake, so the test can read what was
        // opened and drive its callback.
        QAdManager.setQAdMediaPlayerCreator((context, view) -> player);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout playerView = new FrameLayout(activity);
        // The player view is the activity's content, so views added to it sit in a live window.
        activity.setContentView(playerView);
        QAdPreVideoImpl impl = new QAdPreVideoImpl(activity, playerView, new QAdTaskManager(false));
        QAdVideoInfo videoInfo = new QAdVideoInfo();
        videoInfo.setVid("vid1");
        impl.updateVideoInfo(videoInfo);
        impl.updateUserInfo(new QAdUserInfo());
        QAdManagerTest.Recorder recorder = new QAdManagerTest.Recorder();
        impl.setQAdMgrListener(recorder.listener);
        List<String> finishes = new ArrayList<>();
        impl.setVideoAdFinishListener(new QAdBaseVideoImpl.IVideoAdListener() {
            @Override
            public void onVideoAdFinish(int adType, int completeReason) {
                finishes.add(adType + "/" + completeReason);
            }

            @Override
            public void onReceivedVideoAdResponse(@NonNull AdInsideVideoResponse response) {
            }
        });

        // Before any ad is received there is nothing to start.
        assertFalse(impl.startAd());
        impl.onReceiveAd(Collections.singletonList(videoItem("ad1", 15000)));
        // Receiving is handled once the looper runs; by then the fake has opened one item and
        // reported prepared.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(recorder.calls.contains("onAdReceived:1"));
        assertTrue(findTextureView(playerView) != null);
        assertEquals(1, player.openedCount);
        assertTrue(recorder.calls.contains("onAdPrepared:1"));
        // 15000 ms is both the item's duration and the fake's play duration.
        assertEquals(15000, impl.getRemainTime());

        assertTrue(impl.startAd());
        assertTrue(player.playing);
        assertTrue(recorder.calls.contains("onAdPlaying:1"));
        // A second start while playing returns false.
        assertFalse(impl.startAd());

        // The fake's callback event 0 and then onAdVideoFinish(1) are both sent; the assertions
        // require a single finish entry 1/1 (ad type and reason) and a single completion.
        player.callback.onEvent(0, 0, 0, null);
        impl.onAdVideoFinish(1);
        assertEquals(Collections.singletonList("1/1"), finishes);
        assertEquals(1, Collections.frequency(recorder.calls, "onAdCompletion:1"));
        assertEquals(7, impl.getAdStatus().getQAdPlayerStatus());
    }

    /**
     * Searches the view tree depth-first for the first TextureView, returning null if there is
     * none.
     */
    private static TextureView findTextureView(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextureView) {
                return (TextureView) child;
            }
            if (child instanceof ViewGroup) {
                TextureView found = findTextureView((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Wraps an ad video item with the given vid, a duration in ms and a local URL built from the
     * vid.
     */
    private static AdVideoItemWrapper videoItem(String vid, long duration) {
        AdInsideVideoItem item = new AdInsideVideoItem();
        item.videoItem = new AdVideoItem();
        item.videoItem.vid = vid;
        item.videoItem.duration = duration;
        item.videoItem.url = "http://127.0.0.1/" + vid;
        return new AdVideoItemWrapper(item);
    }

    /** A media player that reports prepared as soon as it is opened. */
    private static class FakePlayer implements IQAdMediaPlayer {
        /**
         * Set by setQAdMediaPlayerCallback; openPlayer calls it, so the impl must register the
         * callback before opening.
         */
        IQAdMediaPlayerCallBack callback;
        /**
         * Stays -1 until openPlayer runs, then holds the size of the list it was given.
         */
        int openedCount = -1;
        boolean playing;

        @Override
        public void openPlayer(List<QAdVideoItem> itemList, long startPositionMs) {
            openedCount = itemList.size();
            // Calls back synchronously inside openPlayer, so the impl gets this event before
            // openPlayer returns.
            callback.onEvent(1, 0, 0, null);
        }

        @Override
        public void start() {
            playing = true;
        }

        @Override
        public void pause() {
            playing = false;
        }

        @Override
        public void stop() {
            playing = false;
        }

        @Override
        public void release() {
        }

        @Override
        public void seekTo(long positionMs) {
        }

        @Override
        public void seekToAccuratePos(long positionMs) {
        }

        @Override
        public void seekToNextVideo() {
        }

        @Override
        public boolean isPlaying() {
            return playing;
        }

        @Override
        public boolean isPausing() {
            // Pausing is simply not playing; there is no separate idle state.
            return !playing;
        }

        @Override
        public boolean setLoopPlay(boolean isLoop) {
            return true;
        }

        @Override
        public boolean setOutputMute(boolean isMute) {
            return true;
        }

        @Override
        public long getCurrentPositionMs() {
            return 0;
        }

        @Override
        public long getPlayDuration() {
            // Matches the 15000 ms duration of the item the test sends.
            return 15000;
        }

        @Override
        public void setAudioGainRatio(float ratio) {
        }

        @Override
        public void setSpeedRatio(float ratio) {
        }

        @Override
        public void setPlayerOptionalParams(Map<Integer, Object> params) {
        }

        @Override
        public void setQAdMediaPlayerCallback(IQAdMediaPlayerCallBack callBack) {
            callback = callBack;
        }

        @Override
        public void updateRenderSurface(IQAdPlayerView view) {
        }

        @Override
        public void updateUserInfo(QAdUserInfo userInfo) {
        }
    }
}
