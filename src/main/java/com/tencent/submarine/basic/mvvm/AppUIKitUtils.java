/*
 * UI helpers that read the default display's size through the WindowManager and apply bundled DIN
 * font assets to TextViews. Font loading fails quietly and leaves the view's current typeface
 * unchanged.
 */
package com.tencent.submarine.basic.mvvm;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Typeface;
import android.view.WindowManager;
import android.widget.TextView;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlive.utils.Utils;

/**
 * 该类别用于存放跟界面展示相关的常用工具函数。
 */
public class AppUIKitUtils {
    private static final String TAG = "AppUIKitUtils";
    /**
     * Paths are relative to the app's assets folder and are passed to AndroidUtils.createTypeface
     * as they are.
     */
    private static final String DIN_BOLD_106_OTF = "fonts/DINNextLTPro-Bold106.otf";
    private static final String DIN_MEDIUM_106_OTF = "fonts/DINNextLTPro-Medium106.otf";
    private static final String DIN_REGULAR_106_OTF = "fonts/DINNextLTPro-Regular106.otf";
    private static final String DIN_REGULAR_OTF = "fonts/DINNextLTPro-Regular.otf";

    private AppUIKitUtils() {
    }

    /**
     * 获取窗口可视高度
     */
    public static int getWindowScreenHeight(Context context) {
        // Display.getSize reports the app-usable area in pixels, which can leave out system
        // decorations such as the navigation bar, so this may be smaller than the physical screen.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point screenSize = new Point();
        // getSize fills the passed Point in place; y is the height for the current orientation.
        windowManager.getDefaultDisplay().getSize(screenSize);
        return screenSize.y;
    }

    /**
     * 获取窗口可视宽度
     */
    public static int getWindowScreenWidth(Context context) {
        // Same lookup as the height method; x follows the current orientation, so width and height
        // swap when the device rotates.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point screenSize = new Point();
        windowManager.getDefaultDisplay().getSize(screenSize);
        return screenSize.x;
    }

    public static void setDinBold106OTFTypeface(Context context, TextView textView) {
        setSpecialTypeface(context, textView, DIN_BOLD_106_OTF);
    }

    public static void setDinMedium106OTFTypeface(Context context, TextView textView) {
        setSpecialTypeface(context, textView, DIN_MEDIUM_106_OTF);
    }

    public static void setDinRegular106OTFTypeface(Context context, TextView textView) {
        setSpecialTypeface(context, textView, DIN_REGULAR_106_OTF);
    }

    public static void setDinRegularOTFTypeface(Context context, TextView textView) {
        setSpecialTypeface(context, textView, DIN_REGULAR_OTF);
    }

    /**
     * A null TextView or an empty asset name returns early. Any exception from createTypeface is
     * swallowed, and a null typeface leaves the TextView's current typeface as it was.
     */
    private static void setSpecialTypeface(Context context, TextView textView, String assetName) {
        if (null == textView || Utils.isEmpty(assetName)) {
            return;
        }

        Typeface typeface = null;
        try {
            typeface = AndroidUtils.createTypeface(context, assetName);
        } catch (Exception ignored) {

        }
        if (null != typeface) {
            textView.setTypeface(typeface);
        }
    }
}
