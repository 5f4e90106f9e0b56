/*
 * Renders one poster cell from a TopPosterModel, reading everything from its mOriginData: the
 * poster image, a first-line title and an optional list of corner labels. The holder fixes the
 * poster's width and height once from the screen width, so each bind only loads content into views
 * of a known size. Impression and action are put in maps under the container's id, and bindAction
 * checks each level of the model for null before adding the action. The item declares itself not
 * full-span.
 */
package com.tencent.videolite.android.business.framework.model.item;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.qqlive.utils.CollectionUtils;
import com.tencent.qqlive.utils.DensityUtils;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.ViewUtils;
import com.tencent.videolite.android.business.framework.model.TopPosterModel;
import com.tencent.videolite.android.business.framework.ui.mark.MarkData;
import com.tencent.videolite.android.business.framework.ui.mark.MarkLabelView;
import com.tencent.videolite.android.business.framework.utils.TextInfoUtils;
import com.tencent.videolite.android.component.imageloader.ImageLoadRequest;
import com.tencent.videolite.android.component.imageloader.LiteImageView;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.datamodel.litejce.ONATopPosterItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TopPosterItem extends SimpleItem<TopPosterModel> {
    public TopPosterItem(TopPosterModel model) {
        super(model);
    }

    @Override
    public Object getImpression() {
        // Returns the poster's impression object, the same value bindElement adds to the map.
        return mModel.mOriginData.poster.impression;
    }

    @Override
    public void bindElement(HashMap<Integer, Object> map) {
        if (mModel.mOriginData.poster != null) {
            map.put(R.id.dx, mModel.mOriginData.poster.impression);
        }
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(final View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void bindView(final RecyclerView.ViewHolder holder, int position, List payloads) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The image request targets poster_view, whose size was already fixed in the holder
        // constructor.
        ImageLoadRequest.create()
                .load(viewHolder.poster_view, mModel.mOriginData.poster.imageUrl)
                .display();

        TextInfoUtils.applyTextInfo(viewHolder.title, mModel.mOriginData.poster.firstLine);
        //图片左上角角标
        if (CollectionUtils.size(mModel.mOriginData.leftDecorList) == 0) {
            // With no labels the view is hidden explicitly, so a recycled holder drops labels left
            // from an earlier poster.
            ViewUtils.setVisibility(viewHolder.poster_marklabel, View.GONE);
        } else {
            ViewUtils.setVisibility(viewHolder.poster_marklabel, View.VISIBLE);
            // The decor list is converted to MarkData before being handed to the label view.
            ArrayList<MarkData> markItemList = TextInfoUtils.toMarkItems(mModel.mOriginData.leftDecorList);
            viewHolder.poster_marklabel.setLabelAttr(markItemList);
        }
    }

    @Override
    public void bindAction(final HashMap<Integer, Object> map) {
        // Every link from mOriginData down to the url is checked, so a partial model registers no
        // action.
        if (mModel.mOriginData != null && mModel.mOriginData.poster != null
                && mModel.mOriginData.poster.action != null && !TextUtils.isEmpty(mModel.mOriginData.poster.action.url)) {
            map.put(R.id.dx, mModel.mOriginData.poster.action);
        }
    }

    @Override
    public int getViewType() {
        return 17;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.de;
    }

    @Override
    protected boolean isFullSpanViewType() {
        return false;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ViewGroup poster_container;
        ViewGroup container;
        LiteImageView poster_view;
        MarkLabelView poster_marklabel;
        TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.dx);
            poster_container = itemView.findViewById(R.id.p9);
            poster_view = itemView.findViewById(R.id.pg);
            poster_marklabel = itemView.findViewById(R.id.pc);
            title = itemView.findViewById(R.id.va);
            // Width is the screen width less twice 16dp and twice 8dp, split three ways; for
            // example, a 1080 px screen where dp2px gives 48 and 24 yields (1080 - 96 - 48) / 3 =
            // 312.
            int w = (DensityUtils.getScreenWidth() - 2 * DensityUtils.dp2px(16F) - 2 * DensityUtils.dp2px(8F)) / 3;
            // Height is four thirds of the width, truncated to int: 312 gives 416.
            int h = (int) (w * 4f / 3f);
            // The container and the image get the same size so they stay aligned.
            ViewUtils.setSize(poster_container, w, h);
            ViewUtils.setSize(poster_view, w, h);
        }
    }
}
