/*
 * Frame layout that drops any touch gesture whose first down lands in a 10 dp band at the left,
 * right or bottom screen edge, so its children never see gestures that start there. The real
 * screen size is read from the hosting Activity when the view attaches and again on each
 * configuration change. The edge test in dispatchTouchEvent compares against that size, and until
 * the size is known every touch passes through. It reports draw start from its constructor and
 * draw end after each dispatchDraw to LaunchTimeReportManager, and it keeps a measured height that
 * follows orientation.
 */
package com.tencent.submarine.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.qadutils.Utils;
import com.tencent.submarine.basic.basicapi.helper.DimenHelper;
import com.tencent.submarine.basic.basicapi.helper.UIUtils;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.manager.LaunchTimeReportManager;

/**
 * 在这里拦截在屏幕边缘区域的触摸事件，让动作不会传递到子视图，消除手势导航栏的手势操作
 */
public class GestureGuidelineAdapterLayout extends FrameLayout {
    private static final String TAG = "GestureGuidelineAdapterLayout";

    // 避让手势导航栏区间（边界长度）
    public static final int LENGTH_FOR_GUIDELINE = 10;

    // 默认值为-1，若获取到-1，则跟随横竖屏状态刷新一次mMeasureHeight
    private static final int DEFAULT_MEASURE_HEIGHT = -1;

    // 屏幕宽高未初始化时的值
    private static final int SCREEN_INVALID_VALUE = 0;

    private static final int VOLUME_MARGIN_TOP_DP = 12;

    private static final float VOLUME_MARGIN_TOP_RATE = 0.1F;

    private int mScreenWidth;

    private int mScreenHeight;

    /**
     * Stays at DEFAULT_MEASURE_HEIGHT until the first onMeasure or a configuration change fills it
     * from the measured size.
     */
    private int mMeasureHeight = DEFAULT_MEASURE_HEIGHT;

    public GestureGuidelineAdapterLayout(@NonNull Context context) {
        this(context, null/** attr */);
    }

    public GestureGuidelineAdapterLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0/**defStyleAttr*/);
    }

    public GestureGuidelineAdapterLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LaunchTimeReportManager.onHomeContainerViewDrawStart();
    }

    /**
     * Returning false for ACTION_DOWN makes the parent treat this view as not taking the gesture,
     * so the later MOVE and UP events of that gesture are not sent here either; other actions, and
     * downs outside the bands, go to FrameLayout as usual.
     */
    @Override
    public boolean dispatchTouchEvent(@NonNull MotionEvent ev) {
        // 是否在避让手势导航栏区间
        if (ev.getAction() == MotionEvent.ACTION_DOWN && isAreaForGuideline(ev)) {
            // 不让动作传递到子视图
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Requires the context to be an Activity; any other Context fails this cast, here and in
        // onConfigurationChanged.
        Activity activity = (Activity) getContext();
        mScreenWidth = UIUtils.getRealScreenWidth(activity);
        mScreenHeight = UIUtils.getRealScreenHeight(activity);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Activity activity = (Activity) getContext();
        // The size is read again so the edge bands follow the new configuration.
        mScreenWidth = UIUtils.getRealScreenWidth(activity);
        mScreenHeight = UIUtils.getRealScreenHeight(activity);

        // 更新适配布局测量高度
        updateAdapterLayoutMeasureHeight(newConfig.orientation);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 仍是默认值时，按当前屏幕方向更新一次
        if (DEFAULT_MEASURE_HEIGHT == mMeasureHeight) {
            updateAdapterLayoutMeasureHeight(Utils.getScreenOrientation(getContext()));
        }
    }

    @Override
    public void dispatchDraw(@NonNull Canvas canvas) {
        try {
            // Any exception thrown while drawing children is printed and swallowed, so the
            // draw-end report below still runs.
            super.dispatchDraw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LaunchTimeReportManager.onHomeContainerViewDrawEnd();
    }

    /**
     * 校验事件坐标是否在避让手势导航栏区间
     * <p>
     * 这里只针对屏幕边缘进行处理
     *
     * @param ev 事件
     * @return true 处于避让手势导航栏区间
     */
    private boolean isAreaForGuideline(@NonNull MotionEvent ev) {
        // 若未初始化屏幕宽高，则本次不拦截
        if (mScreenWidth <= SCREEN_INVALID_VALUE || mScreenHeight <= SCREEN_INVALID_VALUE) {
            return false;
        }

        // 左侧手势操作边界
        if (ev.getX() < DimenHelper.dp2px(LENGTH_FOR_GUIDELINE)) {
            return true;
        }
        // 右侧手势操作边界
        if (ev.getX() > mScreenWidth - DimenHelper.dp2px(LENGTH_FOR_GUIDELINE)) {
            return true;
        }
        // 底部手势操作边界
        if (ev.getRawY() > mScreenHeight - DimenHelper.dp2px(LENGTH_FOR_GUIDELINE)) {
            return true;
        }
        return false;
    }

    /**
     * 更新适配布局测量高度
     *
     * @param orientation 屏幕方向
     */
    private void updateAdapterLayoutMeasureHeight(final int orientation) {
        // In landscape the measured width is stored instead of the height, and every other
        // orientation stores the height; before the first measure pass both measured values are 0.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mMeasureHeight = getMeasuredWidth();
        } else {
            mMeasureHeight = getMeasuredHeight();
        }
        QQLiveLog.i(TAG, "updateAdapterLayoutMeasureHeight:" + getMeasuredHeight() + " width:" + getMeasuredWidth());
    }
}
