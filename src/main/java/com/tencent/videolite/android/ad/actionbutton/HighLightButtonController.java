/*
 * Switches an action button between normal and highlighted colors and icon once its view has
 * stayed mostly on screen for a delay. scheduleHighLight checks visibility on the main thread and
 * posts exposureRunnable after delaySeconds, and onDetachFromWindow cancels that task and reverts
 * the style. A per-instance SparseBooleanArray keyed by the target's hashCode records whether the
 * target was marked exposed; while it is, neither the delayed highlight nor the revert on detach
 * is applied. The style goes to the ActionButtonView given to setButtonView, and nothing is drawn
 * while none is set.
 */
package com.tencent.videolite.android.ad.actionbutton;

import android.graphics.Rect;
import android.util.SparseBooleanArray;
import android.view.View;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlive.utils.MainThreadHandler;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.component.log.LogUtil;

/**
 * 高亮按钮控制器.
 */
public class HighLightButtonController {

    // 底部文字曝光
    private volatile boolean hasExposedHighLight = false;

    /**
     * Only one key is ever used per instance, the target's hashCode. markExposed sets it and
     * clearExposed removes it.
     */
    private SparseBooleanArray exposureFlags = new SparseBooleanArray();
    private Object target;
    /**
     * Set on the main thread after the style is applied, so it changes only once a posted update
     * has run.
     */
    protected boolean highLighted = false;
    protected View actionView;
    protected ActionButtonView buttonView;

    // 高亮延迟，单位秒
    private long delaySeconds;

    /**
     * Resolved once per instance as "#" plus the hex of the color int; for example, an opaque
     * 0xFF112233 gives "#ff112233".
     */
    private String normalColor = "#" + Integer.toHexString(AndroidUtils.getResources().getColor(R.color.b0));
    private String highLightColor = "#" + Integer.toHexString(AndroidUtils.getResources().getColor(R.color.em));

    private int normalIconRes = R.drawable.es;
    private int highLightIconRes = R.drawable.er;
    private int normalTextColor;
    private int highLightTextColor;

    /**
     * A negative delaySeconds turns highlighting off entirely. scheduleHighLight never arms, and
     * updateHighLight ignores every request, including setHighLight.
     */
    public HighLightButtonController(Object target, View actionView, int delaySeconds, int highLightTextColor, int normalTextColor) {
        this.target = target;
        this.actionView = actionView;
        this.delaySeconds = delaySeconds;
        this.normalTextColor = normalTextColor;
        this.highLightTextColor = highLightTextColor;
    }

    /**
     * Only stores the colors; they take effect on the next style update.
     */
    public void setColors(int highLightTextColor, int normalTextColor) {
        this.normalTextColor = normalTextColor;
        this.highLightTextColor = highLightTextColor;
    }

