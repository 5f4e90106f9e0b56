/*
 * Draws one filter option label for the row that FilterListItem builds, showing it bold and in the
 * view's selected state while the item is selected. A full bind sets the label from the option
 * name, copies the option's isSelected flag into the item, styles the label and forwards clicks to
 * the item click listener. A payload bind only restyles the label from the item's current
 * selection.
 */
package com.tencent.videolite.android.business.framework.model.item;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.business.framework.model.FilterOptionModel;
import com.tencent.videolite.android.business.framework.utils.TextInfoUtils;
import com.tencent.videolite.android.component.simperadapter.recycler.ItemPayload;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.datamodel.litejce.TextInfo;
import com.tencent.videolite.android.datamodel.viewtype.ViewTypes;

import java.util.HashMap;
import java.util.List;

public class FilterOptionItem extends SimpleItem<FilterOptionModel> {

    public FilterOptionItem(FilterOptionModel filterOptionModel) {
        super(filterOptionModel);
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    public int getViewType() {
        return ViewTypes.viewType23;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView option;

        public ViewHolder(View itemView) {
            super(itemView);
            option = itemView.findViewById(R.id.n7);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.c4;
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder holder, int position, List payloads) {
        ViewHolder vh = (ViewHolder) holder;
        // Any payload, such as the ones FilterListItem sends when the selection moves, skips the
        // text and listener setup and only restyles the label.
        ItemPayload itemPayload = ItemPayload.findFirst(position, payloads);
        if (itemPayload != null) {
            inflateSelectState(vh);
            return;
        }
        TextInfo info = new TextInfo(mModel.mOriginData.optionName, "", "", 0, 0, "");
        TextInfoUtils.applyTextInfo(vh.option, info);
        // A full bind resets the item's selection from the data flag, so a selection set earlier
        // through payloads is replaced on rebind.
        setSelected(mModel.mOriginData.isSelected);
        inflateSelectState(vh);
        vh.option.setOnClickListener(getOnItemClickListener());
    }

    private void inflateSelectState(ViewHolder vh) {
        // Setting the view's selected state lets state-dependent drawables or colors in the layout
        // follow the selection.
        vh.option.setSelected(isSelected());
        if (isSelected()) {
            vh.option.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            vh.option.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    @Override
    public Object getImpression() {
        return mModel.mOriginData.impression;
    }

    @Override
    public void bindAction(HashMap<Integer, Object> actionBinder) {
    }

    @Override
    public void bindElement(HashMap<Integer, Object> elementMap) {
        // The option's impression data is registered under the root view's id.
        elementMap.put(R.id.dx, mModel.mOriginData.impression);
    }


}
