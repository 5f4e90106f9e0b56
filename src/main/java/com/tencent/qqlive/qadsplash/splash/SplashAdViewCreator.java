/*
 * Holds one ad's loader data and its three listeners, and builds QAdSplashView from them on
 * demand, keeping only a weak reference to the last view it built. HotStartSplashActivity calls
 * setListener(null) in onDestroy so the creator stops referring to it.
 */
package com.tencent.qqlive.qadsplash.splash;

import android.content.Context;

import com.tencent.qqlive.qadsplash.loader.SplashAdLoader;
import com.tencent.qqlive.qadsplash.view.QAdSplashView;
import com.tencent.qqlive.qadutils.QAdLog;

import java.lang.ref.WeakReference;

public class SplashAdViewCreator
{
    /**
     * Weak, so the creator does not keep the view alive; getSplashView returns null before
     * createSplashView or once the view is collected.
     */
    private WeakReference<QAdSplashView> viewRef;
    private        SplashAdLoader       adData;
    private        SplashEventListener  listener;
    private        SplashClickListener  layoutHolder;
    private        SplashReportListener eventHandler;

    SplashAdViewCreator(SplashAdLoader adData, SplashEventListener listener, SplashClickListener layoutHolder, SplashReportListener eventHandler)
    {
        this.adData = adData;
        this.layoutHolder = layoutHolder;
        this.eventHandler = eventHandler;
        this.listener = listener;
    }

    /**
     * Each call builds a new view and replaces the stored reference.
     */
    public QAdSplashView createSplashView(Context context)
    {
        QAdSplashView qadSplashView = new QAdSplashView(context, adData, listener, layoutHolder, eventHandler);
        viewRef = new WeakReference<>(qadSplashView);
        return qadSplashView;
    }

    QAdSplashView getSplashView()
    {
        QAdLog.debug("QADSplashAdViewCreater", "getQADSplashView");
        if (viewRef != null)
        {
            return viewRef.get();
        }
        else
        {
            QAdLog.debug("QADSplashAdViewCreater", "getQADSplashView --> Failed! mQADSplashViewWeakReference is null");
            return null;
        }
    }

    /**
     * Returns the order mode, or 0 without ad data; HotStartSplashActivity passes it to listeners
     * as the ad type.
     */
    public int getAdType()
    {
        if (adData != null)
        {
            return adData.getOrderMode();
        }

        return 0;
    }

    /**
     * Affects only views created after this call, since createSplashView passes the current value
     * to the view's constructor.
     */
    public void setListener(SplashEventListener listener)
    {
        this.listener = listener;
    }

    public SplashAdLoader getAdData()
    {
        return adData;
    }
}
