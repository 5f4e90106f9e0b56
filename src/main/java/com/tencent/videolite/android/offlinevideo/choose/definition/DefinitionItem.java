/*
 * Renders one selectable quality option as a text label in a horizontal list. The label shows the
 * model's description and switches to a different color and bold type when the model is flagged
 * selected. Its spacing depends on whether it is the first or last item. Clicks go from the label
 * to the adapter's shared item click listener, so the owner of the list decides what a selection
 * does.
 */
package com.tencent.videolite.android.offlinevideo.choose.definition;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.ScreenUtil;
import com.tencent.videolite.android.basicapi.helper.StringUtils;
import com.tencent.videolite.android.basicapi.helper.TextViewUtil;
import com.tencent.videolite.android.basicapi.helper.ViewUtils;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.datamodel.viewtype.ViewTypes;

import java.util.HashMap;
import java.util.List;

public class DefinitionItem extends SimpleItem<SelectModel> {
    DefinitionItem(SelectModel model) {
        super(model);
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(View itemView) {
        return new DefinitionViewHolder(itemView);
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        DefinitionViewHolder holder = ((DefinitionViewHolder) viewHolder);
        // nullToEmpty keeps a missing description from reaching setText as null, so the label
        // shows blank instead.
        holder.titleView.setText(StringUtils.nullToEmpty(mModel.getDesc()));
        // Both branches set color and weight because the holder is reused across positions and
        // would otherwise keep the previous item's styling.
        if (mModel.isSelected()) {
            holder.titleView.setTextColor(holder.itemView.getResources().getColor(R.color.b4));
            TextViewUtil.setBold(holder.titleView, true);
        } else {
            holder.titleView.setTextColor(holder.itemView.getResources().getColor(R.color.b0));
            TextViewUtil.setBold(holder.titleView, false);
        }
        // The first call sets the first margin argument: 0 for the first item and 24dp for the
        // others. The second call sets the third argument: 24dp for the last item and 0 otherwise.
        // A lone item gets 0 as the first argument and 24dp as the third.
        if (isFirst()) {
            ViewUtils.setMargins(viewHolder.itemView, 0, -100, -100, -100);
        } else {
            ViewUtils.setMargins(viewHolder.itemView, ScreenUtil.dp2px(24), -100, -100, -100);
        }
        if (isLast()) {
            ViewUtils.setMargins(viewHolder.itemView, -100, -100, ScreenUtil.dp2px(24), -100);
        } else {
            ViewUtils.setMargins(viewHolder.itemView, -100, -100, 0, -100);
        }
        // The listener is set on the label rather than the whole row, so only taps on the text
        // reach the selector.
        holder.titleView.setOnClickListener(getOnItemClickListener());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.g9;
    }

    @Override
    public int getViewType() {
        return ViewTypes.viewType38;
    }

    @Override
    public void bindAction(HashMap<Integer, Object> map) {

    }

    @Override
    public Object getImpression() {
        return null;
    }


    static class DefinitionViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;

        DefinitionViewHolder(View v) {
            super(v);
            // The label is looked up once per holder so that every later bindView can reuse it.
            titleView = (TextView) v.findViewById(R.id.k4);
        }
    }
}
