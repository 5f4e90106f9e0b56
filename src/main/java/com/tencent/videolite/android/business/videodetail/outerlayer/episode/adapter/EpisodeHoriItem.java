/*
 * Binds one episode cell of a horizontal episode list: the poster's first-line text as title, an
 * optional mark label, and a look that follows the item's selected state. A bind that carries a
 * payload only repaints the selection state. A full bind also sets the title, sizes and fills or
 * hides the label, and attaches the click listener. The same selection-styling helper serves both
 * paths.
 */
package com.tencent.videolite.android.business.videodetail.outerlayer.episode.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlive.utils.AppUtils;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.business.framework.ui.mark.MarkData;
import com.tencent.videolite.android.business.framework.ui.mark.MarkLabelView;
import com.tencent.videolite.android.business.framework.utils.TextInfoUtils;
import com.tencent.videolite.android.business.videodetail.outerlayer.episode.model.FSVideoEpisodeHoriModel;
import com.tencent.videolite.android.component.simperadapter.recycler.ItemPayload;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.datamodel.viewtype.ViewTypes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选集中水平排列的item
 *
 */

public class EpisodeHoriItem extends SimpleItem<FSVideoEpisodeHoriModel> {

    public EpisodeHoriItem(FSVideoEpisodeHoriModel model) {
        super(model);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.c7;
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected boolean isFullSpanViewType() {
        return false;
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder vh, int position, List list) {
        EpisodeHoriItem.ViewHolder holder = (EpisodeHoriItem.ViewHolder) vh;
        Context context = vh.itemView.getContext();
        ItemPayload result = ItemPayload.findFirst(position, list);
        // A payload marks a selection-only rebind, so the title, label and listener from the last
        // full bind are left as they are.
        if (result != null) {
            //如果只不过是重绘
            updateSelectionState(holder, context);
            return;
        }

        // Unlike the cover item, the title gets no text-info styling and no date, only the raw
        // first-line text.
        holder.title.setText(mModel.mOriginData.poster.poster.firstLine.text);
        // The label's top-right icon is sized to a quarter of 80 dp in pixels; at a density of 2
        // that is 160 px, giving 40.
        holder.labelView.setRightTopIconTargetHeight(AppUtils.dpToPx(80.0f) / 4);
        updateSelectionState(holder, context);
        // Marks come from the poster's decoration list. The label is shown only when that list
        // converts to at least one mark.
        ArrayList<MarkData> markItems = TextInfoUtils.toMarkItems(mModel.mOriginData.poster.decorList);
        if (!AndroidUtils.isEmpty(markItems)) {
            holder.labelView.setVisibility(View.VISIBLE);
            holder.labelView.setLabelAttr(markItems);
        } else {
            // Hiding with GONE on every other bind keeps a recycled holder from showing a previous
            // episode's marks.
            holder.labelView.setVisibility(View.GONE);
        }
        holder.container.setOnClickListener(getOnItemClickListener());
    }

    /**
     * Selected draws the title bold in color b4 and sets the container selected; otherwise normal
     * in b8 and unselected. Each branch sets all three properties.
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
        return ViewTypes.viewType11;
    }


    @Override
    public void bindAction(HashMap<Integer, Object> payloads) {
    }

    @Override
    public Object getImpression() {
        return null;
    }


    /**
     * Title, container and label are found once per holder and reused across binds.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView title;

        ViewGroup container;

        MarkLabelView labelView;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.x2);
            container = itemView.findViewById(R.id.dx);
            labelView = itemView.findViewById(R.id.pc);
        }

    }


}
