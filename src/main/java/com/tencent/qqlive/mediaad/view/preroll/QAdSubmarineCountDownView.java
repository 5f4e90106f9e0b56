/*
 * Binds a pre-roll count-down widget to its inflated layout and renders one info line from the
 * ad's position, the ad count and the seconds left. setCurrentIndex and setTotalCount only store
 * values for updateCountDown to read, so both should be set before it runs.
 */
package com.tencent.qqlive.mediaad.view.preroll;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.Locale;

import res.LayoutIds;
import res.ResourceIds;

public class QAdSubmarineCountDownView extends QAdBaseCountDownView {
    public TextView infoText;
    public int currentIndex;
    public int totalCount;

    public QAdSubmarineCountDownView(Context context) {
        super(context);
    }

    public QAdSubmarineCountDownView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initView(Context context) {
        // Inflates the layout picked by getLayout into this view first, so each lookup below finds
        // children of that layout.
        inflate(context, getLayout(), this);
        contentLayout = findViewById(ResourceIds.count_down_content);
        countDownTextView = findViewById(ResourceIds.count_down_text);
        secondaryTextView = findViewById(ResourceIds.count_down_secondary_text);
        skipView = findViewById(ResourceIds.count_down_skip);
        infoText = findViewById(ResourceIds.count_down_info_text);
        super.initView(context);
    }

    public int getLayout() {
        return LayoutIds.submarine_count_down_view;
    }

    @Override
    public void setCurrentIndex(int currentIndex) {
        // Stored one-based for display, so index 0 shows as 1.
        this.currentIndex = currentIndex + 1;
    }

    @Override
    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    @Override
    public void updateCountDown(int secondsLeft) {
        if (infoText == null) {
            return;
        }

        final StringBuilder sb = new StringBuilder("广告");
        // Position appears only when there is more than one ad: index 0 of 3 with 5 seconds left
        // gives the prefix then 1/3 · 5, while a single ad gives the prefix then · 5.
        if (totalCount > 1) {
            sb.append(" ").append(currentIndex).append("/").append(totalCount);
        }
        sb.append(" · ");
        sb.append(String.format(Locale.getDefault(), "%d", secondsLeft));
        infoText.setText(sb.toString());
    }
}
