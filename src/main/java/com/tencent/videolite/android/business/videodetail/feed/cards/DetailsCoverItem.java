/*
 * Binds one cover entry of a video detail feed to a left-picture row. The poster image is loaded
 * into the cover view, the first and second text lines become the title and subtitle, and any
 * decorations become labels. The holder type is borrowed from VideoLeftPicItem, and a click on the
 * row's container goes to the item's shared click listener. The impression methods check each link
 * of the poster chain, but bindView reads it directly, so binding expects a model whose poster
 * data is present.
 */
package com.tencent.videolite.android.business.videodetail.feed.cards;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.qqlive.utils.CollectionUtils;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.ViewUtils;
import com.tencent.videolite.android.business.framework.ui.mark.MarkData;
import com.tencent.videolite.android.business.framework.utils.TextInfoUtils;
import com.tencent.videolite.android.business.videodetail.feed.model.DetailsCoverModel;
import com.tencent.videolite.android.component.imageloader.ImageLoadRequest;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.datamodel.viewtype.ViewTypes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DetailsCoverItem extends SimpleItem<DetailsCoverModel> {


    public DetailsCoverItem(DetailsCoverModel model) {
        super(model);
    }

    @Override
    public Object getImpression() {
        // Every link from the origin data down to the inner poster must be non-null; if any is
        // missing, no impression object is returned.
        if (mModel.mOriginData != null && mModel.mOriginData.poster != null && mModel.mOriginData.poster.poster != null) {
            return mModel.mOriginData.poster.poster.impression;
        }
        return null;
    }

    @Override
    public void bindElement(HashMap<Integer, Object> elements) {
        if (mModel.mOriginData != null && mModel.mOriginData.poster != null && mModel.mOriginData.poster.poster != null) {
            // The impression is stored under element id R.id.dx only when the poster exists;
            // otherwise the map is left untouched rather than given a null entry.
            elements.put(R.id.dx, mModel.mOriginData.poster.poster.impression);
        }
    }

    @Override
    public void bindAction(HashMap<Integer, Object> actions) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bw;
    }

    @Override
    public int getViewType() {
        return ViewTypes.viewType4;
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(View root) {
        return new VideoLeftPicItem.VideoLeftPicHolder(root);
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder viewHolder, int position, List payload) {
        VideoLeftPicItem.VideoLeftPicHolder holder = (VideoLeftPicItem.VideoLeftPicHolder) viewHolder;
        //poster
        ImageLoadRequest.create().load(holder.cover, mModel.mOriginData.poster.poster.imageUrl).display();
        //title
        TextInfoUtils.applyTextInfo(holder.titleView, mModel.mOriginData.poster.poster.firstLine);
        //subtitle
        TextInfoUtils.applyTextInfo(holder.subtitleView, mModel.mOriginData.poster.poster.secondLine);
        // label
        if (CollectionUtils.size(mModel.mOriginData.poster.decorList) == 0) {
            // Holders are recycled, so the label view is hidden explicitly when there are no
            // decorations; otherwise labels from an earlier binding could stay visible.
            ViewUtils.setVisibility(holder.labelView, View.GONE);
        } else {
            ViewUtils.setVisibility(holder.labelView, View.VISIBLE);
            ArrayList<MarkData> markDataList = TextInfoUtils.toMarkItems(mModel.mOriginData.poster.decorList);
            holder.labelView.setLabelAttr(markDataList);
        }
        //action
        holder.container.setOnClickListener(getOnItemClickListener());
    }
}
