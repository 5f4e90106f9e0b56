/*
 * Renders a blank row in the cleaning list. EmptyHeaderModel creates this item, which inflates its
 * layout but binds no data, handles no actions and reports no impression.
 */
package com.tencent.videolite.android.clean.item;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;

import java.util.HashMap;
import java.util.List;

public class EmptyHeaderHolder extends SimpleItem<EmptyHeaderModel> {
    public EmptyHeaderHolder(EmptyHeaderModel model) {
        super(model);
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(View rootView) {
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is the smallest
        // holder that works for a static row.
        return new RecyclerView.ViewHolder(rootView){};
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder viewHolder, int pos, List payloads) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.d4;
    }

    @Override
    public void bindAction(HashMap<Integer, Object> actionHashMap) {

    }

    @Override
    public int getViewType() {
        // Differs from the group row (0) and the entry row (1), so the adapter recycles this row
        // separately.
        return 2;
    }

    @Override
    public Object getImpression() {
        return null;
    }
}
