/*
 * Poster that shows an ad's pictures as a grid in a RecyclerView under an optional title.
 * initLayoutType reads the column count, item size and radius, then installs a GridLayoutManager
 * and a PicAdapter. setData copies the picture list into that adapter and refreshes it, so if
 * setData comes before initLayoutType it sets the title but shows no pictures. Each picture cell
 * shares this poster's click and touch handling, and the adapter rounds only cells at the grid's
 * outer corners.
 */
package com.tencent.qqlive.qaduikit.feed.uicomponent.sport;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlive.imagelib.view.TXImageView;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qaduikit.feed.model.QAdFeedDataInfo;
import com.tencent.qqlive.qaduikit.feed.model.QAdPosterItem;
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdFeedPosterUI;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedPosterItemParam;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedPosterUiParams;
import com.tencent.qqlive.qaduikit.interfaces.OnFeedClickListener;

import java.util.ArrayList;
import java.util.List;

public class QAdFeedSportPosterListPicUI extends QAdFeedPosterUI {

    private TextView mPosterTitleTv;
    private RecyclerView mRecyclerView;
    /**
     * Corner radius that PicAdapter.setRadius gives to the outer cells.
     */
    private int mItemRadius;
    /**
     * Number of grid columns, used as the GridLayoutManager span count and in the corner rules, so
     * it must be at least 1.
     */
    private int mItemClosCount;

    /**
     * Fixed size of every picture cell, read each time a view holder is created.
     */
    private int mItemWidth;
    private int mItemHeight;

    public QAdFeedSportPosterListPicUI(Context context) {
        super(context);
    }

