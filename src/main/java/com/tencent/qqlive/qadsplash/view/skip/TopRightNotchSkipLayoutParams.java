/*
 * Places a 50x27dp skip button at the top-right corner and pushes its top margin down on Huawei
 * devices with a notch. SkipLayoutFactory constructs it with type 3 and passes in its Context.
 */
package com.tencent.qqlive.qadsplash.view.skip;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.tencent.qqlive.ad.util.AdUtil;
import com.tencent.qqlive.qadcore.utility.AdCheckUtils;

/**
 * 跳过按钮在右上角的布局参数，并且要适配有刘海屏的手机
 */
public class TopRightNotchSkipLayoutParams implements SkipLayoutParamsStrategy {
    /**
     * Kept only so adjustForNotch can query the device's notch support and size.
     */
    private Context context;

    TopRightNotchSkipLayoutParams(Context context) {
        this.context = context;
    }

    @Override
    public FrameLayout.LayoutParams createLayoutParams(int offset, boolean hasNavigationBar) {
        FrameLayout.LayoutParams skipParams = new FrameLayout.LayoutParams(
                AdUtil.dip2px(50),
                AdUtil.dip2px(27)
        );
        int margin = AdUtil.dip2px(12);
        // Only the top margin takes the notch offset; the other three keep the plain 12dp.
        int top = adjustForNotch(context, margin);
        skipParams.setMargins(margin, top, margin, margin);
        skipParams.gravity = Gravity.RIGHT | Gravity.TOP;
        return skipParams;
    }

    /**
     * 刘海屏的适配
     */
    private int adjustForNotch(Context context, int top) {
        // 刘海屏的适配。针对华为
        if (null != context && AdCheckUtils.isHuawei()) {
            // The notch offset applies only when the device is Huawei, supports an in-screen
            // notch, and shouldHandleHuaweiNotch agrees. A null context or any failed check leaves
            // top unchanged.
            if (AdCheckUtils.SupportHuaweiNotchInScreen(context)) {
                if (AdCheckUtils.shouldHandleHuaweiNotch()) {
                    int[] notchSize = AdCheckUtils.getNotchSize(context);
                    // A null or wrongly sized array is skipped. Otherwise the second entry is
                    // added, e.g. a 24px margin plus an entry of 80 gives a top margin of 104px.
                    if (notchSize != null && notchSize.length == 2) {
                        top += notchSize[1];
                    }
                }
            }
        }
        return top;
    }
}
