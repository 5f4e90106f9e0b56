/*
 * Hooks impression tracking into a SimpleRecyclerAdapter's bind lifecycle. Model bind and unbind
 * register and unregister an item's nested scrolling views with a parent ImpressionRecyclerView.
 * Item bind attaches one ImpressionTracker to each SimpleItem under the "tag_impression" extra,
 * and item unbind tunes that tracker's minimum duration for one view type. Extras bind tags child
 * views with report element ids and parameters through VideoReport and ReportHelper.
 */
package com.tencent.videolite.android.business.framework.impression;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.mtt.abtestsdk.ABTestConfig;
import com.tencent.qqlive.utils.CollectionUtils;
import com.tencent.videolite.android.business.framework.ui.ImpressionLoopViewPager;
import com.tencent.videolite.android.business.framework.ui.ImpressionRecyclerView;
import com.tencent.qqlive.module.videoreport.VideoReport;
import com.tencent.videolite.android.component.ReportHelper;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleRecyclerAdapter;
import com.tencent.videolite.android.component.simperadapter.recycler.callback.ItemBindListener;
import com.tencent.videolite.android.datamodel.flags.FeatureFlags;
import com.tencent.videolite.android.datamodel.litejce.Impression;
import com.tencent.videolite.android.datamodel.strategy.AppConfig;
import com.tencent.videolite.android.datamodel.viewtype.ViewTypes;
import com.tencent.videolite.android.util.AppGlobals;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RecyclerImpressionHelper implements ItemBindListener {

    @Override
    public void onBindModel(RecyclerView recyclerView, RecyclerView.ViewHolder holder, SimpleItem simpleItem) {
        // Only ImpressionRecyclerView parents take part; other RecyclerViews are left untouched.
        if (!(recyclerView instanceof ImpressionRecyclerView)) {
            return;
        }
        List<ViewGroup> subViews = new ArrayList<>();
        // The item fills subViews with the nested view groups it holds in this holder. With none,
        // there is nothing to register.
        simpleItem.bindSubViewGroup(holder, subViews);
        if (CollectionUtils.size(subViews) == 0) {
            return;
        }
        ImpressionRecyclerView impressionRecyclerView = (ImpressionRecyclerView) recyclerView;
        for (int i = 0; i < subViews.size(); i++) {
            boolean isRecycler = (subViews.get(i) instanceof ImpressionRecyclerView);
            boolean isViewPager = (subViews.get(i) instanceof ImpressionLoopViewPager);
            // In test mode, a nested view that is neither of the two impression-aware types throws
            // at once. Outside test mode it is registered anyway.
            if (!isRecycler && !isViewPager && AppGlobals.isTestMode()) {
                throw new RuntimeException("bindSubViewGroup must be ImpressionRecyclerView or ImpressionViewPager, simpleItem = " + simpleItem.getClass().getSimpleName());
            }
            // On model bind the nested views are registered with the parent, and onUnbindModel
            // unregisters them. Bind and attach both arrive here, so an earlier registration is
            // dropped first.
            impressionRecyclerView.unregisterChild(subViews.get(i));
            impressionRecyclerView.registerChild(subViews.get(i));
        }
    }

    @Override
    public void onUnbindModel(RecyclerView recyclerView, RecyclerView.ViewHolder holder, SimpleItem simpleItem) {
        if (!(recyclerView instanceof ImpressionRecyclerView)) {
            return;
        }
        // Unlike onBindModel, this method tolerates a null item and skips it.
        if (simpleItem == null) {
            return;
        }
        List<ViewGroup> subViews = new ArrayList<>();
        simpleItem.bindSubViewGroup(holder, subViews);
        if (CollectionUtils.size(subViews) == 0) {
            return;
        }
        ImpressionRecyclerView impressionRecyclerView = (ImpressionRecyclerView) recyclerView;
        for (int i = 0; i < subViews.size(); i++) {
            boolean isRecycler = (subViews.get(i) instanceof ImpressionRecyclerView);
            boolean isViewPager = (subViews.get(i) instanceof ImpressionLoopViewPager);
            if (!isRecycler && !isViewPager && AppGlobals.isTestMode()) {
                throw new RuntimeException("bindSubViewGroup must be ImpressionRecyclerView or ImpressionViewPager, simpleItem = " + simpleItem.getClass().getSimpleName());
            }
            // Mirrors onBindModel: the same nested views are looked up again from the holder and
            // removed from the parent.
            impressionRecyclerView.unregisterChild(subViews.get(i));
        }
    }

    @Override
    public void onBindItem(RecyclerView recyclerView, RecyclerView.ViewHolder holder, int position) {
        // The adapter must be a SimpleRecyclerAdapter, or the cast throws.
        SimpleItem simpleItem = ((SimpleRecyclerAdapter) recyclerView.getAdapter()).getItem(position);
        if (simpleItem != null) {
            // The tracker is created only once per item, so a rebind keeps its impression count
            // and timing state. The item is also set as the tracker's list item so its reports
            // reach it.
            if (simpleItem.getExtra("tag_impression") == null) {
                ImpressionTracker impressionTracker = new ImpressionTracker();
                simpleItem.setExtra("tag_impression", impressionTracker);
                impressionTracker.setListItem(simpleItem);
            }
        }
    }

    @Override
    public void onUnbindItem(RecyclerView recyclerView, RecyclerView.ViewHolder holder, int position) {
        SimpleItem item = ((SimpleRecyclerAdapter) recyclerView.getAdapter()).getItem(position);
        if (item != null && item.getExtra("tag_impression") != null) {
            ImpressionTracker impressionTracker = (ImpressionTracker) item.getExtra("tag_impression");
            // Only viewType47 items take the feed minimum visible time from AppConfig; all other
            // items keep the tracker's 1000 ms default.
            if (item.getViewType() == ViewTypes.viewType47) {
                impressionTracker.setMinVisibleDuration(AppConfig.getFeedReportMinTime());
                applyFeedReportMinTime();
            }
        }
    }

    private void applyFeedReportMinTime() {
        // Returns at once unless debug mode is on and the feature flags are ready.
        if (!FeatureFlags.debugMode) {
            return;
        }
        if (!FeatureFlags.isReady()) {
            return;
        }
        ABTestConfig.getInt("feed_report_min_time", 600);
    }

    @Override
    public void onBindExtras(View target, Map<Integer, Object> extras) {
        // Each extras key is a view id inside target, and each value must be an Impression or the
        // cast throws.
        Set<Map.Entry<Integer, Object>> set = extras.entrySet();
        for (Map.Entry<Integer, Object> entry : set) {
            View itemView = target.findViewById(entry.getKey());
            if (itemView == null) {
                return;
            }
            reportViewImpression(itemView, (Impression) entry.getValue());
        }
    }

    private void reportViewImpression(View itemView, Impression impression) {
        if (itemView == null) {
            return;
        }
        // A view whose impression has no reportKey is left untagged.
        if (TextUtils.isEmpty(impression.reportKey)) {
            return;
        }
        // The view gets reportKey as its element id, and the parsed reportParams become its
        // element parameters.
        VideoReport.setElementId(itemView, impression.reportKey);
        Map<String, String> data = ReportParamParser.parseReportParams(impression.reportParams);
        ReportHelper.getCallback().setElementParams(itemView, data);
    }

    @Override
    public void onAttach(RecyclerView recyclerView, SimpleRecyclerAdapter adapter) {

    }
}
