/*
 * Shows one big-poster card in a recycler list, built from an ONABigPosterItem model. The model's
 * poster supplies an image URL, two text lines, an impression and an action. The holder sizes the
 * poster view once, when it is created, and bindView fills the image and texts on each bind. The
 * impression and the action are both stored under R.id.dx, the id the holder uses to find the
 * card's container. Both are skipped when the poster is missing.
 */
package com.tencent.videolite.android.business.framework.model.item;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.ViewUtils;
import com.tencent.videolite.android.business.framework.utils.TextInfoUtils;
import com.tencent.videolite.android.component.imageloader.ImageLoadRequest;
import com.tencent.videolite.android.component.imageloader.LiteImageView;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.datamodel.litejce.ONABigPosterItem;

import java.util.HashMap;
import java.util.List;

public class BigPosterItem extends SimpleItem<ONABigPosterItem> {

    public BigPosterItem(ONABigPosterItem model) {
        super(model);
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * Returns null when the model has no poster, so no impression is reported for it.
     */
    @Override
    public Object getImpression() {
        return mModel.poster != null ? mModel.poster.impression : null;
    }

    @Override
    public void bindElement(HashMap<Integer, Object> elements) {
        if (mModel.poster != null) {
            elements.put(R.id.dx, mModel.poster.impression);
        }
    }

    /**
     * With no poster the method returns before touching any view, so a recycled holder keeps
     * whatever it showed before.
     */
    @Override
    protected void bindView(RecyclerView.ViewHolder holder, int viewType, List payloads) {
        ViewHolder viewHolder = (ViewHolder) holder;
        if (mModel.poster == null) {
            return;
        }
        ImageLoadRequest.create()
                .load(viewHolder.poster_view, mModel.poster.imageUrl)
                .display();
        TextInfoUtils.applyTextInfo(viewHolder.first_text_view, mModel.poster.firstLine);
        TextInfoUtils.applyTextInfo(viewHolder.second_text_view, mModel.poster.secondLine);
    }

    /**
     * The action is added only when the poster also has an image URL, not merely when the poster
     * exists.
     */
    @Override
    public void bindAction(HashMap<Integer, Object> actions) {
        if (mModel.poster != null && mModel.poster.imageUrl != null) {
            actions.put(R.id.dx, mModel.poster.action);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bk;
    }

    @Override
    public int getViewType() {
        return 1;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ViewGroup container;
        LiteImageView poster_view;
        TextView first_text_view;
        TextView second_text_view;

        public ViewHolder(View itemView) {
            super(itemView);
            // This is the same id that bindElement and bindAction use as their key.
            container = (ViewGroup) itemView.findViewById(R.id.dx);
            poster_view = (LiteImageView) itemView.findViewById(R.id.pg);
            first_text_view = (TextView) itemView.findViewById(R.id.h5);
            second_text_view = (TextView) itemView.findViewById(R.id.ru);
            // Poster spans the screen width minus both side margins, in a 16:9 ratio
            int posterWidth = ViewUtils.getScreenWidth(itemView.getContext()) - ViewUtils.getDimenPixelSize(R.dimen.pi) * 2;
            // The height is the width times 0.5625: a 1080 px screen with 30 px margins gives
            // width 1020 and height 573.75, which the int cast cuts to 573.
            ViewUtils.setSize(
                    poster_view,
                    posterWidth,
                    (int) (posterWidth * 0.5625f));
        }
    }
}
