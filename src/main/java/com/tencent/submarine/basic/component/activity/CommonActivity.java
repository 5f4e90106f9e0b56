/*
 * Base activity that wires app-wide hooks and window behaviour into every screen that derives from
 * it. Static setters install a layout factory, a go-home proxy and an OEM proxy once per process,
 * and onCreate and finish apply them to each instance. Fragment state is stripped from bundles on
 * create, save and restore, so fragments are not rebuilt from saved state. Touches are reported to
 * EventCollector around dispatch. From onResume until onPause, a layout listener pushes the decor
 * view's size to AppSizeChangeManager.
 */
package com.tencent.submarine.basic.component.activity;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.core.view.LayoutInflaterCompat;
import androidx.fragment.app.FragmentActivity;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.utils.StatusBarUtil;
import com.tencent.submarine.basic.basicapi.helper.UIUtils;
import com.tencent.submarine.basic.component.R;
import com.tencent.submarine.basic.component.utils.AppSizeChangeManager;
import com.tencent.submarine.basic.injector.Config;
import com.tencent.submarine.basic.injector.tracer.SceneTracer;
import com.tencent.submarine.basic.injector.tracer.SimpleTracer;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.tab.manager.TabManagerHelper;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public class CommonActivity extends FragmentActivity {
    public interface GoHomeProxy {
        void tryGoHomeActivity(Activity activity);
    }

    public interface OEMProxy {
        void onCreate(Activity activity);
    }

    private boolean mAllowScreenshot = true;
    /**
     * Read once when the class loads. The value "all" traces touches in every subclass; any other
     * value limits tracing to classes whose simple name is HomeActivity.
     */
    private static String sceneTraceMode = TabManagerHelper.getConfigString("config_scene_monitor_mode", "main_page");
    private static String SIMPLE_NAME_HOME_ACTIVITY = "HomeActivity";

    private final static String TAG = "CommonActivity";

    /**
     * Process-wide hooks read by every instance; each stays null until its setter runs, and a null
     * hook is skipped.
     */
    private static LayoutInflater.Factory2 sFactory2;

    private static GoHomeProxy sGoHomeProxy;

    private static OEMProxy sOEMProxy;

    public static void setFactory2(LayoutInflater.Factory2 factory2) {
        sFactory2 = factory2;
    }

    public static void setGoHomeProxy(GoHomeProxy goHomeProxy) {
        sGoHomeProxy = goHomeProxy;
    }

    public static void setOEMProxy(OEMProxy oemProxy) {
        sOEMProxy = oemProxy;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The collector is called twice: before dispatch with a false result, and after it with
        // the real one, so it sees both the raw event and whether the view tree consumed it.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        String simpleName = getClass().getSimpleName();
        if (sceneTraceMode.equals("all") || simpleName.equals(SIMPLE_NAME_HOME_ACTIVITY)) {
            SceneTracer.trace(ev, getBaseContext(), getClass().getSimpleName());
        }
        boolean ret = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, ret, false);
        return ret;
    }

    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        try {
            // Failures while dumping are logged instead of reaching the dump caller.
            super.dump(prefix, fd, writer, args);
        } catch (Exception e) {
            QQLiveLog.e(TAG, e);
        }
    }

    @Override
    public void finish() {
        // The proxy is given this activity before the framework finish call runs.
        if (null != sGoHomeProxy) {
            sGoHomeProxy.tryGoHomeActivity(this);
        }
        super.finish();
    }

    public void noRestore(Bundle bundle) {
        // A null bundle, as on a fresh start, is ignored. Removing both the platform and the
        // support-library fragment keys stops either fragment manager from restoring old
        // fragments.
        if (null != bundle) {
            bundle.remove("android:fragments");
            bundle.remove("android:support:fragments");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (Config.isDebug()) {
            SimpleTracer.begin("page_activity", this.getClass().getSimpleName(), "onCreate()");
        }
        // Done before super.onCreate and any view inflation, because a LayoutInflater accepts a
        // factory only once.
        if (null != sFactory2) {
            LayoutInflaterCompat.setFactory2(getLayoutInflater(), sFactory2);
        }
        if (sOEMProxy != null) {
            sOEMProxy.onCreate(this);
        }
        // Must come before super.onCreate, which is where the fragment manager reads the saved
        // fragment state.
        noRestore(savedInstanceState);
        super.onCreate(savedInstanceState);
        if (null != getWindow() && null != getResources()) {
            // The window is held non-focusable while the bar colours and visibility change, and it
            // is made focusable again at the end of onCreate.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

            getWindow().setNavigationBarColor(getResources().getColor(R.color.navigation_bar_color));
            StatusBarUtil.setColor(this, getResources().getColor(R.color.navigation_bar_color));
        }
        try {
            // getFullScreenSwitch() returns true unless it is overridden, so subclasses get
            // immersive mode by default; any failure here is only logged.
            if (getFullScreenSwitch()) {
                UIUtils.fullScreenImmersive(getWindow().getDecorView());
            } else {
                UIUtils.showPermanentNavigation(getWindow().getDecorView());
            }
        } catch (Exception e) {
            QQLiveLog.i(TAG, "onCreate Exception : " + e.getMessage());
        }
        if (null != getWindow()) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the add in onResume, so only a resumed activity reports size changes.
        getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        noRestore(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (Config.isDebug()) {
            SimpleTracer.end("page_activity", this.getClass().getSimpleName(), "onResume()");
        }
        // Reports 0 x 0 first; the layout listener then delivers the decor view's real size on its
        // next layout pass.
        AppSizeChangeManager.getInstance().notify(0, 0);
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);

    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        noRestore(savedInstanceState);
        super.onSaveInstanceState(savedInstanceState);
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (null != getWindow()) {
            // Uses the same non-focusable bracket as onCreate. The bar visibility is reapplied
            // only when focus is gained; losing focus leaves it unchanged.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && getFullScreenSwitch()) {
            UIUtils.fullScreenImmersive(getWindow().getDecorView());
        }
        if (hasFocus && !getFullScreenSwitch()) {
            UIUtils.showPermanentNavigation(getWindow().getDecorView());
        }
        if (null != getWindow()) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }

    public void setAllowSysScreenshot(boolean allowed) {
        Window window = getWindow();
        // FLAG_SECURE is changed only when the requested value differs. With a null window the
        // stored value stays as is, so a later call tries again. Example: the initial state is
        // true, so setAllowSysScreenshot(true) does nothing and setAllowSysScreenshot(false) adds
        // the flag.
        if (window != null && mAllowScreenshot != allowed) {
            mAllowScreenshot = allowed;
            if (allowed) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
            } else {
                window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
            }
        }
    }

    /**
     * 控制是否全面屏显示
     */
    public boolean getFullScreenSwitch() {
        return true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

    /**
     * Runs on every global layout pass of the decor view and forwards its current width and
     * height, even when they are unchanged.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = () -> {
        int newWidth = getWindow().getDecorView().getWidth();
        int newHeight = getWindow().getDecorView().getHeight();

        AppSizeChangeManager.getInstance().notify(newWidth, newHeight);
    };
}
