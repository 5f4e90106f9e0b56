/*
 * Renders one row of the nested video list, showing a cover, a title, a subtitle and optional
 * corner labels from the poster's decor list. The title's color and weight mark whether the row is
 * selected: selected rows use one color in bold, and all other rows use another color in normal
 * weight. A bind that carries a payload for this position restyles only the title, which lets the
 * parent card refresh the highlight on a single row. Taps call the item's click listener, and
 * impression data comes from the inner poster.
 */
package com.tencent.videolite.android.business.videodetail.feed.cards;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.qqlive.utils.CollectionUtils;
import com.tencent.qqlive.utils.DisplayUtils;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.UIHelper;
import com.tencent.videolite.android.business.framework.ui.mark.MarkData;
import com.tencent.videolite.android.business.framework.ui.mark.MarkLabelView;
import com.tencent.videolite.android.business.framework.utils.TextInfoUtils;
import com.tencent.videolite.android.business.videodetail.feed.model.VideoLeftPicModel;
import com.tencent.videolite.android.component.imageloader.ImageLoader;
import com.tencent.videolite.android.component.imageloader.LiteImageView;
import com.tencent.videolite.android.component.simperadapter.recycler.ItemPayload;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.datamodel.viewtype.ViewTypes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VideoLeftPicItem extends SimpleItem<VideoLeftPicModel> {

    public VideoLeftPicItem(VideoLeftPicModel model) {
        super(model);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bw;
    }


    @Override
    protected RecyclerView.ViewHolder createHolder(View view) {
        return new VideoLeftPicHolder(view);
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder holder, int position, final List payloads) {
        VideoLeftPicHolder viewHolder = (VideoLeftPicHolder) holder;

        // A payload means only the selection state changed
        Object selectPayload = ItemPayload.findFirst(position, payloads);
        // Example: the parent sends a payload for row 2, so only row 2's title color and weight
        // are recomputed from isSelected, and images and text are not reloaded.
        if (selectPayload != null) {
            boolean selected = isSelected();
            if (selected) {
                viewHolder.titleView.setTextColor(viewHolder.itemView.getContext().getResources().getColor(R.color.b4));
                viewHolder.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                viewHolder.titleView.setTextColor(viewHolder.itemView.getContext().getResources().getColor(R.color.b0));
                viewHolder.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

            return;
        }

        // Full bind: loads the cover and applies both text lines from the inner poster.
        ImageLoader.getInstance().load(viewHolder.cover, mModel.mOriginData.poster.poster.imageUrl).display();
        TextInfoUtils.applyTextInfo(viewHolder.titleView, mModel.mOriginData.poster.poster.firstLine);
        TextInfoUtils.applyTextInfo(viewHolder.subtitleView, mModel.mOriginData.poster.poster.secondLine);

        // Same styling as the payload branch; the two branches must stay in step, or a payload
        // refresh would look different from a full bind.
        boolean selected = isSelected();
        if (selected) {
            viewHolder.titleView.setTextColor(viewHolder.itemView.getContext().getResources().getColor(R.color.b4));
            viewHolder.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            viewHolder.titleView.setTextColor(viewHolder.itemView.getContext().getResources().getColor(R.color.b0));
            viewHolder.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        // An empty decor list hides the label view, so a recycled row shows no labels left over
        // from a previous bind.
        if (CollectionUtils.size(mModel.mOriginData.poster.decorList) == 0) {
            UIHelper.setVisibility(viewHolder.labelView, View.GONE);
        } else {
            UIHelper.setVisibility(viewHolder.labelView, View.VISIBLE);
            ArrayList<MarkData> labelInfoList = TextInfoUtils.toMarkItems(mModel.mOriginData.poster.decorList);
            viewHolder.labelView.setLabelAttr(labelInfoList);
            // The target height is a quarter of 80dp converted to pixels, which is 20dp.
            viewHolder.labelView.setRightTopIconTargetHeight(DisplayUtils.dip2px(80.0F) / 4);
        }

        viewHolder.itemView.setOnClickListener(getOnItemClickListener());
    }

    @Override
    public void bindAction(HashMap<Integer, Object> actionMap) {

    }

    @Override
    public void setSelected(boolean selected) {
        // Only delegates to the base class; selection is read back through isSelected during
        // binding.
        super.setSelected(selected);
    }

    @Override
    public int getViewType() {
        return ViewTypes.viewType3;
    }

    @Override
    public Object getImpression() {
        // Returns null when any level of the nested poster data is missing.
        if (mModel.mOriginData == null || mModel.mOriginData.poster == null || mModel.mOriginData.poster.poster == null) {
            return null;
        }
        return mModel.mOriginData.poster.poster.impression;
    }

    @Override
    public void bindElement(HashMap<Integer, Object> hashMap) {
        if (mModel.mOriginData != null && mModel.mOriginData.poster != null && mModel.mOriginData.poster.poster != null) {
            // The container id gets the same impression object that getImpression returns.
            hashMap.put(R.id.dx, mModel.mOriginData.poster.poster.impression);
        }
    }

    /**
     * Finds the row views once per inflated layout; container is looked up but not used by the
     * bind above.
     */
    public static class VideoLeftPicHolder extends RecyclerView.ViewHolder {
        ViewGroup container;
        LiteImageView cover;
        MarkLabelView labelView;
        TextView titleView;
        TextView subtitleView;

        public VideoLeftPicHolder(View itemView) {
            super(itemView);
            container = (ViewGroup) itemView.findViewById(R.id.dx);
            cover = itemView.findViewById(R.id.pg);
            labelView = itemView.findViewById(R.id.pc);
            titleView = itemView.findViewById(R.id.h4);
            subtitleView = itemView.findViewById(R.id.rt);
        }
    }
}
