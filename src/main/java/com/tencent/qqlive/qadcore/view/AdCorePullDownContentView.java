/*
 * Hosts a web view under a header view and lets the user drag the page down once it is already
 * scrolled to its top, then springs it back on release. The web view's over-scroll callback sets
 * START_PULL, which makes onInterceptTouchEvent claim the following moves. onTouchEvent turns raw
 * finger travel into a damped offset, and onLayout gives the header that height and shifts the web
 * view down by it. On release, resume() animates the offset back to zero, and isResumeStart makes
 * onTouchEvent skip its own handling until the animation ends.
 */
package com.tencent.qqlive.qadcore.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadcore.webview.AdWebViewWrapper;

/**
 * 下拉放大webview容器
 */
public class AdCorePullDownContentView extends RelativeLayout {
    /**
     * Touch states: the over-scroll callback sets START_PULL, each ACTION_DOWN sets NORMAL, and up
     * or cancel sets START_BACK; only START_PULL changes interception.
     */
    public static final int NORMAL = 0;
    public static final int START_PULL = NORMAL + 1;
    public static final int START_BACK = START_PULL + 1;

    private AdWebViewWrapper mWebViewWrapper;

    private RelativeLayout mPullDownView;
    private TextView mPullDownText;

    private int state = NORMAL;

    /**
     * Offset actually applied in onLayout, capped at AdCoreUtils.sHeight.
     */
    private float pullDownY = 0;
    /**
     * Y of the last handled event; each move adds the difference from it to realPullDownY.
     */
    private float lastY;

    // 拉伸系数
    private static float[] downRatios = new float[] { 0.8f, 0.5f, 0.3f, 0.2f };
    /**
     * Per-band fraction of the current offset removed on each animation frame; larger offsets fall
     * in later bands and so shrink faster.
     */
    private static float[] upRatios = new float[] { 0.3f, 0.5f, 0.7f, 0.9f };

    private static final int PULL_DOWN_OFFSET = 300;
    // 总共1800ms
    private static final int PULL_UP_DURATION = 1800;

    /**
     * True while the spring-back animation runs; onTouchEvent ignores events then.
     */
    private boolean isResumeStart;

    /**
     * Undamped finger travel, never below zero, from which pullDownY is recomputed on each move.
     */
    private float realPullDownY = 0;

    public AdCorePullDownContentView(Context context) {
        super(context);
        initPullDownView(context);
    }

