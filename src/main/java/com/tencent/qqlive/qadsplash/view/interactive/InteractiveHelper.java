/*
 * Static helpers that turn splash ad interaction items into configured widgets: a slide gesture
 * helper from a slide item, and a ShakeScrollConfig from a scroll item. Icons are looked up in the
 * image cache. Scroll values that are missing, zero or negative fall back to the defaults declared
 * here. A device check tells whether the scroll interaction has an accelerometer or orientation
 * sensor to use.
 */
package com.tencent.qqlive.qadsplash.view.interactive;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.tencent.ams.fusion.widget.slideinteractive.SlideGestureViewHelper;
import com.tencent.ams.music.widget.AppForegroundListener;
import com.tencent.ams.music.widget.SensorType;
import com.tencent.ams.music.widget.ShakeScrollConfig;
import com.tencent.qqlive.ona.protocol.jce.SplashAdScrollInteractionItem;
import com.tencent.qqlive.ona.protocol.jce.SplashAdSlideLightInteractionItem;
import com.tencent.qqlive.qadcommon.util.QAdDeviceUtils;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadsplash.cache.image.QADImageManager;
import com.tencent.qqlive.qadutils.QAdAppSwitchObserver;
import com.tencent.qqlive.qadutils.QAdLog;

public class InteractiveHelper {
    private static final String TAG = "InteractiveCombineUtil";
    private static final String DEFAULT_SCROLL_TITLE = "向右转动或点击";
    private static final String DEFAULT_SCROLL_DESC = "跳转详情页或第三方应用";
    private static final String DEFAULT_SCROLL_BACKGROUND_HIGHLIGHT_COLOR = "#CCB0B0B0";
    /**
     * Fallbacks used in getShakeScrollConfig when the matching item field is zero or negative.
     */
    private static final int DEFAULT_SCROLL_SUCCESS_DEGREE = 60;//默认为60度
    private static final int DEFAULT_SCROLL_ROLLBACK_SUCCESS_DEGREE = 30;//默认为30度
    private static final int DEFAULT_SCROLL_ROLL_TOTAL_DURATION = 1000; // 默认总时长 (ms)
    private static final int SLIDE_PATH_WIDTH = 8;

    /**
     * Builds the slide gesture helper over the parent and registers listenerViews as click views.
     * Hot-area margins and height arrive in dp and are converted to pixels; the path's visibility,
     * color and valid height come from slidePathItem. slidePathItem and hotAreaItem must be
     * non-null. The helper is returned disabled, and enabling it is left to the caller.
     */
    public static SlideGestureViewHelper addSlideGestureView(@NonNull Context context, @NonNull SplashAdSlideLightInteractionItem slideItem
            , SlideGestureViewHelper.ISlideGestureListener slideGestureListener, @NonNull ViewGroup parent, View... listenerViews) {
        SlideGestureViewHelper slideGestureView = new SlideGestureViewHelper(context, parent);
        slideGestureView.setSlideGestureListener(slideGestureListener);
        slideGestureView.setGestureClickView(listenerViews);
        slideGestureView.setGestureStrokeWidthDp(SLIDE_PATH_WIDTH);
        slideGestureView.setGestureVisible(slideItem.slidePathItem.showSlidePath);
        slideGestureView.setGestureColor(slideItem.slidePathItem.slidePathColor);
        slideGestureView.setGestureSlideValidHeightDp(slideItem.slidePathItem.slidePathAccuracy);
        slideGestureView.setGestureHotArea(AdCoreUtils.dip2px(slideItem.hotAreaItem.hotAreaMarginLeft), AdCoreUtils.dip2px(slideItem.hotAreaItem.hotAreaMarginRight),
                AdCoreUtils.dip2px(slideItem.hotAreaItem.hotAreaMarginBottom), AdCoreUtils.dip2px(slideItem.hotAreaItem.hotAreaHeight));
        slideGestureView.setEnabled(false);
        return slideGestureView;
    }

    public static Bitmap getIconBitmap(String bitmapUrl) {
        if (!TextUtils.isEmpty(bitmapUrl)) {
            // Maps the URL to a cache file name first; an empty name means there is nothing to
            // look up.
            String iconFilePath = QADImageManager.get().getFileName(bitmapUrl);
            if (!TextUtils.isEmpty(iconFilePath)) {
                Bitmap iconBitmap = QADImageManager.get().getCacheFile(iconFilePath);
                QAdLog.i(TAG, "getIconBitmap() iconFilePath: " + iconFilePath + ", iconBitmap: " + iconBitmap);
                // Returns null for an empty URL, an unknown file name, a cache miss or a recycled
                // bitmap, so callers never receive a recycled one.
                if (iconBitmap != null && !iconBitmap.isRecycled()) {
                    return iconBitmap;
                }
            }
        }
        return null;
    }

