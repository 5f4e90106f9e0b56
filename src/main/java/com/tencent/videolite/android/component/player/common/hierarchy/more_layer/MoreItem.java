/*
 * Renders one entry of the more menu as an icon and a text line, both read from its MoreItemModel
 * as resource ids, with the click listener from getOnItemClickListener set on the whole row.
 * bindView skips holders of any other type, so a mismatched view type draws nothing instead of
 * failing on the cast. When the list reports the item as seen, onImpression reads the vid, cid and
 * title extras that MoreListLayer.show puts on every item and sends an exposure report built from
 * the model's report key and third module id.
 */
package com.tencent.videolite.android.component.player.common.hierarchy.more_layer;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.RecyclerCallbacks.ImpressionListener;
import com.tencent.videolite.android.datamodel.viewtype.ViewTypes;
import com.tencent.videolite.android.report.ReportAssistant;

import java.util.HashMap;
import java.util.List;

public class MoreItem extends SimpleItem<MoreItemModel> implements ImpressionListener {
    public MoreItem(MoreItemModel item) {
        super(item);
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(View itemView) {
        MoreItem.MoreItemViewHolder holder = new MoreItem.MoreItemViewHolder(itemView);
        // The listener is set once per holder, not per bind, so a recycled row keeps routing
        // clicks by position to whatever item is bound to it.
        holder.itemView.setOnClickListener(getOnItemClickListener());
        return holder;
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder holder, int position, List payloads) {
        // A null holder also fails the instanceof test, so the explicit null check only makes the
        // intent plain.
        if (holder == null || !(holder instanceof MoreItem.MoreItemViewHolder)) {
            return;
        }
        MoreItem.MoreItemViewHolder viewHolder = (MoreItem.MoreItemViewHolder) holder;
        viewHolder.bind(
                getModel()
        );
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ci;
    }

    @Override
    public int getViewType() {
        return ViewTypes.MORE_LIST_ITEM;
    }

    @Override
    public Object getImpression() {
        return null;
    }

    public static class MoreItemViewHolder extends RecyclerView.ViewHolder {

        ImageView iconView;
        TextView titleView;

        public MoreItemViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.jz);
            titleView = itemView.findViewById(R.id.k2);
        }

        public void bind(MoreItemModel model) {
            // Binding reads the model's fields each time, so when MoreListLayer rewrites mImgRes
            // and mTextRes and notifies the position, the new icon and text appear on the next
            // bind.
            iconView.setImageResource(model.mImgRes);
            titleView.setText(model.mTextRes);
        }
    }

    @Override
    public void onImpression() {
        HashMap<String, String> impressionMap = new HashMap<>();

        // The casts assume String extras; MoreListLayer stores "" for all three when it has no
        // current video.
        String vid = (String) getExtra("MoreListItem_Vid");
        String cid = (String) getExtra("MoreListItem_Cid");
        String title = (String) getExtra("MoreListItem_Title");
        impressionMap.put("vid", vid);
        impressionMap.put("cid", cid);
        impressionMap.put("video_title", title);

        // With a null model the report key and third module id fall back to "", while the module
        // id is always "full".
        new ReportAssistant().setExposureType().setReportKey(mModel != null ? mModel.mReportKey : "")
                .setModId("full")
                .setThirdModId(mModel != null ? mModel.mThirdModId : "").addParams(impressionMap)
                .report();
    }

    @Override
    public void onReImpression() {

    }

    @Override
    public void bindAction(HashMap<Integer, Object> actionMap) {

    }
}
