/*
 * Cover view model for collection cards that keeps the inherited tile but computes its own
 * title-area height. The height depends on whether the title and subtitle fields currently hold
 * text.
 */
package com.tencent.submarine.business.mvvm.submarinevm.postervm;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.modules.adaptive.UISizeType;
import com.tencent.qqlive.protocol.pb.Block;
import com.tencent.qqlive.utils.AppUIUtils;
import com.tencent.qqlive.utils.Utils;

/**
 * 合集卡片封面
 */
public class CollectionPosterVM extends PosterVerticalPicTileVM {
    private static final int TITLE_HEIGHT_WITHOUT_SUB_TITLE = 19;
    private static final int TITLE_HEIGHT = 19;
    private static final int SUB_TITLE_HEIGHT = 18;
    private static final int MARGIN_TOP = 5;

    public CollectionPosterVM(AdapterContext adapterContext, Block data) {
        super(adapterContext, data);
    }

    @Override
    public int getTitleAreaHeight(float containerRatio, UISizeType containerSizeType) {
        boolean hasTitle = !Utils.isEmpty(titleField.getValue());
        boolean hasSubTitle = !Utils.isEmpty(subTitleField.getValue());

        // The result stays -1 when there is no title, even if a subtitle is present.
        int height = -1;
        if (hasTitle && !hasSubTitle) {
            height = AppUIUtils.dip2px(TITLE_HEIGHT_WITHOUT_SUB_TITLE);
        } else if (hasTitle && hasSubTitle) {
            // Adds title, subtitle and top margin, 19 + 18 + 5 = 42 dip, converting each part to
            // pixels on its own before summing.
            height = (int) (float) (AppUIUtils.dip2px(TITLE_HEIGHT) + AppUIUtils.dip2px(SUB_TITLE_HEIGHT)
                    + AppUIUtils.dip2px(MARGIN_TOP));
        }

        return height;
    }
}
