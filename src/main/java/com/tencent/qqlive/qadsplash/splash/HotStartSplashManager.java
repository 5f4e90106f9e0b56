/*
 * Singleton that decides when to launch HotStartSplashActivity. init registers a front/background
 * observer. Going to the background records the time, unless the app is still in the foreground
 * and listeners report splash type 0. Coming back reports the app start with its background
 * duration, then runs checkHotStartCondition. That check rejects the start on config, a too-short
 * absence, a running cold start, a splash already on top or a listener veto, and reports a loss
 * code for most rejections. inBackground pairs the two switches so repeated calls are ignored, and
 * coldStartRunning starts true, so nothing launches until setColdStartRunning(false).
 */
package com.tencent.qqlive.qadsplash.splash;

import android.content.Context;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.qqlive.ad.util.AdEnvironment;
import com.tencent.qqlive.qadsplash.config.SplashConfig;
import com.tencent.qqlive.qadsplash.report.mta.SplashMtaReporter;
import com.tencent.qqlive.qadsplash.util.SplashUtils;
import com.tencent.qqlive.qadsplash.view.QAdSplashView;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.lifecycle.CommonLifeCycle;
import com.tencent.qqlive.qadsplash.base.QADAppSwitchObserver;
import com.tencent.qqlive.utils.WeakListenerList;
import com.tencent.videolite.android.helper.AopHelper;

public class HotStartSplashManager
{
    private static HotStartSplashManager    instance                   = null;
    private        QADAppSwitchObserver.IFrontBackgroundSwitchListener appSwitchObserver           = null;
    /**
     * In seconds (multiplied by 1000 in the check), loaded in init; it stays 0 until then.
     */
    private        int                      hotStartMinBackgroundTime = 0;
    /**
     * Wall-clock milliseconds of the last recorded background switch; 0 means none yet.
     */
    private        long                     backgroundTimeMillis      = 0;
    /**
     * Starts true, which blocks every hot start until a caller sets it to false.
     */
    private        boolean                  coldStartRunning          = true;
    private        boolean                  initialized               = false;
    private        boolean                  inBackground              = false;
    private        WeakListenerList<HotStartSplashListener> listeners = new WeakListenerList<>();

    private HotStartSplashManager()
    {

    }

    //注册外界对开屏广告展示的监听
    public boolean addListener(HotStartSplashListener listener)
    {
        listeners.add(listener);
        // Always reports success.
        return true;
    }

    //通知外界对开屏广告展示结果
    private void notifyListeners(WeakListenerList.Notifier<HotStartSplashListener> notifier)
    {
        listeners.notifyListeners(notifier);
    }

    /**
     * Hands the view and the creator's ad type to every registered listener.
     */
    public void notifyAdShow(final QAdSplashView splashView, final int showType)
    {
        notifyListeners(new WeakListenerList.Notifier<HotStartSplashListener>()
        {
            @Override
            public void onNotify(HotStartSplashListener observer)
            {
                notifyListener(observer);
            }

            public void notifyListener(HotStartSplashListener observer)
            {
                observer.showSplash(splashView, showType);
            }
        });
    }

    public void init()
    {
        // Makes init idempotent, so the observer is registered and the limit loaded only once.
        if (initialized)
            return;
        QAdLog.debug("HotStartSplashManager", "init");
        initialized = true;
        registerAppSwitchObserver();
        hotStartMinBackgroundTime = SplashConfig.getSplashCacheLimit();
    }

    public static HotStartSplashManager getInstance()
    {
        QAdLog.debug("HotStartSplashManager", "getInstance");
        // Created lazily; the second null check inside the class lock keeps two racing callers
        // from building two instances.
        if (instance == null)
        {
            synchronized (HotStartSplashManager.class)
            {
                if (instance == null)
                {
                    instance = new HotStartSplashManager();
                }
            }
        }
        return instance;
    }

    private void registerAppSwitchObserver()
    {
        QAdLog.debug("HotStartSplashManager", "registerAppSwitchObserver");
        appSwitchObserver = new QADAppSwitchObserver.IFrontBackgroundSwitchListener()
        {
            @Override
            public void onPause(Context context)
            {
            }

            @Override
            public void onSwitchFront(Context context)
            {
                QAdLog.debug("HotStartSplashManager", "onSwitchFront");
                // A front switch without a recorded background switch is ignored.
                if(!inBackground)
                {
                    QAdLog.debug("HotStartSplashManager", "onSwitchFront, already in foreground");
                    return;
                }
                inBackground = false;
                if (backgroundTimeMillis == 0)
                {
                    QAdLog.debug("HotStartSplashManager", "onSwitchFront return cause no back");
                    return;
                }

                SplashMtaReporter.reportCallSdk(SplashUtils.buildLaunchTypeParams(AdEnvironment.getServiceHandler().getCallType()));

                long currentTimeMillis = System.currentTimeMillis();
                // For example, going to the background at 1,000,000 and returning at 1,045,000
                // gives 45,000 ms, reported with launch type "2".
                long duration = currentTimeMillis - backgroundTimeMillis;
                QAdLog.info("AppStart", "onSwitchFront, duration = " + duration + ";currentTimeMillis = " + currentTimeMillis);
                SplashMtaReporter.reportAppStart("2", duration);
                if(checkHotStartCondition())
                {
                    startHotSplashActivity();
                }
            }

            @Override
            public void onSwitchBackground(Context context)
            {
                QAdLog.debug("HotStartSplashManager", "onSwitchBackground");
                if(inBackground)
                {
                    QAdLog.debug("HotStartSplashManager", "onSwitchBackground, already in backgournd");
                    return;
                }
                // Each listener that does not return -1 overwrites "Type", so the last such
                // listener wins; if there are none, the default is 2.
                final Bundle bundle = new Bundle();
                notifyListeners(new WeakListenerList.Notifier<HotStartSplashListener>()
                {
                    @Override
                    public void onNotify(HotStartSplashListener observer)
                    {
                        notifyListener(observer);
                    }

                    public void notifyListener(HotStartSplashListener observer)
                    {
                        if (observer == null)
                        {
                            return;
                        }

                        // 收集监听者返回的开屏类型
                        int splashType = observer.getSplashType();
                        if (splashType != -1)
                        {
                            bundle.putInt("Type", splashType);
                        }
                    }
                });

                int type = bundle.getInt("Type", 2);


                // With the app still in the foreground and type 0, nothing is recorded, so the
                // next front switch finds inBackground false and returns early.
                if(QADAppSwitchObserver.isAppOnForeground(AdEnvironment.getApplication()) && type == 0)
                {
                    return;
                }
                backgroundTimeMillis = System.currentTimeMillis();
                inBackground = true;
                QAdLog.info("AppStartStat", "onSwitchBackground, background time = " + backgroundTimeMillis);
            }
        };
        QADAppSwitchObserver.register(appSwitchObserver);
    }

