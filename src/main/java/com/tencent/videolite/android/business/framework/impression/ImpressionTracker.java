/*
 * Decides when a list element counts as seen, and fires its reports. Callers pass visibility
 * through setVisiblePercent: above 50 starts or checks a timer, and 50 or less checks and then
 * stops it. Once more than minVisibleDuration has passed, the count rises and the item, source and
 * page reports run in that order. The item, source and page come from their setters, and any left
 * null is skipped.
 */
package com.tencent.videolite.android.business.framework.impression;

import com.tencent.videolite.android.component.mvvm.base.BaseCell;
import com.tencent.videolite.android.component.simperadapter.pager.ViewItem;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.RecyclerCallbacks.ImpressionListener;
import com.tencent.videolite.android.datamodel.litejce.Impression;

public class ImpressionTracker {

    // 可视百分比，0~100
    protected int visiblePercent;
    // 开始可见的时间戳
    private long visibleStartTime;
    // 曝光次数
    private int impressionCount;
    // 滑动到此item时，判断曝光的最短时长
    private long minVisibleDuration = 1000L;

    private SimpleItem listItem;
    private ViewItem impressionSource;
    private BaseCell pageView;

    public int getImpressionCount() {
        return impressionCount;
    }

    public int getVisiblePercent() {
        return visiblePercent;
    }

    public void setVisiblePercent(int visiblePercent) {
        this.visiblePercent = visiblePercent;
        if (visiblePercent > 50) {
            startTiming();
        } else {
            stopTiming();
        }
    }

    /**
     * A zero visibleStartTime means no timing is running. The first call above 50 records the
     * start, and later calls while still visible test the elapsed time.
     */
    private void startTiming() {
        if (visibleStartTime == 0) {
            visibleStartTime = System.currentTimeMillis();
        } else {
            countImpression();
        }
    }

    private void stopTiming() {
        if (visibleStartTime == 0) {
            return;
        }
        countImpression();
        visibleStartTime = 0L;
    }

    /**
     * Example with the default 1000 ms: visible at t=0 and updated at t=1500, so 1500 > 1000
     * counts one impression and clears the start. The next update above 50 restarts timing.
     * Exactly 1000 ms does not count.
     */
    private void countImpression() {
        long duration = System.currentTimeMillis() - visibleStartTime;
        if (duration <= minVisibleDuration) {
            return;
        }
        // The start is cleared before reporting, so each counted impression needs a fresh timing
        // span.
        visibleStartTime = 0L;
        impressionCount++;
        reportItemImpression();
        reportAdapterImpression();
        reportPageImpression();
    }

    public void setMinVisibleDuration(long minVisibleDuration) {
        this.minVisibleDuration = minVisibleDuration;
    }

    /**
     * Reports the source's Impression only on the first count; later counts are ignored.
     */
    public void reportAdapterImpression() {
        if (impressionSource == null) {
            return;
        }
        if (impressionCount > 1) {
            return;
        }
        Object data = impressionSource.getImpression();
        if (data instanceof Impression) {
            ImpressionReporter.reportImpression((Impression) data);
        }
    }

    /**
     * An item that implements ImpressionListener hears onImpression on the first count and
     * onReImpression after that. Other items report their Impression only once.
     */
    public void reportItemImpression() {
        if (listItem == null) {
            return;
        }
        if (listItem instanceof ImpressionListener) {
            ImpressionListener impressionListener = (ImpressionListener) listItem;
            if (impressionCount > 1) {
                impressionListener.onReImpression();
            } else {
                impressionListener.onImpression();
            }
        } else {
            if (impressionCount > 1) {
                return;
            }
            Object data = listItem.getImpression();
            if (data instanceof Impression) {
                ImpressionReporter.reportImpression((Impression) data);
            }
        }
    }

    /**
     * Calls onPrepare on the page only on the first count.
     */
    public void reportPageImpression() {
        if (pageView == null) {
            return;
        }
        if (impressionCount > 1) {
            return;
        }
        pageView.onPrepare();
    }

    public void setListItem(SimpleItem listItem) {
        this.listItem = listItem;
    }

    public void setImpressionSource(ViewItem impressionSource) {
        this.impressionSource = impressionSource;
    }

    public void setPageView(BaseCell pageView) {
        this.pageView = pageView;
    }
}
