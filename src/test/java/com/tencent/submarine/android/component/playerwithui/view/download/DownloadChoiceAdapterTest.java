/*
 * Holds two checks on the download choice list: an item stays marked as playing when the same vid
 * is reported twice, and a grid cell has its select icon as its last child.
 */
package com.tencent.submarine.android.component.playerwithui.view.download;

import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import com.tencent.qqlive.protocol.pb.submarine.SubmarineVideoDownloadResponse;
import com.tencent.qqlive.utils.UtilsConfig;
import com.tencent.submarine.android.component.player.api.VideoInfo;
import com.tencent.submarine.android.component.playerwithui.bean.VideoDownloadItem;
import com.tencent.submarine.android.component.playerwithui.bean.VideoDownloadState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The download choice list marks the episode that is playing and shows each cell's select icon.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadChoiceAdapterTest {

    @Test
    public void playingItemStaysMarkedWhenItsVidComesAgain() {
        // The first argument is the vid that updateCurrentPlaying is matched against; the item
        // starts as UNSELECTED.
        VideoDownloadItem item = new VideoDownloadItem("v1", "c1", "1", null, null, null, false, false, 0, 0,
                VideoDownloadState.UNSELECTED);
        List<VideoDownloadItem> items = new ArrayList<>();
        items.add(item);
        // The adapter holds this same item object, so any mark it sets can be read on the item
        // afterwards; the state callback does nothing.
        DownloadChoiceAdapter adapter = new DownloadChoiceAdapter(items,
                SubmarineVideoDownloadResponse.VideoListViewType.VIDEO_LIST_VIEW_TYPE_NORMAL, 100, 1, null,
                (state, chosen, view) -> { });
        VideoInfo videoInfo = new VideoInfo();
        videoInfo.setVid("v1");

        adapter.updateCurrentPlaying(videoInfo);
        // The second report of the same vid is the case under test: it must leave the mark set,
        // not flip or clear it.
        adapter.updateCurrentPlaying(videoInfo);

        assertTrue(item.getPlaying());
    }

    @Test
    public void gridCellDrawsItsSelectIconOverTheTitle() {
        // The utility config gets the application before the cell is built, as in the ad retain
        // dialog test.
        UtilsConfig.setData(RuntimeEnvironment.getApplication(), false, 1, "1");
        DownloadChoiceGridItemView cell = new DownloadChoiceGridItemView(RuntimeEnvironment.getApplication(), 100);

        // a FrameLayout draws its children in order, so the last one is on top
        assertTrue(cell.getChildAt(cell.getChildCount() - 1) instanceof ImageView);
    }
}
