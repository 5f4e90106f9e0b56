/*
 * Tests the reward ad flow in QAdRewardManager and its portrait reward page without a network.
 * keepPbRequests installs a proxied QADServiceHandler into the static QADUtilsConfig that records
 * the latest PB request and its listener in a two-slot array. Each test then answers those
 * requests by hand, in the order the code sends them, through the listener's onPbResponseSucc.
 * Because every send overwrites the array, reading sent[0] after an answer shows which request, if
 * any, followed it. Robolectric's main looper and started-activity shadows drive the page's
 * countdown and capture its launch intent.
 */
package com.tencent.qqlive.rewardad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.tencent.qqlive.protocol.pb.RewardAdInfo;
import com.tencent.qqlive.protocol.pb.RewardAdItem;
import com.tencent.qqlive.protocol.pb.RewardAdLoadInfoRequest;
import com.tencent.qqlive.protocol.pb.RewardAdLoadInfoResponse;
import com.tencent.qqlive.protocol.pb.RewardAdNewPlayRequest;
import com.tencent.qqlive.protocol.pb.RewardAdNewPlayResponse;
import com.tencent.qqlive.protocol.pb.RewardAdNewUnlockInfo;
import com.tencent.qqlive.protocol.pb.RewardAdNewUpdateRequest;
import com.tencent.qqlive.protocol.pb.RewardAdNewUpdateResponse;
import com.tencent.qqlive.protocol.pb.RewardAdPoster;
import com.tencent.qqlive.protocol.pb.RewardAdSceneType;
import com.tencent.qqlive.protocol.pb.RewardAdStatus;
import com.tencent.qqlive.qadconfig.adbase.pbmodel.IQAdPbProtocolListener;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadconfig.util.QAdBuildConfigInfo;
import com.tencent.qqlive.qadcore.service.QADServiceHandler;
import com.tencent.qqlive.rewardad.activity.QAdRewardPortraitActivity;
import com.tencent.qqlive.rewardad.controller.QAdRewardManager;
import com.tencent.qqlive.rewardad.data.video.RewardAdLoadInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A reward ad load asks for the scene's load info and, with no Pangle ad in it, for the ad itself
 * (the update request); the answer's ad is shown on the reward page: its countdown, then the
 * watched event (2) with the unlock sent and its answer (6), then close (8).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class QAdRewardPageTest {

    /** The ad SDK's service: its PB requests are kept in sent to be answered by the test. */
    private static void keepPbRequests(Object[] sent) {
        // Every proxied call returns a value fitting its return type: 7 as the request id from
        // sendPbRequest, false for boolean methods, 0 for int methods, and null otherwise.
        QADServiceHandler handler = (QADServiceHandler) Proxy.newProxyInstance(
                QADServiceHandler.class.getClassLoader(), new Class<?>[]{QADServiceHandler.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("sendPbRequest")) {
                        // sent[0] is the request and sent[1] its listener; a later send replaces
                        // both.
                        sent[0] = args[0];
                        sent[1] = args[1];
                        // The tests pass the same 7 back to onPbResponseSucc as the request id.
                        return 7;
                    }
                    if (method.getReturnType() == boolean.class) {
                        return false;
                    }
                    return method.getReturnType() == int.class ? (Object) 0 : null;
                });
        Application app = RuntimeEnvironment.getApplication();
        // The handler passed here is the one the reward code sends its PB requests through in
        // these tests.
        QADUtilsConfig.setData(new QAdBuildConfigInfo.Builder().application(app).build(), handler);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void selfLoadedAdIsShownCountedDownAndClosed() {
        Object[] sent = new Object[2];
        keepPbRequests(sent);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> events = new ArrayList<>();
        QAdRewardManager manager = new QAdRewardManager(host);
        manager.setRewardAdListener((status, objects) -> events.add(status));
        manager.loadRewardAd(new RewardAdLoadInfo(RewardAdSceneType.REWARD_AD_SCENE_TYPE_SUBMARINE_WELFARE));
        // The first request sent by the load is the scene's load-info request.
        RewardAdLoadInfoRequest loadInfo = (RewardAdLoadInfoRequest) sent[0];
        ((IQAdPbProtocolListener<RewardAdLoadInfoRequest, RewardAdLoadInfoResponse>) sent[1]).onPbResponseSucc(7,
                loadInfo, new RewardAdLoadInfoResponse.Builder().build());
        // After an empty load-info answer, the next request sent is the update request, which
        // replaces the load-info request in sent.
        RewardAdNewUpdateRequest update = (RewardAdNewUpdateRequest) sent[0];
        assertEquals(RewardAdSceneType.REWARD_AD_SCENE_TYPE_SUBMARINE_WELFARE, update.scene_type);
        // The ad's poster text is what the countdown view shows once the countdown ends.
        RewardAdInfo ad = new RewardAdInfo.Builder()
                .ad_reward_item(new RewardAdItem(new RewardAdPoster("Reward unlocked"))).build();
        ((IQAdPbProtocolListener<RewardAdNewUpdateRequest, RewardAdNewUpdateResponse>) sent[1]).onPbResponseSucc(7,
                update, new RewardAdNewUpdateResponse.Builder().reward_info_list(Collections.singletonList(ad)).build());

        // Answering the update request with one ad starts the reward page, and the shadow captures
        // that intent.
        Intent page = shadowOf(host).getNextStartedActivity();
        assertNotNull(page);
        // The page activity is built from the captured intent, so it receives the ad the manager
        // placed in it.
        QAdRewardPortraitActivity activity =
                Robolectric.buildActivity(QAdRewardPortraitActivity.class, page).setup().get();
        TextView countdown = activity.findViewById(R.id.reward_ad_countdown);
        // The countdown starts at 15 seconds, and nothing has been reported to the listener yet.
        assertEquals(activity.getString(R.string.reward_ad_countdown, 15), countdown.getText().toString());
        assertTrue(events.isEmpty());

        // Advancing 16 seconds of main-looper time lets the 15-second countdown finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        assertEquals(Collections.singletonList(2), events);
        assertEquals("Reward unlocked", countdown.getText().toString());
        // The end of the countdown sent the unlock request, which is answered here as rewardable.
        RewardAdNewPlayRequest unlock = (RewardAdNewPlayRequest) sent[0];
        ((IQAdPbProtocolListener<RewardAdNewPlayRequest, RewardAdNewPlayResponse>) sent[1]).onPbResponseSucc(7, unlock,
                new RewardAdNewPlayResponse.Builder().reward_status(RewardAdStatus.REWARD_AD_STATUS_REWARDABLE)
                        .unlock_info(new RewardAdNewUnlockInfo.Builder().unlock_tips("ok").build()).build());
        assertEquals(List.of(2, 6), events);

        // Clicking close reports 8 and finishes the page.
        activity.findViewById(R.id.reward_ad_close).performClick();
        assertEquals(List.of(2, 6, 8), events);
        assertTrue(activity.isFinishing());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void loadClosedBeforeItsLoadInfoAnswerShowsNoAd() {
        Object[] sent = new Object[2];
        keepPbRequests(sent);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        QAdRewardManager manager = new QAdRewardManager(host);
        manager.loadRewardAd(new RewardAdLoadInfo(RewardAdSceneType.REWARD_AD_SCENE_TYPE_SUBMARINE_WELFARE));
        RewardAdLoadInfoRequest loadInfo = (RewardAdLoadInfoRequest) sent[0];
        // Closing before the load-info answer arrives means the answer below must not lead to an
        // update request, so sent[0] stays the load-info request.
        manager.closeRewardAd();
        ((IQAdPbProtocolListener<RewardAdLoadInfoRequest, RewardAdLoadInfoResponse>) sent[1]).onPbResponseSucc(7,
                loadInfo, new RewardAdLoadInfoResponse.Builder().build());

        // no ad is asked for after the close
        assertSame(loadInfo, sent[0]);
    }
}
