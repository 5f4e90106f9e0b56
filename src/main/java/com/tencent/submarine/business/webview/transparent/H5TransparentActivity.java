/*
 * A web view activity that reuses H5CommonActivity and adds two reports: configuration changes go
 * to EventCollector, and SilentCallMonitor is notified of each user interaction before the base
 * handling.
 */
package com.tencent.submarine.business.webview.transparent;

import android.content.res.Configuration;

import com.tencent.qmethod.pandoraex.monitor.SilentCallMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

/**
 * 无边框无蒙层的webview
 */
public class H5TransparentActivity extends H5CommonActivity {

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

    @Override
    public void onUserInteraction() {
        SilentCallMonitor.onUserInteraction();
        super.onUserInteraction();
    }
}
