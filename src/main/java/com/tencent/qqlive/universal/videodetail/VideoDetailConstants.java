/*
 * Holds int constants for page state, list location and player screen mode, each group bound by a
 * source-retained IntDef. It also has a helper that measures the full display size of an activity
 * and falls back to app-wide screen dimensions.
 */
package com.tencent.qqlive.universal.videodetail;

import android.app.Activity;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.IntDef;

import com.tencent.qqlive.utils.AppUIUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class VideoDetailConstants {
    public static final int PAGE_STATE_FULL = 0;  //播放器占满屏幕
    public static final int PAGE_STATE_SPLIT = 1;  //播放器没有占满屏幕

    public static final int LOCAL_MAIN_LIST = 0; //主列表
    public static final int LOCAL_BOTTOM_LIST = 1; //底部列表
    public static final int LOCAL_RIGHT_LIST = 2;//右侧列表
    public static final int LOCAL_FLOAT_LIST = 3; //浮动列表

    public static final int PLAYER_SCREEN_SMALL = 0;  //播放器小屏模式。是非全屏
    public static final int PLAYER_SCREEN_FULL = 1;  //水平全屏
    public static final int PLAYER_SCREEN_VERTICAL = 2; //垂直全屏

    @IntDef({
        PAGE_STATE_FULL,
        PAGE_STATE_SPLIT
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface PageState{}

    @IntDef({
        LOCAL_MAIN_LIST,
        LOCAL_BOTTOM_LIST,
        LOCAL_RIGHT_LIST,
        LOCAL_FLOAT_LIST
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface PageLocation{}

    @IntDef({
        // The listing order differs from the numeric values, which does not matter to IntDef.
        PLAYER_SCREEN_FULL,
        PLAYER_SCREEN_SMALL,
        PLAYER_SCREEN_VERTICAL
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface PlayerMode{}

    public static Point getScreenRealSize(Activity activity) {
        WindowManager windowManager = null;
        if (activity != null && activity.getWindow() != null) {
            windowManager = activity.getWindow().getWindowManager();
        }
        // Starts at 0,0, so a missing activity, window, window manager or display leaves it at
        // zero and triggers the fallback below.
        Point point = new Point();
        if (windowManager != null) {
            Display display = windowManager.getDefaultDisplay();
            if (display != null) {
                // getRealSize reports the whole display, without subtracting areas such as the
                // navigation bar.
                display.getRealSize(point);
            }
        }

        // 取不到真实尺寸时，回退到 AppUIUtils 的屏幕宽高
        if (point.x <= 0 && point.y <= 0) {
            // The fallback runs only when both sides are non-positive; a result such as 0 by 1920
            // is returned unchanged.
            point.x = AppUIUtils.getScreenWidth();
            point.y = AppUIUtils.getScreenHeight();
        }
        return point;
    }
}
