/*
 * Builds channel models through a helper that sets an id and, optionally, the H5 channel-type
 * entry and a PB request map. It then asserts which fragment class the factory returns for each
 * combination, and for a null channel.
 */
package com.tencent.videolite.android.ui.home;

import static org.junit.Assert.assertEquals;

import com.tencent.videolite.android.data.model.IndicatorModel;
import com.tencent.videolite.android.datamodel.model.ChannelItemWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;

/**
 * The home tab's channel pager picks each channel's feed page: H5 first, then the short-video and
 * recommend channels, then PB channels, else the JCE feed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ChannelFragmentFactoryTest {

    // The recommend channel is 100101 and the short-video channel 120121.
    private static IndicatorModel channel(String id, boolean h5, boolean pb) {
        ChannelItemWrapper item = new ChannelItemWrapper();
        item.id = id;
        if (h5) {
            // Only the H5 channel-type entry goes into the business map; without h5 the map stays
            // unset.
            item.feedBusinessMap = new HashMap<>();
            item.feedBusinessMap.put(ChannelItemWrapper.BUSINESS_KEY_CHANNEL_TYPE, ChannelItemWrapper.BUSINESS_VALUE_CHANNEL_TYPE_H5);
        }
        if (pb) {
            // A single page_id entry is what marks these channels as PB.
            item.pbRequestMap = new HashMap<>();
            item.pbRequestMap.put("page_id", "1");
        }
        return new IndicatorModel(item, false);
    }

    @Test
    public void eachChannelGetsItsFeedPage() {
        // H5 wins even for the recommend channel id with a PB map set.
        assertEquals(TabH5Fragment.class,
                ChannelFragmentFactory.getFragmentClass(channel("100101", true, true)));
        assertEquals(PreloadRefreshFragment.class,
                ChannelFragmentFactory.getFragmentClass(channel("120121", false, true)));
        // The same recommend id without H5 gets its own page despite the PB map.
        assertEquals(VisibilityTabFragment.class,
                ChannelFragmentFactory.getFragmentClass(channel("100101", false, true)));
        assertEquals(CommonFeedWithSearchFragment2.class,
                ChannelFragmentFactory.getFragmentClass(channel("other", false, true)));
        assertEquals(CommonFeedWithSearchFragment.class,
                ChannelFragmentFactory.getFragmentClass(channel("other", false, false)));
        // A null channel falls back to the plain JCE feed page, like a non-PB channel with another
        // id.
        assertEquals(CommonFeedWithSearchFragment.class, ChannelFragmentFactory.getFragmentClass(null));
    }
}
