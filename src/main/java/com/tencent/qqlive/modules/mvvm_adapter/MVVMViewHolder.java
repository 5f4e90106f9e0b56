package com.tencent.qqlive.modules.mvvm_adapter;

import android.arch.lifecycle.g;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.qqlive.module.videoreport.collect.ReportAgent;
import com.tencent.qqlive.modules.adapter_architecture.ProviderAdapter;
import com.tencent.videolite.android.R;

import java.util.List;

public class MVVMViewHolder<P extends MVVMAdapter<T>, T extends MVVMCard>  extends ProviderAdapter<P, T> {

    private g lifecycleOwner;


    public MVVMViewHolder(RecyclerView recyclerView) {
        super(recyclerView);
    }

    public void setLifecycleOwner(g lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    public g getLifecycleOwner() {
        return lifecycleOwner;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        View view = viewHolder.itemView;
        if(view!=null){
            // Tagged before super binds the item, so the card sees the current owner while
            // binding.
            view.setTag(R.id.bq,lifecycleOwner);
        }
        super.onBindViewHolder(viewHolder, position, payloads);
        // Reporting runs only after the item is bound.
        ReportAgent.getInstance().onBindViewHolder(viewHolder,position,payloads,getItem(position));
    }
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        super.onViewAttachedToWindow(viewHolder);
        // A cached view can be reattached without rebinding, so the tag is restored here as well.
        View view = viewHolder.itemView;
        if(view!=null){
            view.setTag(R.id.bq,lifecycleOwner);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
        super.onViewDetachedFromWindow(viewHolder);
        View view = viewHolder.itemView;
        // Cleared so a detached view holds no owner until it is attached or bound again.
        if(view!=null){
            view.setTag(R.id.bq,null);
        }
    }
}
