/*
 * Slides a left-hand view in and out by animating its LinearLayout left margin between minus its
 * width and 0, driven by player UI states or by direct show and hide calls. The showing flag lives
 * in a LiveData that callers can observe, is set before each slide starts, and refuses a repeated
 * show or hide. A static holder count, shared by every instance, blocks hiding while it is
 * positive. The slide width comes from setLeftViewWidth if given, otherwise from measuring the
 * view, and is cached; starting a slide cancels the previous animator.
 */
package com.tencent.submarine.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.tencent.submarine.android.component.playerwithui.api.PlayerUiState;
import com.tencent.submarine.basic.log.QQLiveLog;

import java.util.EnumSet;

/**
 * 左侧菜单视图的显示/隐藏动画管理
 */
public class HomeMenuAnimManager {

    private static final String TAG = "HomeMenuAnimManager";

    // 默认时间250ms
    private static final long DURATION_ANIM = 250L;

    // 左侧视图宽度缓存
    private int defaultLeftViewWidth = 0;

    // 大于0时不允许隐藏左侧视图
    private static int menuHolderCount = 0;

    @NonNull
    private final View leftView;

    @NonNull
    private final View rightView;

    // 是否处于显示状态，默认为false
    private MutableLiveData<Boolean> isShowing = new MutableLiveData<>(false);

    /**
     * 需要显示左侧视图的状态
     */
    private final EnumSet<PlayerUiState> showStates =
            EnumSet.of(PlayerUiState.SHOW_CONTROL_BAR, PlayerUiState.MOBILE_NETWORK_PAUSE, PlayerUiState.INIT_CONTROL_BAR);

    /**
     * 独立状态，不会影响到显示和隐藏
     */
    private final EnumSet<PlayerUiState> defaultStates = EnumSet.of(PlayerUiState.SEEK_BAR_ONLY);

    /**
     * Assigned in doAnimator and cleared by releaseAnimator, either directly or from the end
     * callback that fires when an animation finishes or is cancelled.
     */
    private ValueAnimator currentAnimator;

    public HomeMenuAnimManager(@NonNull View leftView, @NonNull View rightView) {
        this.leftView = leftView;
        this.rightView = rightView;
    }

    /**
     * Each call must be matched by reduceMenuHolderCount before hideLeftView can take effect
     * again.
     */
    public void addMenuHolderCount() {
        menuHolderCount++;
    }

    private void cancelCurrentAnimation() {
        if (currentAnimator == null) {
            return;
        }
        currentAnimator.cancel();
    }

    /**
     * 根据参数显示或隐藏左侧视图
     *
     * @param analyticsState true 显示，false 隐藏
     */
    public void doChangeLeftViewState(boolean analyticsState) {

        if (analyticsState) {
            showLeftView();
        } else {
            hideLeftView();
        }

    }