    public QAdFeedSportPosterListPicUI(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QAdFeedSportPosterListPicUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initRecyclerView() {
        // A new adapter replaces any earlier one, dropping its picture list until the next
        // setData.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), mItemClosCount));
        mRecyclerView.setAdapter(new PicAdapter());
    }

    private void updatePicList(QAdPosterItem posterItem) {
        // A list that AdCoreUtils reports as empty returns early and leaves the previous pictures
        // on screen.
        if (AdCoreUtils.isEmpty(posterItem.mPicList)) {
            return;
        }
        // Null when initLayoutType has not installed an adapter, in which case no pictures are
        // shown.
        PicAdapter adapter = (PicAdapter) mRecyclerView.getAdapter();
        if (adapter != null) {
            adapter.setPicList(posterItem.mPicList);
            adapter.notifyDataSetChanged();
        }
    }

    private void updatePosterTitle(QAdPosterItem posterItem) {
        if (TextUtils.isEmpty(posterItem.mPosterTitle)) {
            mPosterTitleTv.setVisibility(View.GONE);
            return;
        }
        mPosterTitleTv.setVisibility(View.VISIBLE);
        mPosterTitleTv.setText(posterItem.mPosterTitle);
    }

    @Override
    public void initFeedClickListener(OnFeedClickListener feedClickListener) {
        super.initFeedClickListener(feedClickListener);
        // Registers both this view and the title as click targets.
        setViewOnClickListener(this, mPosterTitleTv);
    }

    @Override
    public void initOnTouchListener(View.OnTouchListener onTouchListener) {
        super.initOnTouchListener(onTouchListener);
        setViewOnTouchListener(mPosterTitleTv);
    }

    @Override
    public void initView(Context context) {
        RelativeLayout.inflate(getContext(), R.layout.qad_feed_sport_poster_view_list_pic, this);
        mRecyclerView = findViewById(R.id.qad_feed_poster_list);
        mPosterTitleTv = findViewById(R.id.feed_ad_poster_top_title);
    }

    @Override
    public void initLayoutType(QAdFeedPosterUiParams uiParams) {
        // uiParams must be non-null; a missing item param leaves the grid without an adapter.
        QAdFeedPosterItemParam itemParam = uiParams.getItemParam();
        if (itemParam == null) {
            return;
        }
        mItemClosCount = itemParam.getItemClosCount();
        mItemWidth = itemParam.getItemWidth();
        mItemHeight = itemParam.getItemHeight();
        mItemRadius = itemParam.getItemRadius();
        initRecyclerView();
    }

    @Override
    public void setData(QAdFeedDataInfo feedDataInfo) {
        // super.setData is not called, so only the picture list and title are bound here.
        if (feedDataInfo == null || feedDataInfo.mPosterItem == null) {
            return;
        }
        updatePicList(feedDataInfo.mPosterItem);
        updatePosterTitle(feedDataInfo.mPosterItem);
    }

    /**
     * Inner (non-static) class so it can read the item size, column count and radius and reuse the
     * outer listener helpers.
     */
    public class PicAdapter extends RecyclerView.Adapter {

        /**
         * The adapter's own list of URLs, refilled by setPicList.
         */
        private List<String> mPicList = new ArrayList<>();

        private PicAdapter() {
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each cell is a bare image view with a fixed id and the poster's touch and click
            // listeners, so a tap on a picture reaches the same handler as the rest of the poster.
            // ViewHolder is abstract, hence the empty anonymous subclass below.
            final ImageView picImg = new TXImageView(getContext());
            picImg.setId(R.id.ad_pic_item_id);
            final RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(mItemWidth, mItemHeight);
            picImg.setLayoutParams(layoutParams);
            setViewOnTouchListener(picImg);
            setViewOnClickListener(picImg);
            return new RecyclerView.ViewHolder(picImg) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder always creates a TXImageView.
            final TXImageView imageView = (TXImageView) holder.itemView;
            setRadius(imageView, position);
            imageView.updateImageView(mPicList.get(position), R.drawable.qad_sport_default_photo);
            EventCollector.getInstance().onRecyclerBindViewHolder(holder, position, getItemId(position));
        }

        /**
         * 设置图片圆角
         */
        private void setRadius(TXImageView picImg, int position) {
            // Example with 3 columns and 6 pictures: positions 0, 2, 3 and 5 each get one rounded
            // corner (3 = 6 - 3, and 5 is last with 6 % 3 == 0), and the rest get none. With 5
            // pictures, position 4 gives 4 % 3 = 1 and 5 % 3 = 2, so it gets no radius.
            final int itemCount = getItemCount();
            // 一张图按照4角都添加圆角
            if (itemCount == 1) {
                picImg.setCornersRadius(mItemRadius);
                return;
            }
            // 不超过一排按两侧添加圆角
            if (itemCount <= mItemClosCount) {
                // In a single row only the first and last cells get radii; cells between them get
                // no call.
                if (position == 0) {
                    picImg.setCornersRadii(new float[] {mItemRadius, 0f, 0f, mItemRadius});
                } else if (position == itemCount - 1) {
                    picImg.setCornersRadii(new float[] {0f, mItemRadius, mItemRadius, 0f});
                }
                return;
            }
            // 多排时按四个角的位置分别处理
            if (position == 0) {
                picImg.setCornersRadii(new float[] {mItemRadius, 0f, 0f, 0f});
            } else if (position == mItemClosCount - 1) {
                picImg.setCornersRadii(new float[] {0f, mItemRadius, 0f, 0f});
            } else if (position == itemCount - mItemClosCount) {
                picImg.setCornersRadii(new float[] {0f, 0f, 0f, mItemRadius});
            } else if (position == itemCount - 1
                    && (position % mItemClosCount == 0 || (position + 1) % mItemClosCount == 0)) {
                picImg.setCornersRadii(new float[] {0f, 0f, mItemRadius, 0f});
            }
        }

        @Override
        public int getItemCount() {
            return mPicList.size();
        }

        public void setPicList(List<String> mPicList) {
            // Clears and then copies, so the adapter's list does not follow later changes to the
            // caller's list.
            this.mPicList.clear();
            this.mPicList.addAll(mPicList);
        }
    }
}