    /**
     * commonItem must be non-null, because its title and desc are read without a check.
     */
    public static ShakeScrollConfig getShakeScrollConfig(@NonNull SplashAdScrollInteractionItem scrollInteractionItem) {
        ShakeScrollConfig config = new ShakeScrollConfig();
        // 设置引导图标类型
        config.setShakeScrollGuideIconType(2);
        // 设置动效模式，传感器数据+重点跟随
        config.setSensorType(SensorType.MIX);

        config.setEnableOrientationInitDegreeProtect(true);
        config.setEnableOrientationMinXProtect(true);
        config.setEnableOrientationMinYProtect(true);
        // 设置箭头高度
        config.setArrowHeight(AdCoreUtils.getRelativeSize(48));
        // 设置箭头宽度
        config.setArrowWidth(AdCoreUtils.getRelativeSize(30));
        // 设置箭头间距
        config.setArrowMargin(AdCoreUtils.getRelativeSize(30));
        // 设置按钮右边距
        config.setButtonRightMargin(AdCoreUtils.getRelativeSize(48));
        // 设置按钮左边距
        config.setButtonLeftMargin(AdCoreUtils.getRelativeSize(48));
        // 设置按钮下边距
        config.setButtonBottomMargin(AdCoreUtils.getRelativeSize(256));
        // 设置按钮高度
        config.setScrollButtonHeight(AdCoreUtils.getRelativeSize(134));
        // 设置引导跳动图标下边距
        config.setGuideIconMarginBottom(AdCoreUtils.getRelativeSize(66));
        // 设置滑动动画区域最大宽度
        config.setWidgetWidth(AdCoreUtils.sWidth - AdCoreUtils.getRelativeSize(48) * 2);
        // 设置主文本
        config.setMainContent(!TextUtils.isEmpty(scrollInteractionItem.commonItem.title) ? scrollInteractionItem.commonItem.title : DEFAULT_SCROLL_TITLE);
        // 设置副文本
        config.setSubContent(!TextUtils.isEmpty(scrollInteractionItem.commonItem.desc) ? scrollInteractionItem.commonItem.desc : DEFAULT_SCROLL_DESC);
        // 设置背景高亮颜色
        config.setBackgroundHighLightColor(Color.parseColor(!TextUtils.isEmpty(scrollInteractionItem.backgroundHighLightColor) ? scrollInteractionItem.backgroundHighLightColor : DEFAULT_SCROLL_BACKGROUND_HIGHLIGHT_COLOR));
        // Mask 1 maps to jump type 2, mask 2 to 1, and any other value, including 0, to 3.
        if (scrollInteractionItem.interactTypeMask == 1) {
            config.setInvokeJumpType(2);
        } else if (scrollInteractionItem.interactTypeMask == 2) {
            config.setInvokeJumpType(1);
        } else {
            config.setInvokeJumpType(3);
        }
        // 设置成功角度a
        int scrollSuccessDegree = scrollInteractionItem.scrollSuccessDegree > 0 ? scrollInteractionItem.scrollSuccessDegree : DEFAULT_SCROLL_SUCCESS_DEGREE;
        config.setDegreeA(scrollSuccessDegree);
        // 设置成功角度b
        int scrollRollbackSuccessDegree = scrollInteractionItem.scrollRollbackSuccessDegree > 0 ? scrollInteractionItem.scrollRollbackSuccessDegree : DEFAULT_SCROLL_ROLLBACK_SUCCESS_DEGREE;
        config.setDegreeB(scrollRollbackSuccessDegree);
        // The same rule applies to the total time: 0 gives 1000 ms.
        int scrollTotalTime = scrollInteractionItem.scrollTotalTimeMs > 0 ? scrollInteractionItem.scrollTotalTimeMs : DEFAULT_SCROLL_ROLL_TOTAL_DURATION;
        config.setScrollTotalTime(scrollTotalTime);
        // 设置动效图标
        config.setScrollIcon(getIconBitmap(scrollInteractionItem.iconUrl));
        config.setUseDefaultSlideAnimator(true);
        // The widget gets foreground state from this listener, which asks QAdAppSwitchObserver.
        config.setAppForegroundListener(new AppForegroundListener() {
            @Override
            public boolean isOnForeground() {
                return QAdAppSwitchObserver.isAppOnForeground();
            }
        });
        return config;
    }

    /**
     * Returns true when either an accelerometer or an orientation sensor is present; one is
     * enough.
     */
    public static boolean isScrollSensorSupport(Context context) {
        return QAdDeviceUtils.isSupportAccelerometer(context) || QAdDeviceUtils.isSupportOrientation(context);
    }

}
