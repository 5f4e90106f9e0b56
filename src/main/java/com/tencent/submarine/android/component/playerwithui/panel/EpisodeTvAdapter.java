/*
 * Shows episodes as a grid built from rows: each RecyclerView item is one EpisodeTvView holding up
 * to countsPerLine episodes. The count is 5 until the panel's measuring view reports another. Row
 * p covers list indices p*countsPerLine up to the smaller of (p+1)*countsPerLine and the list
 * size, and the row count rounds up. currVid marks the selected cell and gives the row to scroll
 * to. A tap sets currVid, rebinds every row, and passes the tapped episode's VideoItemData to the
 * consumer given at construction.
 */
package com.tencent.submarine.android.component.playerwithui.panel;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.protocol.pb.Poster;
import com.tencent.qqlive.protocol.pb.VideoItemBaseInfo;
import com.tencent.qqlive.protocol.pb.VideoItemData;
import com.tencent.qqlive.protocol.pb.VideoItemUIInfo;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineVideoInfo;
import com.tencent.submarine.android.component.playerwithui.R;
import com.tencent.submarine.android.component.playerwithui.view.common.EpisodeTvView;
import com.tencent.submarine.android.component.playerwithui.view.common.EpisodeViewData;
import com.tencent.submarine.basic.basicapi.functionalinterface.Consumer;

import java.util.ArrayList;
import java.util.List;

public class EpisodeTvAdapter extends RecyclerView.Adapter<EpisodeTvAdapter.EpisodeTvHolder> {

    private static final String TAG = "EpisodeTvAdapter";

    /**
     * Cells per row. Zero makes both the row count and the current row 0.
     */
    private int countsPerLine;

    public static class EpisodeTvHolder extends RecyclerView.ViewHolder {

        private final EpisodeTvView itemView;

        public EpisodeTvHolder(EpisodeTvView itemView) {
            super(itemView);
            this.itemView = itemView;
        }

        public EpisodeTvView getItemView() {
            return itemView;
        }
    }

    @NonNull
    private final Consumer<VideoItemData> consumer;
    private List<SubmarineVideoInfo> detailInfoList;
    private String currVid;

    public EpisodeTvAdapter(@NonNull Consumer<VideoItemData> consumer) {
        this.consumer = consumer;
        countsPerLine = 5;
    }

    /**
     * Index of the current vid in the full list. It returns 0 when there is no vid, no list, or no
     * match, so an unknown vid scrolls to the first row.
     */
    private int getCurrVidPos() {
        if (currVid == null || detailInfoList == null) {
            return 0;
        }

        for (int i = 0; i < detailInfoList.size(); ++i) {
            VideoItemData videoItemData = detailInfoList.get(i).video_data;
            if (videoItemData != null && videoItemData.base_info != null && currVid.equals(videoItemData.base_info.vid)) {
                return i;
            }
        }

        return 0;
    }

    /**
     * Converts the list index to a row. Index 12 at 5 per row gives row 2.
     */
    public int getCurrentPos() {
        if (countsPerLine == 0) {
            return 0;
        }

        return getCurrVidPos() / countsPerLine;
    }

    /**
     * 返回行数，每行最多 countsPerLine 集
     */
    @Override
    public int getItemCount() {
        // Rounds up to the number of rows: 12 episodes at 5 per row give 3 rows, and 10 give 2.
        if (detailInfoList == null || detailInfoList.isEmpty() || countsPerLine == 0) {
            return 0;
        }

        if (detailInfoList.size() % countsPerLine != 0) {
            return detailInfoList.size() / countsPerLine + 1;
        }
        return detailInfoList.size() / countsPerLine;
    }

    public void setCountsPerLine(int countsPerLine) {
        // An unchanged count skips the full rebind.
        if (this.countsPerLine == countsPerLine) {
            return;
        }

        this.countsPerLine = countsPerLine;
        notifyDataSetChanged();
    }

    public void setCurrentVid(String currVid) {
        // Any change rebinds every row, because the selected cell can be in any row.
        this.currVid = currVid;
        notifyDataSetChanged();
    }

    @MainThread
    public void setDetailInfoList(@NonNull List<SubmarineVideoInfo> detailInfoList) {
        // Keeps the given list itself, and every row reads from it.
        this.detailInfoList = detailInfoList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull EpisodeTvHolder holder, final int position) {

        EpisodeTvView episodeTvView = holder.getItemView();

        // With 12 episodes at 5 per row, position 2 takes subList(10, 12), so the last row has two
        // cells.
        int itemsSize = Math.min(countsPerLine * (position + 1), detailInfoList.size());
        List<SubmarineVideoInfo> subDetailInfoList = detailInfoList.subList(countsPerLine * position, itemsSize);
        List<EpisodeViewData> itemData = new ArrayList<>();
        // Stays -1 when the current vid is not in this row, and setSelectedItem is then not
        // called.
        int selectedItem = -1;
        // Episodes without a third_title are numbered by their place in the full list. The first
        // episode in row 2 at 5 per row shows "11".
        for (int i = 0; i < subDetailInfoList.size(); i++) {
            SubmarineVideoInfo videoInfo = subDetailInfoList.get(i);
            if (videoInfo.video_data != null && videoInfo.video_data.ui_info != null && videoInfo.video_data.ui_info.poster != null && videoInfo.video_data.ui_info.poster.third_title != null) {
                itemData.add(new EpisodeViewData(videoInfo.video_data.ui_info.poster.third_title, videoInfo.corner_image_url, videoInfo.left_top_corner_image_url));
            } else {
                itemData.add(new EpisodeViewData(String.valueOf(countsPerLine * position + i + 1), videoInfo.corner_image_url, videoInfo.left_top_corner_image_url));
            }

            if (videoInfo.video_data != null && videoInfo.video_data.base_info != null && videoInfo.video_data.base_info.vid != null && currVid != null && currVid.equals(videoInfo.video_data.base_info.vid)) {
                selectedItem = i;
            }
        }
        episodeTvView.setItemData(itemData);
        if (selectedItem != -1) {
            episodeTvView.setSelectedItem(selectedItem);
        }
        // Turns the tapped cell index back into a full-list index: row 1, cell 3 at 5 per row
        // gives 8. After the bounds and null checks, currVid is updated and the rows rebound
        // before the consumer is called.
        episodeTvView.setConsumer(integer -> {
            if (consumer != null) {
                int pos = countsPerLine * position + integer;
                if (detailInfoList != null && detailInfoList.size() > pos && detailInfoList.get(pos).video_data != null && detailInfoList.get(pos).video_data.base_info != null && detailInfoList.get(pos).video_data.base_info.vid != null) {
                    this.currVid = detailInfoList.get(pos).video_data.base_info.vid;
                    notifyDataSetChanged();
                    if (detailInfoList != null) {
                        consumer.accept(detailInfoList.get(pos).video_data);
                    }
                }
            }
        });
        // 上报绑定事件
        EventCollector.getInstance().onRecyclerBindViewHolder(holder, position, getItemId(position));
    }

    /**
     * The layout root must be an EpisodeTvView for the cast to hold. It is inflated without
     * attaching so the RecyclerView can add it itself.
     */
    @NonNull
    @Override
    public EpisodeTvHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Create a new view, which defines the UI of the list item
        EpisodeTvView parentView = (EpisodeTvView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.episode_item_tv_view, parent, false);

        return new EpisodeTvHolder(parentView);
    }
}
