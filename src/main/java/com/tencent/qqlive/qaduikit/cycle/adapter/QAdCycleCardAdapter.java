/*
 * RecyclerView adapter for carousel poster items. It keeps its own list, filled by updateData.
 * Each item's type enum value becomes the view type, which the factory uses to build the item
 * view. The card size and click listener are copied into views when they are created, so
 * updateItemSize and initFeedClickListener should run before the first layout.
 */
package com.tencent.qqlive.qaduikit.cycle.adapter;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.protocol.pb.AdFeedCycleCardPosterItemInfo;
import com.tencent.qqlive.protocol.pb.FeedAdCycleCardItemType;
import com.tencent.qqlive.qaduikit.cycle.ICycleCardItemView;
import com.tencent.qqlive.qaduikit.interfaces.OnFeedClickListener;

import java.util.ArrayList;
import java.util.List;

import com.tencent.qqlive.qaduikit.cycle.factory.QAdCycleCardItemViewFactory;

/**
 * 轮播卡片的适配器
 */
public class QAdCycleCardAdapter extends RecyclerView.Adapter<QAdCycleCardViewHolder> {

    /**
     * Item 宽度
     */
    private int mCardWidthPx;

    /**
     * Item 高度
     */
    private int mCardHeightPx;

    /**
     * 数据集合
     */
    private List<AdFeedCycleCardPosterItemInfo> mItemInfoList = new ArrayList<AdFeedCycleCardPosterItemInfo>();

    /**
     * Passed only in onCreateViewHolder, so changing it later does not reach holders already
     * created.
     */
    public OnFeedClickListener mOnFeedClickListener;
    @Override
    public int getItemCount() {
        return mItemInfoList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null item or an item with no type falls back to the unknown type value, which is still
        // handed to the factory.
        AdFeedCycleCardPosterItemInfo adFeedCycleCardPosterItemInfo = mItemInfoList.get(position);
        if (adFeedCycleCardPosterItemInfo != null && adFeedCycleCardPosterItemInfo.type != null) {
            return adFeedCycleCardPosterItemInfo.type.getValue();
        }
        return FeedAdCycleCardItemType.AD_CYCLE_CARD_ITEM_TYPE_UNKNOWN.getValue();
    }

    /**
     * 初始化 Feed 点击监听
     */
    public void initFeedClickListener(OnFeedClickListener onFeedClickListener) {
        mOnFeedClickListener = onFeedClickListener;
    }

    /**
     * 更新数据
     *
     * @param cycleCardItemInfoList 轮播卡片的数据列表
     */
    public void updateData(List<AdFeedCycleCardPosterItemInfo> cycleCardItemInfoList) {
        // The list is cleared first, so a null argument leaves the adapter empty. Copying into its
        // own list means later changes to the caller's list are not seen.
        mItemInfoList.clear();
        if (cycleCardItemInfoList != null ) {
            mItemInfoList.addAll(cycleCardItemInfoList);
        }
        notifyDataSetChanged();
    }

    /**
     * 更新尺寸数据
     */
    public void updateItemSize(int widthPX, int heightPX) {
        // Does not notify; existing views pick up the new size on their next bind.
        mCardWidthPx = widthPX;
        mCardHeightPx = heightPX;
    }

    @SuppressLint("SetTextI18n")
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onBindViewHolder(@NonNull QAdCycleCardViewHolder holder, int position) {
        // The size is reapplied before binding on every bind, so recycled views follow the latest
        // updateItemSize values. The whole list is passed along with the position.
        if (holder.getItemView() != null) {
            holder.getItemView().updateViewSize(mCardWidthPx, mCardHeightPx);
            holder.getItemView().bindData(mItemInfoList.get(position), position, mItemInfoList);
        }
        // The bind is reported to the event collector even when the holder has no item view.
        EventCollector.getInstance().onRecyclerBindViewHolder(holder, position, getItemId(position));
    }

    @NonNull
    @Override
    public QAdCycleCardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ICycleCardItemView itemView = QAdCycleCardItemViewFactory.createItemView(parent.getContext(), viewType);
        itemView.updateViewSize(mCardWidthPx, mCardHeightPx);
        itemView.initFeedClickListener(mOnFeedClickListener);
        return new QAdCycleCardViewHolder(itemView);
    }

}
