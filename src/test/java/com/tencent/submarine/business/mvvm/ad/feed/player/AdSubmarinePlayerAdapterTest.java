package com.tencent.submarine.business.mvvm.ad.feed.player;

import static org.junit.Assert.assertEquals;

import com.tencent.qqlive.protocol.pb.AdImmersivePoster;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An immersive ad poster without a video still gives play params, with an empty vid. */
@RunWith(RobolectricTestRunner.class)
public class AdSubmarinePlayerAdapterTest {

    @Test
    public void posterWithoutVideoGivesPlayParamsWithAnEmptyVid() {
        AdSubmarinePlayerAdapter adapter = new AdSubmarinePlayerAdapter(null, new AdImmersivePoster.Builder().build());
        assertEquals("", adapter.getPlayParams().getString("vid"));
    }
}
