/*
 * Declares one method that maps a module controller to a section controller; implementations may
 * return null instead of a controller.
 */
package com.tencent.qqlive.universal.sections.block_list_section.video_detail_data_section;

import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.baseun.adapter.universal.base.BaseModuleController;
import com.tencent.qqlive.modules.vb.baseun.adapter.universal.base.BaseSectionController;

public interface IInsertLocalSection {

    @Nullable
    BaseSectionController getInsertAfterSection(BaseModuleController baseModuleController);
}
