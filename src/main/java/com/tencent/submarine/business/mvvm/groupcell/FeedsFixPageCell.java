/*
 * Wraps one BlockList as a single feeds group cell so that a fixed feeds page can be placed inside
 * another list. Building its view model first tags the shared adapter context with a two-level
 * play source. It then parses the regular and optional blocks into child cells and hands both
 * lists to a FeedsFixPageVM, which is shown by a FeedsFixPageView.
 */
package com.tencent.submarine.business.mvvm.groupcell;

import android.content.Context;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.protocol.pb.BlockList;
import com.tencent.submarine.android.component.player.api.SourcePageItem;
import com.tencent.submarine.android.component.player.api.SourcePagesInfo;
import com.tencent.submarine.basic.mvvm.base.BaseCell;
import com.tencent.submarine.basic.mvvm.controller.BaseSectionController;
import com.tencent.submarine.basic.mvvm.controller.CellListContainer;
import com.tencent.submarine.business.mvvm.dataparse.parser.FeedsParser;
import com.tencent.submarine.business.mvvm.submarineview.FeedsFixPageView;
import com.tencent.submarine.business.mvvm.submarinevm.FeedsFixPageVM;

import java.util.List;

/**
 * cell包装feeds固定页, 包装后方便拆卸到任何位置展现feeds
 * FeedsFixPageVM --绑定---> FeedsFixPageView
 */
public class FeedsFixPageCell extends BaseFeedsGroupCell<FeedsFixPageView, FeedsFixPageVM> {
    /**
     * Set once by the constructor and only read back through hasNextPage(); nothing in this class
     * changes it afterwards.
     */
    private boolean hasNextPage;

    /**
     * 计算视频信息来源
     *
     * @return 来源
     */
    private SourcePagesInfo getSourcePageInfo() {
        // A new instance is built on every call, with fixed page names at level 1 and level 2.
        SourcePagesInfo sourcePagesInfo = new SourcePagesInfo();
        sourcePagesInfo.setLevel1(new SourcePageItem("page_play_home"));
        sourcePagesInfo.setLevel2(new SourcePageItem("page_new_drama_home"));

        return sourcePagesInfo;
    }

    public FeedsFixPageCell(BaseSectionController sectionController, AdapterContext adapterContext, BlockList data, boolean hasNextPage) {
        super(sectionController, adapterContext, data);
        this.hasNextPage = hasNextPage;
    }

    public boolean hasNextPage() {
        return hasNextPage;
    }

    @Override
    public FeedsFixPageVM createVM(BlockList data) {
        AdapterContext adapterContext = getAdapterContext();
        // This must come before parsing: the child cells are parsed with this same adapter
        // context, so they can read the play source from its extras.
        adapterContext.getExtra().put("playfrom", getSourcePageInfo());
        List<BaseCell> blockCellList = FeedsParser.parseCellList(getSectionController(), adapterContext, data.blocks);
        List<BaseCell> optionalCellList = FeedsParser.parseCellList(getSectionController(), adapterContext, data.optional_blocks);
        CellListContainer cellListContainer = new CellListContainer(blockCellList, optionalCellList);
        return new FeedsFixPageVM(getSectionController(), cellListContainer, adapterContext);
    }

    @Override
    public FeedsFixPageView getItemView(Context context) {
        return new FeedsFixPageView(context);
    }

    @Override
    public int getGlobalViewType() {
        // Fixed global view type, returned for every instance whatever data it holds.
        return 1001;
    }
}
