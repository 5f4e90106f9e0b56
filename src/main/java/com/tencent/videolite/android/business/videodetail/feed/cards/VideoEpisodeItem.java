/*
 * Draws one episode cell, choosing one of three layouts from the model's uiType: 1 is wide, 0 or 2
 * is compact, and any other value is the default cell. In the default cell the height is fixed to
 * the shared itemWidth. bindView fills the title and the mark labels and applies the selected
 * styling. A rebind that carries an ItemPayload for the position only restyles the selection and
 * skips the rest of the bind. The episode poster's impression is exposed through getImpression and
 * also through bindElement under R.id.dx, which is the container's id.
 */
package com.tencent.videolite.android.business.videodetail.feed.cards;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlive.utils.AppUtils;
import com.tencent.qqlive.utils.DensityUtils;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.business.framework.ui.mark.MarkData;
import com.tencent.videolite.android.business.framework.ui.mark.MarkLabelView;
import com.tencent.videolite.android.business.framework.utils.TextInfoUtils;
import com.tencent.videolite.android.business.videodetail.feed.model.VideoEpisodeModel;
import com.tencent.videolite.android.component.simperadapter.recycler.ItemPayload;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.datamodel.litejce.VideoData;
import com.tencent.videolite.android.datamodel.viewtype.ViewTypes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VideoEpisodeItem extends SimpleItem<VideoEpisodeModel> {

    // Width of one cell when five fit in a row between 16dp margins with 8dp gaps
    private static int itemWidth = (DensityUtils.getScreenWidth() - DensityUtils.dp2px(16.0F) * 2 - DensityUtils.dp2px(8.0F) * 4) / 5;

    public VideoEpisodeItem(VideoEpisodeModel model) {
        super(model);
    }

    @Override
    protected int getLayoutId() {
        // uiType 1 gives layout dc and 0 or 2 give ck. Any other value, negatives included, gives
        // dk.
        if (isWideLayout()) {
            return R.layout.dc;
        }
        if (isCompactLayout()) {
            return R.layout.ck;
        }
        return R.layout.dk;
    }

    @Override
    public Object getImpression() {
        if (mModel.mOriginData != null && mModel.mOriginData.poster != null && mModel.mOriginData.poster.poster != null) {
            return mModel.mOriginData.poster.poster.impression;
        }
        return null;
    }

    @Override
    public void bindElement(HashMap<Integer, Object> map) {
        if (mModel.mOriginData.poster != null && mModel.mOriginData.poster.poster != null) {
            map.put(R.id.dx, mModel.mOriginData.poster.poster.impression);
        }
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(View convertView) {
        return new EpisodeHolder(convertView);
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        EpisodeHolder holder = (EpisodeHolder) viewHolder;
        Context context = viewHolder.itemView.getContext();
        // A payload for this position means only the selection changed. Only the title color, the
        // weight and the container's selected state are updated, and the rest of the bound content
        // is kept.
        if (ItemPayload.findFirst(position, payloads) != null) {
            applySelectedState(holder, context);
            return;
        }
        holder.container.setBackground(context.getResources().getDrawable(R.drawable.ch));
        if (!isCompactLayout() && !isWideLayout()) {
            // Only the default layout gets fixed params: MATCH_PARENT width and itemWidth height,
            // for example 177 px on the screen above.
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, itemWidth);
            holder.container.setLayoutParams(layoutParams);
        }
        if (isWideLayout()) {
            // The corner icon target height is a quarter of a size that depends on the layout:
            // 60dp/4 for wide, 80dp/4 for compact, and itemWidth/4 for the default. In the example
            // that is 177/4 = 44 px.
            holder.markLabel.setRightTopIconTargetHeight(AppUtils.dpToPx(60.0F) / 4);
        } else if (isCompactLayout()) {
            holder.markLabel.setRightTopIconTargetHeight(AppUtils.dpToPx(80.0F) / 4);
        } else {
            holder.markLabel.setRightTopIconTargetHeight(itemWidth / 4);
        }
        holder.title.setText(mModel.mOriginData.poster.poster.firstLine.text);
        applySelectedState(holder, context);
        // The mark view is hidden when decorList yields no marks, so a recycled view does not show
        // the previous episode's marks.
        ArrayList<MarkData> data = TextInfoUtils.toMarkItems(mModel.mOriginData.poster.decorList);
        if (!AndroidUtils.isEmpty(data)) {
            holder.markLabel.setVisibility(View.VISIBLE);
            holder.markLabel.setLabelAttr(data);
        } else {
            holder.markLabel.setVisibility(View.GONE);
        }
        // The item click listener goes on the container, not on the whole itemView.
        holder.container.setOnClickListener(getOnItemClickListener());
    }

    @Override
    public void attached(RecyclerView.ViewHolder viewHolder) {
        super.attached(viewHolder);
    }

    @Override
    public void detached(RecyclerView.ViewHolder viewHolder) {
        super.detached(viewHolder);
    }

    /**
     * Both branches set color, typeface and the container's selected flag, so a recycled view
     * never keeps a stale value for these three. Selected uses color b4 and bold, otherwise b0 and
     * normal.
     */
    private void applySelectedState(EpisodeHolder holder, Context context) {
        if (isSelected()) {
            holder.title.setTextColor(context.getResources().getColor(R.color.b4));
            holder.title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.container.setSelected(true);
        } else {
            holder.title.setTextColor(context.getResources().getColor(R.color.b0));
            holder.title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            holder.container.setSelected(false);
        }
    }

    @Override
    public int getViewType() {
        return ViewTypes.VIDEO_EPISODE;
    }

    private boolean isWideLayout() {
        return mModel.uiType == 1;
    }

    private boolean isCompactLayout() {
        return mModel.uiType == 0 || mModel.uiType == 2;
    }

    @Override
    public void bindAction(HashMap<Integer, Object> map) {
    }

    @Override
    protected boolean isFullSpanViewType() {
        return false;
    }

    /**
     * Finds the title, the container and the mark label once per inflated layout. Every one of the
     * three layouts must hold these ids with these view types.
     */
    public static class EpisodeHolder extends RecyclerView.ViewHolder {

        TextView title;
        ViewGroup container;
        MarkLabelView markLabel;

        public EpisodeHolder(View convertView) {
            super(convertView);
            title = (TextView) convertView.findViewById(R.id.x2);
            container = (ViewGroup) convertView.findViewById(R.id.dx);
            markLabel = (MarkLabelView) convertView.findViewById(R.id.pc);
        }
    }
}
