/*
 * Builds a grid cell for one full-screen feed item by pairing a FocusFloatVideoView with a
 * RevisionFocusFloatVideoVM made from the item and the adapter context. The cell takes a 1-by-1
 * layout spec and has two view-type methods: the no-argument one returns the constant 6, and the
 * one taking a data type returns getLayoutId of whatever initObservers returns. The constructor
 * attaches an ImpressionTracker under the "tag_impression" extra. onPrepare logs a trace and then
 * calls onRecycle on the object initObservers returns.
 */
package com.tencent.videolite.android.business.fullscreenplayer.focus_float.cell;

import android.content.Context;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.recycler.layout.grid.Fraction;
import com.tencent.videolite.android.business.framework.impression.ImpressionTracker;
import com.tencent.videolite.android.business.fullscreenplayer.focus_float.view.FocusFloatVideoView;
import com.tencent.videolite.android.business.fullscreenplayer.focus_float.vm.RevisionFocusFloatVideoVM;
import com.tencent.videolite.android.component.mvvm.controller.SectionController;
import com.tencent.videolite.android.component.mvvm.base.BaseCell;
import com.tencent.videolite.android.component.mvvm.layout.LayoutSpecCache;
import com.tencent.videolite.android.datamodel.litejce.ONAFullScreenVideoItem;
import com.tencent.videolite.android.log2.TraceLog;

public class RevisionFocusFloatVideoCell extends BaseCell<FocusFloatVideoView, RevisionFocusFloatVideoVM, ONAFullScreenVideoItem> {

    public RevisionFocusFloatVideoCell(AdapterContext adapterContext, SectionController sectionController,
                                       ONAFullScreenVideoItem data) {
        super(adapterContext, sectionController, data);
        ImpressionTracker impressionTracker = new ImpressionTracker();
        // The tracker is linked to this cell before it is stored, so the stored tracker already
        // refers back to it.
        impressionTracker.setPageView(this);
        initObservers().putExtra("tag_impression", impressionTracker);
    }

    @Override
    public Fraction getLayoutSpec() {
        // Both dimensions are 1, and the Fraction instance comes from the shared LayoutSpecCache
        // rather than being built here.
        return LayoutSpecCache.getSpec(1, 1);
    }

    @Override
    public int getViewType(int dataType) {
        return initObservers().getLayoutId();
    }

    @Override
    public FocusFloatVideoView createView(Context context) {
        return new FocusFloatVideoView(context);
    }

    @Override
    public RevisionFocusFloatVideoVM createViewModel(ONAFullScreenVideoItem onaHEntryPool) {
        // Each call builds a new view model from the item and this cell's adapter context, and
        // RevisionFocusFloatVideoVM fills its bindable fields inside its own constructor.
        return new RevisionFocusFloatVideoVM(onaHEntryPool, getAdapterContext());
    }

    @Override
    public void onPrepare() {
        TraceLog.trace("RevisionFocusFloatVideoCell", "", "onExposure");
        // The trace is logged under the "onExposure" label before onRecycle runs, so the log entry
        // comes before any work done there.
        initObservers().onRecycle();
    }

    @Override
    public int getViewType() {
        return 6;
    }
}
