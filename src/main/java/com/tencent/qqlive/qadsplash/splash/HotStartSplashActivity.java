/*
 * Shows a splash ad when the app comes back to the foreground. onCreate asks SplashManager for a
 * cached ad and posts a timeout. If no ad is ready in time, the timeout closes the screen,
 * reporting once under a lock shared with QADSplashOrderManager. When onSplashViewReady delivers a
 * creator, the view is built on the main thread, handed to HotStartSplashManager's listeners,
 * shown, and the timeout is cancelled. The end, jump and finish callbacks close the screen, and
 * onDestroy detaches it from SplashManager and the creator.
 */
package com.tencent.qqlive.qadsplash.splash;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.qqlive.qadsplash.cache.QADSplashOrderManager;
import com.tencent.qqlive.qadsplash.config.SplashConfig;
import com.tencent.qqlive.qadsplash.report.mta.SplashMtaReporter;
import com.tencent.qqlive.qadsplash.view.QAdSplashView;
import com.tencent.qqlive.qadutils.QAdLog;

public class HotStartSplashActivity extends Activity implements LoadAnimListener, SplashEventListener
{
    private QAdSplashView  splashView = null;
    /**
     * Bound to the main looper, so the timeout, view creation and the animation callback all run
     * on the UI thread.
     */
    private Handler        handler    = new Handler(Looper.getMainLooper());
    private SplashAdViewCreator viewCreator   = null;

    /**
     * Runs only if no ad view was shown within the wait time. The screen closes whether or not
     * this code sends the report.
     */
    private final Runnable timeoutRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            // 超时要上报
            synchronized (QADSplashOrderManager.INSTANCE.emptyReportLock)
            {
                // Check-and-set under the shared lock, so that of all code using this flag only
                // the first to reach it sends the time-out report.
                if (!QADSplashOrderManager.INSTANCE.mutexReported)
                {
                    QADSplashOrderManager.INSTANCE.mutexReported = true;
                    SplashMtaReporter.reportSelectOrderTimeOut("2");
                }
            }
            QAdLog.debug("HotStartSplashActivity", "timeOut");
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Passed to postDelayed below, so the configured value is read as milliseconds.
        int waitTime = SplashConfig.getSplashRetryInterval();
        QAdLog.debug("HotStartSplashActivity", "waitTime" + waitTime);
        // The request is issued before the timeout is posted; the ad may arrive through
        // onSplashViewReady at any point before the timeout fires.
        SplashManager.requestSplashAdFromCache(this);
        handler.postDelayed(timeoutRunnable, waitTime);
        // startAlarm stops any earlier alarm first, so each hot start leaves a single preload
        // schedule.
        SplashAdPreloadManager.INSTANCE.startAlarm();
    }

    @Override
    public void onSplashViewReady(final SplashAdViewCreator creator)
    {
        // A null creator means there is nothing to show, so the screen closes at once; the
        // still-pending timeout is removed in onDestroy.
        if (creator == null)
        {
            finish();
            QAdLog.debug("HotStartSplashActivity", "qadSplashAdViewCreater  == null");
            return;
        }
        QAdLog.debug("HotStartSplashActivity", "onStart");

        // Posted so that view creation and setContentView happen on the main thread.
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    viewCreator = creator;
                    // The creator keeps only a weak reference to the view, so this field is what
                    // holds it while the activity lives.
                    splashView = creator.createSplashView(HotStartSplashActivity.this);
                    splashView.setLaunchWay("2");    // 热启动的方式是2

                    // 把广告视图传递给热启动。
                    HotStartSplashManager.getInstance().notifyAdShow(splashView, creator.getAdType());

                    // Listeners receive the view before it is attached here.
                    setContentView(splashView);
                    // Cleared again with null in onDestroy so SplashManager does not keep this
                    // activity.
                    SplashManager.setViewCreater(HotStartSplashActivity.this);
                    splashView.showSplashAd();
                    // Reached only if every step above succeeds; if one throws, the catch just
                    // logs and the timeout stays armed, so the screen still closes when it fires.
                    handler.removeCallbacks(timeoutRunnable);
                }
                catch (Throwable e)
                {
                    QAdLog.error("HotStartSplashActivity", e.getMessage());
                }
            }
        });
    }

    @Override
    public void onSplashFinish()
    {
        QAdLog.debug("HotStartSplashActivity", "");
        finish();
    }

    @Override
    public void onSplashEnd(int playedTime)
    {
        QAdLog.debug("HotStartSplashActivity", "onEnd");
        finish();
    }

    @Override
    public void onSplashJump()
    {
        QAdLog.debug("HotStartSplashActivity", "onJump");
        finish();
    }

    @Override
    public void onSplashWillShow()
    {
        QAdLog.debug("HotStartSplashActivity", "onSplashWillShow");
    }

    @Override
    public void onLoadAnim(boolean allowedAnimation, int animationType)
    {
        QAdLog.debug("HotStartSplashActivity", "onLoadAnim allowedAnimation" + allowedAnimation);
        // Forwarded on the main thread so the view learns the load animation is done.
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                splashView.informSplashAnimFinished();
            }
        });
    }

    @Override
    protected void onDestroy()
    {
        QAdLog.debug("HotStartSplashActivity", "onDestroy");
        super.onDestroy();
        // Stops a pending timeout from calling finish on a destroyed activity.
        handler.removeCallbacks(timeoutRunnable);
        SplashManager.setViewCreater(null);
        SplashManager.setListener(null);
        // Detaches this activity as the creator's event listener, so later view events no longer
        // reach it.
        if (viewCreator != null) {
            viewCreator.setListener(null);
        }
    }

    /**
     * Swallows the back key; the screen leaves only through the finish paths.
     */
    @Override
    public void onBackPressed()
    {
        // 热启动禁用back键
    }

    @Override
    public void finish()
    {
        // The timeout, the null-creator case and the end, jump and finish callbacks can all call
        // finish; only the first one goes through.
        if (isFinishing())
            return;
        QAdLog.debug("HotStartSplashActivity", "finish");
        super.finish();
        // Zero resources turn off the closing animation.
        overridePendingTransition(0, 0);
    }
}
