/*
 * Renders one option in the search result filter panel. bindView sets the option's name from the
 * model's map as HTML text and gives the text extra horizontal padding at the outer edges of the
 * list. Clicks on the container go to the item click listener, and the option registers no action
 * or impression.
 */
package com.tencent.videolite.android.data.model.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.qqlive.utils.DensityUtils;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.TextViewUtil;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.data.model.SearchFilterOptionModel;
import com.tencent.videolite.android.datamodel.viewtype.ViewTypes;

import java.util.HashMap;
import java.util.List;

/**
 * 搜索结果中，过滤面板选项
 */
public class SearchFilterOptionAdapter extends SimpleItem<SearchFilterOptionModel> {
    public SearchFilterOptionAdapter(SearchFilterOptionModel model) {
        super(model);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.d6;
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(View view) {
        return new FilterOptionViewHolder(view);
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder viewHolder, int index, List payloads) {
        // A null holder ends the bind. A null mOriginData only skips the text, while padding and
        // the listener are still applied.
        if (viewHolder == null) {
            return;
        }
        final FilterOptionViewHolder holder = (FilterOptionViewHolder) viewHolder;
        if (mModel.mOriginData != null) {
            TextViewUtil.setHtmlText(holder.text, mModel.mOriginData.get("name"));
        }
        // Padding defaults to 4dp on each side; the first item gets 12dp on the left and the last
        // gets 12dp on the right. An item that is both first and last takes only the left 12dp,
        // because the else-if is skipped. At density 3, 4dp and 12dp become 12px and 36px.
        float leftMargin = 4;
        float rightMargin = 4;
        if (isFirst()) {
            leftMargin = 12;
        } else if (isLast()) {
            rightMargin = 12;
        }
        holder.text.setPadding(DensityUtils.dpToPx(leftMargin), 0, DensityUtils.dpToPx(rightMargin), 0);
        // The listener goes on the R.id.dx container rather than on itemView.
        holder.container.setOnClickListener(getOnItemClickListener());
    }

    @Override
    public int getViewType() {
        return ViewTypes.viewType24;
    }

    @Override
    public void bindAction(HashMap<Integer, Object> actionMap) {

    }

    @Override
    public Object getImpression() {
        return null;
    }


    /**
     * ViewHolder
     */
    public static class FilterOptionViewHolder extends RecyclerView.ViewHolder{
        ViewGroup container;
        TextView text;

        public FilterOptionViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.re);
            container = itemView.findViewById(R.id.dx);
        }
    }
}
