/*
 * Footer view model shown at the end of a mixed feed list. It binds no data, reports nothing,
 * ignores clicks and only supplies a fixed height.
 */
package com.tencent.submarine.business.mvvm.submarinevm;

import android.view.View;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.utils.AppUIUtils;
import com.tencent.submarine.basic.mvvm.base.BaseCellVM;
import com.tencent.submarine.basic.mvvm.report.ElementReportInfo;

import java.util.Map;

/**
 * 混排列表footer到底提示VM
 */
public class FeedEndFooterVM extends BaseCellVM {

    public FeedEndFooterVM(final AdapterContext adapterContext, final Object data) {
        super(adapterContext, data);
    }

    @Override
    public void bindFields(final Object data) {

    }

    @Override
    public ElementReportInfo getElementReportInfo(final String viewId) {
        // Null report info and a null report map mean the footer adds no reporting data.
        return null;
    }

    @Override
    public Map<String, String> getCellReportMap() {
        return null;
    }

    @Override
    public void onViewClick(final View view, final String elementId) {

    }

    @Override
    public int getViewHeight() {
        // Fixed 100 dp converted to pixels, whatever the data.
        return AppUIUtils.dip2px(100.0f);
    }
}
