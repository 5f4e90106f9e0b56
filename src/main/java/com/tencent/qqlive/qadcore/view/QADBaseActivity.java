/*
 * Base activity for the ad screens. It registers itself with QADActivityServiceAdapter after
 * creation and removes itself on destroy. When the bad-token switch is on, it replaces Activity's
 * private mWindowManager with a proxy built around the original. While that proxy is in place,
 * getSystemService keeps returning the original manager for the window service. Resume and stop
 * tell the service handler about foreground and background switches. Touch and configuration
 * events go to EventCollector, and key presses are offered to QAdVolumeKeyObserverManager before
 * the default key handling runs.
 */
package com.tencent.qqlive.qadcore.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.tencent.qqlive.bridge.adapter.QADActivityServiceAdapter;
import com.tencent.qqlive.bridge.adapter.QADExtraServiceAdapter;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.qadconfig.adinfo.QAdCoreConfig;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.util.QAdVolumeKeyObserverManager;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReport;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.WindowManagerProxyUtils;
import com.tencent.qqlive.utils.QQLiveDebug;

import java.lang.reflect.Field;

public class QADBaseActivity extends FragmentActivity{
    private static final String TAG = "QADBaseActivity";
    /**
     * Set to true as soon as fixBadTokenException starts, even if the reflective swap then fails;
     * its only effect here is to make getSystemService return oriWindowManager for the window
     * service.
     */
    private boolean fixBadToken = false;
    /**
     * The unwrapped manager, captured before the swap; it is both wrapped by the proxy and
     * returned by getSystemService.
     */
    private WindowManager oriWindowManager;
    /**
     * Makes setVrPageId report at most once per instance, because onContentChanged can run again
     * on every setContentView.
     */
    private boolean hasSetPageId = false;

    public boolean fixBadTokenExceptionEnable() {
        return QADExtraServiceAdapter.isBadTokenAppConfigEnable();
    }

    private void fixBadTokenException() {
        // Must be read before the field is overwritten, otherwise this would capture the proxy
        // instead of the real manager.
        oriWindowManager = getWindowManager();
        try {
            fixBadToken = true;
            // Reflects on the framework's private field; if the field is missing or access is
            // denied, the exception is only printed and the activity keeps its original manager.
            Field field = Activity.class.getDeclaredField("mWindowManager");
            field.setAccessible(true);
            field.set(this, WindowManagerProxyUtils.generateWindowManagerProxy(oriWindowManager));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }


    @Override
    public Object getSystemService(@NonNull String name) {
        // Only the window service is redirected, and only after the fix has run; every other name
        // goes through the normal lookup.
        if(Context.WINDOW_SERVICE.equals(name) && fixBadToken) {
            return oriWindowManager;
        }
        return super.getSystemService(name);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        QAdLog.i(TAG, "onContentChanged");

        // A subclass that returns false here never gets the default page id and must supply its
        // own.
        if (isUseDefaultPageId()) {
            setVrPageId();
        }
    }

    private void setVrPageId() {
        if (!hasSetPageId) {
            hasSetPageId = true;
            QAdVrReport.setPageIdForActivity(this);
            QAdLog.i(TAG, "setVrPageId, use default page id");
        }
    }

    /**
     * VR上报 页面id是否使用默认的,
     * true:由activity提供，false:广告自己传
     */
    public boolean isUseDefaultPageId() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Calling getDecorView forces the window's decor view to be created before
        // FragmentActivity.onCreate runs; this is gated by a core config flag.
        if(QAdCoreConfig.sEnableGetWindowBeforeSuperOnCreate.get()){
            Window window = getWindow();
            if(null != window){
                window.getDecorView();
            }
        }
        super.onCreate(savedInstanceState);
        // Registered only after super.onCreate has completed; onDestroy removes the same instance.
        QADActivityServiceAdapter.putActivity(this);
        if(fixBadTokenExceptionEnable()) {
            fixBadTokenException();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        QADActivityServiceAdapter.removeActivity(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the observer manager consumes the key, this returns true at once, so
        // super.onKeyDown and its default key handling are skipped.
        if (QAdVolumeKeyObserverManager.handlePress(this,keyCode)) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        QADUtilsConfig.getServiceHandler().onAdSwitchFront();
    }

    @Override
    public void onStop() {
        super.onStop();
        QADUtilsConfig.getServiceHandler().onAdSwitchBackground();
    }

    public void setFullScreen(){
        Window window = getWindow();
        if (window == null){
            return;
        }

        View decorView = window.getDecorView();
        if (decorView == null) {
            return;
        }

        // KitKat and later get immersive full screen that hides both the status and navigation
        // bars with a stable layout; Jelly Bean up to KitKat only hides navigation and lays
        // content out behind it; older versions only hide navigation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    |View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    |View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    |View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    |View.SYSTEM_UI_FLAG_FULLSCREEN
                    |View.SYSTEM_UI_FLAG_IMMERSIVE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        try {
            super.setRequestedOrientation(requestedOrientation);
        } catch (IllegalStateException e){
            // If the platform rejects the requested orientation with IllegalStateException, the
            // activity falls back to SCREEN_ORIENTATION_BEHIND; the error is logged only in debug
            // builds.
            super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_BEHIND);
            if(QQLiveDebug.isDebug()){
                QAdLog.e(getClass().getSimpleName(), e);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The collector is called twice per event: once before dispatch with result false and the
        // before-flag true, then again with the real result and the flag false.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        boolean result = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, result, false);
        return result;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }
}
