/*
 * Renders a single UGC video poster from an ONAUGCVideoMod: an image, optional corner labels built
 * from decorList, and four text lines styled by TextInfoUtils. Everything hangs off mModel.poster,
 * so getImpression, bindElement and bindAction each check it for null and give nothing when it is
 * absent, and bindView blanks the row in that case. The impression and action are keyed in their
 * maps by the container's id.
 */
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
import com.tencent.videolite.android.datamodel.litejce.ONAUGCVideoMod;

import java.util.HashMap;
import java.util.List;

/**
 * UGC视频微海报
 */
public class UGCVideoModItem extends SimpleItem<ONAUGCVideoMod> {

    private static final String TAG = "UGCVideoModItem";

    public UGCVideoModItem(ONAUGCVideoMod model) {
        super(model);
    }

    @Override
    public Object getImpression() {
        // Null when there is no poster, so the impression is available only when bindElement would
        // also add it.
        return null == mModel.poster ? null : mModel.poster.impression;
    }

    @Override
    public void bindElement(HashMap<Integer, Object> map) {
        if (mModel.poster != null) {
            map.put(R.id.dx, mModel.poster.impression);
        }
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(final View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void bindView(final RecyclerView.ViewHolder holder, int position, List payloads) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Clears the image, label and text before returning, so a recycled holder shows nothing
        // from the previous row.
        if (null == mModel.poster) {
            // INVISIBLE keeps the image's space in the layout, while the label view is removed
            // with GONE.
            viewHolder.poster.setVisibility(View.INVISIBLE);
            viewHolder.poster_marklabel.setVisibility(View.GONE);
            viewHolder.first_line.setText("");
            viewHolder.second_line.setText("");
            viewHolder.third_line.setText("");
            viewHolder.fourth_line.setText("");
            return;
        }
        // Set back to VISIBLE on every bind, since a recycled holder may have been made INVISIBLE
        // by an earlier model without a poster.
        viewHolder.poster.setVisibility(View.VISIBLE);
        ImageLoadRequest.create()
                .load(viewHolder.poster, mModel.poster.imageUrl)
                .display();

        //图片左上角角标
        if (mModel.decorList != null && mModel.decorList.size() > 0) {
            viewHolder.poster_marklabel.setVisibility(View.VISIBLE);
            viewHolder.poster_marklabel.setLabelAttr(TextInfoUtils.toMarkItems(mModel.decorList));
        } else {
            viewHolder.poster_marklabel.setVisibility(View.GONE);
        }

        // All four lines are applied on each bind, overwriting the empty text that a poster-less
        // bind may have left.
        TextInfoUtils.applyTextInfo(viewHolder.first_line, mModel.poster.firstLine);
        TextInfoUtils.applyTextInfo(viewHolder.second_line, mModel.poster.secondLine);
        TextInfoUtils.applyTextInfo(viewHolder.third_line, mModel.poster.thirdLine);
        TextInfoUtils.applyTextInfo(viewHolder.fourth_line, mModel.poster.fourthLine);
    }

    @Override
    public void bindAction(final HashMap<Integer, Object> map) {
        if (mModel.poster != null) {
            // The action is stored as is whenever a poster exists, with no url check.
            map.put(R.id.dx, mModel.poster.action);
        }
    }

    @Override
    public int getViewType() {
        return 7;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.cq;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        ViewGroup container;
        LiteImageView poster;
        MarkLabelView poster_marklabel;
        //文本信息
        TextView first_line;
        TextView second_line;
        TextView third_line;
        TextView fourth_line;

        public ViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.dx);
            // Views are looked up once here and reused on every bind; unlike the poster items, no
            // size is computed.
            poster = itemView.findViewById(R.id.p8);
            poster_marklabel = itemView.findViewById(R.id.pc);
            first_line = itemView.findViewById(R.id.h3);
            second_line = itemView.findViewById(R.id.rr);
            third_line = itemView.findViewById(R.id.uw);
            fourth_line = itemView.findViewById(R.id.i1);
        }
    }
}
