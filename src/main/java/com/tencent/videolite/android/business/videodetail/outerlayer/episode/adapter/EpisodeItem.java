/*
 * Binds one episode cell in the episode selection list. The model's UI style picks the layout and
 * decides whether mark labels may show. A bind that carries a payload only repaints the selection
 * state, and a full bind also sets the title, the label and the click listener. Selection is shown
 * by title color, weight and the container's selected flag.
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
import com.tencent.videolite.android.business.videodetail.outerlayer.episode.model.FSVideoEpisodeModel;
import com.tencent.videolite.android.component.simperadapter.recycler.ItemPayload;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.datamodel.viewtype.ViewTypes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选集中的item
 *
 */

public class EpisodeItem extends SimpleItem<FSVideoEpisodeModel> {

    public EpisodeItem(FSVideoEpisodeModel model) {
        super(model);
    }

    @Override
    protected int getLayoutId() {
        // Style 1 uses layout c9. Style 0 and every other value, 4 included, fall back to c8, so
        // style 2 also gets c8.
        if (mModel.getUiStyle() == 1) {
            return R.layout.c9;
        } else if (mModel.getUiStyle() == 0) {
            return R.layout.c8;
        } else {
            // default
            return R.layout.c8;
        }
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected boolean isFullSpanViewType() {
        // False keeps the cell from spanning the full width in a span-based layout.
        return false;
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder vh, int position, List list) {
        ViewHolder holder = (ViewHolder) vh;
        Context context = vh.itemView.getContext();
        ItemPayload result = ItemPayload.findFirst(position, list);
        // With a payload only the selection look changes; title, label and listener from the last
        // full bind stay.
        if (result != null) {
            //如果只不过是重绘
            updateSelectionState(holder, context);
            return;
        }
        // The label's top-right icon is sized to a quarter of 60 dp in pixels; at a density of 3
        // that is 180 px, giving 45.
        holder.labelView.setRightTopIconTargetHeight(AppUtils.dpToPx(60.0f) / 4);
        holder.title.setText(mModel.mOriginData.poster.poster.firstLine.text);
        updateSelectionState(holder, context);
        // Marks come from the poster's decoration list, which is read without null checks on the
        // poster chain.
        ArrayList<MarkData> markItems = TextInfoUtils.toMarkItems(mModel.mOriginData.poster.decorList);
        // Labels show only when there is at least one mark and the style is not 4. Style 4 hides
        // them even when marks exist.
        if (!AndroidUtils.isEmpty(markItems) && mModel.getUiStyle() != 4) {
            holder.labelView.setVisibility(View.VISIBLE);
            holder.labelView.setLabelAttr(markItems);
        } else {
            // GONE here also clears labels left on a recycled holder by an earlier episode.
            holder.labelView.setVisibility(View.GONE);
        }
        holder.container.setOnClickListener(getOnItemClickListener());
    }

    /**
     * Each branch sets color, typeface and the container's selected flag: selected is bold in b4,
     * unselected is normal in b8. This keeps recycled holders consistent.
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
        return ViewTypes.viewType8;
    }


    @Override
    public void bindAction(HashMap<Integer, Object> payloads) {

    }

    @Override
    public Object getImpression() {
        return null;
    }


    /**
     * Views are found once per holder; both layouts c8 and c9 must provide the ids x2, dx and pc.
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
