/*
 * Places the linkage splash logo at the top left with a 14 dp left margin, sized by scaling a 276
 * by 112 design on a 1080-wide screen to the real screen width.
 */
package com.tencent.business.ad.logo;

import android.view.Gravity;
import android.widget.FrameLayout;

import com.tencent.business.ad.R;
import com.tencent.qqlive.qadsplash.template.ILogoGenerator;
import com.tencent.qqlive.utils.AppUIUtils;

public class LinkageLogoGenerator implements ILogoGenerator {
    @Override
    public int getLogoViewId() {
        return R.layout.layout_splash_logo_linkage;
    }

    @Override
    public FrameLayout.LayoutParams getLogoViewParams() {
        //按1080宽的设计稿等比缩放
        int screenWidth = AppUIUtils.getScreenWidth();
        // Example: on a 720 px wide screen, width is 276*720/1080 = 184 and height is 112*720/1080
        // = 74.67, cut to 74; the margin stays fixed in dp.
        int width = (int) (276.0f * screenWidth / 1080.0f);
        int height = (int) (112.0f * screenWidth / 1080.0f);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.leftMargin = AppUIUtils.dip2px(14);
        return params;
    }

}