    /**
     * 定时高亮底部行动按钮
     */
    public void scheduleHighLight() {
        MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                // 如果已经设置就不处理了
                if (hasExposedHighLight || isExposed()) {
                    return;
                }
                // Arms at most once per attach. If the view is half visible or less, nothing is
                // armed and a later call must try again.
                if (delaySeconds >= 0 && isMostlyVisible(actionView)) {
                    hasExposedHighLight = true;
                    // 开始等待延迟
                    LogUtil.debug("[QAd]QAdHighLightBtnController", "曝光高亮开始等待延迟");
                    // The handler takes milliseconds, so a 3-second delay becomes 3000.
                    MainThreadHandler.postDelayed(exposureRunnable, delaySeconds * 1000);
                }
            }
        });
    }

    /**
     * 判断View可见面积是否超过一半
     */
    private static boolean isMostlyVisible(View view) {
        if (view == null || !view.isShown()) {
            return false;
        }
        Rect globalRect = new Rect();
        view.getGlobalVisibleRect(globalRect);

        // The visible fraction of the area is (visible width / measured width) × (visible height /
        // measured height). For example, a 200×100 view showing 200×60 gives 1.0 × 0.6 = 0.6,
        // which passes; showing 200×40 gives 0.4, which fails.
        float visibleRate = (globalRect.right - globalRect.left) * 1f / view.getMeasuredWidth() * (globalRect.bottom - globalRect.top) * 1f / view.getMeasuredHeight();

        return visibleRate > 0.5f;
    }

    private Runnable exposureRunnable = new Runnable() {
        @Override
        public void run() {
            // Both flags are checked again when the task fires: a detach in the meantime clears
            // hasExposedHighLight, and a markExposed call stops the highlight.
            if (hasExposedHighLight && !isExposed()) {
                LogUtil.warn("[QAd]QAdHighLightBtnController", "setActionButtonHighLight mExposureHighLightRunnable");
                updateHighLight(true);
                LogUtil.debug("[QAd]QAdHighLightBtnController", "设置行动按钮高亮颜色成功");
            } else {
                LogUtil.debug("[QAd]QAdHighLightBtnController", "高亮延迟时间到 因为mHasExposedHighLight：" + hasExposedHighLight);
            }
        }
    };

    /**
     * 是否强制设置底部按钮颜色
     * 外部强制设置
     *
     * @param highLight true表示高亮底部按钮， false表示取消高亮底部按钮
     */
    public void setHighLight(boolean highLight) {
        updateHighLight(highLight);
    }

    /**
     * 更新高亮
     *
     * @param highLight true表示高亮底部按钮， false表示取消高亮底部按钮
     */
    private void updateHighLight(final boolean highLight) {
        LogUtil.debug("[QAd]QAdHighLightBtnController", "是否高亮行动按钮：" + highLight + " 即将高亮颜色：" + highLightColor);
        // With a negative delay, every update, forced or scheduled, is dropped.
        if (delaySeconds >= 0) {
            MainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    applyHighLightStyle(highLight);
                    // Set after the style is applied, so isHighLighted reports what the view
                    // shows.
                    HighLightButtonController.this.highLighted = highLight;
                }
            });
        }
    }

    public boolean isHighLighted() {
        return highLighted;
    }

    /**
     * Synchronized with clearExposed so concurrent writes to the SparseBooleanArray do not
     * interleave.
     */
    public synchronized void markExposed() {
        if (exposureFlags != null) {
            if (target != null) {
                exposureFlags.put(target.hashCode(), true);
            }
        }
    }

    public synchronized void clearExposed() {
        if (exposureFlags != null && target != null) {
            exposureFlags.delete(target.hashCode());
        }
    }

    /**
     * 界面不可见状态，取消颜色的设置
     */
    public void onDetachFromWindow() {
        // Removes a pending highlight first so it cannot fire after detach.
        MainThreadHandler.remove(exposureRunnable);
        // Reverts only a highlight that this controller armed and only while the target is not
        // marked exposed. Clearing the flag lets scheduleHighLight arm again on the next attach.
        if (hasExposedHighLight && !isExposed()) {
            hasExposedHighLight = false;
            LogUtil.warn("[QAd]QAdHighLightBtnController", "setActionButtonHighLight onDetachFromWindow");
            updateHighLight(false);
            LogUtil.debug("[QAd]QAdHighLightBtnController", "取消设置行动按钮高亮颜色成功");
        }
    }

    public void setButtonView(ActionButtonView buttonView) {
        this.buttonView = buttonView;
    }

    public boolean isExposed() {
        // False when target is null; SparseBooleanArray.get returns false for a key that was never
        // set.
        return target != null && exposureFlags != null && exposureFlags.get(target.hashCode());
    }

    // 更新UI
    private void applyHighLightStyle(final boolean highLight) {
        if (buttonView == null) {
            return;
        }
        LogUtil.debug("[QAd]QAdHighLightBtnController", "是否高亮行动按钮：" + highLight + " 高亮颜色：" + highLightColor);
        // A highlight picks highLightColor, highLightTextColor and highLightIconRes together;
        // otherwise the three normal values are used.
        final String buttonColor = highLight ? highLightColor : normalColor;
        buttonView.setColors(buttonColor, highLight ? highLightTextColor : normalTextColor);
        applyHighLightIcon(highLight);
    }

    private void applyHighLightIcon(boolean highLight) {
        if (buttonView != null) {
            int iconRes = highLight ? highLightIconRes : normalIconRes;
            buttonView.setIcon(iconRes);
        }
    }
}
