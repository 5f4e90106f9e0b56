/*
 * Base for list cells built from a Block; it fixes how they bind, report exposure and size
 * themselves, so subclasses only supply their view, their view model and any extra binding.
 */
package com.tencent.videolite.android.mvvm.cell;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.modules.mvvm_adapter.MVVMView;
import com.tencent.qqlive.recycler.layout.grid.Fraction;
import com.tencent.videolite.android.component.mvvm.ViewTypeRegistry;
import com.tencent.videolite.android.component.mvvm.base.BaseCell;
import com.tencent.videolite.android.component.mvvm.base.BaseCellVM;
import com.tencent.videolite.android.component.mvvm.controller.SectionController;
import com.tencent.videolite.android.component.mvvm.layout.LayoutSpecCache;
import com.tencent.videolite.android.datamodel.Block;
import com.tencent.videolite.android.videoreport.VideoReportUtils;

import java.util.Map;

public abstract class BlockCell<V extends MVVMView<VM>, VM extends BaseCellVM> extends BaseCell<V, VM, Block> {

    // 额外的上报参数
    private Map<String, String> extraParams;

    @Override
    public int getViewType() {
        // The id is looked up by the runtime subclass, not by BlockCell.
        return ViewTypeRegistry.getTypeId(getClass());
    }

    @Override
    protected final void bindModel(V view, final int position) {
        // 视图内绑定
        onBindExtra(view);
        // 数据曝光上报
        VideoReportUtils.report(view, "block_none", getReportMap());
        // 重置上报策略
        VideoReportUtils.setReportPolicyNone(view);
    }

    protected void onBindExtra(V view) {
    }

    @Override
    public final Map<String, String> getReportMap() {
        // 收集曝光上报业务数据
        Map<String, String> reportMap = initObservers().collectReportParams();
        if (extraParams != null) {
            reportMap.putAll(extraParams);
        }
        return reportMap;
    }

    @Override
    public Fraction getLayoutSpec() {
        return LayoutSpecCache.getSpec(1, 1);
    }

    @Override
    public int getViewType(int position) {
        return initObservers().getLayoutId();
    }

    /**
     * The form CellReflector.newCell builds every block cell with.
     */
    protected BlockCell(AdapterContext adapterContext, SectionController sectionController, Block block) {
        super(adapterContext, sectionController, block);
    }
}
