/*
 * Marks each SurfaceHolder after lockCanvas and, before unlockCanvasAndPost, uses reflection to
 * check whether the owning SurfaceView's mRequestedVisible is false. If it is, the code reads the
 * renderer proxy pointer reached from the holder's Surface and passes it to
 * StabilityGuardJniBridge. The holders set, the cached Field objects and initState are static
 * state shared by both hooks. A holder is only handled at unlock if afterLockCanvas recorded it
 * first, and setEnable(true) must be called before either hook does anything.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix;

import android.annotation.SuppressLint;
import android.graphics.HardwareRenderer;
import android.os.Build;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.SGLogger;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardJniBridge;

import java.lang.reflect.Field;
import java.util.HashSet;

/**
 * 记录 lockCanvas 后的 SurfaceHolder；在 unlockCanvasAndPost 前若其 SurfaceView 已请求不可见，
 * 则将对应的渲染代理指针交给 native 层跳过处理（仅支持 Android 10 和 11）
 */
public class SurfaceHolderHooker {

    private static final String TAG = "SurfaceHolderHooker";
    /**
     * Keyed by hashCode rather than by holder, so holders with equal hash codes share one entry,
     * and repeated locks collapse into a single entry.
     */
    private static final HashSet<Integer> holders = new HashSet<>();
    private static Field mHwuiContextField = null;
    private static Field mHardwareRendererField = null;
    private static Field mHwuiRendererField = null;
    private static Field mNativeProxyField = null;
    private static Field mRequestedVisibleField = null;
    private static Field outerThisField = null;
    private static final int NOT_INIT = 0;
    private static final int INIT_SUCCESS = 1;
    private static final int INIT_ERROR = -1;
    private static final int INIT_NOT_SUPPORT = -2;
    private static int initState = NOT_INIT;
    private static volatile boolean isEnable = false;

    public static void afterLockCanvas(SurfaceHolder holder) {
        if (isDisable()) {
            return;
        }
        synchronized (holders) {
            boolean initSuccess = false;
            // On API 29 the fields are looked up again on every lock because initReflectFor10 has
            // no NOT_INIT guard; on API 30 they are resolved only once.
            if (Build.VERSION.SDK_INT == 29) {
                initSuccess = initReflectFor10(holder);
            } else if (Build.VERSION.SDK_INT == 30) {
                initSuccess = initReflectFor11(holder);
            } else {
                // Any other API level sets INIT_NOT_SUPPORT, so isDisable returns true from then
                // on and both hooks stay off for the rest of the process.
                initState = INIT_NOT_SUPPORT;
            }
            if (!initSuccess) {
                return;
            }

            holders.add(holder.hashCode());
        }
    }

    public static void beforeUnlockCanvasAndPost(SurfaceHolder holder) {
        if (isDisable()) {
            return;
        }
        boolean shouldModify;
        synchronized (holders) {
            // remove returns true only for a hash recorded at lock time, so an unlock with no
            // recorded lock, or a second unlock, does nothing. The reflection below runs outside
            // the lock.
            shouldModify = holders.remove(holder.hashCode());
        }
        if (!shouldModify) {
            return;
        }
        try {
            // this$0 is the outer-instance field of the holder's inner class, which gives the
            // SurfaceView that owns the holder.
            SurfaceView surfaceView = (SurfaceView) outerThisField.get(holder);
            boolean mRequestedVisible = (boolean) mRequestedVisibleField.get(surfaceView);
            if (!mRequestedVisible) {
                // ptr stays 0 on any other API level, and the ptr > 0 check keeps a zero pointer
                // from being passed to native code.
                long ptr = 0;
                // On API 30 the pointer is HardwareRenderer.mNativeProxy, reached through
                // HwuiContext.mHardwareRenderer. On API 29 HwuiContext holds the pointer directly
                // in mHwuiRenderer.
                if (Build.VERSION.SDK_INT == 30) {
                    Surface surface = holder.getSurface();
                    Object mHwuiContextObj = mHwuiContextField.get(surface);
                    Object mHardwareRendererObj = mHardwareRendererField.get(mHwuiContextObj);
                    ptr = (long) mNativeProxyField.get(mHardwareRendererObj);
                } else if (Build.VERSION.SDK_INT == 29) {
                    Surface surface = holder.getSurface();
                    Object mHwuiContextObj = mHwuiContextField.get(surface);
                    ptr = (long) mHwuiRendererField.get(mHwuiContextObj);
                }
                if (ptr > 0) {
                    StabilityGuardJniBridge.setSkipedRendererProxyPtr(ptr);
                    SGLogger.i(TAG, "On unlockCanvasAndPost the SurfaceView released!");
                }
            }
        } catch (IllegalAccessException e) {
            SGLogger.e(TAG, e, "On beforeUnlockCanvasAndPost() get field error!");
        }
    }

