/*
 * Contract for turning one raw data object into a BaseCell inside a section, plus a placeholder
 * implementation that FeedsParser holds until a real cell parser is set.
 */
package com.tencent.submarine.business.mvvm.dataparse.base;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.submarine.basic.mvvm.base.BaseCell;
import com.tencent.submarine.basic.mvvm.controller.BaseSectionController;

public interface CellParser {

    BaseCell parse(BaseSectionController sectionController, Object rawData, AdapterContext mAdapterContext);

    class DefaultCellParser implements CellParser {

        @Override
        public BaseCell parse(BaseSectionController sectionController, Object rawData, AdapterContext mAdapterContext) {
            // Thrown on every call, so parsing cells before the main parser is replaced fails at
            // once.
            throw new IllegalStateException("you should set CellParser to FeedsParser first");
        }
    }
}
