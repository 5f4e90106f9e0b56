/*
 * Lays out the normal splash logo as a full-width band pinned to the bottom, its height scaled
 * from 288 on a 1080-wide design.
 */
package com.tencent.business.ad.logo;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.business.ad.R;
import com.tencent.qqlive.qadsplash.template.ILogoGenerator;
import com.tencent.qqlive.utils.AppUIUtils;

public class NormalLogoGenerator implements ILogoGenerator {
    @Override
    public int getLogoViewId() {
        return R.layout.layout_splash_logo_normal;
    }

    @Override
    public FrameLayout.LayoutParams getLogoViewParams() {
        //按1080宽的设计稿等比缩放
        int screenWidth = AppUIUtils.getScreenWidth();
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Example: a 1080 px screen gives a height of 288; a 720 px screen gives 288*720/1080 =
        // 192.
        int height = (int) (288.0f * screenWidth / 1080.0f);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        params.gravity = Gravity.BOTTOM;
        return params;
    }
}
