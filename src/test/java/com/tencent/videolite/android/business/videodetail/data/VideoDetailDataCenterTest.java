package com.tencent.videolite.android.business.videodetail.data;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.tencent.videolite.android.business.videodetail.feed.model.VideoEpisodeListModel;
import com.tencent.videolite.android.datamodel.litejce.ONADetailsVideoSquareList;
import com.tencent.videolite.android.datamodel.litejce.VideoData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/**
 * The detail page's data: a video is found by its vid in whichever episode list holds it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class VideoDetailDataCenterTest {

    @Test
    public void findsAVideoPastAnEmptyList() {
        VideoDetailDataCenter dataCenter = new VideoDetailDataCenter(null);
        // "a" comes before "b" in the map, so the empty list is looked at first.
        dataCenter.putSquareListData("a", squareList("a"), false);
        dataCenter.putSquareListData("b", squareList("b", "v1", "v2"), false);

        assertEquals("b", dataCenter.getVideoDataByVid("v2").getPlayKey());
    }

    private static SquareListData squareList(String dataKey, String... vids) {
        ONADetailsVideoSquareList list = new ONADetailsVideoSquareList();
        list.dataKey = dataKey;
        list.videoList = new ArrayList<>();
        for (String vid : vids) {
            VideoData video = new VideoData();
            video.vid = vid;
            list.videoList.add(video);
        }
        return new SquareListData(null, new VideoEpisodeListModel(list));
    }
}
