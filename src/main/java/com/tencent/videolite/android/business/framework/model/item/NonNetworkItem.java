/*
 * Shows an error row whose tip text is mModel.exceptionMsg, and passes clicks on its container to
 * the listener returned by getOnItemClickListener.
 */
package com.tencent.videolite.android.business.framework.model.item;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.datamodel.model.ExceptionItemBean;
import com.tencent.videolite.android.datamodel.viewtype.ViewTypes;

import java.util.HashMap;
import java.util.List;

public class NonNetworkItem extends SimpleItem<ExceptionItemBean> {

    public NonNetworkItem(ExceptionItemBean bean) {
        super(bean);
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder holder, int position, List payloads) {
        ViewHolder viewHolder = (ViewHolder) holder;

        viewHolder.container.setOnClickListener(getOnItemClickListener());
        // A positive model height replaces the container's layout params with full width and
        // exactly that height; for example, 600 gives MATCH_PARENT by 600px. Zero or a negative
        // height keeps whatever params the container already has, including ones set by an earlier
        // bind of a recycled holder.
        if (mModel.height > 0) {
            GridLayoutManager.LayoutParams layoutParams = new GridLayoutManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, mModel.height);
            viewHolder.container.setLayoutParams(layoutParams);
        }
        viewHolder.text_tip.setText(mModel.exceptionMsg);
    }

    @Override
    public int getViewType() {
        // Uses its own view type, so these rows reuse holders only among error rows of this type.
        return ViewTypes.viewType27;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.cj;
    }

    @Override
    public void bindAction(HashMap<Integer, Object> map) {
    }

    @Override
    public Object getImpression() {
        return null;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        ViewGroup container;
        TextView text_tip;

        public ViewHolder(View itemView) {
            super(itemView);
            container = (ViewGroup) itemView.findViewById(R.id.dx);
            text_tip = (TextView) itemView.findViewById(R.id.uo);
        }
    }
}
