/*
 * Renders one row of the definition picker. Each DefinitionModel becomes a list item whose holder
 * caches a check icon and a name label, and bindView paints them from the model. The row shows the
 * definition's long name. A selected row gets one text colour and a visible check; any other row
 * gets the other colour and a hidden check. Clicks are not handled here: bindView hands the row
 * view whatever listener the surrounding adapter supplies.
 */
package com.tencent.videolite.android.component.player.common.hierarchy.definition;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.qqlive.utils.DensityUtils;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.datamodel.viewtype.ViewTypes;

import java.util.HashMap;
import java.util.List;

public class DefinitionAdapter extends SimpleItem<DefinitionModel> {

    public static class DefinitionHolder extends RecyclerView.ViewHolder {

        ImageView checkIcon;
        TextView nameView;

        public DefinitionHolder(View itemView) {
            super(itemView);
            checkIcon = (ImageView) itemView.findViewById(R.id.s0);
            nameView = (TextView) itemView.findViewById(R.id.ee);
        }
    }

    public DefinitionAdapter(DefinitionModel model) {
        super(model);
    }

    @Override
    public int getViewType() {
        return ViewTypes.DEFINITION_ITEM;
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(View itemView) {
        return new DefinitionHolder(itemView);
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder holder, int position, List payloads) {

        if (holder == null) {
            return;
        }
        DefinitionHolder h = (DefinitionHolder) holder;

        h.nameView.setText(mModel.mDefinition.getLName());

        if (mModel.mIsSelected) {
            h.nameView.setTextColor(h.nameView.getContext()
                    .getResources()
                    .getColor(R.color.b8));
            DensityUtils.setVisible(h.checkIcon, true);
        } else {
            h.nameView.setTextColor(h.nameView.getContext()
                    .getResources()
                    .getColor(R.color.b_));
            DensityUtils.setVisible(h.checkIcon, false);
        }
        // The listener is re-attached on every bind, so a recycled view always routes taps to the
        // adapter's current listener. This is how the panel layer's click handler receives the
        // row.
        h.itemView.setOnClickListener(getOnItemClickListener());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.gt;
    }

    @Override
    public void bindAction(HashMap<Integer, Object> map) {

    }

    @Override
    public Object getImpression() {
        return null;
    }
}
