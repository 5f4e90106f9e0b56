/*
 * Lays out one row of episode cells. At construction it picks cell width, gap and maximum cell
 * count from the panel mode, then pre-creates that many EpisodeItemView children in the inflated
 * row. setItemData fills the first cells and hides the rest, and setSelectedItem highlights one. A
 * click on an unselected cell reports its position through consumer. After each layout, if the
 * measured width changed, countsChangedConsumer receives how many cells fit in that width.
 */
package com.tencent.submarine.android.component.playerwithui.view.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.imagelib.utils.UIUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.submarine.android.component.playerwithui.R;
import com.tencent.submarine.android.component.playerwithui.api.PlayerPanelTab;
import com.tencent.submarine.basic.basicapi.functionalinterface.Consumer;
import com.tencent.submarine.basic.component.ui.asyntools.BasicInflater;
import com.tencent.submarine.basic.log.QQLiveLog;

import java.util.ArrayList;
import java.util.List;

public class EpisodeTvView extends FrameLayout {

    private static final String TAG = "EpisodeNormalItemView";

    /**
     * These defaults are replaced in initView; the normal mode uses the same 82dp and 12dp values.
     */
    public int itemWidth = UIUtils.dip2px(82);
    public int dividerWidth = UIUtils.dip2px(12);
    private LinearLayout linearLayout;
    /**
     * Also the fixed size of itemViewList once initCounts has run, so every index below it is
     * valid.
     */
    private int maxCounts = 10;
    private List<EpisodeItemView> itemViewList;
    private Consumer<Integer> consumer;
    private Consumer<Integer> countsChangedConsumer;

    /**
     * The last width reported to countsChangedConsumer; it starts at 0, so a first layout with a
     * non-zero width always reports.
     */
    private int width;

    public EpisodeTvView(@NonNull Context context) {
        this(context, null);
    }

    public EpisodeTvView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EpisodeTvView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The index is captured per cell, so a click reports the cell's position in the row, not
     * anything from its data.
     */
    private void addItem(Context context, int index) {
        EpisodeItemView episodeItemView = new EpisodeItemView(context);
        itemViewList.add(episodeItemView);
        linearLayout.addView(episodeItemView);
        episodeItemView.setOnClickListener((View view) -> {
            EventCollector.getInstance().onViewClickedBefore(view);
            // A click on the already selected cell is not reported, but the EventCollector calls
            // still wrap it either way.
            if (consumer != null && !episodeItemView.isSelected()) {
                consumer.accept(index);
            }
            EventCollector.getInstance().onViewClicked(view);
        });
    }

    private int getCountsPerLine(int maxWidth) {
        final int realItemWidth = itemWidth + dividerWidth;
        // Adding one divider accounts for n cells needing only n-1 gaps: with 82+12=94 and
        // maxWidth 458, (458+12)/94 gives 5.
        int showMaxCount = (maxWidth + dividerWidth) / realItemWidth;
        // The count is capped because only maxCounts cells exist; a wide row in quarter mode still
        // reports at most 5.
        return Math.min(showMaxCount, maxCounts);
    }

    private void initCounts(Context context) {
        for (int i = 0; i < maxCounts; i++) {
            addItem(context, i);
        }
    }

    /**
     * The sizes must be set before initCounts and getCountsPerLine use them.
     */
    private void initView(Context context) {
        itemWidth = PlayerPanelTab.isQuarterPlayerPanel()
                ? getResources().getDimensionPixelSize(R.dimen.quarter_episode_item_width)
                : UIUtils.dip2px(82);
        dividerWidth = UIUtils.dip2px(PlayerPanelTab.isQuarterPlayerPanel() ? 6 : 12);
        maxCounts = PlayerPanelTab.isQuarterPlayerPanel() ? 5 : 10;
        itemViewList = new ArrayList<>();
        new BasicInflater(context).inflate(R.layout.episode_tv_line, this);
        linearLayout = findViewById(R.id.tv_item_holder);
        initCounts(context);
    }

    public int getContentWidth(int numbers) {
        // n cells plus n-1 gaps: 5*(82+12)-12 gives 458, the inverse of getCountsPerLine;
        // numbers=0 gives -dividerWidth.
        return numbers * (itemWidth + dividerWidth) - dividerWidth;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        updateWidth();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setConsumer(Consumer<Integer> consumer) {
        this.consumer = consumer;
    }

    public void setCountsChangedConsumer(Consumer<Integer> countsChangedConsumer) {
        this.countsChangedConsumer = countsChangedConsumer;
    }

    public void setItemData(@NonNull List<EpisodeViewData> data) {
        // Data beyond maxCounts is dropped; with 3 items and maxCounts 10, cells 0 to 2 are filled
        // and 3 to 9 are hidden.
        int number = Math.min(maxCounts, data.size());
        List<EpisodeViewData> list = data.subList(0, number);
        for (int i = 0; i < number; i++) {
            final EpisodeViewData viewData = list.get(i);
            String name = viewData.getText();
            EpisodeItemView itemView = itemViewList.get(i);
            itemView.setVisibility(View.VISIBLE);
            // Every shown cell is reset to unselected, so setSelectedItem must be called after
            // setItemData.
            itemView.setSelected(false);
            itemView.setTitle(name);
            itemView.setLabelUrl(list.get(i).getLabelUrl());
            itemView.setLockUrl(list.get(i).getLockUrl());
        }

        for (int k = number; k < maxCounts; k++) {
            itemViewList.get(k).setVisibility(View.GONE);
        }
    }

    public void setSelectedItem(int selectedItem) {
        // selectedItem must lie in [0, maxCounts) or get throws; other cells are not deselected
        // here.
        itemViewList.get(selectedItem).setSelected(true);
    }

    private void updateWidth() {
        if (countsChangedConsumer != null) {
            int maxWidth = getMeasuredWidth();
            QQLiveLog.i(TAG, "onMeasure width=" + maxWidth);
            // The width is only stored while a listener is set, so a listener added later still
            // gets the next changed width.
            if (width == maxWidth) {
                return;
            }
            width = maxWidth;
            int counts = getCountsPerLine(width);
            countsChangedConsumer.accept(counts);
        }
    }
}
