/*
 * Checks the unlock request that QAdRewardAdUnlockUtils builds for a scene and that a rewardable
 * answer reaches the play listener. A proxied QADServiceHandler records the request and its
 * listener, the model, instead of sending them. The test asserts on the request fields, then
 * answers it through the model and checks what the listener received. A two-slot result array
 * holds the listener's callback values; null in slot 0 means no callback has happened yet.
 */
package com.tencent.qqlive.rewardad.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.tencent.qqlive.protocol.pb.AdExtraInfo;
import com.tencent.qqlive.protocol.pb.RewardAdNewPlayRequest;
import com.tencent.qqlive.protocol.pb.RewardAdNewPlayResponse;
import com.tencent.qqlive.protocol.pb.RewardAdNewUnlockInfo;
import com.tencent.qqlive.protocol.pb.RewardAdPlayType;
import com.tencent.qqlive.protocol.pb.RewardAdReportType;
import com.tencent.qqlive.protocol.pb.RewardAdSceneType;
import com.tencent.qqlive.protocol.pb.RewardAdStatus;
import com.tencent.qqlive.qadconfig.adbase.pbmodel.IQAdPbProtocolListener;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadconfig.util.QAdBuildConfigInfo;
import com.tencent.qqlive.qadcore.service.QADServiceHandler;
import com.tencent.qqlive.rewardad.utils.QAdRewardAdUnlockUtils;
import com.tencent.qqlive.utils.UtilsConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class QAdRewardPlayModelTest {

    @Test
    public void unlockRequestIsBuiltForTheSceneAndTheServerUnlockReachesTheListener() {
        // Final so the proxy lambda can write into it; slot 0 gets the request, slot 1 its
        // listener.
        final Object[] sent = new Object[2];
        QADServiceHandler handler = (QADServiceHandler) Proxy.newProxyInstance(
                QADServiceHandler.class.getClassLoader(), new Class<?>[]{QADServiceHandler.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("sendPbRequest")) {
                        sent[0] = args[0];
                        sent[1] = args[1];
                        // Request id 7 is returned here and passed back with the answer below.
                        return 7;
                    }
                    if (method.getReturnType() == boolean.class) {
                        return false;
                    }
                    return method.getReturnType() == int.class ? (Object) 0 : null;
                });
        Application app = RuntimeEnvironment.getApplication();
        UtilsConfig.setData(app, false, 1, "1");
        QAdBuildConfigInfo config = new QAdBuildConfigInfo.Builder().application(app).build();
        QADUtilsConfig.setData(config, null);
        // The last setData call passes the recording handler, and the asserts on sent[0] show the
        // unlock request reaches it.
        QADUtilsConfig.setData(config, handler);

        // Slot 0 gets the unlock flag as a Boolean, or "failed" from onUnlockLoadFailed; slot 1
        // gets the unlock info.
        final Object[] result = new Object[2];
        QAdRewardPlayModel.RewardAdPlayLoadListener listener = new QAdRewardPlayModel.RewardAdPlayLoadListener() {
            @Override
            public AdExtraInfo getAdExtraInfo() {
                // A null extra info is returned, so the request is built without one.
                return null;
            }

            @Override
            public void onUnlockLoadSuccess(boolean isUnlock, RewardAdNewUnlockInfo unlockInfo) {
                result[0] = isUnlock;
                result[1] = unlockInfo;
            }

            @Override
            public void onUnlockLoadFailed() {
                result[0] = "failed";
            }
        };
        // The scene type and penetrate info passed here are expected back unchanged in the
        // request.
        QAdRewardAdUnlockUtils.INSTANCE.sendUnlockRequest(listener,
                RewardAdSceneType.REWARD_AD_SCENE_TYPE_TICKET_REWARD, null, "penetrate");

        RewardAdNewPlayRequest request = (RewardAdNewPlayRequest) sent[0];
        assertEquals(RewardAdPlayType.REWARD_AD_PLAY_TYPE_UNIVERSAL, request.play_type);
        assertEquals(RewardAdSceneType.REWARD_AD_SCENE_TYPE_TICKET_REWARD, request.scene_type);
        assertEquals("penetrate", request.penetrate_info);
        // The request is marked as an unlock report through its nested report info.
        assertEquals(RewardAdReportType.REWARD_AD_REPORT_TYPE_UNLOCK, request.request_info.report_info.report_type);
        // Nothing has reached the listener yet, because the request has only been recorded, not
        // answered.
        assertNull(result[0]);

        RewardAdNewUnlockInfo unlockInfo = new RewardAdNewUnlockInfo.Builder().unlock_tips("ok").build();
        // The listener handed to sendPbRequest is the model, which turns a PB answer into listener
        // callbacks.
        @SuppressWarnings("unchecked")
        IQAdPbProtocolListener<RewardAdNewPlayRequest, RewardAdNewPlayResponse> model =
                (IQAdPbProtocolListener<RewardAdNewPlayRequest, RewardAdNewPlayResponse>) sent[1];
        // A rewardable status with unlock info should reach onUnlockLoadSuccess with isUnlock true
        // and the same tips, "ok".
        model.onPbResponseSucc(7, request, new RewardAdNewPlayResponse.Builder()
                .reward_status(RewardAdStatus.REWARD_AD_STATUS_REWARDABLE).unlock_info(unlockInfo).build());
        assertTrue((Boolean) result[0]);
        assertEquals("ok", ((RewardAdNewUnlockInfo) result[1]).unlock_tips);
    }
}
