/*
 * Builds the default splash action banner: a full-width 70dp strip at the bottom of the parent
 * with a translucent dark background, the detail text filling the row and a small arrow image at
 * its end. initBannerView creates it after checkParams() passes, and any error while building is
 * logged, not thrown. The skip layout is told to sit 70dp up, and updateLayoutPosition uses the
 * skip margin unchanged as the banner's bottom margin.
 */
package com.tencent.qqlive.qadsplash.view.splashbanner;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.tencent.qqlive.ona.protocol.jce.SplashAdActionBanner;
import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.ColorUtils;

public class NormalBannerProxy extends BaseBannerProxy {
    private final String tag = "[Splash]NormalBannerProxy";
    /**
     * Public and static so other code can read the banner height; it is computed in pixels when
     * the class loads.
     */
    public static int HEIGHT_ACTION_BANNER = AdCoreUtils.dip2px(70);

    private String colorDetailBg = "#99333333";

    public NormalBannerProxy(Context context, @NonNull FrameLayout parentLayout, @NonNull SplashAdOrderInfo info) {
        super(context, parentLayout, info);
    }

    @Override
    public int getSkipLayoutBottomMargin() {
        return HEIGHT_ACTION_BANNER;
    }

    @Override
    public void updateLayoutBackground() {
        if (mSplashAdActionBanner != null && !TextUtils.isEmpty(mSplashAdActionBanner.bannerBgColor)) {
            // Replaces the default background from initBannerView only when the banner carries a
            // non-empty color; colorDetailBg is passed as the second argument of the parse.
            mDetailLayout.setBackgroundColor(ColorUtils.parseColor(mSplashAdActionBanner.bannerBgColor, colorDetailBg));
        }
    }

    @Override
    public void updateLayoutPosition(int skipBottomMargin) {
        // No offset is added here, unlike the immersive banner.
        setBannerBottomMargin(skipBottomMargin);
    }


    /**
     * 初始化bannerView
     */
    @Override
    public void initBannerView() {
        if (!checkParams()) {
            return;
        }

        // Any Throwable raised while building the views, including one from a bad color string, is
        // caught and logged; whatever was already added stays in place.
        try {
            int padding = AdCoreUtils.dip2px(12);

            //设置detailLayout
            mDetailLayout.setBackgroundColor(Color.parseColor(colorDetailBg));
            mDetailLayout.setPadding(padding, 0, padding, 0);
            mDetailLayout.setGravity(Gravity.CENTER_VERTICAL);
            initDetailTextView(mDetailLayout);
            LinearLayout.LayoutParams detailParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            detailParams.weight = 1;
            // Width 0 with weight 1 lets the text take the space left after the 9x15dp arrow, so
            // long text does not push the arrow out.
            mDetailLayout.addView(mDetailTextView, detailParams);

            initDetailImage(mDetailLayout);

            //设置imageView
            LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(AdCoreUtils.dip2px(9), AdCoreUtils.dip2px(15));
            mDetailLayout.addView(imageView, imageParams);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, HEIGHT_ACTION_BANNER);
            // Gravity is bottom with no margin yet; updateLayoutPosition later lifts the banner by
            // the skip margin.
            params.gravity = Gravity.BOTTOM;
            mParentLayout.addView(mDetailLayout, params);
        } catch (Throwable e) {
            QAdLog.e(tag, "show splash error, msg="+e.getLocalizedMessage());
        }
    }

}
