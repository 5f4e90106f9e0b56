package com.tencent.videolite.android.ui.home;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.tencent.submarine.application.SubmarineApplication;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.datamodel.model.ChannelItemWrapper;
import com.tencent.videolite.android.datamodel.model.FeedFragmentBundleBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;

/**
 * A PB channel's feed page, as the home channel pager hosts it (under the program's application):
 * it opens with its list and starts its first page request through the MVVM refresh manager.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SubmarineApplication.class)
public class CommonFeedWithSearchFragment2Test {

    /** The app swaps in its own Instrumentation at attach; the host's goes back for teardown. */
    @After
    public void restoreInstrumentation() throws Exception {
        Object thread = ReflectionHelpers.callStaticMethod(Class.forName("android.app.ActivityThread"), "currentActivityThread");
        Object host = ReflectionHelpers.callStaticMethod(Class.forName("androidx.test.platform.app.InstrumentationRegistry"), "getInstrumentation");
        ReflectionHelpers.setField(thread, "mInstrumentation", host);
    }

    @Test
    public void pbChannelPageOpens() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ChannelItemWrapper channel = new ChannelItemWrapper();
        channel.id = "200";
        channel.feedBusinessMap = new HashMap<>();
        channel.pbRequestMap = new HashMap<>();
        channel.pbRequestMap.put("page_id", "1");
        Bundle args = ChannelFragmentFactory.createFragmentArgs(0, new com.tencent.videolite.android.data.model.IndicatorModel(channel, true));
        CommonFeedWithSearchFragment2 page = new CommonFeedWithSearchFragment2();
        page.setArguments(args);

        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(page.getView().findViewById(R.id.u9));
    }
}
