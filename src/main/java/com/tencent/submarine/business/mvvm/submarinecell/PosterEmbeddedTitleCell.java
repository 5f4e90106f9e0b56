/*
 * Cell for a poster with an embedded title whose width depends on the section's shape. The
 * constructor sets the section's maxLengthError to Integer.MAX_VALUE. The span then has a
 * denominator of 2 or 4, chosen from whether the section's first cell is a group of four and from
 * this cell's index. The view is also told whether it sits at index 0 or 1.
 */
package com.tencent.submarine.business.mvvm.submarinecell;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.protocol.pb.Block;
import com.tencent.qqlive.recycler.layout.section.flow.impl.Fraction;
import com.tencent.submarine.basic.mvvm.base.GroupCell;
import com.tencent.submarine.basic.mvvm.controller.BaseSectionController;
import com.tencent.submarine.basic.mvvm.scope.SectionLayoutParams;
import com.tencent.submarine.basic.mvvm.style.StyleConfigPool;
import com.tencent.submarine.business.mvvm.base.SingleCell;
import com.tencent.submarine.business.mvvm.submarineview.PosterEmbeddedTitleView;
import com.tencent.submarine.business.mvvm.submarinevm.postervm.PosterEmbeddedTitleVM;

import java.util.List;

public class PosterEmbeddedTitleCell extends SingleCell<PosterEmbeddedTitleView, PosterEmbeddedTitleVM> {
    public PosterEmbeddedTitleCell(AdapterContext adapterContext, BaseSectionController sectionController, Block block) {
        super(adapterContext, sectionController, block);
        initSectionLayoutParams(sectionController);
    }

    private void initSectionLayoutParams(BaseSectionController sectionController) {
        SectionLayoutParams sectionLayoutParams = sectionController.getLayoutParams();
        if (sectionLayoutParams == null) {
            sectionLayoutParams = new SectionLayoutParams();
        }
        //设置最大误差为最大最大值 Integer.MAX_VALUE
        sectionLayoutParams.maxLengthError = Integer.MAX_VALUE;
        sectionController.setLayoutParams(sectionLayoutParams);
    }

    @Override
    public Fraction getSpanRatio() {
        // In a regular section every cell gets spanRatio(1, 2). Otherwise the index modulo 6
        // decides: positions 0 and 1 of each run of six get a denominator of 2, and positions 2 to
        // 5 get 4. For example, index 7 gives 7 % 6 = 1 and a denominator of 2, while index 9
        // gives 3 and a denominator of 4.
        return StyleConfigPool.spanRatio(1, isRegularType() ? 2 : getIndexInSection() % 6 < 2 ? 2 : 4);
    }

    /**
     * @return true：常规样式，即 B（4cell）; false：扩展样式，即其他非 B 的样式
     */
    private boolean isRegularType() {
        // Only the first cell is inspected, and only a null list is guarded before get(0). The
        // section counts as regular when that cell is a GroupCell with exactly four child cells.
        List list = getSectionController().getCells();
        return list != null
                && list.get(0) instanceof GroupCell
                && ((GroupCell) list.get(0)).getAllChildCells().size() == 4;
    }

    @Override
    public PosterEmbeddedTitleVM createVM(Block block) {
        return new PosterEmbeddedTitleVM(getAdapterContext(), block);
    }

    @Override
    public PosterEmbeddedTitleView getItemView(@NonNull Context context) {
        // The flag is true for indices 0 and 1 only, the same positions that get the wider span in
        // the extended layout.
        return new PosterEmbeddedTitleView(context, getIndexInSection() < 2);
    }
}
