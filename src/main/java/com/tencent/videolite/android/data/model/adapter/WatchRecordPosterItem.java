/*
 * Binds one poster tile of the horizontal watch-history strip from the WatchRecordUiData held in
 * the model. bindView loads the image, applies the first text line to the title and shows mark
 * labels from decorList. bindAction, getImpression and bindElement each check the nested
 * poster.poster object for null before reading it. The tap action and the impression data are both
 * keyed by the action container's id, so clicks and exposure data refer to the same view. The
 * holder fixes tile sizes from the screen width.
 */
package com.tencent.videolite.android.data.model.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.qqlive.utils.CollectionUtils;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.ViewUtils;
import com.tencent.videolite.android.business.framework.ui.mark.MarkData;
import com.tencent.videolite.android.business.framework.ui.mark.MarkLabelView;
import com.tencent.videolite.android.business.framework.utils.TextInfoUtils;
import com.tencent.videolite.android.component.imageloader.ImageLoadRequest;
import com.tencent.videolite.android.component.imageloader.LiteImageView;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.data.model.WatchRecordHoriModel;
import com.tencent.videolite.android.datamodel.viewtype.ViewTypes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WatchRecordPosterItem extends SimpleItem<WatchRecordHoriModel> {

    public WatchRecordPosterItem(WatchRecordHoriModel model) {
        super(model);
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(View itemView) {
        return new WatchRecordPosterHolder(itemView);
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder holder, int position, List payloads) {
        WatchRecordPosterHolder viewHolder = (WatchRecordPosterHolder) holder;

        // Like bindAction and getImpression, bindView skips a record whose poster or inner
        // poster is missing, clearing what the reused holder showed before.
        if (mModel.mOriginData.poster == null || mModel.mOriginData.poster.poster == null) {
            viewHolder.titleView.setText(null);
            ViewUtils.setVisibility(viewHolder.markLabelView, View.GONE);
            return;
        }
        ImageLoadRequest.create()
                .load(viewHolder.posterImage, mModel.mOriginData.poster.poster.imageUrl)
                .display();

        TextInfoUtils.applyTextInfo(viewHolder.titleView, mModel.mOriginData.poster.poster.firstLine);
        // An empty decorList hides the label view explicitly, because a reused holder may still
        // show labels from an earlier record.
        if (CollectionUtils.isEmpty(mModel.mOriginData.poster.decorList)) {
            ViewUtils.setVisibility(viewHolder.markLabelView, View.GONE);
        } else {
            ViewUtils.setVisibility(viewHolder.markLabelView, View.VISIBLE);
            ArrayList<MarkData> markItems = TextInfoUtils.toMarkItems(mModel.mOriginData.poster.decorList);
            viewHolder.markLabelView.setLabelAttr(markItems);
        }
    }


    @Override
    public int getViewType() {
        return ViewTypes.WATCH_RECORD_HORI;
    }

    @Override
    public void bindAction(HashMap<Integer, Object> actionMap) {
        // Every link down to action.url must be non-null; otherwise nothing is registered and the
        // tile has no tap action.
        if (mModel.mOriginData.poster == null || mModel.mOriginData.poster.poster == null || mModel.mOriginData.poster.poster.action == null
                || mModel.mOriginData.poster.poster.action.url == null) {
            return;
        }
        // Keyed by R.id.dx, the action container's id, so the whole container takes the tap.
        actionMap.put(R.id.dx, mModel.mOriginData.poster.poster.action);
    }

    @Override
    public Object getImpression() {
        if (mModel.mOriginData.poster != null && mModel.mOriginData.poster.poster != null) {
            // The impression field may itself be null, so callers get null both for a missing
            // poster and for a poster without impression data.
            return mModel.mOriginData.poster.poster.impression;
        }
        return null;
    }

    @Override
    public void bindElement(HashMap<Integer, Object> elementMap) {
        if (mModel.mOriginData.poster != null && mModel.mOriginData.poster.poster != null) {
            // The same impression object is attached to the action container, the view that also
            // carries the tap action.
            elementMap.put(R.id.dx, mModel.mOriginData.poster.poster.impression);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.cz;
    }

    public static class WatchRecordPosterHolder extends RecyclerView.ViewHolder {
        ViewGroup actionContainer;
        FrameLayout imageContainer;
        LiteImageView posterImage;
        MarkLabelView markLabelView;
        TextView titleView;

        public WatchRecordPosterHolder(View itemView) {
            super(itemView);
            actionContainer = (ViewGroup) itemView.findViewById(R.id.dx);
            imageContainer = (FrameLayout) itemView.findViewById(R.id.p9);
            posterImage = (LiteImageView) itemView.findViewById(R.id.pg);
            markLabelView = (MarkLabelView) itemView.findViewById(R.id.pc);
            titleView = (TextView) itemView.findViewById(R.id.h4);
            Context context = itemView.getContext();
            // Width = (screen width − 2×16dp margins − 2×4dp gaps) / 3, so three tiles and two
            // gaps fill the space between margins. At 1080px and density 3 that is (1080 − 96 −
            // 24) / 3 = 320px.
            float itemWidth = (ViewUtils.getScreenWidth(context) - ViewUtils.dp2px(context, 16) * 2
                    - ViewUtils.dp2px(context, 4) * 2) / 3;
            // The image container and poster both use 16:9, for example 320 / 16 × 9 = 180px tall;
            // the title keeps the tile width with a fixed 36dp height.
            ViewUtils.setSize(imageContainer, (int) itemWidth, (int) (itemWidth / 16 * 9));
            ViewUtils.setSize(posterImage, (int) itemWidth, (int) (itemWidth / 16 * 9));
            ViewUtils.setSize(titleView, (int) itemWidth, (int) ViewUtils.dp2px(context, 36));
        }
    }
}
