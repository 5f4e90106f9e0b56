/*
 * Renders one collection card in a RecyclerView list from a CollectionUiModel: poster image,
 * title, subtitle, optional mark labels and an edit-mode checkbox. The framework creates a
 * CollectionCardViewHolder for the layout, and bindView fills it from mModel.mOriginData.poster.
 * The item also exposes the poster's impression data for exposure reporting, keyed by the
 * container's view id.
 */
package com.tencent.videolite.android.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlive.utils.DensityUtils;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.ViewUtils;
import com.tencent.videolite.android.business.framework.ui.editable.view.CheckView;
import com.tencent.videolite.android.business.framework.ui.mark.MarkData;
import com.tencent.videolite.android.business.framework.ui.mark.MarkLabelView;
import com.tencent.videolite.android.business.framework.utils.TextInfoUtils;
import com.tencent.videolite.android.component.imageloader.ImageLoadRequest;
import com.tencent.videolite.android.component.imageloader.LiteImageView;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.datamodel.viewtype.ViewTypes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CollectionCardItem extends SimpleItem<CollectionUiModel> {

    public CollectionCardItem(CollectionUiModel cellData) {
        super(cellData);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.c0;
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(View view) {
        return new CollectionCardViewHolder(view);
    }


    @Override
    protected void bindView(RecyclerView.ViewHolder holder, int position, List payloads) {
        // Both the poster wrapper and its inner poster must be non-null. Otherwise nothing is
        // bound and no click listener is set for this position.
        if (mModel.mOriginData.poster == null || mModel.mOriginData.poster.poster == null) {
            return;
        }
        final CollectionCardViewHolder itemHolder = (CollectionCardViewHolder) holder;

        // 加载海报
        ImageLoadRequest.create().load(itemHolder.posterImage, mModel.mOriginData.poster.poster.imageUrl).display();

        // 加载标题
        TextInfoUtils.applyTextInfo(itemHolder.titleText, mModel.mOriginData.poster.poster.firstLine);

        // 加载副标题
        TextInfoUtils.applyTextInfo(itemHolder.subtitleText, mModel.mOriginData.poster.poster.secondLine);

        // 设置标签
        if (AndroidUtils.isEmpty(mModel.mOriginData.poster.decorList)) {
            // With no decorations the label view is hidden; otherwise it is made visible again.
            // This matters when a recycled holder last showed a card without labels.
            ViewUtils.setVisibility(itemHolder.markLabels, View.GONE);
        } else {
            ViewUtils.setVisibility(itemHolder.markLabels, View.VISIBLE);
            ArrayList<MarkData> markItems = TextInfoUtils.toMarkItems(mModel.mOriginData.poster.decorList);
            itemHolder.markLabels.setLabelAttr(markItems);
        }

        /* 编辑态、选中状态操作*/
        if (mModel.isEditMode()) {
            DensityUtils.setViewVisible(itemHolder.checkBox, true);
            itemHolder.checkBox.setChecked(mModel.isSelected());
            ViewUtils.setMargins(itemHolder.overlay, 0, -100, -100, -100);
        } else {
            // 非编辑态下，选择项设置为不可见
            DensityUtils.setViewVisible(itemHolder.checkBox, false);
            // Selection is still synced while the checkbox is hidden, so it already shows the
            // right state when edit mode turns on.
            itemHolder.checkBox.setChecked(mModel.isSelected());
            ViewUtils.setMargins(itemHolder.overlay, 0, -100, -100, -100);
        }

        // The listener is set on every bind, so a recycled holder always clicks through to this
        // item's listener.
        itemHolder.container.setOnClickListener(getOnItemClickListener());
    }

    @Override
    public int getViewType() {
        return ViewTypes.viewType58;
    }

    @Override
    public Object getImpression() {
        // Returns null when the poster data is missing, using the same guard as bindView and
        // bindElement.
        return mModel.mOriginData.poster != null && mModel.mOriginData.poster.poster != null ? mModel
                .mOriginData.poster.poster.impression : null;
    }

    @Override
    public void bindElement(HashMap<Integer, Object> elementMap) {
        if (mModel.mOriginData.poster != null && mModel.mOriginData.poster.poster != null) {
            // The impression is keyed by R.id.dx, the same id the holder resolves as container,
            // which ties the report to the card's clickable root view.
            elementMap.put(R.id.dx, mModel.mOriginData.poster.poster.impression);
        }
    }

    @Override
    public void bindAction(HashMap<Integer, Object> actionMap) {

    }

    /**
     * Caches the card's child views once per inflated layout, so bindView avoids repeated
     * findViewById lookups. Each field is cast to the type the layout must contain, and a mismatch
     * throws ClassCastException here.
     */
    public static class CollectionCardViewHolder extends RecyclerView.ViewHolder {
        ViewGroup container;
        FrameLayout overlay;
        LiteImageView posterImage;
        MarkLabelView markLabels;
        TextView titleText;
        TextView subtitleText;
        CheckView checkBox;

        public CollectionCardViewHolder(View itemView) {
            super(itemView);
            container = (ViewGroup) itemView.findViewById(R.id.dx);
            overlay = (FrameLayout) itemView.findViewById(R.id.pb);
            posterImage = (LiteImageView) itemView.findViewById(R.id.pg);
            markLabels = (MarkLabelView) itemView.findViewById(R.id.pc);
            titleText = (TextView) itemView.findViewById(R.id.h4);
            subtitleText = (TextView) itemView.findViewById(R.id.rt);
            checkBox = (CheckView) itemView.findViewById(R.id.da);
        }
    }
}
