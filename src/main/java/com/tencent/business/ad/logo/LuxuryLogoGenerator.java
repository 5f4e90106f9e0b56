/*
 * Places the luxury splash logo at the bottom with 14 dp left and bottom margins, its size scaled
 * from a 276 by 112 design on a 1080-wide screen to the real screen width.
 */
package com.tencent.business.ad.logo;

import android.view.Gravity;
import android.widget.FrameLayout;

import com.tencent.business.ad.R;
import com.tencent.qqlive.qadsplash.template.ILogoGenerator;
import com.tencent.qqlive.utils.AppUIUtils;

public class LuxuryLogoGenerator implements ILogoGenerator {
    @Override
    public int getLogoViewId() {
        return R.layout.layout_splash_logo_luxury;
    }

    @Override
    public FrameLayout.LayoutParams getLogoViewParams() {
        //按1080宽的设计稿等比缩放
        int screenWidth = AppUIUtils.getScreenWidth();
        // Example: on a 1440 px wide screen the logo is 276*1440/1080 = 368 wide and 112*1440/1080
        // = 149.33 tall, cut to 149.
        int width = (int) (276.0f * screenWidth / 1080.0f);
        int height = (int) (112.0f * screenWidth / 1080.0f);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        params.gravity = Gravity.BOTTOM | Gravity.LEFT;
        params.bottomMargin = AppUIUtils.dip2px(14);
        params.leftMargin = AppUIUtils.dip2px(14);
        params.gravity = Gravity.BOTTOM;
        return params;
    }
}