    private boolean checkHotStartCondition()
    {
        QAdLog.debug("HotStartSplashManager", "checkHotStartCondition hotLaunchAdMinbackgroundTime" + hotStartMinBackgroundTime);
        if (!canShowHotStart())
        {
            reportLossCode(1);
            return false;
        }

        if (!SplashConfig.isLinkAdEnabled())
        {
            reportLossCode(2);
            return false;
        }

        // For example, a limit of 30 needs more than 30,000 ms away; exactly 30,000 is rejected
        // with code 3.
        if (System.currentTimeMillis() - backgroundTimeMillis <= hotStartMinBackgroundTime * 1000)
        {
            reportLossCode(3);
            return false;
        }

        // Blocks a hot start while a cold start runs or when the hot splash activity is already on
        // top.
        if (coldStartRunning || CommonLifeCycle.getTopActivity() instanceof HotStartSplashActivity)
        {
            reportLossCode(6);
            return false;
        }

        // The last listener result other than -1 wins; with none, the default 0 allows the show.
        final Bundle bundle = new Bundle();
        // 询问监听者是否允许展示
        notifyListeners(new WeakListenerList.Notifier<HotStartSplashListener>()
        {
            @Override
            public void onNotify(HotStartSplashListener observer)
            {
                notifyListener(observer);
            }

            public void notifyListener(HotStartSplashListener observer)
            {
                if (observer == null)
                {
                    return;
                }

                int result = observer.getShowResult();
                QAdLog.debug("HotStartSplashManager", "checkHotStartCondition, onHotStartSplashAdShow " + result);
                if (result != -1)
                {
                    QAdLog.debug("HotStartSplashManager", "checkHotStartCondition, onHotStartSplashAdShow put bundle:" + result);
                    bundle.putInt("Result", result);
                }
            }
        });
        int result = bundle.getInt("Result", 0);
        QAdLog.debug("HotStartSplashManager", "checkHotStartCondition, onHotStartSplashAdShow get bundle result:" + result);
        if (result != 0)
        {
            QAdLog.debug("HotStartSplashManager", "checkHotStartCondition, not show:" + result);
            // Result 2 rejects without reporting a loss code; other non-zero results are mapped
            // first.
            if (2 == result)
            {
                return  false;
            }
            reportLossCode(mapLossCode(result));
            return false;
        }

        return true;
    }

    private void reportLossCode(int lossCode)
    {
        QAdLog.debug("HotStartSplashManager", "lossCode " + lossCode);
        SplashMtaReporter.reportLossReason(lossCode);
    }

    public void setColdStartRunning(boolean running)
    {
        QAdLog.debug("HotStartSplashManager", "setColdStartRunning");
        coldStartRunning = running;
    }

    private void startHotSplashActivity()
    {
        Application application = AdEnvironment.getApplication();
        if(application == null)
        {
            QAdLog.debug("HotStartSplashManager", "startHotSplashAdActivity, context is null");
            return;
        }

        // Started from the application context, which needs FLAG_ACTIVITY_NEW_TASK because there
        // is no calling activity.
        Intent i = new Intent(application, HotStartSplashActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AopHelper.startActivityTracked(application, i);

    }

    /**
     * Returns true only when SplashConfig.isSplashEnabled() is false and isSplashAdOpen() is true.
     */
    public boolean canShowHotStart()
    {
        boolean splashDisabled = SplashConfig.isSplashEnabled();
        boolean adSwitchOn = SplashConfig.isSplashAdOpen();
        return !splashDisabled && adSwitchOn;
    }

    /**
     * Maps 3→4, 4→5, 5→8, 6→1 and 7→2; 10 and any other value give 100. For example, a listener
     * result of 5 is reported as 8.
     */
    private int mapLossCode(int result)
    {
        if (result != 10)
        {
            switch (result)
            {
                case 3:
                    return 4;
                case 4:
                    return 5;
                case 5:
                    return 8;
                case 6:
                    return 1;
                case 7:
                    return 2;
                default:
                    return 100;
            }
        }
        return 100;
    }
}
