/*
 * A half-page landing-page container that slides in over its parent, hosts an IAdSplitPageWebView
 * and closes itself on a button tap, on a JS request or an event, or when an auto-close timer
 * fires. While it is attached, it receives split-page events through SplitPageEventObserver. It
 * routes them to private handlers that set the title, feed an AdSplitPageH5Statistics instance, or
 * start and cancel closes queued on one shared Handler. Callers call setAdSplitPageWebView to wire
 * the web view into the inflated container and then show it with an animator. Close plays a hide
 * animation and then empties the parent. Detaching tears down the observer, statistics, web view
 * and lifecycle callbacks, and show and close return early until the next attach.
 */
package com.tencent.qqlive.qadcommon.splitpage.h5;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.tencent.qqlive.module.jsapi.api.JsCallback;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.modules.vb.baseactivity.output.VBBaseActivityStackManager;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ViewHooker;
import com.tencent.qqlive.qadcommon.splitpage.AdSplitPageParams;
import com.tencent.qqlive.qadcommon.splitpage.event.AdSplitPageEvent;
import com.tencent.qqlive.qadcommon.splitpage.event.SplitPageEventListener;
import com.tencent.qqlive.qadcommon.splitpage.event.SplitPageEventObserver;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.R;
import com.tencent.qqlive.qadcore.js.handler.IUnionSplitPageJsHandler;
import com.tencent.qqlive.qadcore.js.unionjsapi.QAdUnionBaseJsApi;
import com.tencent.qqlive.qadcore.js.unionjsapi.QAdUnionSplitPageJsApi;
import com.tencent.qqlive.qadreport.funnelreport.FunnelReportManager;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.ObjectAnimatorUtils;

import org.json.JSONObject;

/**
 * app内半屏落地页容器
 */
