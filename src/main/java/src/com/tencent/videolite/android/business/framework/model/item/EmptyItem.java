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

public class EmptyItem extends SimpleItem<ExceptionItemBean> {
    public EmptyItem(ExceptionItemBean model) {
        super(model);
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder baseHolder, int position, List payloads) {
        ViewHolder holder = (ViewHolder) baseHolder;
        holder.container.setOnClickListener(getOnItemClickListener());
        if (mModel.height > 0) {
            GridLayoutManager.LayoutParams layoutParams = new GridLayoutManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, mModel.height);
            holder.container.setLayoutParams(layoutParams);
        }
        holder.text_tip.setText(mModel.exceptionMsg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.c1;
    }

    @Override
    public int getViewType() {
        return ViewTypes.viewType25;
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
            container = itemView.findViewById(R.id.dx);
            text_tip = itemView.findViewById(R.id.uo);
        }
    }
}
