/*
 * Row of the playback speed list. bindView shows the model's name, uses its mIsSelected flag to
 * pick the text color and whether the icon is visible, and sets the adapter's click listener on
 * the row. When the row is exposed, reportExposure sends a common_function_exposure stat carrying
 * a speed sub-module id plus the vid and cid that SpeedPanel.show() put into the item's extras.
 */
package com.tencent.videolite.android.component.player.common.hierarchy.speed_layer;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.qqlive.utils.DensityUtils;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.component.stat.StatReporter;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.RecyclerCallbacks.ImpressionListener;
import com.tencent.videolite.android.datamodel.viewtype.ViewTypes;

import java.util.HashMap;
import java.util.List;

/**
 * 倍速滑动列表对应的Item
 */
public class SpeedItem extends SimpleItem<SpeedModel> implements ImpressionListener {

    public SpeedItem(SpeedModel model) {
        super(model);
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(View itemView) {
        return new SpeedItemHolder(itemView);
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder holder, int position, List payloads) {
        if (holder == null) {
            return;
        }
        // The cast assumes the adapter created this holder through createHolder.
        SpeedItemHolder itemHolder = (SpeedItemHolder) holder;
        itemHolder.label.setText(mModel.getName());
        // Both branches set the color and the icon visibility, so a recycled holder does not keep
        // the previous row's selected look.
        if (mModel.mIsSelected) {
            itemHolder.label.setTextColor(itemHolder.label.getContext().getResources().getColor(R.color.b8));
            DensityUtils.setVisible(itemHolder.icon, true);
        } else {
            itemHolder.label.setTextColor(itemHolder.label.getContext().getResources().getColor(R.color.b_));
            DensityUtils.setVisible(itemHolder.icon, false);
        }

        // The listener is set on every bind, so a recycled holder gets this item's listener.
        itemHolder.itemView.setOnClickListener(getOnItemClickListener());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hx;
    }

    @Override
    public int getViewType() {
        return ViewTypes.SPEED_ITEM;
    }

    @Override
    public Object getImpression() {
        return null;
    }

    @Override
    public void onImpression() {
        reportExposure();
    }

    @Override
    public void onReImpression() {

    }

    @Override
    public void bindAction(HashMap<Integer, Object> hashMap) {

    }

    private void reportExposure() {
        HashMap<String, String> values = new HashMap<>();
        values.put("data_type", "button");
        values.put("reportKey", "speed_change");
        values.put("mod_id", "full");
        // Maps the speed to a sub-module id with a tolerance of 0.05, for example 0.75 gives
        // speed_down and 1.5 gives speed_uup. The bands are 0.25 apart, so at most one matches. A
        // speed outside all of them sends no sub_mod_id.
        if (Math.abs(mModel.mOriginData.floatValue() - 0.5f) <= 0.05f) {
            values.put("sub_mod_id", "speed_ddown");
        }
        if (Math.abs(mModel.mOriginData.floatValue() - 0.75f) <= 0.05f) {
            values.put("sub_mod_id", "speed_down");
        }
        if (Math.abs(mModel.mOriginData.floatValue() - 1.0f) <= 0.05f) {
            values.put("sub_mod_id", "speed_normal");
        }
        if (Math.abs(mModel.mOriginData.floatValue() - 1.25f) <= 0.05f) {
            values.put("sub_mod_id", "speed_up");
        }
        if (Math.abs(mModel.mOriginData.floatValue() - 1.5f) <= 0.05f) {
            values.put("sub_mod_id", "speed_uup");
        }
        // SpeedPanel.show() sets these extras to the vid and cid of the video that was current at
        // that time, or to empty strings when there was none.
        String vid = (String) getExtra("SpeedItem_Vid");
        String cid = (String) getExtra("SpeedItem_Cid");
        values.put("vid", vid);
        values.put("cid", cid);
        StatReporter.report("common_function_exposure", values);
    }

    public static class SpeedItemHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView label;

        public SpeedItemHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.s0);
            label = itemView.findViewById(R.id.ta);
        }
    }
}
