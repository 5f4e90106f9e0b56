/*
 * Item provider for cells that counts its footers only once the number of items reaches a
 * threshold.
 */
package com.tencent.videolite.android.component.mvvm.module;

import com.tencent.qqlive.modules.adapter_architecture.ItemProvider;
import com.tencent.videolite.android.component.mvvm.base.BaseCell;

public class ModuleAdapter extends ItemProvider<BaseCell> {

    /**
     * Starts at 0, so footers count until a higher threshold is set.
     */
    private int threshold;

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    @Override
    public int getFooterCount() {
        int itemCount = getItems().size();
        // Example: threshold 10 with 9 items reports no footers; with 10 items it reports them
        // all.
        return itemCount >= threshold ? super.getFooters().size() : 0;
    }

}