    public AdCorePullDownContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPullDownView(context);
    }

    public AdCorePullDownContentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPullDownView(context);
    }

    private static final String TAG = "AdPullDownContentView";

    /**
     * The header holding the hint text gets height pullDownY in onLayout, so it has no height
     * until the page is pulled.
     */
    private void initPullDownView(Context context) {
        // 下拉时显示在webview上方的容器，内含下拉提示文字
        mPullDownView = new RelativeLayout(context);

        mPullDownText = new TextView(context);
        mPullDownText.setTextColor(Color.BLACK);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        params.topMargin = (int) (10 * AdCoreUtils.sDensity);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mPullDownView.addView(mPullDownText, params);

        params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        addView(mPullDownView, params);
    }

    public void setPullDownText(String text) {
        if (null != mPullDownText) {
            mPullDownText.setText(text);
        }
    }

    /**
     * Adds the wrapped web view as a child and installs the over-scroll hook; without this call
     * onLayout positions only the header and no pull can start.
     */
    public void setWebview(final AdWebViewWrapper webview, ViewGroup.LayoutParams p) {
        if (null != webview) {
            mWebViewWrapper = webview;
            if (null != mWebViewWrapper.getWebview()) {
                addView(mWebViewWrapper.getWebview(), p);
            }

            mWebViewWrapper.setOverScrollHandler(new AdWebViewWrapper.AdOverScrollHandler() {
                @Override
                public void overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                        int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
                    // The page is at its top and a scroll of more than 5 pixels above it was
                    // requested, so the next moves are treated as a pull.
                    if (scrollY == 0 && deltaY < -5) {
                        state = START_PULL;
                    }
                }
            });

        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
        // Resetting on each down means a pull only starts after a fresh over-scroll; lastY seeds
        // the first move delta.
        case MotionEvent.ACTION_DOWN:
            state = NORMAL;
            lastY = ev.getY();
            break;
        case MotionEvent.ACTION_MOVE:
            // Returning true routes the rest of the gesture to onTouchEvent instead of the web
            // view.
            if (START_PULL == state) {
                return true;
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            state = START_BACK;
            break;
        }
        return false;
    }

    /**
     * Ignores the given bounds and places only two children: the header spans 0 to pullDownY, and
     * the web view keeps its measured size starting at pullDownY.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {

        if (null != mPullDownView) {
            mPullDownView.layout(0, 0, mPullDownView.getMeasuredWidth(), (int) pullDownY);
        }

        if (null != mWebViewWrapper) {
            View webview = mWebViewWrapper.getWebview();
            if (null != webview) {
                webview.layout(0, (int) pullDownY, webview.getMeasuredWidth(), (int) pullDownY
                        + webview.getMeasuredHeight());
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isResumeStart) {
            final int action = ev.getActionMasked();
            switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                resume();
                break;
            case MotionEvent.ACTION_MOVE:
                float distance = ev.getY() - lastY;
                realPullDownY += distance;
                // Pushing back up past the start resets both offsets to zero.
                if (realPullDownY < 0) {
                    pullDownY = 0;
                    realPullDownY = 0;
                }

                // 把下拉距离分段
                int num = (int) (realPullDownY / PULL_DOWN_OFFSET);
                // 防止数组越界
                if (null != downRatios) {
                    // Bands are 300 pixels of finger travel, each damped by its ratio; past the
                    // fourth band the last ratio covers everything beyond 900. Example:
                    // realPullDownY 700 gives num 2, so 0.8*300 + 0.5*300 + 100*0.3 = 420; 1500
                    // clamps num to 3, giving 240 + 150 + 90 + 600*0.2 = 600.
                    if (num >= downRatios.length) {
                        num = downRatios.length - 1;
                    }
                    // 根据各个分段距离拉伸距离
                    pullDownY = 0;
                    for (int i = 0; i < num; i++) {
                        pullDownY += downRatios[i] * PULL_DOWN_OFFSET;
                    }
                    // 不足一个分段的处理
                    pullDownY += (realPullDownY - num * PULL_DOWN_OFFSET) * downRatios[num];
                }

                if (pullDownY > AdCoreUtils.sHeight) {
                    pullDownY = AdCoreUtils.sHeight;
                }

                lastY = ev.getY();
                if (pullDownY > 0) {
                    // Turning the move into a cancel means super.onTouchEvent sees a cancel while
                    // the view is displaced; requestLayout makes onLayout apply the new offset.
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                    requestLayout();
                }
                break;
            }
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Runs on every up or cancel that reaches onTouchEvent, even with a zero offset, in which case
     * the animation still lasts the 400 ms minimum.
     */
    private void resume() {
        isResumeStart = true;
        Animation anim = new Animation() {

            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {

                if (pullDownY > 0) {
                    int num = (int) (pullDownY / PULL_DOWN_OFFSET);
                    if (null != upRatios) {
                        if (num >= upRatios.length) {
                            num = upRatios.length - 1;
                        }
                        // Each frame removes interpolatedTime times the current offset times the
                        // band ratio, so the decay compounds across frames; for example, 420 is in
                        // band 1 (ratio 0.5) and at time 0.1 loses 21, leaving 399.
                        pullDownY -= interpolatedTime * pullDownY * upRatios[num];
                    }
                }

                // The last frame forces both offsets to zero and re-enables touch handling,
                // whatever the decay left.
                if (interpolatedTime == 1) {
                    pullDownY = 0;
                    realPullDownY = 0;
                    isResumeStart = false;
                }
                requestLayout();
            }

        };

        // Duration is the offset's share of screen height times 1800 ms, at least 400 ms; e.g. 600
        // with sHeight 1800 gives 600 ms.
        int aniTime = (int) (pullDownY / AdCoreUtils.sHeight * PULL_UP_DURATION);
        anim.setDuration(aniTime < 400 ? 400 : aniTime);

        startAnimation(anim);
    }
}
