/*
 * Checks that EpisodeUtils turns a protocol VideoItemData into a VideoInfo, taking the vid and
 * skip start from the base info and the share fields from the share item.
 */
package com.tencent.submarine.android.component.playerwithui.impl;

import static org.junit.Assert.assertEquals;

import com.tencent.qqlive.protocol.pb.ShareItem;
import com.tencent.qqlive.utils.UtilsConfig;
import com.tencent.qqlive.protocol.pb.VideoItemBaseInfo;
import com.tencent.qqlive.protocol.pb.VideoItemData;
import com.tencent.submarine.android.component.player.api.VideoInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EpisodeUtilsTest {

    @Before
    public void setUp() {
        // Runs before each test so the utilities config holds the test application before
        // EpisodeUtils is used.
        UtilsConfig.setData(RuntimeEnvironment.getApplication(), false, 1, "1");
    }

    @Test
    public void episodeItemBecomesVideoInfoWithItsShareItem() {
        VideoItemData item = new VideoItemData.Builder()
                .base_info(new VideoItemBaseInfo.Builder().vid("v1").cid("c1").skip_start(90).skip_end(30).build())
                .share_item(new ShareItem.Builder().share_title("title").share_subtitle("sub")
                        .share_img_url("http://img").share_url("http://page").share_content("desc").build())
                .build();

        VideoInfo info = new EpisodeUtils().getVideoInfoFromVideoItemData(item);

        assertEquals("v1", info.getVid());
        // skip_start 90 comes out as 90000, so the value is scaled by 1000 on the way in.
        assertEquals(90000, info.getVideoSkipStart());
        // share_title maps to the title, share_img_url to the image URL and share_url to the
        // target URL; the subtitle and content are set on the item but not checked.
        assertEquals("title", info.getShareInfo().getTitle());
        assertEquals("http://img", info.getShareInfo().getImageUrl());
        assertEquals("http://page", info.getShareInfo().getTargetUrl());
    }
}
