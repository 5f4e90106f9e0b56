package com.tencent.videolite.android.business.framework.model.item;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.business.framework.utils.TextInfoUtils;
import com.tencent.videolite.android.component.imageloader.ImageLoadRequest;
import com.tencent.videolite.android.component.imageloader.LiteImageView;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.datamodel.litejce.ONAEmptyResultItem;

import java.util.HashMap;
import java.util.List;

/**
 * 空结果页
 */
public class EmptyResultItem extends SimpleItem<ONAEmptyResultItem> {
    public EmptyResultItem(ONAEmptyResultItem model) {
        super(model);
    }

    @Override
    public Object getImpression() {
        return mModel.impression;
    }

    @Override
    public void bindElement(HashMap<Integer, Object> map) {
        map.put(R.id.dx, mModel.impression);
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder baseHolder, int position, List payloads) {
        ViewHolder holder = (ViewHolder) baseHolder;

        // 绑定数据
        if (mModel != null) {
            ImageLoadRequest.create().load(holder.emptyIcon, mModel.emptyImageUrl).display();
            TextInfoUtils.applyTextInfo(holder.firstLineTips, mModel.emptyTips);
            TextInfoUtils.applyTextInfo(holder.secondLineTips, mModel.emptySecondrayTips);
        }
    }

    @Override
    public void bindAction(HashMap<Integer, Object> map) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.cn;
    }

    @Override
    public int getViewType() {
        return 8;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        LiteImageView emptyIcon;

        TextView firstLineTips;
        TextView secondLineTips;

        ViewGroup container;

        public ViewHolder(View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.dx);

            emptyIcon = itemView.findViewById(R.id.fw);
            firstLineTips = itemView.findViewById(R.id.h6);
            secondLineTips = itemView.findViewById(R.id.rv);
        }
    }
}
