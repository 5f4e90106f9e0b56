/*
 * Shows a list of episodes as selectable items and tracks the playing one by its vid.
 * setDetailInfoList and setCurrentVid store state and redraw every row. onBindViewHolder fills
 * each item's title, corner images and selected mark from the list and currVid. A click on an
 * unselected item moves currVid to that item's vid, redraws the rows and hands the item's video
 * data to the consumer given at construction, which is the only way a choice leaves the adapter.
 */
package com.tencent.submarine.android.component.playerwithui.panel;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.protocol.pb.VideoItemData;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineVideoInfo;
import com.tencent.submarine.android.component.playerwithui.R;
import com.tencent.submarine.android.component.playerwithui.view.common.EpisodeVarietyItemView;
import com.tencent.submarine.basic.basicapi.functionalinterface.Consumer;

import java.util.List;
import java.util.Objects;

public class EpisodeVarietyAdapter extends RecyclerView.Adapter<EpisodeVarietyAdapter.EpisodeViewHolder> {

    public static class EpisodeViewHolder extends RecyclerView.ViewHolder {

        private final EpisodeVarietyItemView itemView;

        public EpisodeViewHolder(EpisodeVarietyItemView itemView) {
            super(itemView);
            this.itemView = itemView;
        }

        public EpisodeVarietyItemView getItemView() {
            return itemView;
        }
    }

    /**
     * Vid of the item to mark as selected; null selects none. Both setCurrentVid and item clicks
     * change it.
     */
    private String currVid;
    private final Consumer<VideoItemData> consumer;
    private List<SubmarineVideoInfo> detailInfoList;

    public EpisodeVarietyAdapter(@NonNull Consumer<VideoItemData> videoItemDataConsumer) {
        this.consumer = videoItemDataConsumer;
    }

    /**
     * Returns the index of the first item whose vid equals currVid. It returns 0 when currVid or
     * the list is null or nothing matches, so 0 is also the answer for a real match on the first
     * item.
     */
    public int getCurrentPos() {
        if (currVid == null || detailInfoList == null) {
            return 0;
        }
        for (int i = 0; i < detailInfoList.size(); i++) {
            if (detailInfoList.get(i).video_data != null
                    && detailInfoList.get(i).video_data.base_info != null
                    && currVid.equals(detailInfoList.get(i).video_data.base_info.vid)) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        return detailInfoList == null ? 0 : detailInfoList.size();
    }

    public void setCurrentVid(String mCurrVideoVid) {
        this.currVid = mCurrVideoVid;
        notifyDataSetChanged();
    }

    /**
     * Keeps the passed list itself and redraws. Until this is called getItemCount is 0, so
     * onBindViewHolder is never reached with a null list.
     */
    public void setDetailInfoList(@NonNull List<SubmarineVideoInfo> mDetailInfoList) {
        this.detailInfoList = mDetailInfoList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull EpisodeViewHolder holder, int position) {
        SubmarineVideoInfo submarineVideoInfo = detailInfoList.get(position);
        EpisodeVarietyItemView view = holder.getItemView();
        if (Objects.nonNull(submarineVideoInfo.video_data)
                && Objects.nonNull(submarineVideoInfo.video_data.ui_info)
                && Objects.nonNull(submarineVideoInfo.video_data.ui_info.poster)
                && Objects.nonNull(submarineVideoInfo.video_data.ui_info.poster.third_title)) {
            view.setTitle(submarineVideoInfo.video_data.ui_info.poster.third_title);
        } else {
            // Without a third title the 1-based position is shown, e.g. position 0 shows "1".
            view.setTitle(String.valueOf(position + 1));
        }

        view.setLabelUrl(submarineVideoInfo.corner_image_url);
        view.setLockUrl(submarineVideoInfo.left_top_corner_image_url);

        // Only the item whose vid equals currVid is marked. Every other row is explicitly unmarked
        // because a recycled view keeps its old state.
        if (Objects.nonNull(submarineVideoInfo.video_data)
                && Objects.nonNull(submarineVideoInfo.video_data.base_info)
                && Objects.nonNull(currVid) && currVid.equals(submarineVideoInfo.video_data.base_info.vid)) {
            view.setSelected(true);
        } else {
            view.setSelected(false);
        }
        holder.getItemView().setOnClickListener(v -> {
            EventCollector.getInstance().onViewClickedBefore(v);

            // Clicks on the selected item are ignored. position is the one captured at bind time,
            // so the size check guards against a list replaced by a shorter one since then.
            if (!v.isSelected() && detailInfoList != null && detailInfoList.size() > position
                    && detailInfoList.get(position).video_data != null
                    && detailInfoList.get(position).video_data.base_info != null
                    && detailInfoList.get(position).video_data.base_info.vid != null
            ) {
                currVid = detailInfoList.get(position).video_data.base_info.vid;
                // Redraws all rows so the previously selected item loses its mark before the
                // consumer is told.
                notifyDataSetChanged();
                if (detailInfoList != null) {
                    consumer.accept(detailInfoList.get(position).video_data);
                }
            }
            EventCollector.getInstance().onViewClicked(v);

        });
        // 上报
        EventCollector.getInstance().onRecyclerBindViewHolder(holder, position, getItemId(position));
    }

    @NonNull
    @Override
    public EpisodeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The layout's root must be an EpisodeVarietyItemView or the cast throws. attachToRoot is
        // false because RecyclerView attaches the view itself.
        EpisodeVarietyItemView itemView = (EpisodeVarietyItemView) inflater.inflate(R.layout.episode_item_variety_view, parent, false);
        return new EpisodeViewHolder(itemView);
    }
}
