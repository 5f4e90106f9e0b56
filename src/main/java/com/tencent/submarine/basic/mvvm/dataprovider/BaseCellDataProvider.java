/*
 * An item provider for BaseCell lists that reports no footer rows until the item list holds a
 * minimum number of items.
 */
package com.tencent.submarine.basic.mvvm.dataprovider;

import com.tencent.qqlive.modules.mvvm_adapter.MVVMCardItemProvider;
import com.tencent.submarine.basic.mvvm.base.BaseCell;

/**
 * 与底层的 item 交互
 *
 */
public class BaseCellDataProvider extends MVVMCardItemProvider<BaseCell> {

    /**
     * Defaults to 0, so the footer count is not held back; with 5, four items give a footer count
     * of 0.
     */
    private int mMinCountToShowFooter;

    @Override
    public int getFooterCount() {
        if (getItemList().size() < mMinCountToShowFooter) {
            return 0;
        }
        return super.getFooterList().size();
    }

    public void setMinCountToShowFooter(int minCountToShowFooter) {
        mMinCountToShowFooter = minCountToShowFooter;
    }
}
