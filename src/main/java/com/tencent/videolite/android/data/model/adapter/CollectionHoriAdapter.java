/*
 * Renders one poster cell in a horizontal collection strip. The holder sizes the image container,
 * the image and the title once from the screen width. bindView then loads the poster image,
 * applies the first-line text, and shows or hides the corner mark label. bindAction and
 * bindElement both key their data under R.id.dx, the id the holder looks up as actionContainer.
 * The action is registered only when its url is present, and the impression object is added
 * whenever the nested poster exists. getImpression returns that same impression object, or null
 * when either poster level is missing.
 */
package com.tencent.videolite.android.data.model.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.ViewUtils;
import com.tencent.videolite.android.business.framework.ui.mark.MarkLabelView;
import com.tencent.videolite.android.business.framework.ui.mark.MarkData;
import com.tencent.videolite.android.business.framework.utils.TextInfoUtils;
import com.tencent.videolite.android.component.imageloader.ImageLoadRequest;
import com.tencent.videolite.android.component.imageloader.LiteImageView;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.data.model.CollectionHoriModel;
import com.tencent.videolite.android.datamodel.litejce.CollectionUiInfo;
import com.tencent.videolite.android.datamodel.viewtype.ViewTypes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CollectionHoriAdapter extends SimpleItem<CollectionHoriModel> {

    public CollectionHoriAdapter(CollectionHoriModel model) {
        super(model);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.cz;
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(View view) {
        return new PosterViewHolder(view);
    }

    /**
     * Dereferences mOriginData.poster and its nested poster directly, so both must be non-null
     * whenever a row is bound.
     */
    @Override
    protected void bindView(RecyclerView.ViewHolder viewHolder, int index, List payloads) {
        final PosterViewHolder posterViewHolder = (PosterViewHolder) viewHolder;
        ImageLoadRequest.create().load(posterViewHolder.posterImage, mModel.mOriginData.poster.poster.imageUrl).display();
        TextInfoUtils.applyTextInfo(posterViewHolder.titleText, mModel.mOriginData.poster.poster.firstLine);
        // An empty decorList hides the mark label, and GONE also frees its layout space. Otherwise
        // the decor items are converted to MarkData and handed to the label.
        if (AndroidUtils.isEmpty(mModel.mOriginData.poster.decorList)) {
            ViewUtils.setVisibility(posterViewHolder.markLabel, View.GONE);
        } else {
            ViewUtils.setVisibility(posterViewHolder.markLabel, View.VISIBLE);
            //填充角标数据
            ArrayList<MarkData> markDatas = TextInfoUtils.toMarkItems(mModel.mOriginData.poster.decorList);
            posterViewHolder.markLabel.setLabelAttr(markDatas);
        }
    }

    @Override
    public int getViewType() {
        return ViewTypes.viewType59;
    }


    /**
     * Each link of the chain is checked, so a poster without a usable url adds no click action to
     * the map.
     */
    @Override
    public void bindAction(HashMap<Integer, Object> actionMap) {
        if (mModel.mOriginData.poster != null
                && mModel.mOriginData.poster.poster != null
                && mModel.mOriginData.poster.poster.action != null
                && mModel.mOriginData.poster.poster.action.url != null) {
            actionMap.put(R.id.dx, mModel.mOriginData.poster.poster.action);
        }
    }

    @Override
    public Object getImpression() {
        if (mModel.mOriginData.poster != null && mModel.mOriginData.poster.poster != null) {
            return mModel.mOriginData.poster.poster.impression;
        }
        return null;
    }

    @Override
    public void bindElement(HashMap<Integer, Object> elementMap) {
        if (mModel.mOriginData.poster != null && mModel.mOriginData.poster.poster != null) {
            elementMap.put(R.id.dx, mModel.mOriginData.poster.poster.impression);
        }
    }

    /**
     * Caches the five child views and fixes their sizes once per holder. Sizes therefore follow
     * the screen width at creation time, not at each bind.
     */
    public static class PosterViewHolder extends RecyclerView.ViewHolder{
        ViewGroup actionContainer;
        FrameLayout imageContainer;
        LiteImageView posterImage;
        MarkLabelView markLabel;
        TextView titleText;

        public PosterViewHolder(View itemView) {
            super(itemView);
            actionContainer = itemView.findViewById(R.id.dx);
            imageContainer = itemView.findViewById(R.id.p9);
            posterImage = itemView.findViewById(R.id.pg);
            markLabel = itemView.findViewById(R.id.pc);
            titleText = itemView.findViewById(R.id.h4);
            //view尺寸
            Context context = itemView.getContext();
            // Three posters share the screen width after removing 16dp padding on each side and
            // two 4dp gaps. On a 1080px screen at density 3 that is (1080 - 96 - 24) / 3 = 320px
            // wide, and the 16:9 height is 320 / 16 * 9 = 180px.
            float width = (ViewUtils.getScreenWidth(context) - ViewUtils.dp2px(context, 16) * 2 - ViewUtils.dp2px(context, 4) * 2) / 3;
            int containerWidth = (int) width;
            int containerHeight = (int) (width / 16.0f * 9);
            ViewUtils.setSize(imageContainer, containerWidth, containerHeight);
            ViewUtils.setSize(posterImage, containerWidth, containerHeight);
            // The title gets the poster width and a fixed 36dp height, which is 108px at density
            // 3.
            ViewUtils.setSize(titleText, containerWidth, (int) ViewUtils.dp2px(context, 36));
        }

    }
}
