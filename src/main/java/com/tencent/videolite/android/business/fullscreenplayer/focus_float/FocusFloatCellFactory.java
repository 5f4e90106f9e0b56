/*
 * Turns the items of a focus float feed into list cells for the adapter. An ItemHolder carrying an
 * ONAFullScreenVideoItem becomes a RevisionFocusFloatVideoCell, and one carrying an ONATitleItem
 * becomes an ONATitleCell, both built with the caller's adapter context and section controller.
 * FocusFloatView passes this factory to FeedsParser.parseCells when it converts loaded data.
 */
package com.tencent.videolite.android.business.fullscreenplayer.focus_float;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.videolite.android.business.framework.model.ItemHolder;
import com.tencent.videolite.android.business.fullscreenplayer.focus_float.cell.RevisionFocusFloatVideoCell;
import com.tencent.videolite.android.component.mvvm.base.BaseCell;
import com.tencent.videolite.android.component.mvvm.controller.SectionController;
import com.tencent.videolite.android.datamodel.litejce.ONAFullScreenVideoItem;
import com.tencent.videolite.android.datamodel.litejce.ONATitleItem;
import com.tencent.videolite.android.mvvm.cells.ONATitleCell;
import com.tencent.videolite.android.mvvm.parser.contract.CellParser;

public class FocusFloatCellFactory implements CellParser {
    @Override
    public BaseCell parse(SectionController sectionController, Object data, AdapterContext adapterContext) {
        if (data instanceof ItemHolder) {
            ItemHolder holder = (ItemHolder) data;
            if (holder.data instanceof ONAFullScreenVideoItem) {
                return new RevisionFocusFloatVideoCell(adapterContext, sectionController, (ONAFullScreenVideoItem)holder.data);
            } else if (holder.data instanceof ONATitleItem) {
                return new ONATitleCell(adapterContext, sectionController, (ONATitleItem)holder.data);
            }
        }
        // Any other input gives no cell: an object that is not an ItemHolder, or an ItemHolder
        // with a different payload.
        return null;
    }
}
