/*
 * Half-screen ad panel that slides up over its parent, hosts the PageCallback's web content and
 * closes itself on a timer once the ad has finished. bind attaches the callback view and loads the
 * ad parameters into an AdStatistics. Attaching to a window registers on the event bus and on
 * activity lifecycle callbacks. Detaching undoes both, cancels timers, reports the escape time and
 * stops and destroys the callback. Bus events drive the statistics, the title and the close timer:
 * after the ad-finished event, scrolls, touches, load completion and delay changes restart the
 * countdown, and a pause event cancels it.
 */
package com.tencent.qqlive.qadcommon.split_page.page;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qqlive.ad.util.AdEnvironment;
import com.tencent.qqlive.qadcommon.split_page.AdSplitPageParams;
import com.tencent.qqlive.qadcommon.split_page.event.SplitPageEvent;
import com.tencent.qqlive.qadcommon.split_page.event.SplitPageEventBus;
import com.tencent.qqlive.qadcommon.split_page.event.SplitPageListener;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.AnimatorUtils;
import com.tencent.videolite.android.R;

/**
 * 半屏详情页
 */
public class HalfPageAdView extends LinearLayout implements SplitPageListener {

    private static final String TAG = "AdHalfPageWebView";
    // 关闭按钮
    private View closeButton;
    private TextView titleView;
    private PageCallback callback;

