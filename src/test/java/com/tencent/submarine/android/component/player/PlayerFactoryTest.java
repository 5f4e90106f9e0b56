/*
 * Checks the play path of a factory-made player when startPlay arrives before the player is
 * prepared. The test hands the factory its own status holder and reads every result from it, so
 * the player is expected to write both the loaded VideoInfo and its status there. Work the player
 * posts runs only when the main looper is idled, which is why each check follows an idle.
 */
package com.tencent.submarine.android.component.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.tencent.qqlive.utils.UtilsConfig;
import com.tencent.submarine.android.component.player.api.Player;
import com.tencent.submarine.android.component.player.api.PlayerFactory;
import com.tencent.submarine.android.component.player.api.PlayerStatusHolder;
import com.tencent.submarine.android.component.player.api.VideoInfo;
import com.tencent.submarine.android.component.player.api.outer.DefinitionBean;
import com.tencent.submarine.android.component.player.impl.PlayerStatusHolderImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A player made by the factory loads a video, waits for prepare, then plays and pauses it. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class PlayerFactoryTest {

    @Test
    public void startBeforePrepareStartsOnceThePlayerIsReady() {
        UtilsConfig.setData(RuntimeEnvironment.getApplication(), false, 1, "1.0");
        PlayerStatusHolder holder = new PlayerStatusHolderImpl();
        Player player = PlayerFactory.getInstance().createPlayer(RuntimeEnvironment.getApplication(), holder);
        assertNotNull(player);
        VideoInfo videoInfo = new VideoInfo();
        videoInfo.setVid("v1");
        videoInfo.setCid("c1");
        videoInfo.setCurrentDefinition(DefinitionBean.fromNames("hd"));

        player.loadVideo(videoInfo);
        // Called directly after loadVideo with no idle in between, so preparation cannot have
        // finished yet; the later PLAYING status shows the start request was kept until then.
        player.startPlay();
        shadowOf(Looper.getMainLooper()).idle();

        // assertSame requires the holder to keep the very instance that was loaded.
        assertSame(videoInfo, holder.getVideoInfo());
        assertEquals(Player.PlayerStatus.STATUS_PLAYING, holder.getPlayerStatus());

        player.pausePlay();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Player.PlayerStatus.STATUS_PAUSED, holder.getPlayerStatus());
    }
}
