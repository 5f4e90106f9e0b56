/*
 * Renders a spacer row in a RecyclerView list whose height and background color come from an
 * ONASpaceItem model. createHolder wraps the row view in a ViewHolder that looks up one container
 * view, and bindView resizes and colors that container from mModel on each bind. The item gives no
 * impression object and registers no action.
 */
package com.tencent.videolite.android.business.framework.model.item;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.tencent.qqlive.utils.ColorUtils;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.ViewUtils;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.datamodel.litejce.ONASpaceItem;

import java.util.HashMap;
import java.util.List;

public class SpaceItem extends SimpleItem<ONASpaceItem> {
    public SpaceItem(ONASpaceItem model) {
        super(model);
    }

    @Override
    public Object getImpression() {
        return null;
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(final View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void bindView(final RecyclerView.ViewHolder holder, int position, List payloads) {
        ViewHolder viewHolder = (ViewHolder) holder;
        Context context = viewHolder.itemView.getContext();
        // A null model leaves the holder exactly as it was.
        if (mModel == null) {
            return;
        }
        // A height of zero skips resizing; any other value goes through ViewUtils.dp2px first,
        // unlike TitleItem, which passes its height unconverted.
        if (mModel.height != 0) {
            ViewUtils.setSize(viewHolder.container, -100, (int) ViewUtils.dp2px(context, mModel.height));
        }
        String bgColor = mModel.bgColor;
        // An empty or null color string stops here, and the container keeps whatever background it
        // already has.
        if (TextUtils.isEmpty(bgColor)) {
            return;
        }
        viewHolder.container.setBackgroundColor(ColorUtils.parseColor(bgColor));
    }

    @Override
    public void bindAction(final HashMap<Integer, Object> map) {

    }

    @Override
    public int getViewType() {
        return 3;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.db;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View container;

        public ViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.dx);
        }
    }
}
