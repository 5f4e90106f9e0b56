/*
 * Checks that QAdH5RewardController opens the portrait reward page for an ad handed in as JSON
 * from an H5 page. The JSON carries the scene type, an aid and a Base64 string of a
 * protobuf-encoded update response. The page intent's hash key must be registered with
 * QAdRewardEventListenerMgr while the controller lives and unregistered after destroy().
 */
package com.tencent.qqlive.rewardad.h5reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.Base64;

import com.tencent.qqlive.protocol.pb.RewardAdInfo;
import com.tencent.qqlive.protocol.pb.RewardAdNewUpdateResponse;
import com.tencent.qqlive.protocol.pb.RewardAdSceneType;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadconfig.util.QAdBuildConfigInfo;
import com.tencent.qqlive.rewardad.activity.QAdRewardActivity;
import com.tencent.qqlive.rewardad.activity.QAdRewardPortraitActivity;
import com.tencent.qqlive.rewardad.event.QAdRewardEventListenerMgr;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

/** An H5 page's openRewardAd opens the reward page for the ad it hands in, until the page's web view goes. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class QAdH5RewardControllerTest {

    @Test
    public void pageRewardAdOpensRewardPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A null service handler is enough, because this path uses the response handed in and
        // sends no request for the ad.
        QADUtilsConfig.setData(new QAdBuildConfigInfo.Builder().application(app).build(), null);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // One empty RewardAdInfo and a penetrate_info value make up the smallest response the
        // controller is given.
        RewardAdNewUpdateResponse response = new RewardAdNewUpdateResponse.Builder().penetrate_info("pi")
                .reward_info_list(Collections.singletonList(new RewardAdInfo.Builder().build())).build();
        JSONObject json = new JSONObject()
                .put("sceneType", RewardAdSceneType.REWARD_AD_SCENE_TYPE_BENEFIT_CENTER_MORE_TASK.getValue())
                .put("aid", "a1")
                .put("response", Base64.encodeToString(RewardAdNewUpdateResponse.ADAPTER.encode(response), Base64.NO_WRAP));

        QAdH5RewardController controller = new QAdH5RewardController();
        // The callback passed here ignores the unique ids it receives.
        controller.init(activity, uniqueId -> { });
        controller.loadRewardAd(json);

        // The reward page is started from the host activity, so its shadow holds the intent.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(QAdRewardPortraitActivity.class.getName(), page.getComponent().getClassName());
        // With no extra, the default 0 would be read, and the contains check below would fail.
        int hashKey = page.getIntExtra(QAdRewardActivity.PARAM_AD_REWARD_PARAM, 0);
        assertTrue(QAdRewardEventListenerMgr.contains(hashKey));

        // destroy() removes the listener registered for this page, so the same key is no longer
        // found.
        controller.destroy();
        assertFalse(QAdRewardEventListenerMgr.contains(hashKey));
    }
}
