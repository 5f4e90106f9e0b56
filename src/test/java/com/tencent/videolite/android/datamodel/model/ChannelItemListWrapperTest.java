/*
 * Finds the built-in channel with id 100113 in the local channel list and checks the param string
 * of the first entry in its filter_entry_list JSON.
 */
package com.tencent.videolite.android.datamodel.model;

import static org.junit.Assert.assertEquals;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChannelItemListWrapperTest {

    @Test
    public void builtInTvDramaTabSendsPlainFilterParams() throws Exception {
        // If no channel has this id, json stays null and the test fails when parsing it; if
        // several match, the last one wins.
        String json = null;
        for (ChannelItemWrapper channel : ChannelItemListWrapper.createLocalChannelItemListWrapper().channelList) {
            if ("100113".equals(channel.id)) {
                json = channel.feedBusinessMap.get("filter_entry_list");
            }
        }

        assertEquals("sort=18&iarea=-1&feature=1&iyear=-1&iattribute=-1",
                new JSONArray(json).getJSONObject(0).getString("param"));
    }
}
