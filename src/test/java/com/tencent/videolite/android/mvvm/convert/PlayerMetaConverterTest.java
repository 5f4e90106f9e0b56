/*
 * Checks that PlayerMetaConverter builds a VideoInfo from an ONABigVideoItem whose poster has only
 * an image URL and an empty Action, and that the video id set on the stream info comes through. No
 * @Config is given here, so Robolectric's default SDK and application are used.
 */
package com.tencent.videolite.android.mvvm.convert;

import static org.junit.Assert.assertEquals;

import com.tencent.qqlive.utils.UtilsConfig;
import com.tencent.videolite.android.component.player.meta.VideoInfo;
import com.tencent.videolite.android.datamodel.litejce.Action;
import com.tencent.videolite.android.datamodel.litejce.DecorPoster;
import com.tencent.videolite.android.datamodel.litejce.ONABigVideoItem;
import com.tencent.videolite.android.datamodel.litejce.PosterInfo;
import com.tencent.videolite.android.datamodel.litejce.VideoStreamInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayerMetaConverterTest {

    @Test
    public void buildsMetaForAPosterWithOnlyAnImageAndAnAction() {
        // VideoInfo reads the app context, which the application start hands to UtilsConfig.
        UtilsConfig.setData(RuntimeEnvironment.getApplication(), false, 1, "1");
        // Only info.vid and the poster's imageUrl and action are set; every other field keeps its
        // default, which is the sparse input that buildMeta has to handle.
        ONABigVideoItem item = new ONABigVideoItem();
        item.info = new VideoStreamInfo();
        item.info.vid = "v1";
        item.poster = new DecorPoster();
        item.poster.poster = new PosterInfo();
        item.poster.poster.imageUrl = "http://img/1.jpg";
        item.poster.poster.action = new Action();
        PlayerMetaConverter converter = new PlayerMetaConverter();
        // setData receives null as its second argument.
        converter.setData(item, null);

        VideoInfo meta = converter.buildMeta();

        // The vid "v1" set on item.info must be the vid of the built meta.
        assertEquals("v1", meta.getVid());
    }
}
