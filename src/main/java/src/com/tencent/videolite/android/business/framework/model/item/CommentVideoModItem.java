package com.tencent.videolite.android.business.framework.model.item;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.business.framework.ui.mark.MarkLabelView;
import com.tencent.videolite.android.business.framework.utils.TextInfoUtils;
import com.tencent.videolite.android.component.imageloader.ImageLoadRequest;
import com.tencent.videolite.android.component.imageloader.LiteImageView;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.datamodel.litejce.ONACommentVideoMod;
import com.tencent.videolite.android.log2.TraceLog;

import java.util.HashMap;
import java.util.List;

public class CommentVideoModItem extends SimpleItem<ONACommentVideoMod> {

    private static final String TAG = "";

    public CommentVideoModItem(ONACommentVideoMod model) {
        super(model);
    }

    @Override
    public Object getImpression() {
        if (mModel.poster != null) {
            return mModel.poster.impression;
        }
        return null;
    }

    @Override
    public void bindElement(HashMap<Integer, Object> map) {
        if (mModel.poster != null) {
            map.put(R.id.dx,mModel.poster.impression);
        }
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(View view) {
        return new CommentVideoModItem.ViewHolder(view);
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder baseHolder, int position, List payloads) {
        CommentVideoModItem.ViewHolder holder = (CommentVideoModItem.ViewHolder) baseHolder;

        // 绑定数据
        if (mModel.poster != null) {
            ImageLoadRequest.create().load(holder.poster, mModel.poster.imageUrl).display();
            if (mModel.decorList != null && mModel.decorList.size() > 0) {
                holder.poster_marklabel.setVisibility(View.VISIBLE);
                holder.poster_marklabel.setLabelAttr(TextInfoUtils.toMarkItems(mModel.decorList));
            } else {
                holder.poster_marklabel.setVisibility(View.GONE);
            }

            TraceLog.trace(this.getClass().getSimpleName(), TAG,
                    "mModel = " + mModel.poster.firstLine.text + "-" + mModel.poster.secondLine.text + "-" + mModel.poster.thirdLine.text + "-" + mModel.poster.fourthLine.text + "-" + position);

            TextInfoUtils.applyTextInfo(holder.first_line, mModel.poster.firstLine);
            TextInfoUtils.applyTextInfo(holder.second_line, mModel.poster.secondLine);
            TextInfoUtils.applyTextInfo(holder.third_line, mModel.poster.thirdLine);
            TextInfoUtils.applyTextInfo(holder.fourth_line, mModel.poster.fourthLine);

            holder.container.setOnClickListener(getOnItemClickListener());
        }
    }

    @Override
    public void bindAction(HashMap<Integer, Object> map) {
        if (mModel.poster != null) {
            map.put(R.id.dx,mModel.poster.action);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.cl;
    }

    @Override
    public int getViewType() {
        return 6;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        ViewGroup container;

        LiteImageView poster;

        MarkLabelView poster_marklabel;

        TextView first_line;
        TextView second_line;
        TextView third_line;
        TextView fourth_line;

        public ViewHolder(View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.dx);

            poster = itemView.findViewById(R.id.p8);
            poster_marklabel = itemView.findViewById(R.id.pc);

            first_line = itemView.findViewById(R.id.h3);
            second_line = itemView.findViewById(R.id.rr);
            third_line = itemView.findViewById(R.id.uw);
            fourth_line = itemView.findViewById(R.id.i1);
        }
    }
}