    /**
     * Set on detach so that show and hide become no-ops; reset on each attach.
     */
    private boolean closed;
    private AdSplitPageParams adParams;
    /**
     * Becomes true on the ad-finished event and is never reset; from then on, activity restarts
     * the close countdown.
     */
    private boolean adFinished;
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks;
    private AdStatistics statistics = new AdStatistics();
    /**
     * Auto-close delay in seconds, multiplied by 1000 when posted, so 15 gives a 15000 ms
     * countdown.
     */
    private int closeDelay = 15;
    /**
     * Bound to the looper of the constructing thread; all close runnables share it, so
     * removeCallbacksAndMessages(null) cancels every pending close at once.
     */
    private Handler handler = new Handler();

    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        @SuppressLint("ClickableViewAccessibility")
        public boolean onTouch(View v, MotionEvent event) {
            if (statistics != null) {
                statistics.markUserTouched();
            }
            // Before the ad finishes, touches only feed the statistics and never start a
            // countdown.
            if (adFinished) {
                //广告结束后，用户触摸页面时重新计时自动关闭
                scheduleAutoClose();
            }
            // Returning false lets the touch carry on to the hosted content.
            return false;
        }
    };

    public HalfPageAdView(Context context) {
        super(context);
        initView();
    }

    /**
     * The context must be an Activity, since attachCallbackView casts it when handing the
     * container to the callback.
     */
    public void bind(PageCallback callback, AdSplitPageParams params) {
        this.callback = callback;
        this.adParams = params;
        attachCallbackView();
        if (statistics != null) {
            statistics.loadParams(adParams);
        }
    }

    /**
     * Takes seconds and only affects countdowns scheduled afterwards; one already pending keeps
     * its old delay.
     */
    public void setDelayCloseTime(int delayCloseTime) {
        closeDelay = delayCloseTime;
    }

    public void reportLandingUrl(String landingUrl) {
        if (callback != null) {
            callback.onLandingUrl(0, landingUrl);
        }
    }

    private void initView() {
        if (statistics != null) {
            statistics.markCreate();
        }
        inflate(getContext(), R.layout.id, this);
        // Giving this view a click listener makes it consume clicks, so they do not reach views
        // behind the panel.
        findViewById(R.id.vc).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 拦截点击，不做处理
            }
        });
        titleView = (TextView) findViewById(R.id.pu);
        closeButton = findViewById(R.id.pt);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
                com.tencent.qqlive.module.videoreport.collect.EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    private void attachCallbackView() {
        // The touch listener is set on this container even when no callback is bound.
        View view = findViewById(R.id.pv);
        if (callback != null) {
            callback.attachTo((ViewGroup) view, (Activity) getContext(), adParams);
        }
        view.setOnTouchListener(touchListener);
    }

    private void setTitle(String titleText) {
        if (titleView != null) {
            titleView.setText(titleText);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        QAdLog.debug(TAG, "onAttachedToWindow");
        // Registration follows window attachment, so a view that is detached and added again
        // registers again.
        SplitPageEventBus.add(this);
        registerLifecycle();
        // Reset so that show and hide work again after an earlier detach.
        closed = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        QAdLog.debug(TAG, "onDetachedFromWindow");
        // Set before cleanup, so show and hide return at once from here on.
        closed = true;
        handler.removeCallbacksAndMessages(null);
        SplitPageEventBus.remove(this);
        if (statistics != null) {
            statistics.reportEscape();
            // Dropped after reporting so that later lifecycle or bus callbacks skip the
            // statistics.
            statistics = null;
        }
        if (callback != null) {
            callback.onStop();
            callback.onDestroy();
        }
        unregisterLifecycle();
        super.onDetachedFromWindow();
    }

    private void registerLifecycle() {
        if (lifecycleCallbacks == null) {
            // Created once and reused, so each attach registers the same object that
            // unregisterLifecycle removes.
            lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

                }

                @Override
                public void onActivityStarted(Activity activity) {

                }

                @Override
                public void onActivityResumed(Activity activity) {
                    QAdLog.debug(TAG, "onActivityResumed");
                    // Fires for every activity in the application, not only the host; each resume
                    // restamps the time that the next pause reports.
                    if (statistics != null) {
                        statistics.markPause();
                    }
                }

                @Override
                public void onActivityPaused(Activity activity) {
                    QAdLog.debug(TAG, "onActivityPaused");
                    if (statistics != null) {
                        statistics.reportPauseTime();
                    }
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    QAdLog.debug(TAG, "onActivityDestroyed");
                }
            };
        }
        // Runs on each attach; unregisterLifecycle in onDetachedFromWindow balances it.
        AdEnvironment.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    private void unregisterLifecycle() {
        if (lifecycleCallbacks != null) {
            AdEnvironment.getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }

    @Override
    public void onSplitPageEvent(SplitPageEvent event) {
        switch (event.what) {
            // The three scroll codes share one rule: they restart the countdown only after the ad
            // has finished.
            case 2:
                QAdLog.debug(TAG, "H5_SCROLL_DOWN");
                if (adFinished) {
                    //广告结束后，页面滚动时重置计时器
                    scheduleAutoClose();
                }
                break;
            case 5:
                QAdLog.debug(TAG, "H5_SCROLL_UP");
                if (adFinished) {
                    //广告结束后，页面滚动时重置计时器
                    scheduleAutoClose();
                }
                break;
            case 17:
                QAdLog.debug(TAG, "H5_SCROLL_MOVE");
                if (adFinished) {
                    //广告结束后，页面滚动时重置计时器
                    scheduleAutoClose();
                }
                break;
            // Starts the first countdown after the ad ends; unlike scheduleAutoClose, it does not
            // cancel earlier ones.
            case 14:
                //监听广告结束事件
                notifyAdFinished();
                QAdLog.debug(TAG, "AD_PLAY_FINISH");
                break;
            case 4:
                // Load completion restarts the countdown only after the ad has finished, but
                // reports the load time either way.
                if (adFinished) {
                    // 广告已结束时，页面加载完成后重新计时
                    scheduleAutoClose();
                }
                if (statistics != null) {
                    statistics.reportLoadTime();
                }
                QAdLog.debug(TAG, "H5_LOAD_FINISH");
                break;
            case 8:
                if (statistics != null && event.payload instanceof String) {
                    statistics.setLandingUrl((String) event.payload);
                    QAdLog.debug(TAG, "H5_URL_UPDATED：" + event.payload);
                }
                break;
            case 12:
                // 更新标题
                if (event.payload instanceof String) {
                    setTitle((String) event.payload);
                }
                break;
            // Cancels the pending close without clearing adFinished, so the next scroll, touch,
            // load finish or delay change starts it again.
            case 13:
                // 暂停广告关闭定时器
                handler.removeCallbacksAndMessages(null);
                break;
            case 16:
                if (statistics != null && event.payload instanceof String) {
                    // Here the payload is a URL whose click id query parameter is reported.
                    statistics.reportClickFromUrl((String) event.payload);
                    QAdLog.debug(TAG, "START_SPECIAL_URL：" + event.payload);
                }
                break;
            case 18:
                if (statistics != null && event.payload instanceof String) {
                    // Here the payload is the click id itself.
                    statistics.reportClick((String) event.payload);
                    QAdLog.debug(TAG, "H5_LAUCH_FROM_APP：" + event.payload);
                }
                break;
            case 15:
                // 更新延迟关闭时间
                if (event.payload instanceof Integer) {
                    // Restarts the countdown even when the ad has not finished yet.
                    onCloseDelayChanged((Integer) event.payload);
                }
                break;
            case 3:
                // 开始加载
                if (statistics != null) {
                    statistics.markLoadStart();
                }
                break;
        }
    }

    /**
     * Restarts rather than extends: the previous countdown is cancelled first. For example, with a
     * delay of 15, a scroll 10 s after the ad ends moves the close to 25 s after the end.
     */
    private void scheduleAutoClose() {
        //取消上一次定时
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hide();
            }
        }, closeDelay * 1000);
    }

    private void scheduleCloseAfterAd() {
        // Does not cancel pending runnables first; when it fires, it clears the rest so that only
        // this hide runs.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                handler.removeCallbacksAndMessages(null);
                hide();
            }
        }, closeDelay * 1000);
    }

    public void show() {
        if (closed) {
            return;
        }
        // Starts just below the parent's bottom edge; getParent must already be a View, so show
        // needs the panel to be added first.
        setY(((View) getParent()).getHeight());
        setVisibility(VISIBLE);
        // Slides from the parent's height up to y 0 in 200 ms.
        ValueAnimator valueAnimator = AnimatorUtils.createFloatAnimator(this, "y", getY(), 0.0F);
        valueAnimator.setDuration(200);
        valueAnimator.start();
    }

    public void hide() {
        // 判断半屏组件未销毁才能执行后续逻辑。
        if (closed) {
            return;
        }
        // Animates from the current position, so a hide during the slide-up continues from where
        // the panel is.
        ValueAnimator valueAnimator =
                AnimatorUtils.createFloatAnimator(this, "y", getY(), ((View) getParent()).getHeight());
        valueAnimator.setDuration(200);
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(GONE);
                ViewGroup viewGroup = (ViewGroup) getParent();
                if (viewGroup != null) {
                    // Removes every child of the parent, not just this panel; detaching it runs
                    // onDetachedFromWindow and its cleanup.
                    viewGroup.removeAllViews();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        valueAnimator.start();
    }

    private void notifyAdFinished() {
        QAdLog.debug(TAG, "notifyAdFinished");
        // Set before scheduling, so touch and scroll events from now on restart the countdown.
        adFinished = true;
        scheduleCloseAfterAd();
    }

    private void onCloseDelayChanged(int closeDelayInSeconds) {
        closeDelay = closeDelayInSeconds;
        // For example, a payload of 5 stores 5 and schedules a close 5000 ms later, cancelling any
        // earlier one.
        scheduleAutoClose();
    }
}
