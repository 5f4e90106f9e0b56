/*
 * A block-list section that tracks the UI size class. It registers as a size listener when it is
 * built. On each change it looks up a dimension for its style key and stores it as the index of
 * the section's ViewBounds. Subclasses choose the key and can override applyFontSize to store
 * other bounds.
 */
package com.tencent.videolite.android.mvvm.section.blocklist;

import android.text.TextUtils;

import com.tencent.qqlive.modules.adaptive.UISizeType;
import com.tencent.qqlive.modules.adaptive.UISizeTypeChangeManager;
import com.tencent.qqlive.modules.dimens.AdaptiveDimens;
import com.tencent.videolite.android.component.mvvm.base.ViewBounds;
import com.tencent.videolite.android.component.mvvm.controller.ModuleController;
import com.tencent.videolite.android.datamodel.Section;
import com.tencent.videolite.android.datamodel.SectionType;
import com.tencent.videolite.android.mvvm.section.SectionViewModel;

public abstract class AdaptiveSectionViewModel<LayoutType> extends SectionViewModel<SectionType, LayoutType> implements UISizeTypeChangeManager.IUISizeTypeChangeListener {

    /**
     * A null or empty key turns off resizing. Set the key before calling onUISizeTypeChange, or
     * that call does nothing.
     */
    private String styleKey;

    public AdaptiveSectionViewModel(ModuleController moduleController, LayoutType layoutType, Section sectionData) {
        super(moduleController, SectionType.SECTION_TYPE_BLOCK_LIST, layoutType, sectionData);
        // Registered on construction, so every size change reaches onUISizeTypeChange.
        UISizeTypeChangeManager.getInstance().register(getHostAdapter().getViewContext(), this);
    }

    public void setStyleKey(String styleKey) {
        this.styleKey = styleKey;
    }

    /**
     * 设置具体大小
     */
    protected void applyFontSize(int fontSize) {
        // The existing ViewBounds is reused so that its other fields, such as bounds, survive, and
        // only index is replaced. setSectionView is called even on the reused object so that the
        // new value is stored.
        ViewBounds style = (getSectionView() == null) ? new ViewBounds() : getSectionView();
        style.index = fontSize;
        setSectionView(style);
    }

    /**
     * 监听UISizeType变化
     */
    @Override
    public void onUISizeTypeChange(UISizeType currentUISizeType) {
        if (TextUtils.isEmpty(styleKey)) {
            return;
        }
        // AdaptiveDimens maps the pair of key and size class to a size, and that size becomes
        // ViewBounds.index.
        applyFontSize(AdaptiveDimens.getDimenSize(styleKey, currentUISizeType));
    }
}