    @SuppressLint("SoonBlockedPrivateApi")
    private static boolean initReflectFor10(SurfaceHolder holder) {
        try {
            mHwuiContextField = Surface.class.getDeclaredField("mHwuiContext");
            mHwuiContextField.setAccessible(true);
            mHwuiRendererField = Class.forName("android.view.Surface$HwuiContext").getDeclaredField("mHwuiRenderer");
            mHwuiRendererField.setAccessible(true);
            mRequestedVisibleField = SurfaceView.class.getDeclaredField("mRequestedVisible");
            mRequestedVisibleField.setAccessible(true);
            // The field is resolved on the runtime class of the holder passed in, and that Field
            // is then reused for later holders.
            outerThisField = holder.getClass().getDeclaredField("this$0");
            outerThisField.setAccessible(true);
            initState = INIT_SUCCESS;
        } catch (Exception e) {
            SGLogger.e(TAG, e, "On initReflectFor10() init error!");
            // Once this is set, isDisable returns true, which turns off both hooks.
            initState = INIT_ERROR;
        }
        return initState == INIT_SUCCESS;
    }

    @SuppressLint({"SoonBlockedPrivateApi", "BlockedPrivateApi"})
    private static boolean initReflectFor11(SurfaceHolder holder) {
        // After the first attempt on API 30, later calls only return the cached result, whether it
        // was success or failure.
        if (initState == NOT_INIT) {
            try {
                mHwuiContextField = Surface.class.getDeclaredField("mHwuiContext");
                mHwuiContextField.setAccessible(true);
                mHardwareRendererField = Class.forName("android.view.Surface$HwuiContext").getDeclaredField("mHardwareRenderer");
                mHardwareRendererField.setAccessible(true);
                mNativeProxyField = HardwareRenderer.class.getDeclaredField("mNativeProxy");
                mNativeProxyField.setAccessible(true);
                mRequestedVisibleField = SurfaceView.class.getDeclaredField("mRequestedVisible");
                mRequestedVisibleField.setAccessible(true);
                outerThisField = holder.getClass().getDeclaredField("this$0");
                outerThisField.setAccessible(true);
                initState = INIT_SUCCESS;
            } catch (Exception e) {
                SGLogger.e(TAG, e, "On initReflectFor11() init error!");
                initState = INIT_ERROR;
            }
        }
        return initState == INIT_SUCCESS;
    }

    private static boolean isDisable() {
        // Enabled only when isEnable is true and initState is NOT_INIT or INIT_SUCCESS. For
        // example, with isEnable true and NOT_INIT this returns false, so the first
        // afterLockCanvas runs the field lookup.
        return !(isEnable && initState != INIT_ERROR && initState != INIT_NOT_SUPPORT);
    }

    /**
     * Because isEnable is volatile, the change is seen by the next hook call on any thread.
     * Disabling between a lock and its unlock leaves that hash in holders.
     */
    public static void setEnable(boolean enable) {
        isEnable = enable;
    }
}
