/*
 * Binds one cover entry in a recycler list. Its title joins the item's date to the poster's
 * first-line text, and the row's look follows the item's selected state. When a bind carries a
 * payload, only the selection look is repainted. A full bind also sets the text, its styling and
 * the click listener. Both paths share one selection-styling helper.
 */
package com.tencent.videolite.android.business.videodetail.outerlayer.episode.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.business.framework.utils.TextInfoUtils;
import com.tencent.videolite.android.business.videodetail.outerlayer.episode.model.FullScreenCoverModel;
import com.tencent.videolite.android.component.simperadapter.recycler.ItemPayload;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.datamodel.viewtype.ViewTypes;

import java.util.HashMap;
import java.util.List;

/**
 * 封面列表的Item
 *
 */

public class CoverItem extends SimpleItem<FullScreenCoverModel> {

    public CoverItem(FullScreenCoverModel model) {
        super(model);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.c5;
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder vh, int position, List list) {
        CoverItem.ViewHolder holder = (CoverItem.ViewHolder) vh;
        Context context = vh.itemView.getContext();

        // A payload for this position marks a partial rebind, so the text and listener from the
        // earlier full bind stay, and only the selection look is refreshed.
        ItemPayload result = ItemPayload.findFirst(position, list);
        if (result != null) {
            //如果只不过是重绘
            updateSelectionState(holder, context);
            return;
        }

        // Styling from the first line's text info is applied first, then the text is replaced by
        // date, a space and the first-line text, so date "A" and text "B" give "A B". The date,
        // poster, inner poster and first line are all read without null checks.
        TextInfoUtils.applyTextInfo(holder.title, mModel.mOriginData.poster.poster.firstLine);
        holder.title.setText(mModel.mOriginData.date + " " +  mModel.mOriginData.poster.poster.firstLine.text);
        updateSelectionState(holder, context);
        // The listener goes on the container view, not on the whole item view.
        holder.container.setOnClickListener(getOnItemClickListener());
    }

    /**
     * Both branches set color, typeface and the container's selected flag, so a recycled holder
     * never keeps the previous item's look: selected uses color b4 and bold, unselected uses b8
     * and normal.
     */
    private void updateSelectionState(ViewHolder holder, Context context) {
        if (isSelected()) {
            holder.title.setTextColor(context.getResources().getColor(R.color.b4));
            holder.title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.container.setSelected(true);
        } else {
            holder.title.setTextColor(context.getResources().getColor(R.color.b8));
            holder.title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            holder.container.setSelected(false);
        }
    }

    @Override
    public int getViewType() {
        return ViewTypes.viewType9;
    }


    @Override
    public void bindAction(HashMap<Integer, Object> payloads) {

    }

    @Override
    public Object getImpression() {
        return null;
    }


    /**
     * Views are looked up once when the holder is created and are reused on every bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView title;

        ViewGroup container;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.x2);
            container = itemView.findViewById(R.id.dx);
        }
    }
}