    private void doAnimator(int startX, int endX, @NonNull final ViewGroup.LayoutParams leftLayoutParam) {
        // Frames produce floats that are truncated with intValue, so every frame sets a
        // whole-pixel margin, and the last frame lands exactly on endX.
        currentAnimator = ValueAnimator.ofFloat(startX, endX);

        currentAnimator.addUpdateListener(valueAnimator -> {
            Object object = valueAnimator.getAnimatedValue();
            if (!(object instanceof Float)) {
                return;
            }
            // 设置位置
            setLeftViewPosition(leftLayoutParam, ((Float) object).intValue());
        });

        // On a normal end or a cancel, releaseAnimator clears currentAnimator. This is why the old
        // animator is cancelled before a new one is assigned: otherwise the old one's end callback
        // would cancel the new one.
        currentAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                releaseAnimator();
            }
        });
        currentAnimator.setDuration(DURATION_ANIM);
        currentAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        currentAnimator.start();

    }

    private int getLeftViewContainerWidth() {
        // 优先使用先前传入的宽度
        if (defaultLeftViewWidth > 0) {
            return defaultLeftViewWidth;
        }

        int width = leftView.getMeasuredWidth();
        if (width == 0) {
            // 获取不到就手动计算一遍
            int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            leftView.measure(w, h);
            width = leftView.getMeasuredWidth();
        }

        defaultLeftViewWidth = width;

        return width;
    }

    private ViewGroup.LayoutParams getLeftViewLayoutParams() {
        return leftView.getLayoutParams();
    }

    /**
     * 是否阻止隐藏
     *
     * @return true 不执行隐藏，false 允许隐藏
     */
    private boolean isInterruptHide() {
        QQLiveLog.i(TAG, "isInterruptHide:" + menuHolderCount + " " + isShowing.getValue());
        // 隐藏条件
        // 1.menuHolderCount 为0时才允许隐藏
        // 2.必须是在显示状态才允许隐藏
        return menuHolderCount > 0 || !isShowing.getValue();
    }

    /**
     * 是否阻止显示
     *
     * @return true 已处于显示状态，不再执行显示
     */
    private boolean isInterruptShow() {
        // True while showing, so a second show during or after a slide-in is ignored.
        return isShowing.getValue();
    }

    public boolean isShowing() {
        QQLiveLog.i(TAG, "isShowing():" + isShowing.getValue());
        return isShowing.getValue();
    }

    public void reduceMenuHolderCount() {
        // The guard keeps the count from going below 0 when reductions outnumber additions.
        if (menuHolderCount == 0) {
            return;
        }

        --menuHolderCount;
    }

    /**
     * Being public, this can also stop a slide midway; the margin then stays where the last frame
     * put it, and isShowing keeps the value set when the slide began.
     */
    public void releaseAnimator() {
        QQLiveLog.i(TAG, "releaseAnimator");
        if (currentAnimator != null) {
            currentAnimator.cancel();
            currentAnimator = null;
        }
    }

    public MutableLiveData<Boolean> getShowStatusLiveData() {
        return isShowing;
    }

    /**
     * 设置左侧视图位置
     *
     * @param leftLayoutParam layoutParam
     * @param position        左边距
     */
    private void setLeftViewPosition(@NonNull final ViewGroup.LayoutParams leftLayoutParam, int position) {
        // Only LinearLayout.LayoutParams carry the leftMargin used here, so the left view must sit
        // in a LinearLayout for any movement to happen.
        if (!(leftLayoutParam instanceof LinearLayout.LayoutParams)) {
            QQLiveLog.e(TAG, "请自行修改LayoutParams");
            return;
        }

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) leftLayoutParam;
        params.leftMargin = position;
        // Setting the params again requests a new layout so the changed margin takes effect.
        leftView.setLayoutParams(leftLayoutParam);
    }

    public void setLeftViewWidth(int leftViewWidth) {
        QQLiveLog.i(TAG, "setLeftViewWidth:" + leftViewWidth);

        if (leftView == null) {
            QQLiveLog.e(TAG, "leftView is null");
            return;
        }

        ViewGroup.LayoutParams layoutParams = getLeftViewLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        // Caching the width here means later slides use it instead of measuring.
        layoutParams.width = leftViewWidth;
        defaultLeftViewWidth = layoutParams.width;
        leftView.setLayoutParams(layoutParams);
    }

    public void handleHomeMenuAnimation(@NonNull PlayerUiState uiState) {
        QQLiveLog.i(TAG, "handleHomeMenuAnimation");
        // 属于既定状态 不触发 隐藏或者展示动画
        if (defaultStates.contains(uiState)) {
            return;
        }

        // SHOW_CONTROL_BAR, MOBILE_NETWORK_PAUSE and INIT_CONTROL_BAR slide the view in; every
        // other state except SEEK_BAR_ONLY slides it out, subject to the hide checks.
        if (showStates.contains(uiState)) {
            showLeftView();
        } else {
            hideLeftView();
        }
    }

    /**
     * 滑出左侧视图
     */
    public void showLeftView() {
        QQLiveLog.i(TAG, "showLeftView");
        if (leftView == null) {
            QQLiveLog.e(TAG, "leftView is null");
            return;
        }

        if (isInterruptShow()) {
            QQLiveLog.i(TAG, "interruptShow");
            return;
        }

        // Set before the slide starts, so a show that arrives mid-animation is already refused.
        isShowing.setValue(true);

        // 获取左侧视图具体宽度
        int w = getLeftViewContainerWidth();
        leftView.setVisibility(View.VISIBLE); // 展示左侧视图
        // For a view 300 pixels wide, the margin runs from -300, fully off to the left, to 0.
        showOrHideLeftViewContainer(-w, 0);
    }

    /**
     * 滑回左侧视图
     */
    public void hideLeftView() {
        QQLiveLog.i(TAG, "hideLeftView");
        if (leftView == null) {
            QQLiveLog.e(TAG, "leftView is null");
            return;
        }

        if (isInterruptHide()) {
            QQLiveLog.i(TAG, "interruptHide");
            return;
        }

        isShowing.setValue(false);

        // 获取左侧视图具体宽度
        int w = getLeftViewContainerWidth();
        // The reverse slide, 0 to -w; hiding only moves the view out and leaves it VISIBLE.
        showOrHideLeftViewContainer(0, -w);
    }

    /**
     * 显示或隐藏左侧视图
     *
     * @param startX           动画起始位置 0或者负数
     * @param targetVisibility 结束位置
     */
    @SuppressLint("ObjectAnimatorBinding")
    private void showOrHideLeftViewContainer(int startX, int targetVisibility) {
        QQLiveLog.i(TAG, "showOrHideLeftViewContainer startX:" + startX + " ,endX:" + targetVisibility);
        // Cancelling first stops a half-done opposite slide, but the new slide still starts from
        // the fixed startX, not from the margin the cancelled one reached.
        cancelCurrentAnimation();
        ViewGroup.LayoutParams leftLayoutParam = getLeftViewLayoutParams();
        if (leftLayoutParam == null) {
            QQLiveLog.i(TAG, "leftLayoutParams is null");
            return;
        }

        if (needShowAnimator()) {
            doAnimator(startX, targetVisibility, leftLayoutParam);
        } else {
            setLeftViewPosition(leftLayoutParam, targetVisibility);
        }
    }

    /**
     * Returns true, so every change animates; the direct position set in
     * showOrHideLeftViewContainer runs only if this returns false.
     */
    private boolean needShowAnimator() {
        return true;
    }
}
