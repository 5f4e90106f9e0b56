package com.tencent.qqlive.rewardad.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tencent.qqlive.protocol.pb.AdRewardOrderInfo;
import com.tencent.qqlive.protocol.pb.RewardAdSceneType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A feed ad plays in a loop; its reward unlocks once the loops together reach the unlock duration.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class QAdRewardHelperTest {

    @Test
    public void loopedPlaysAddUpToTheUnlockDuration() {
        QAdRewardHelper helper = new QAdRewardHelper(RuntimeEnvironment.getApplication());
        AdRewardOrderInfo info = new AdRewardOrderInfo.Builder().unLock_duration(15000L).build();
        helper.updateRewardData(info, RewardAdSceneType.REWARD_AD_SCENE_TYPE_SUBMARINE_FEED,
                QAdRewardHelper.RewardType.VIDEO);

        // a 10 s ad: one full play, then 6 s of the next
        for (long position : new long[]{0, 5000, 10000, 0, 3000}) {
            assertFalse(helper.onAdPlayProgress(position));
        }
        assertTrue(helper.onAdPlayProgress(6000));
        assertEquals(QAdRewardHelper.RewardAdStatus.REWARD_STATUS_UNLOCK, helper.getMRewardAdStatus());
    }
}
