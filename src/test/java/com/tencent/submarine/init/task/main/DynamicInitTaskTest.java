/*
 * Runs DynamicInitTask on a plain thread and joins it, then polls until RewardedAdConfig has a
 * player class. Each round idles every Robolectric looper and sleeps 20 ms, up to 100 rounds, so
 * any work the task posts can finish; the test then expects QAdRewardPlayer and checks that it
 * builds a view.
 */
package com.tencent.submarine.init.task.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.tencent.ams.xsad.rewarded.RewardedAdConfig;
import com.tencent.qqlive.rewardad.player.QAdRewardPlayer;
import com.tencent.raft.raftframework.RAFT;
import com.tencent.raft.raftframework.config.RaftConfig;
import com.tencent.submarine.init.task.AppCreateServiceTasksTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The dynamic-ad launch task sets up the engine on its own thread and hands the SDK the reward player. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = AppCreateServiceTasksTest.App.class)
public class DynamicInitTaskTest {

    @Test
    public void taskGivesRewardedSdkThePlayer() throws Exception {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        if (!RAFT.isInit()) RAFT.init(app, new RaftConfig.Builder().setExecutor(Runnable::run).setOpenSLAReporter(false).build());
        DynamicInitTask task = new DynamicInitTask();
        boolean[] result = new boolean[1];
        // A one-element array carries the result out of the lambda, which cannot assign a local.
        Thread worker = new Thread(() -> result[0] = task.execute()); // a SubThread task
        worker.start();
        // join has no timeout, so a task that never returns stalls the test here.
        worker.join();
        assertTrue(result[0]);
        // At most 100 rounds of 20 ms, about two seconds of sleep, stopping early once the class
        // is set.
        for (int i = 0; i < 100 && RewardedAdConfig.getInstance().getAdPlayerClazz() == null; i++) {
            // Covers work posted to any looper, not only the main one.
            for (Looper looper : ShadowLooper.getAllLoopers()) {
                org.robolectric.Shadows.shadowOf(looper).idle();
            }
            Thread.sleep(20);
        }
        assertEquals(QAdRewardPlayer.class, RewardedAdConfig.getInstance().getAdPlayerClazz());
        // Building the player on the application context must yield a non-null view.
        assertTrue(new QAdRewardPlayer(org.robolectric.RuntimeEnvironment.getApplication()).getPlayerView() != null);
    }
}
