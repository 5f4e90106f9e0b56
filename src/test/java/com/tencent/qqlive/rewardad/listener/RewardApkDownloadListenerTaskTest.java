/*
 * Checks that a finished apk download in RewardApkDownloadListenerTask sends a reward unlock
 * request and that an answer with an unknown reward status leaves the reward locked. The
 * QADServiceHandler proxy keeps the request and its listener in a two-slot array instead of
 * sending them. The test feeds the task a done state, flushes the main looper, then answers as the
 * server. The task reports the outcome through the callback's onAdUnlockResult, recorded in a
 * list, and on the info's unlock flag.
 */
package com.tencent.qqlive.rewardad.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.qqlive.protocol.pb.RewardAdNewPlayRequest;
import com.tencent.qqlive.protocol.pb.RewardAdNewPlayResponse;
import com.tencent.qqlive.protocol.pb.RewardAdSceneType;
import com.tencent.qqlive.protocol.pb.RewardAdStatus;
import com.tencent.qqlive.qadconfig.adbase.pbmodel.IQAdPbProtocolListener;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadconfig.util.QAdBuildConfigInfo;
import com.tencent.qqlive.qadcore.service.QADServiceHandler;
import com.tencent.qqlive.rewardad.data.QAdRewardApkDownloadInfo;
import com.tencent.qqlive.rewardad.data.video.RewardAdLoadInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * A finished apk download asks the server to unlock the reward; the server's answer decides it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class RewardApkDownloadListenerTaskTest {

    @Test
    @SuppressWarnings("unchecked")
    public void unlockRefusedByTheServerStaysLocked() {
        Object[] sent = new Object[2];
        // sendPbRequest stores the request in slot 0 and its listener in slot 1 and returns
        // request id 7; other methods return false, 0 or null by return type.
        QADServiceHandler handler = (QADServiceHandler) Proxy.newProxyInstance(
                QADServiceHandler.class.getClassLoader(), new Class<?>[]{QADServiceHandler.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("sendPbRequest")) {
                        sent[0] = args[0];
                        sent[1] = args[1];
                        return 7;
                    }
                    if (method.getReturnType() == boolean.class) {
                        return false;
                    }
                    return method.getReturnType() == int.class ? (Object) 0 : null;
                });
        // Installs the recording handler so the unlock request goes into sent instead of out to a
        // server.
        QADUtilsConfig.setData(new QAdBuildConfigInfo.Builder()
                .application(RuntimeEnvironment.getApplication()).build(), handler);
        QAdRewardApkDownloadInfo info = new QAdRewardApkDownloadInfo();
        // The package name matches the one in the state change below, tying the finished download
        // to this info.
        info.setMPackageName("com.example.game");
        // The load info's scene is the one the unlock request is built for.
        info.setMAdLoadInfo(new RewardAdLoadInfo(RewardAdSceneType.REWARD_AD_SCENE_TYPE_SUBMARINE_WELFARE));
        RewardApkDownloadListenerTask task = new RewardApkDownloadListenerTask("d1", info);
        List<Boolean> results = new ArrayList<>();
        // Only unlock results are recorded; state and progress callbacks are ignored.
        task.updateDownloadCallbackInfo(new OnPanelApkDownloadCallback() {
            @Override
            public void onDownloadStateChange(String downloadId, int uiState) {
            }

            @Override
            public void onDownloadProgress(String downloadId, int progress) {
            }

            @Override
            public void onAdUnlockResult(String downloadId, boolean isSuccess) {
                results.add(isSuccess);
            }
        });

        // 10: the download is done, which sends the unlock request
        task.onDownloadTaskStateChanged("https://example.com/game.apk", "com.example.game", 10, 0, null, null);
        // Running the main looper's queued tasks lets the unlock request be sent before sent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        ((IQAdPbProtocolListener<RewardAdNewPlayRequest, RewardAdNewPlayResponse>) sent[1]).onPbResponseSucc(7,
                (RewardAdNewPlayRequest) sent[0], new RewardAdNewPlayResponse.Builder()
                        .reward_status(RewardAdStatus.REWARD_AD_STATUS_UNKNOWN).build());

        // An answer whose status is not rewardable must leave the unlock flag false.
        assertFalse(info.getMIsUnLock());
        // Exactly one result, false, shows the refused unlock was reported once to the callback.
        assertEquals(List.of(false), results);
    }
}
