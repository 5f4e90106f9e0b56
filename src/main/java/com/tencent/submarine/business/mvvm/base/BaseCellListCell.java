/*
 * Abstract cell that stands for a group of child cells returned by getCellList while drawing
 * nothing itself. Its own view and VM are inert placeholders: the view ignores binding, and the VM
 * has no fields, no report data and zero height. The cell reports view type 0, height 0 and a null
 * span ratio.
 */
package com.tencent.submarine.business.mvvm.base;

import android.content.Context;
import android.view.View;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.modules.mvvm_adapter.MVVMCardView;
import com.tencent.qqlive.recycler.layout.section.flow.impl.Fraction;
import com.tencent.submarine.basic.mvvm.base.BaseCell;
import com.tencent.submarine.basic.mvvm.base.BaseCellVM;
import com.tencent.submarine.basic.mvvm.controller.BaseSectionController;
import com.tencent.submarine.basic.mvvm.report.ElementReportInfo;

import java.util.List;
import java.util.Map;

/**
 * 包含Cell集合的Cell
 */
public abstract class BaseCellListCell<DATA> extends BaseCell<BaseCellListCell.MyEmptyView, BaseCellListCell.MyEmptyVM, DATA> {

    public BaseCellListCell(AdapterContext adapterContext, BaseSectionController sectionController, DATA object) {
        super(adapterContext, sectionController, object);
    }

    @Override
    public MyEmptyVM createVM(DATA data) {
        // The VM ignores the cell's DATA and always gets null data.
        return new MyEmptyVM(getAdapterContext(), null);
    }

    @Override
    public MyEmptyView getItemView(Context context) {
        return new MyEmptyView(context);
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public int getCellHeight(int width) {
        // Zero height regardless of width, so the placeholder takes no space.
        return 0;
    }

    @Override
    public Fraction getSpanRatio() {
        // Returns null, so this cell supplies no span ratio.
        return null;
    }

    /**
     * Subclasses supply the child cells this cell groups.
     */
    public abstract List<BaseCell> getCellList();

    /**
     * Plain View whose bindViewModel does nothing, so binding leaves it unchanged.
     */
    public static class MyEmptyView extends View implements MVVMCardView<MyEmptyVM> {

        public MyEmptyView(Context context) {
            super(context);
        }

        @Override
        public void bindViewModel(MyEmptyVM vm) {

        }
    }

    /**
     * VM with no bound fields; both report lookups return null and click handling does nothing.
     */
    public static class MyEmptyVM extends BaseCellVM<Object> {

        public MyEmptyVM(AdapterContext adapterContext, Object data) {
            super(adapterContext, data);
        }

        @Override
        public void bindFields(Object data) {
        }

        @Override
        public ElementReportInfo getElementReportInfo(String key) {
            return null;
        }

        @Override
        public Map<String, String> getCellReportMap() {
            return null;
        }

        @Override
        public void onViewClick(View clickView, String actionEventId) {
        }

        @Override
        public int getViewHeight() {
            // Matches the cell's zero height.
            return 0;
        }
    }
}
