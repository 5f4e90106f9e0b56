/*
 * Binds a debug entry row whose only behavior is forwarding item clicks: bindView sets the item
 * view's click listener from getOnItemClickListener, and the row reports no action or impression.
 */
package com.tencent.videolite.android.data.model.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.data.model.DebugModel;
import com.tencent.videolite.android.datamodel.viewtype.ViewTypes;

import java.util.HashMap;
import java.util.List;

/**
 * 调试入口
 */
public class DebugAdapter extends SimpleItem<DebugModel> {
    public DebugAdapter(DebugModel model) {
        super(model);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bn;
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(View view) {
        return new DebugViewHolder(view);
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder viewHolder, int index, List payloads) {
        final DebugViewHolder debugViewHolder = (DebugViewHolder) viewHolder;
        // The listener is reassigned on every bind, so a recycled holder points at the listener
        // current for this item.
        debugViewHolder.itemView.setOnClickListener(getOnItemClickListener());
    }

    @Override
    public int getViewType() {
        return ViewTypes.viewType17;
    }


    @Override
    public void bindAction(HashMap<Integer, Object> actionMap) {

    }

    @Override
    public Object getImpression() {
        return null;
    }

    /**
     * Caches the R.id.uq TextView when the holder is created.
     */
    public static class DebugViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;

        public DebugViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.uq);
        }
    }
}
