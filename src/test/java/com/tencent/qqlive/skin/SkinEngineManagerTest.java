/*
 * Switches the skin to DARK twice and checks that the registered listener hears only the real
 * change. The setup gives RAFT an executor that runs tasks on the calling thread, fills
 * UtilsConfig and the AppUtils context, and turns the skin switch on. The skin service is then
 * started with the manager's own path config map. The first setSkinType must return true and
 * notify the listener; the repeat must return false and add nothing.
 */
package com.tencent.qqlive.skin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.tencent.qqlive.apputils.AppUtils;
import com.tencent.qqlive.modules.vb.skin.export.VBSkinConfig;
import com.tencent.qqlive.utils.UtilsConfig;
import com.tencent.raft.raftframework.RAFT;
import com.tencent.raft.raftframework.config.RaftConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class SkinEngineManagerTest {

    @Test
    public void switchingToDarkTellsTheListenersOnce() {
        Application app = RuntimeEnvironment.getApplication();
        // RAFT is process-wide, so it is initialized only once. Runnable::run executes posted work
        // inline, so listener calls finish before the assertions run.
        if (!RAFT.isInit()) RAFT.init(app, new RaftConfig.Builder().setExecutor(Runnable::run).setOpenSLAReporter(false).build());
        UtilsConfig.setData(app, false, 1, "1.0");
        AppUtils.setContext(app);
        SkinEngineManager.IS_SKIN_ENABLE = true; // the app's switch (on in debug builds)

        SkinEngineManager manager = SkinEngineManager.getInstance();
        // The manager is a singleton, and the skin service must be initialized with its path map
        // before any skin type is set.
        manager.initSkinService(new VBSkinConfig(manager.getPathConfigMap()));
        List<String> changes = new ArrayList<>();
        // The listener's value goes into a List<String>, so the recorded entry prints as "DARK".
        manager.registerSkinChangeListener(changes::add);

        assertTrue(manager.setSkinType(SkinEngineManager.SkinType.DARK));
        assertFalse(manager.setSkinType(SkinEngineManager.SkinType.DARK)); // no change, no call
        assertEquals(SkinEngineManager.SkinType.DARK, manager.getSkinType());
        assertEquals("[DARK]", changes.toString());
    }
}
