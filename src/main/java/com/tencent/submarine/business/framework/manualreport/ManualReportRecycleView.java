/*
 * A RecyclerView that reports an "imp" event for each map its adapter returns for the currently
 * visible rows. Reports are triggered when scrolling changes state, when visibility changes while
 * the window is visible, and when the adapter signals a full data change. Because the adapter
 * marks items as exposed, repeated triggers report each item only once. Sending is moved to an IO
 * task when the thread service accepts it.
 */
package com.tencent.submarine.business.framework.manualreport;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlive.module.videoreport.VideoReport;
import com.tencent.qqlive.modules.vb.threadservice.service.IVBThreadService;
import com.tencent.raft.raftframework.RAFT;

import java.util.List;
import java.util.Map;

/**
 * 支持手动曝光上报的RecyclerView
 */
public class ManualReportRecycleView extends RecyclerView {
    /**
     * Static, so every instance shares one thread service, fetched from RAFT on first non-empty
     * report.
     */
    private static IVBThreadService mVBThreadService;

    public ManualReportRecycleView(@NonNull Context context) {
        super(context);
    }

    public ManualReportRecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ManualReportRecycleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void reportExposureList(List<Map<String, Object>> reportList) {
        for (Map<String, Object> map : reportList) {
            VideoReport.reportEvent("imp", map);
        }
    }

    private void reportExposureListInNewThread(List<Map<String, Object>> reportList) {
        if (reportList != null && reportList.size() >= 1) {
            if (mVBThreadService == null) {
                mVBThreadService = RAFT.get(IVBThreadService.class);
            }
            try {
                // If submitting the IO task throws, the maps are reported on the calling thread so
                // the events still go out.
                mVBThreadService.execIOTask(() -> reportExposureList(reportList));
            } catch (Exception e) {
                reportExposureList(reportList);
                e.printStackTrace();
            }
        }
    }

    // 手动上报
    public void manualReportExposure() {
        LayoutManager layoutManager = getLayoutManager();
        Adapter adapter = getAdapter();
        // Only a ManualReportAdapter under a LinearLayoutManager (or a subclass, such as a grid)
        // can supply positions and report data, so any other setup does nothing.
        if (adapter == null || !(adapter instanceof ManualReportAdapter) || layoutManager == null || !(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        ManualReportAdapter manualReportAdapter = (ManualReportAdapter) adapter;
        // The first and last visible positions can include partly visible rows. Both are
        // NO_POSITION (-1) when the list is empty, and the adapter turns that into null.
        int endIndex = linearLayoutManager.findLastVisibleItemPosition();
        int startIndex = linearLayoutManager.findFirstVisibleItemPosition();
        List<Map<String, Object>> reportList = manualReportAdapter.getReportList(true, startIndex, endIndex);
        reportExposureListInNewThread(reportList);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        manualReportExposure();
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // The window's visibility is checked, not the visibility value passed in for the changed
        // view.
        if (getWindowVisibility() == View.VISIBLE) {
            manualReportExposure();
        }
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        super.setAdapter(adapter);
        if (adapter == null) {
            return;
        }
        // Only onChanged is overridden, so notifyDataSetChanged triggers a report but item-range
        // notifications do not.
        adapter.registerAdapterDataObserver(new AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                manualReportExposure();
            }
        });
    }
}
