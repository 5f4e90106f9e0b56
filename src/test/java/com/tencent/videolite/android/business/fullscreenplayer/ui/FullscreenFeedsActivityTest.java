package com.tencent.videolite.android.business.fullscreenplayer.ui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.business.OlderVersionScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The full-screen feed, as its route opens it for a video: the pager with the video list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class FullscreenFeedsActivityTest {

    @Test
    public void opensOnTheVideoList() {
        List<Object> sent = OlderVersionScreens.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullscreenFeedsActivity.class);
        intent.putExtra("vid", "v1");
        FullscreenFeedsActivity activity =
                Robolectric.buildActivity(FullscreenFeedsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager pager = activity.findViewById(R.id.xg);
        assertNotNull(pager);
        assertNotNull(activity.findViewById(R.id.u9));
    }

    @Test
    public void closesWhenTheRouteGivesNoVideo() {
        OlderVersionScreens.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullscreenFeedsActivity.class);
        FullscreenFeedsActivity activity =
                Robolectric.buildActivity(FullscreenFeedsActivity.class, intent).setup().get();

        assertTrue(activity.isFinishing());
    }
}
