/*
 * Base activity that wires process-wide hooks into every page's lifecycle. Static setters install
 * one shared layout-inflater factory and one create, orientation and finish listener, which each
 * instance calls from onCreate, onConfigurationChanged and finish. Before super.onCreate it sets
 * the inflater factory and strips saved fragment state from the bundle, so the support
 * FragmentActivity does not rebuild fragments from it. It remembers the current orientation so the
 * listener gets both the old and new values, lets a per-instance BackInterceptor consume Back, and
 * in debug mode traces the span from onCreate to onResume.
 */
package com.tencent.videolite.android.basiccomponent.activity;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.view.LayoutInflaterCompat;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.videolite.android.util.AppGlobals;
import com.tencent.videolite.android.log2.TraceLog;

import java.io.FileDescriptor;
import java.io.PrintWriter;

/**
 * 通用Activity
 */
public class CommonActivity extends EventActivity {

    private BackInterceptor backInterceptor;
    /**
     * Static, so a factory set here applies to every CommonActivity created afterwards; while it
     * is null the inflater is left as it is.
     */
    private static LayoutInflater.Factory2 inflaterFactory;
    private static CreateListener createListener;
    private static OrientationListener orientationListener;
    private static FinishListener finishListener;
    /**
     * Orientation seen last, read from resources at creation and then from each configuration
     * change; it is the origin value handed to the orientation listener.
     */
    private int orientation;
    private boolean secure = true;


    public static void setInflaterFactory(LayoutInflater.Factory2 aFactory) {
        inflaterFactory = aFactory;
    }

    public static void setCreateListener(CreateListener listener) {
        createListener = listener;
    }

    public static void setOrientationListener(OrientationListener listener) {
        orientationListener = listener;
    }

    public static void setFinishListener(FinishListener listener) {
        finishListener = listener;
    }


    public interface CreateListener {
        void onActivityCreate(Activity activity);
    }

    public interface OrientationListener {
        void onOrientationChanged(Activity activity, int origin, int destination);
    }

    public interface FinishListener {
        void onFinish(Activity activity);
    }

    public interface BackInterceptor {
        /**
         * 是否拦截BACK事件
         *
         * @return 如果拦截，则意味着事件处理完成。
         * 如果不拦截，则意味着继续传递给父类进行处理。
         */
        boolean intercept();
    }

    public void setPageListener(BackInterceptor aListener) {
        backInterceptor = aListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The trace begun here is closed in onResume, so it spans creation through the first
        // resume.
        if (AppGlobals.isDebugMode()) {
            TraceLog.beginWithCategory("page_activity"
                    , getClass().getSimpleName()
                    , "onCreate()");
        }
        // A LayoutInflater accepts a factory only once, so this has to run before super.onCreate
        // or anything else can install one.
        if (inflaterFactory != null) {
            LayoutInflaterCompat.setFactory2(getLayoutInflater(), inflaterFactory);
        }
        if (createListener != null) {
            createListener.onActivityCreate(this);
        }
        // Removes saved fragment state before super.onCreate reads the bundle, so no fragments are
        // restored from it.
        clearFragmentState(savedInstanceState);
        super.onCreate(savedInstanceState);

        orientation = getResources().getConfiguration().orientation;

    }

    @Override
    protected void onResume() {
        super.onResume();

        if (AppGlobals.isDebugMode()) {
            TraceLog.endWithCategory("page_activity"
                    , getClass().getSimpleName()
                    , "onResume()");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        clearFragmentState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        clearFragmentState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (orientationListener != null) {
            // orientation still holds the previous value here and is updated only after the
            // listener runs, e.g. origin 1 (portrait) and destination 2 (landscape).
            orientationListener.onOrientationChanged(this, orientation, newConfig.orientation);

        }
        orientation = newConfig.orientation;
    }

    @Override
    public void onBackPressed() {
        // A true result from the interceptor consumes the press and the superclass never sees it.
        if (backInterceptor != null && backInterceptor.intercept()) {
            return;
        }
        try {
            super.onBackPressed();
        } catch (Exception ex) {
            // ignored
        }
    }

    @Override
    public void finish() {
        if (finishListener != null) {
            finishListener.onFinish(this);
        }

        super.finish();
    }

    /**
     * Null-safe; removes the keys under which the platform and support-library fragment managers
     * store their state, so any bundle passed through here no longer carries fragment state.
     */
    public void clearFragmentState(Bundle outState) {
        if (outState != null) {
            outState.remove("android:fragments");//是否必须？
            outState.remove("android:support:fragments");
        }
    }

    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        try {
            super.dump(prefix, fd, writer, args);
        } catch (Exception e) {
            LogUtil.debug("CommonActivity", e);
        }
    }

    public int getOrientation() {
        return orientation;
    }

    /**
     * Returns without touching the window when there is none or the requested value equals the
     * stored one; the field starts as true, so a first call with true does nothing.
     */
    public void setSecure(boolean secure) {
        Window window = getWindow();
        if (window == null || this.secure == secure) {
            return;
        }

        this.secure = secure;

        if (this.secure) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }
}
