/*
 * Renders a list row with a poster image, two text lines and an optional corner-mark label, all
 * taken from an ONALeftPosterItem model. createHolder builds a ViewHolder that looks up the child
 * views once. bindView then fills those views from mModel.poster and mModel.leftDecorList on every
 * bind. bindElement and bindAction both write into the caller's map under the key R.id.dx, which
 * is also the id the holder uses to find its container view, so impression data and the click
 * action share one key.
 */
package com.tencent.videolite.android.business.framework.model.item;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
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
import com.tencent.videolite.android.datamodel.litejce.ONALeftPosterItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LeftPosterItem extends SimpleItem<ONALeftPosterItem> {

    public LeftPosterItem(ONALeftPosterItem item) {
        super(item);
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void bindElement(HashMap<Integer, Object> map) {
        // The impression entry is added only when a poster exists; with no poster the map is left
        // untouched.
        if (mModel.poster != null) {
            map.put(R.id.dx, mModel.poster.impression);
        }
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder holder, int position, List payloads) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The image request, the text lines and the mark label are all reapplied on each bind, so
        // a recycled holder shows only this model's content.
        ImageLoadRequest.create().load(viewHolder.poster_view, mModel.poster.imageUrl).display();
        TextInfoUtils.applyTextInfo(viewHolder.first_line_text_view, mModel.poster.firstLine);
        TextInfoUtils.applyTextInfo(viewHolder.second_line_text_view, mModel.poster.secondLine);

        //角标
        if (CollectionUtils.size(mModel.leftDecorList) == 0) {
            // With no decor entries the mark label is set GONE, so the poster keeps no space or
            // stale marks for it.
            ViewUtils.setVisibility(viewHolder.poster_marklabel, View.GONE);
        } else {
            // The label is made visible again because a recycled holder may have hidden it in an
            // earlier bind. The decor entries are converted to MarkData before they are applied.
            ViewUtils.setVisibility(viewHolder.poster_marklabel, View.VISIBLE);
            ArrayList<MarkData> dataList = TextInfoUtils.toMarkItems(mModel.leftDecorList);
            viewHolder.poster_marklabel.setLabelAttr(dataList);
        }

    }

    @Override
    public int getViewType() {
        // The fixed view type 9 groups this row's holders for reuse by view type.
        return 9;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ce;
    }

    @Override
    public void bindAction(HashMap<Integer, Object> map) {
        // The action is registered only when poster, action and url are all non-null; an empty url
        // string still passes this check.
        if (mModel.poster != null && mModel.poster.action != null && mModel.poster.action.url != null) {
            map.put(R.id.dx, mModel.poster.action);
        }
    }

    @Override
    public Object getImpression() {
        // Returns the same impression object that bindElement puts into the map, or null when
        // there is no poster.
        if (mModel.poster != null) {
            return mModel.poster.impression;
        }
        return null;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        ViewGroup container;
        LiteImageView poster_view;
        MarkLabelView poster_marklabel;
        TextView first_line_text_view;
        TextView second_line_text_view;

        public ViewHolder(View itemView) {
            super(itemView);
            container = (ViewGroup) itemView.findViewById(R.id.dx);
            poster_view = (LiteImageView) itemView.findViewById(R.id.pg);
            poster_marklabel = (MarkLabelView) itemView.findViewById(R.id.pc);
            first_line_text_view = (TextView) itemView.findViewById(R.id.h4);
            second_line_text_view = (TextView) itemView.findViewById(R.id.rt);
        }
    }
}
