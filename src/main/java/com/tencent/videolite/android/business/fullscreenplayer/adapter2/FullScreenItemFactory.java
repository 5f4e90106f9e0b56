/*
 * Turns one feed entry into a list cell: an ItemHolder wrapping an ONAFullScreenVideoItem becomes
 * a FullScreenVideoItemModel, and every other input, including holders with other payloads, goes
 * to the inherited AppCellParser parsing.
 */
package com.tencent.videolite.android.business.fullscreenplayer.adapter2;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.videolite.android.business.framework.model.ItemHolder;
import com.tencent.videolite.android.business.fullscreenplayer.adapter.FullScreenVideoItemModel;
import com.tencent.videolite.android.component.mvvm.controller.SectionController;
import com.tencent.videolite.android.component.mvvm.base.BaseCell;
import com.tencent.videolite.android.datamodel.litejce.ONAFullScreenVideoItem;
import com.tencent.videolite.android.mvvm.parser.impl.AppCellParser;

public class FullScreenItemFactory extends AppCellParser {

    @Override
    public BaseCell parse(SectionController section, Object data,
            AdapterContext adapter) {
        BaseCell cell = null;
        if (data instanceof ItemHolder) {
            ItemHolder holder = (ItemHolder) data;
            if (holder.data instanceof ONAFullScreenVideoItem) {
                cell = new FullScreenVideoItemModel(adapter, section,
                        (ONAFullScreenVideoItem) holder.data);
            }
        }
        // Only a matched full-screen video payload leaves cell non-null; anything else lets the
        // base parser decide, so other item types keep their usual cells.
        if (cell != null) {
            return cell;
        }
        return super.parse(section, data, adapter);
    }
}
