/*
 * Standard feed layout with a poster ad tag, fixed dip poster widths for sizes 2 to 4, and a
 * bottom height that can grow for style 1.
 */
package com.tencent.qqlive.qaduikit.feed.constants.bean;

import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;

public class NormalFeedUIInfo extends CommonFeedUIInfo {

    @Override
    public float getBottomHeight(int feedStyle, ExtraData extraData) {

        float height = super.getBottomHeight(feedStyle, extraData);
        // 如果feedStyle是小图样式并且extraData里面存在额外的高度。需要加额外的高度
        if (!(extraData == null || feedStyle != 1)) {
            Object extraValue = extraData.getExtra(ExtraData.ExtraConstants.BOTTOM_LABEL_EXTRA_HEIGHT);
            if (extraValue instanceof Integer) {
                height += Float.valueOf(extraValue.toString());
            }
        }
        return height;
    }

    @Override
    public boolean needAdTagInPoster() {
        return true;
    }


    @Override
    public int getPosterWidth(int size, int pageWidth) {
        int posterWidth = pageWidth;
        if (size == 2) {//314
            posterWidth = QAdUIUtils.dip2px(314);
        } else if (size == 3) {//305
            posterWidth = QAdUIUtils.dip2px(305);
        } else if (size == 4) {// 427
            posterWidth = QAdUIUtils.dip2px(427);
        }

        return posterWidth;
    }
}
