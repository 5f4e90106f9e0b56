/*
 * Highlights an ad action button once its view is more than half visible: after a configured delay
 * in seconds it moves the button text and background from normal to highlight colors, animated or
 * at once, and reports every change through an IQAdHighLightBtnListener. checkActBtnHighLight
 * checks visibility on a posted task, sets mHasExposedHighLight and schedules
 * mExposureHighLightRunnable, which highlights with animation; onDetachFromWindow cancels that
 * task and reverts the colors. putHighLightState and removeHighLightState record, per bound
 * object, whether the highlight is final, and getHighlightState then blocks re-exposure and
 * reverting. highLightStyle picks which background variant is drawn, and the listener must be set
 * first, since every update is dropped while it is null.
 */
package com.tencent.qqlive.qadcommon.actionbutton;

import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;

import androidx.annotation.ColorInt;

import com.tencent.qqlive.bridge.adapter.QADExtraServiceAdapter;
import com.tencent.qqlive.qadcommon.util.QAdStringUtil;
import com.tencent.qqlive.qadcore.R;
import com.tencent.qqlive.qaduikit.feed.constants.QAdFeedUIHelper;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.ColorUtils;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.qqlive.utils.Utils;

/**
 * 行动按钮“高亮曝光”控制器
 */
public class QAdHighLightBtnController implements IHighLightInterface {
    public static final String TAG = "[QAd]QAdHighLightBtnController";
    // 动画的时长
    private static final int DURATION = 500;
    /**
     * Receiver of every text and background color update; set through initHighLightBtnListener.
     */
    public IQAdHighLightBtnListener mIQAdHighLightBtnListener;
    /**
     * Delay in seconds before the exposure highlight, multiplied by 1000 when scheduled. A
     * negative value turns off both exposure and manual highlighting, and resetExposureParam sets
     * it to -1.
     */
    private long mHighLightDelayTime;
    /**
     * Colors are kept as "#"-prefixed hex strings and parsed only when applied, so a bad string
     * surfaces at update time, not when it is set.
     */
    public String mColorNormal;
    public String mColorHighLight;
    public String mBgColorHighLight;
    public String mBgColorNormal;
    /**
     * Set when a delayed highlight has been scheduled and cleared on detach or reset. It is
     * volatile because it is read and written from posted runnables.
     */
    private volatile boolean mHasExposedHighLight = false;
    public View mView;
    private Object mObject;
    /**
     * Keyed by mObject.hashCode(). Objects with equal hash codes therefore share one entry.
     */
    private SparseBooleanArray mStateArray = new SparseBooleanArray();
    //行动按钮是否进入了“高光曝光”状态
    public boolean mActBtnHasHighLight = false;

    /**
     * The visible share of the view's area must be strictly greater than this value.
     */
    private static final float VALID_SIZE_PERCENTAGE = 0.5f;// 有效曝光的条件，大于1/2的View曝光

    /**
     * Item view type that chooses the background branch in initBackgroundColor and
     * setBackgroundAnimator; 0 falls through to whichever branch the QAdFeedUIHelper checks leave.
     */
    private int highLightStyle = 0;

    /**
     * Uses item view type 0 for the style.
     */
    public QAdHighLightBtnController(Object object, View view, int highLightDelayTime, String colorHighLight,
                                     String bgColorHighLight) {
        this(object, view, highLightDelayTime, colorHighLight, bgColorHighLight, 0);
    }

    public QAdHighLightBtnController(Object object, View view, int highLightDelayTime, String colorHighLight,
                                     String bgColorHighLight, int itemViewType) {
        // Defaults come from skin resources: the ARGB int is written as hex, e.g. 0xFF112233
        // becomes "#ff112233". Caller-supplied highlight colors replace these only when they are
        // non-empty.
        mColorNormal = "#" + Integer.toHexString(Utils.getResources().getColor(R.color.skin_c3));
        mColorHighLight = "#" + Integer.toHexString(Utils.getResources().getColor(R.color.skin_cb));
        mBgColorNormal = "#" + Integer.toHexString(Utils.getResources().getColor(R.color.skin_c8));

        mObject = object;
        mView = view;
        mHighLightDelayTime = highLightDelayTime;
        this.highLightStyle = itemViewType;
        if (!TextUtils.isEmpty(colorHighLight)) {
            mColorHighLight = colorHighLight;
        }
        // When no background highlight color is given, mBgColorHighLight stays null and the
        // background steps return early, so only the text changes.
        if (!TextUtils.isEmpty(bgColorHighLight)) {
            mBgColorHighLight = bgColorHighLight;
        }
    }