public class AdHalfPageWebView extends LinearLayout implements SplitPageEventListener,
        ViewGroup.OnHierarchyChangeListener, IUnionSplitPageJsHandler {

    private static final String TAG = "AdHalfPageWebView";

    /**
     * Handed to the web view and to the statistics; setAdSplitPageWebView overwrites its landing
     * type with 5 before either sees it.
     */
    private AdSplitPageParams mParams;

    public IAdSplitPageWebView mAdSplitPageWebView;

    /**
     * Built at field initialisation so initView, which runs from every constructor, can call
     * onCreate on it. It is set to null on detach, which is why each use checks for null.
     */
    private AdSplitPageH5Statistics mH5Statistics = new AdSplitPageH5Statistics();
    /**
     * Set on detach and cleared on attach; show and close return at once while it is true.
     */
    public boolean isDetached;

    public View mTitleBar;
    public TextView mTitleView;
    public ImageView mCloseButton;

    /**
     * Auto-close delay in seconds, multiplied by 1000 when posted, so the default 15 queues a
     * close 15000 ms ahead.
     */
    private int mDelayCloseTime = 15;
    /**
     * Only ever set to true here, by the finish event; before that, touches and events 2, 5, 17
     * and 4 do not restart the countdown.
     */
    private boolean isAdFinished;
    /**
     * Cached slide animators on the "y" property, rebuilt by refreshAnimator only while
     * shouldRefreshAnimator is raised.
     */
    private ValueAnimator defaultShowAnimator;
    private ValueAnimator defaultHideAnimator;
    private long defaultAnimateDuration = 200;
    /**
     * Dirty flag raised by every setY call, so the next show or close rebuilds the animators from
     * the current position.
     */
    private boolean shouldRefreshAnimator = true;
    /**
     * Every auto-close is posted here, so removeCallbacksAndMessages(null) on it drops all pending
     * closes at once.
     */
    private Handler autoCloseHandler = new Handler();
    /**
     * When false, both delayed-close methods post nothing, although notifyAdFinished still sets
     * isAdFinished.
     */
    private boolean mIsAutoClose = true;

    private Application.ActivityLifecycleCallbacks activityLifecycleCallbacks;

    /**
     * Installed on the web container. Any touch marks user activity and, once the ad has finished,
     * pushes the close back. Returning false lets the touch still reach the web content.
     */
    private View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (null != mH5Statistics) {
                mH5Statistics.setUserHasOp();
            }
            delayCloseWhenFinished();
            return false;
        }
    };

    public AdHalfPageWebView(Context context) {
        super(context);
        initView();
    }

    public AdHalfPageWebView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AdHalfPageWebView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Clears pending closes before posting, so only one is queued. For example, with the default
     * 15 seconds, a touch 10 s after a close was queued moves that close from 5 s ahead to 15 s
     * ahead.
     */
    private void delayClose() {

        if (!mIsAutoClose) {
            return;
        }
        autoCloseHandler.removeCallbacksAndMessages(null);

        autoCloseHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                close(null);
            }
        }, mDelayCloseTime * 1000);
    }

    /**
     * Adds a close without clearing earlier ones. The first to fire clears the rest before
     * closing, so close runs once.
     */
    private void delayCloseNoCancel() {

        if (!mIsAutoClose) {
            return;
        }

        autoCloseHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                autoCloseHandler.removeCallbacksAndMessages(null);
                close(null);
            }
        }, mDelayCloseTime * 1000);
    }

    /**
     * Restarts the countdown only after the finish event; before it, the call does nothing.
     */
    private void delayCloseWhenFinished() {

        if (true == isAdFinished) {
            delayClose();
        }
    }

    /**
     * Only an Integer payload restarts the countdown; any other payload is ignored.
     */
    private void doApkDownload(AdSplitPageEvent event) {

        if (event.msg instanceof Integer) {
            notifyApkDownload();
        }
    }

    private void doH55LoadFinish() {

        delayCloseWhenFinished();
        if(null != mH5Statistics) {
            mH5Statistics.onH5PageFinished();
        }
    }

    private void doH5LaunchFromApp(AdSplitPageEvent vEvent) {

        // Non-String payloads are ignored, as in the other do-handlers that read vEvent.msg.
        if (null != mH5Statistics && vEvent.msg instanceof String) {
            mH5Statistics.onLauchfromApp((String)vEvent.msg);
        }
    }

    private void doH5LaunchFromAppWithId(AdSplitPageEvent vEvent) {

        if (null != mH5Statistics && vEvent.msg instanceof String) {
            mH5Statistics.onLauchfromApp((String)vEvent.msg, vEvent.eventId);
        }
    }

    private void doH5StartLoad() {

        if(null != mH5Statistics) {
            mH5Statistics.onH5PageStarted();
        }
    }

    private void doH5UrlUpdated(AdSplitPageEvent vEvent) {

        if (null != mH5Statistics && vEvent.msg instanceof String) {
            mH5Statistics.onH5UrlUpdated((String)vEvent.msg);
        }
    }

    private void doReceiveTitle(AdSplitPageEvent vEvent) {

        if (vEvent.msg instanceof String) {
            setTitle((String) vEvent.msg);
        }
    }

    private void doStartSpecialUrl(AdSplitPageEvent vEvent) {
        if (null != mH5Statistics && vEvent.msg instanceof String) {
            mH5Statistics.onStartSpecialUrl((String)vEvent.msg);
        }
    }

    /**
     * Tries the view's own context first and falls back to the top of the activity stack. The
     * result can still be null, which initWebView checks.
     */
    @Nullable
    private Context getActivity() {

        Context vActivity = getContext();
        if (!(vActivity instanceof Activity)) {
            // 有些特殊情况下，这个activity取不到？这里取一下top，兜底
            QAdLog.w(TAG, "initWebView: getContext is null or not activity");
            vActivity = VBBaseActivityStackManager.getTopActivity();
        }
        return vActivity;
    }

    /**
     * Runs from each constructor: it starts the statistics clock, inflates the layout into this
     * view and wires the title bar and close button.
     */
    private void initView() {

        if (null != mH5Statistics) {
            mH5Statistics.onCreate();
        }
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.qad_half_page_h5_container, this);
        mTitleBar = inflate.findViewById(R.id.title_bar);
        mTitleBar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 消费标题栏点击，不做处理
            }
        });
        mTitleView = inflate.findViewById(R.id.qad_half_page_title);
        mCloseButton = inflate.findViewById(R.id.qad_half_page_close_btn);
        mCloseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close-button taps use close type 1, while close(Animator) passes 2. The
                // EventCollector calls bracket the click.
                EventCollector.getInstance().onViewClickedBefore(v);
                close(null, 1);
                EventCollector.getInstance().onViewClicked(v);
            }
        });
        // Hook for subclasses, called after all child views are looked up.
        onAfterInitView();
    }

    /**
     * Gives the web view the container, the host activity, the params and a split-page JS API
     * bound to this view for handler calls. Without an activity it returns before the touch
     * listener is set. Without a web view, only the listener is set.
     */
    private void initWebView() {
        View container = findViewById(R.id.qad_half_page_web_container);
        if (mAdSplitPageWebView != null) {
            QAdUnionBaseJsApi vJsApi = new QAdUnionSplitPageJsApi(this);
            vJsApi.setDisplayView(this);
            Context vActivity = getActivity();
            if (vActivity == null) {
                QAdLog.e(TAG, "initWebView: getTopActivity is still null or not activity");
                return;
            }
            mAdSplitPageWebView.onViewCreated((ViewGroup) container, (Activity) vActivity, mParams, vJsApi);
        }
        container.setOnTouchListener(mOnTouchListener);
    }

    /**
     * Reached on event 14: marks the ad finished and queues a close mDelayCloseTime seconds ahead
     * without dropping closes already queued.
     */
    private void notifyAdFinished() {

        QAdLog.d(TAG, "notifyAdFinished");
        isAdFinished = true;
        delayCloseNoCancel();
    }

    private void notifyApkDownload() {

        delayClose();
    }

    /**
     * The callback object is created once and reused, so each attach registers the same instance.
     * It is registered on the application context, so it receives resume and pause for every
     * activity, not only the host. Resume restarts the stay clock in the statistics.
     */
    @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void registerActivityLifecycleCallback() {

        if (null == activityLifecycleCallbacks) {
            activityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

                }

                @Override
                public void onActivityStarted(Activity activity) {

                }

                @Override
                public void onActivityResumed(Activity activity) {

                    QAdLog.d(TAG, "onActivityResumed");
                    if (null != mH5Statistics) {
                        mH5Statistics.onResume();
                    }
                }

                @Override
                public void onActivityPaused(Activity activity) {

                    QAdLog.d(TAG, "onActivityPaused");
                    if (null != mH5Statistics) {
                        mH5Statistics.onPause();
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

                    QAdLog.d(TAG, "onActivityDestroyed");
                }
            };
        }
        QADUtilsConfig.getAppContext().registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
    }

    private void setTitle(String title) {

        if (mTitleView != null) {
            mTitleView.setText(title);
        }
    }

    /**
     * Keeps the object, so a later attach registers the same instance again.
     */
    private void unregisterActivityLifecycleCallback() {

        if (null != activityLifecycleCallbacks) {
            QADUtilsConfig.getAppContext().unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks);
        }
    }

    /**
     * Runs on every attach: it subscribes to events and lifecycle callbacks and clears isDetached
     * so show and close work again.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        QAdLog.d(TAG, "onAttachedToWindow");
        SplitPageEventObserver.register(this);
        registerActivityLifecycleCallback();
        isDetached = false;
    }

    /**
     * Close type 2 is used by the timer, event 25 and the JS close call.
     */
    public void close(Animator animator) {
        close(animator, 2);
    }

    /**
     * When a child is added, it moves this view down by the parent's height, so the view starts
     * just below the visible area. show then slides it up to y = 0. The setY call also marks the
     * animators stale. It needs a non-null parent.
     */
    @Override
    public void onChildViewAdded(View parent, View child) {
        EventCollector.getInstance().onChildViewAdded(parent, child);
        int parentHeight = ((View) getParent()).getHeight();
        setY(parentHeight);
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
        EventCollector.getInstance().onChildViewRemoved(parent, child);
    }

    /**
     * Flags detachment first so later show and close calls are ignored. It then drops queued
     * closes so none fires after teardown and stops event delivery. Finally, it destroys the
     * statistics and web view and unregisters the lifecycle callbacks.
     */
    @Override
    public void onDetachedFromWindow() {
        QAdLog.d(TAG, "onDetachedFromWindow");
        isDetached = true;
        autoCloseHandler.removeCallbacksAndMessages(null);
        SplitPageEventObserver.unregister(this);
        if (null != mH5Statistics) {
            mH5Statistics.onDestroy();
            mH5Statistics = null;
        }
        if (null != mAdSplitPageWebView) {
            mAdSplitPageWebView.onStop();
            mAdSplitPageWebView.onDestroy();
        }
        unregisterActivityLifecycleCallback();
        super.onDetachedFromWindow();
    }

    /**
     * Routes by event id. 2, 5 and 17 only extend a running countdown, 13 cancels it, 14 starts it
     * and 25 closes at once. The remaining handled ids feed statistics or the title, and any other
     * id is ignored.
     */
    @Override
    public void onSplitPageEvent(AdSplitPageEvent event) {

        QAdLog.d(TAG, "onSplitPageEvent: " + event);
        switch (event.eventId)
        {
            case 2:
            case 5:
            case 17:
                delayCloseWhenFinished();
                break;
            case 3:
                doH5StartLoad();
                break;
            case 4:
                doH55LoadFinish();
                break;
            case 8:
                doH5UrlUpdated(event);
                break;
            case 20:
            case 21:
            case 22:
                doH5LaunchFromAppWithId(event);
                break;
            case 12:
                doReceiveTitle(event);
                break;
            case 13:
                // Drops every queued close, including one from the finish event, but leaves
                // isAdFinished set, so a later touch queues a new close.
                autoCloseHandler.removeCallbacksAndMessages(null);
                break;
            case 14: // 广告结束，开始自动关闭计时
                notifyAdFinished();
                break;
            case 18:
                doH5LaunchFromApp(event);
                break;
            case 16:
                doStartSpecialUrl(event);
                break;
            case 15:
                doApkDownload(event);
                break;
            case 25:
                close(null);
                break;
            default:
                break;
        }
    }

    /**
     * JS bridge entry that closes with the default animation and type 2; its arguments are not
     * read.
     */
    @Override
    public void qAdCloseHalfPage(JSONObject jsonObject, JsCallback jsCallback) {
        close(null);
    }

    @Override
    public void qAdEnableInterceptClickEvent(JSONObject jsonObject, JsCallback jsCallback) {

    }

    public boolean isDetachedFromWindow() {
        return isDetached;
    }

    /**
     * Subclass hook; returning true makes loadUrl subscribe to events before the view is attached.
     */
    public boolean isSupportPreLoad() {
        return false;
    }

    public void loadUrl(String url) {

        if (isSupportPreLoad()) {
            SplitPageEventObserver.register(this); // 设置预加载的时候，自己去监听事件
        }
        if (null != mAdSplitPageWebView) {
            // Passes the url to the web view with type 0; without a web view, the url is dropped.
            mAdSplitPageWebView.onGetLandingPageUrl(0, url);
        }
    }

    public void onAfterInitView() {

    }

    /**
     * Rebuilds both animators from the current y: show moves to 0 and hide moves to the parent's
     * height. For example, at y = 800 in an 800-high parent, show runs 800 to 0 over 200 ms.
     */
    public void refreshAnimator() {
        if (shouldRefreshAnimator) {
            defaultShowAnimator = ObjectAnimatorUtils.ofFloat(this, "y", getY(), 0);
            defaultShowAnimator.setDuration(defaultAnimateDuration);
            defaultHideAnimator = ObjectAnimatorUtils.ofFloat(this, "y", getY(), ((View) getParent()).getHeight());
            defaultHideAnimator.setDuration(defaultAnimateDuration);
            shouldRefreshAnimator = false;
        }
    }

    /**
     * Stores the web view and params, forces landing type 5, wires the web view into the
     * container, then copies the params into the statistics. Null params skip only the
     * landing-type step.
     */
    public void setAdSplitPageWebView(IAdSplitPageWebView adSplitPageWebView, AdSplitPageParams params) {
        mAdSplitPageWebView = adSplitPageWebView;
        mParams = params;
        if (mParams != null) {
            mParams.setPageLandingType(5);
        }
        initWebView();
        if (null != mH5Statistics) {
            mH5Statistics.setData(mParams);
        }
    }

    public void setAutoClose(boolean isAutoClose) {
        mIsAutoClose = isAutoClose;
    }

    public void setCloseBtnVisible(boolean visible) {
        if (mCloseButton != null) {
            mCloseButton.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public void setDelayCloseTime(int time) {
        mDelayCloseTime = time;
    }

    /**
     * Marks the cached animators stale on every position change, so the next slide starts from
     * where the view actually is.
     */
    @Override
    public void setY(float y) {
        super.setY(y);
        shouldRefreshAnimator = true;
    }

    /**
     * Uses the default slide-up when no animator is given. Visibility is set before starting, so
     * the slide can be seen.
     */
    public void show(Animator animator) {

        if (isDetached) {
            return;
        }
        refreshAnimator();
        if (animator == null) {
            animator = defaultShowAnimator;
        }
        setVisibility(VISIBLE);
        animator.start();
    }

    /**
     * On animation end, hides this view and removes all children from the parent, this view
     * included. The funnel exit is reported right after the animation starts, not when it ends.
     */
    public void close(Animator animator, int closeType) {

        if (isDetached) {
            return;
        }
        refreshAnimator();
        if (animator == null) {
            animator = defaultHideAnimator;
        }
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

                setVisibility(GONE);
                ViewGroup parent = (ViewGroup) getParent();
                if (parent != null) {
                    ViewHooker.onRemoveAllViews(parent);
                    parent.removeAllViews();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();

        FunnelReportManager.getInstance().onUserExit();
    }
}
