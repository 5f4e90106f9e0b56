/*
 * Checks that VideoDataMetaConverter turns a VideoData holding only a vid and a title into a
 * result with the same title. UtilsConfig is first given the Robolectric application, because the
 * conversion reads the app context.
 */
package com.tencent.videolite.android.playermodel.converter;

import static org.junit.Assert.assertEquals;

import com.tencent.qqlive.utils.UtilsConfig;
import com.tencent.videolite.android.datamodel.litejce.VideoData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoDataMetaConverterTest {

    @Test
    public void convertsVideoDataWithoutAPoster() {
        // VideoInfo reads the app context, which the application start hands to UtilsConfig.
        UtilsConfig.setData(RuntimeEnvironment.getApplication(), false, 1, "1");
        // No poster field is set, which is the case under test.
        VideoData data = new VideoData();
        data.vid = "v1";
        data.title = "t";

        assertEquals("t", new VideoDataMetaConverter().convert(data).getTitle());
    }
}
