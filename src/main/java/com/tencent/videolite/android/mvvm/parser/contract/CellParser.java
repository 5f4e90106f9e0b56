/*
 * Contract for turning one raw item into a BaseCell, with a placeholder that fails until a real
 * parser is installed.
 */
package com.tencent.videolite.android.mvvm.parser.contract;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.videolite.android.component.mvvm.controller.SectionController;
import com.tencent.videolite.android.component.mvvm.base.BaseCell;

public interface CellParser {

    BaseCell parse(SectionController sectionController, Object object, AdapterContext adapterContext);

    class DefaultCellParser implements CellParser {

        public DefaultCellParser() {
        }

        @Override
        public BaseCell parse(SectionController sectionController, Object object, AdapterContext adapterContext) {
            // Throwing instead of returning null makes a missing registration fail at first use
            // rather than silently dropping cells.
            throw new IllegalStateException("you should set CellParser to FeedsParser first");
        }
    }
}
