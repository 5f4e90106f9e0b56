/*
 * Common base for block-list sections: it fixes the section type to SECTION_TYPE_BLOCK_LIST and
 * keeps the spacing between cells in step with the UI size type. The constructor registers the
 * controller with UISizeTypeChangeManager for its view context. On each size change, if a cell
 * margin key is set, the spacing for that key and size type is looked up in UVPaddingUtils and
 * passed to adaptationCellMarginInset, which subclasses may override.
 */
package com.tencent.submarine.business.mvvm.controller.section.blocklistsection;

import android.text.TextUtils;

import com.tencent.qqlive.modules.adaptive.UISizeType;
import com.tencent.qqlive.modules.adaptive.UISizeTypeChangeManager;
import com.tencent.qqlive.modules.utils.UVPaddingUtils;
import com.tencent.qqlive.protocol.pb.Section;
import com.tencent.qqlive.protocol.pb.SectionType;
import com.tencent.submarine.basic.mvvm.controller.BaseModuleController;
import com.tencent.submarine.basic.mvvm.scope.SectionLayoutParams;
import com.tencent.submarine.business.mvvm.controller.section.BasePBSectionController;

public abstract class BaseBlockListSectionController<LayoutType> extends BasePBSectionController<SectionType, LayoutType> implements UISizeTypeChangeManager.IUISizeTypeChangeListener {
    /**
     * Null until setCellMarginKey is called; while it is empty, size changes leave the layout
     * params untouched.
     */
    private String mCellMarginKey;

    public BaseBlockListSectionController(BaseModuleController<?> moduleController, LayoutType sectionLayoutType, Section data) {
        super(moduleController, SectionType.SECTION_TYPE_BLOCK_LIST, sectionLayoutType, data);
        // Registration happens in the base constructor, so the listener is live before any
        // subclass constructor body runs.
        UISizeTypeChangeManager.getInstance().register(getAdapterContext().getViewContext(), this);
    }

    public void adaptationCellMarginInset(int cellSpacing) {
        SectionLayoutParams layoutParams = null;
        // Existing params are reused, so fields set elsewhere, such as inset, survive and only
        // cellMarginInset changes.
        if (getLayoutParams() == null) {
            layoutParams = new SectionLayoutParams();
        } else {
            layoutParams = getLayoutParams();
        }
        layoutParams.cellMarginInset = cellSpacing;
        setLayoutParams(layoutParams);
    }

    @Override
    public int getSectionTypeValue() {
        return getSectionType().getValue();
    }

    @Override
    public void onUISizeTypeChange(UISizeType uiSizeType) {
        if (!TextUtils.isEmpty(mCellMarginKey)) {
            int cellSpacing = UVPaddingUtils.getCellSpacing(mCellMarginKey, uiSizeType);
            adaptationCellMarginInset(cellSpacing);
        }
    }

    public void setCellMarginKey(String cellMarginKey) {
        this.mCellMarginKey = cellMarginKey;
    }
}
