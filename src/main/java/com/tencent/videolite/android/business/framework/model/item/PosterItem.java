/*
 * Shows one poster cell: an image, two text lines and optional mark labels, all taken from an
 * ONAPosterItem. The ViewHolder looks up the views and sizes the poster once, when it is created.
 * bindView then fills those views from mModel each time the cell is bound. bindAction and
 * bindElement put the poster's action and impression data into the caller's binder maps under the
 * same id key. getImpression hands back the same impression object that bindElement registers.
 */
package com.tencent.videolite.android.business.framework.model.item;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.ViewUtils;
import com.tencent.videolite.android.business.framework.ui.mark.MarkData;
import com.tencent.videolite.android.business.framework.ui.mark.MarkLabelView;
import com.tencent.videolite.android.business.framework.utils.TextInfoUtils;
import com.tencent.videolite.android.business.scheme.ActionUtils;
import com.tencent.videolite.android.component.imageloader.ImageLoadRequest;
import com.tencent.videolite.android.component.imageloader.LiteImageView;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.datamodel.litejce.ONAPosterItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PosterItem extends SimpleItem<ONAPosterItem> {

    public PosterItem(ONAPosterItem model) {
        super(model);
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder viewHolder, int position, List list) {
        ViewHolder holder = (ViewHolder) viewHolder;
        ImageLoadRequest.create().load(holder.poster, mModel.poster.imageUrl).display();
        TextInfoUtils.applyTextInfo(holder.firstLine, mModel.poster.firstLine);
        TextInfoUtils.applyTextInfo(holder.secondLine, mModel.poster.secondLine);

        // Holders are recycled, so the label view's visibility is set on both branches; otherwise
        // a label from an earlier item could stay on screen.
        if (AndroidUtils.isEmpty(mModel.decorList)) {
            ViewUtils.setVisibility(holder.poster_marklabel, View.GONE);
        } else {
            ViewUtils.setVisibility(holder.poster_marklabel, View.VISIBLE);
            // Decorations are turned into MarkData entries and handed to the label view in one
            // call.
            ArrayList<MarkData> markeItems = TextInfoUtils.toMarkItems(mModel.decorList);
            holder.poster_marklabel.setLabelAttr(markeItems);
        }
    }

    @Override
    public void bindAction(HashMap<Integer, Object> binder) {
        // The action is put into the binder only when the poster exists and its action passes the
        // validity check; otherwise the map is left without that key.
        if (mModel.poster != null && ActionUtils.isValidAction(mModel.poster.action)) {
            binder.put(R.id.dx, mModel.poster.action);
        }
    }

    @Override
    public Object getImpression() {
        // Returns null when the model has no poster, so a missing poster yields no impression
        // data.
        if (mModel.poster != null) {
            return mModel.poster.impression;
        }
        return null;
    }

    @Override
    public void bindElement(HashMap<Integer, Object> binder) {
        // Registers the same impression object that getImpression returns, under the key also used
        // for the action.
        if (mModel.poster != null) {
            binder.put(R.id.dx, mModel.poster.impression);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.cm;
    }

    @Override
    public int getViewType() {
        return 20;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        FrameLayout posterContainer;
        LiteImageView  poster;
        MarkLabelView poster_marklabel;
        TextView firstLine;
        TextView secondLine;

        public ViewHolder(View itemView) {
            super(itemView);
            posterContainer = itemView.findViewById(R.id.p9);
            poster = itemView.findViewById(R.id.p8);
            poster_marklabel = itemView.findViewById(R.id.pc);
            firstLine = itemView.findViewById(R.id.h3);
            secondLine = itemView.findViewById(R.id.rr);

            // Each cell takes half the screen width minus a dimension resource, e.g. 1080 px
            // screen and 24 px dimen gives 540 - 24 = 516 px wide.
            int itemwidth = ViewUtils.getScreenWidth(itemView.getContext()) / 2 - ViewUtils.getDimenPixelSize(R.dimen.pi);
            // 16:9 poster
            int itemHeight = (int) (itemwidth * (9F / 16F));

            ViewUtils.setSize(posterContainer, itemwidth, itemHeight);
            ViewUtils.setSize(poster, itemwidth, itemHeight);
            // Only the width follows the computed size for the whole cell; the height argument is
            // passed as given.
            ViewUtils.setSize(itemView, itemwidth, -100);
        }
    }

}