    /**
     * Visible fraction is (visible width / measured width) × (visible height / measured height).
     * For a 100×40 view showing 60×40, that is 0.6 × 1.0 = 0.6, which returns true; exactly 0.5
     * returns false, as does a null or hidden view.
     */
    public static boolean checkValidSize(View view) {
        if (view != null && view.isShown()) {
            Rect rect = new Rect();
            view.getGlobalVisibleRect(rect);
            float actualView = (rect.right - rect.left) * 1f / (view.getMeasuredWidth()) * (rect.bottom - rect.top)
                    * 1f / (view.getMeasuredHeight());
            if (actualView > VALID_SIZE_PERCENTAGE) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * The highlight color arrives already mapped to an int, while the normal color is still a
     * string and is parsed here.
     */
    private int getActBtnBgColor(boolean isHighLight, Integer highLightColor, String normalColor) {
        if (isHighLight) {
            return highLightColor;
        } else {
            return ColorUtils.parseColor(normalColor);
        }
    }

    /**
     * Sets the final background with no animation, using the same end points as
     * setBackgroundAnimator. The two-layer styles swap alpha between the normal layer and the
     * highlight layer, V2 fades the single color between 0 and 1, and every other style draws the
     * chosen color fully opaque. Nothing happens without a listener or when the highlight color
     * does not map.
     */
    private void initBackgroundColor(boolean isHighLight) {
        Integer bgColor = this.getMappingBgColorHighLight(mBgColorHighLight);
        if (mIQAdHighLightBtnListener == null || bgColor == null) {
            return;
        }
        boolean isExit = QAdFeedUIHelper.isSpecialZoneYouTubeFeedStyle(highLightStyle) || QAdFeedUIHelper.isCommunityStyle(highLightStyle);
        if (isExit) {
            mIQAdHighLightBtnListener.updateActBtnSeparateBgColor(ColorUtils.parseColor(this.mBgColorNormal),
                    isHighLight ? 0.0f : 1.0f);
            mIQAdHighLightBtnListener.updateActBtnBgColor(bgColor, isHighLight ? 1.0f : 0.0f);
        } else if (QAdFeedUIHelper.isRecommendCardFeedStyleV2(highLightStyle)) {
            mIQAdHighLightBtnListener.updateActBtnBgColor(
                    getActBtnBgColor(isHighLight, bgColor, this.mBgColorNormal), isHighLight ? 1.0f : 0.0f);
        } else {
            mIQAdHighLightBtnListener.updateActBtnBgColor(
                    getActBtnBgColor(isHighLight, bgColor, this.mBgColorNormal), 1.0f);
        }
    }

    /**
     * With a negative delay nothing is posted, so neither highlighting nor reverting takes effect.
     * The color change runs first and only then sets mActBtnHasHighLight, because
     * useAnimatorHighLight reads the old value to decide whether to animate.
     */
    private void setActionButtonHighLightInner(final boolean isHighlight, final boolean isUesAnimator) {
        QAdLog.d(TAG, "是否高亮行动按钮：" + isHighlight + " 即将高亮颜色：" + mColorHighLight);
        if (this.mHighLightDelayTime >= 0) {
            HandlerUtils.post(new Runnable() {
                @Override
                public void run() {
                    if (isUesAnimator) {
                        useAnimatorHighLight(isHighlight);
                    } else {
                        useDirectHighLight(isHighlight);
                    }
                    QAdHighLightBtnController.this.mActBtnHasHighLight = isHighlight;
                    final IQAdHighLightBtnListener listener = QAdHighLightBtnController.this.mIQAdHighLightBtnListener;
                    if (listener != null) {
                        listener.updateHighlightState(QAdHighLightBtnController.this.mActBtnHasHighLight);
                    }
                }
            });
        }
    }

    /**
     * Blends the text from the normal color to the highlight color over DURATION ms and sends each
     * frame as a hex string. The listener is re-read each frame, so clearing it stops further
     * updates.
     */
    private void setTextAnimator() {
        ValueAnimator textAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), ColorUtils.parseColor(mColorNormal),
                ColorUtils.parseColor(mColorHighLight));
        QAdLog.d(TAG, "目前未高亮，采用动画高亮");
        textAnimator.setDuration(DURATION);
        textAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (QAdHighLightBtnController.this.mIQAdHighLightBtnListener != null) {
                    String hexColor = QAdStringUtil.getHexColorString((Integer) animation.getAnimatedValue());
                    QAdHighLightBtnController.this.mIQAdHighLightBtnListener.updateActBtnColor(hexColor);
                }
            }
        });
        textAnimator.start();
    }

    /**
     * Null-guarded forward, used by animator callbacks that may fire after the listener is
     * cleared.
     */
    private void updateActBtnBgColor(@ColorInt int bgColor, float alpha) {
        if (mIQAdHighLightBtnListener != null) {
            mIQAdHighLightBtnListener.updateActBtnBgColor(bgColor, alpha);
        }
    }

    private void updateActBtnSeparateBgColor(@ColorInt int bgColor, float alpha) {
        if (mIQAdHighLightBtnListener != null) {
            mIQAdHighLightBtnListener.updateActBtnSeparateBgColor(bgColor, alpha);
        }
    }

    /**
     * Highlighting animates text and background only when not already highlighted. Un-highlighting
     * only resets the text color directly, without animation.
     */
    private void useAnimatorHighLight(boolean isHighLight) {
        if (isHighLight) {
            if (!mActBtnHasHighLight) {
                setTextAnimator();
                // 设置背景动画
                setBackgroundAnimator();
            }
        } else {
            if (mIQAdHighLightBtnListener != null) {
                mIQAdHighLightBtnListener.updateActBtnColor(mColorNormal);
            }
        }
    }

    /**
     * Applies the target text color and the matching background in one step. If an
     * IllegalArgumentException escapes those updates, the text falls back to the skin resource
     * colors.
     */
    private void useDirectHighLight(boolean isHighLight) {
        final IQAdHighLightBtnListener listener = this.mIQAdHighLightBtnListener;
        if (listener == null) {
            return;
        }
        QAdLog.d(TAG, "是否高亮行动按钮：" + isHighLight + " 高亮颜色：" + mColorHighLight);
        try {
            final String color = isHighLight ? mColorHighLight : mColorNormal;
            listener.updateActBtnColor(color);
            initBackgroundColor(isHighLight);
        } catch (IllegalArgumentException e) {
            QAdLog.e(TAG, e + " 颜色：" + mColorHighLight);
            listener.updateActBtnColor(isHighLight ? "#"
                    + Integer.toHexString(Utils.getResources().getColor(R.color.skin_cb))
                    : "#" + Integer.toHexString(Utils.getResources().getColor(R.color.skin_c3)));
        }
    }

    /**
     * Only the first qualifying call schedules a highlight, because mHasExposedHighLight is set
     * here. It also skips when the state is already recorded, the delay is negative or the view is
     * not over half visible; e.g. a delay of 3 schedules the task 3000 ms later.
     */
    @Override
    public void checkActBtnHighLight() {
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                if (!mHasExposedHighLight && !getHighlightState() && mHighLightDelayTime >= 0
                        && checkValidSize(mView)) {
                    mHasExposedHighLight = true;
                    QAdLog.d(TAG, "曝光高亮开始等待延迟");
                    HandlerUtils.postDelayed(mExposureHighLightRunnable, mHighLightDelayTime * 1000);
                }
            }
        });
    }

    /**
     * Re-checks the flag at fire time, since onDetachFromWindow or resetExposureParam may have
     * cleared it during the delay.
     */
    private Runnable mExposureHighLightRunnable = new Runnable() {
        @Override
        public void run() {
            if (QAdHighLightBtnController.this.mHasExposedHighLight && !getHighlightState()) {
                QAdLog.i(TAG, "setActionButtonHighLight mExposureHighLightRunnable");
                setActionButtonHighLightInner(true, true);
                QAdLog.d(TAG, "设置行动按钮高亮颜色成功");
            } else {
                QAdLog.d(TAG, "高亮延迟时间到 因为mHasExposedHighLight：" + mHasExposedHighLight);
            }
        }
    };

    public String getBgColorHighLight() {
        return mBgColorHighLight;
    }

    public String getBgColorNormal() {
        return mBgColorNormal;
    }

    public String getColorHighLight() {
        return mColorHighLight;
    }

    public String getColorNormal() {
        return mColorNormal;
    }

    public long getHighLightDelayTime() {
        return mHighLightDelayTime;
    }

    /**
     * True only when the bound object's hash key is stored as true; a null object always gives
     * false.
     */
    public boolean getHighlightState() {
        if (mObject != null && mStateArray != null && mStateArray.get(mObject.hashCode())) {
            return true;
        }
        return false;
    }

    /**
     * 把高亮的色值映射成int值
     * 
     * @param bgColorHighLight 色值 String
     * @return 色值 int
     */
    public Integer getMappingBgColorHighLight(String bgColorHighLight) {
        // A null result means the string has no mapped color, and callers then skip the
        // background.
        return QADExtraServiceAdapter.getMappingColorValueInt(bgColorHighLight);
    }

    /**
     * Must be called before any update can reach the view.
     */
    @Override
    public void initHighLightBtnListener(IQAdHighLightBtnListener listener) {
        mIQAdHighLightBtnListener = listener;
    }

    public boolean isButtonHighLight() {
        return mActBtnHasHighLight;
    }

    /**
     * Cancels any pending delayed highlight. If exposure had started but the state was never
     * recorded, it clears the flag so a later exposure can trigger again and reverts without
     * animation. A recorded highlight is left in place.
     */
    @Override
    public void onDetachFromWindow() {
        HandlerUtils.removeCallbacks(mExposureHighLightRunnable);
        if (mHasExposedHighLight) {
            if (!getHighlightState()) {
                mHasExposedHighLight = false;
                QAdLog.i(TAG, "setActionButtonHighLight onDetachFromWindow");
                setActionButtonHighLightInner(false, false);
                QAdLog.d(TAG, "取消设置行动按钮高亮颜色成功");
            }
        }
    }

    /**
     * Synchronized write. Once recorded, checkActBtnHighLight and the delayed task skip, and
     * detaching no longer reverts.
     */
    @Override
    public synchronized void putHighLightState() {
        if (mStateArray != null && mObject != null) {
            mStateArray.put(mObject.hashCode(), true);
        }
    }

    @Override
    public synchronized void removeHighLightState() {
        if (mStateArray != null && mObject != null) {
            mStateArray.delete(mObject.hashCode());
        }
    }

    /**
     * Resets the text to normal, clears the exposure flag, re-derives mActBtnHasHighLight from the
     * recorded state and sets the delay to -1. Highlighting stays off until setHighLightDelayTime
     * supplies a non-negative value.
     */
    @Override
    public void resetExposureParam() {
        if (mIQAdHighLightBtnListener != null) {
            mIQAdHighLightBtnListener.updateActBtnColor(mColorNormal);
        }
        mHasExposedHighLight = false;
        mActBtnHasHighLight = getHighlightState();
        mHighLightDelayTime = -1;
    }

    /**
     * Goes through the same delay check, so a negative delay ignores manual calls too.
     */
    @Override
    public void setActionButtonHighLight(boolean isHighLight, boolean isUseAnimator) {
        setActionButtonHighLightInner(isHighLight, isUseAnimator);
    }

    /**
     * 设置背景颜色的渐变动画
     */
    public void setBackgroundAnimator() {
        // Needs a non-empty background highlight color that maps to an int. Without one, only the
        // text animates.
        if (TextUtils.isEmpty(mBgColorHighLight)) {
            return;
        }
        final Integer bgColor = this.getMappingBgColorHighLight(mBgColorHighLight);
        if (bgColor == null) {
            return;
        }
        if (QAdFeedUIHelper.isSpecialZoneYouTubeFeedStyle(highLightStyle)
                || QAdFeedUIHelper.isCommunityStyle(highLightStyle)) {
            // 适配特殊分区+社区样式feed，独立渐变动画配置
            ValueAnimator highlightBgAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
            // Cross-fade over DURATION: the normal-color layer goes from alpha 1 to 0 while the
            // highlight layer goes from 0 to 1, so the two alphas always sum to 1.
            highlightBgAnimator.setDuration(DURATION);
            highlightBgAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    updateActBtnSeparateBgColor(ColorUtils.parseColor(
                            QAdHighLightBtnController.this.mBgColorNormal), (float) animation.getAnimatedValue());
                    updateActBtnBgColor(bgColor, 1 - (float) animation.getAnimatedValue());
                }
            });
            highlightBgAnimator.start();
        } else if (QAdFeedUIHelper.isRecommendCardFeedStyleV1(highLightStyle)) {
            // 按钮高亮背景色，渐变动画
            final ValueAnimator highlightBgAnimator = ValueAnimator.ofFloat(1f, 0.7f);
            // Two steps run in sequence: 30 ms dimming the normal background from alpha 1 to 0.7,
            // then 460 ms showing the highlight color from 0.05 to 0.1, 490 ms in total.
            final ValueAnimator restoreBgAnimator = ValueAnimator.ofFloat(0.05f, 0.1f);
            // 先执行30ms的透明度变化，再执行460ms的透明度变化
            highlightBgAnimator.setDuration(30);
            restoreBgAnimator.setDuration(460);
            // 绑定动画事件，更新按钮透明色
            highlightBgAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    updateActBtnBgColor(ColorUtils.parseColor(QAdHighLightBtnController.this.mBgColorNormal),
                            (float) animation.getAnimatedValue());
                }
            });
            restoreBgAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    updateActBtnBgColor(bgColor, (float) animation.getAnimatedValue());
                }
            });
            AnimatorSet setHighlight = new AnimatorSet();
            // after() makes the restore step start only when the dimming step ends, rather than
            // both running at once.
            setHighlight.play(restoreBgAnimator).after(highlightBgAnimator);
            setHighlight.start();
        } else if (QAdFeedUIHelper.isRecommendCardFeedStyleV2(highLightStyle)) {
            // 背景颜色渐变动画：透明度由0 -> 1
            final ValueAnimator highlightBgAnimator = ValueAnimator.ofFloat(0f, 1f);
            // Fades the highlight color in from transparent to opaque, matching
            // initBackgroundColor's V2 end state.
            highlightBgAnimator.setDuration(DURATION);
            highlightBgAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    updateActBtnBgColor(bgColor, (float) animation.getAnimatedValue());
                }
            });
            highlightBgAnimator.start();
        } else {
            // Default style blends a single opaque color from the normal to the highlight
            // background.
            final ValueAnimator highlightBgAnimator = ValueAnimator.ofObject(new ArgbEvaluator(),
                    ColorUtils.parseColor(mBgColorNormal), bgColor);
            highlightBgAnimator.setDuration(DURATION);
            highlightBgAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    updateActBtnBgColor((Integer) animation.getAnimatedValue(), 1f);
                }
            });
            highlightBgAnimator.start();
        }
    }

    public void setBgColorNormal(String bgColorNormal) {
        mBgColorNormal = bgColorNormal;
    }

    public void setColorHighLight(String colorHighLight) {
        mColorHighLight = colorHighLight;
    }

    public void setColorNormal(String colorNormal) {
        mColorNormal = colorNormal;
    }

    /**
     * The only way to re-enable highlighting after resetExposureParam has set the delay to -1.
     */
    public void setHighLightDelayTime(long highLightDelayTime) {
        mHighLightDelayTime = highLightDelayTime;
    }

}
