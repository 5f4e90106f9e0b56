/*
 * Gathers report data for a range of list positions from items that implement the manual-report
 * interface, and hands out each item's data only once. The view calls getReportList with its
 * visible range. Each item in that range is checked and flagged as exposed before its exposure or
 * click maps are merged into one list.
 */
package com.tencent.submarine.business.framework.manualreport;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 在Adapter中支持手动上报
 */
public abstract class ManualReportAdapter<VH extends RecyclerView.ViewHolder, B extends ManualReportItemInterface> extends RecyclerView.Adapter<VH> {
    public ArrayList<B> dataList;

    public ManualReportAdapter(ArrayList<B> dataList) {
        this.dataList = dataList;
    }

    // 获取一ItemView要上报的数据
    private List<Map<String, Object>> getReportListAt(boolean needReportExposure, int index) {
        // Out-of-range indexes and null or already-exposed items give null. The exposed flag is
        // set whichever list is requested, so a later call for the same item also gives null.
        if (index >= 0 && index <= this.dataList.size() - 1) {
            ManualReportItemInterface item = this.dataList.get(index);
            if (item != null && !item.hasExposed()) {
                item.updateExposureStatus(true);
                if (needReportExposure) {
                    return item.obtainExposureReportList();
                } else {
                    return item.obtainClickReportList();
                }
            }
        }
        return null;
    }

    // 获取一Item区间曝光上报的数据
    public List<Map<String, Object>> getReportList(boolean needReportExposure, int startIndex, int endIndex) {
        // Both bounds are inclusive. For example, 2..4 merges the unreported lists of items 2, 3
        // and 4. A start of -1, which the layout manager returns when nothing is visible, gives
        // null.
        if (endIndex < startIndex || endIndex >= this.dataList.size() || startIndex < 0) {
            return null;
        }
        ArrayList<Map<String, Object>> reportExposureList = new ArrayList<>();
        while (startIndex <= endIndex) {
            List<Map<String, Object>> atExposureList = getReportListAt(needReportExposure, startIndex);
            if (atExposureList != null) {
                reportExposureList.addAll(atExposureList);
            }
            startIndex++;
        }
        return reportExposureList;
    }
}
