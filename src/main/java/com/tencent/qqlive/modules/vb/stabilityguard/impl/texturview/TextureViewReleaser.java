/*
 * Defers the release of a TextureView's native window and SurfaceTexture. When a surface is
 * destroyed on the main thread, its pointer and texture are recorded with the JNI bridge and kept
 * in a shared list, and a delayed main-thread task later runs the original destroy and release
 * routines. A worker-thread finish callback can trigger the same release sooner by posting to the
 * main thread, and removal from the list lets only the first of the two paths act.
 * enableDelayReleaseHook must run first: it resolves the reflective fields and installs the native
 * hooks, and both handlers return early while enableHook is false.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.texturview;

import android.annotation.SuppressLint;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.TextureView;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.SGLogger;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardJniBridge;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class TextureViewReleaser {
    private static final String TAG = "TextureViewReleaser";
    private static final long CALL_DELAY = 1000;
    /**
     * Main-looper handler; the delayed release and the async-finish release both run through it,
     * so callOriginRelease touches the list only on the main thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Volatile because handleAsyncReleaseFinish reads it on a worker thread.
     */
    private static volatile boolean enableHook;
    /**
     * Delay in milliseconds before the forced release; 1000 by default, replaced only by a
     * positive value given to enableDelayReleaseHook.
     */
    private static long maxDelayInMillis = CALL_DELAY;
    /**
     * Set by initReflectFields; enableHook becomes true only after that succeeds, so the handlers
     * never reach these fields while they are null.
     */
    private static Field nativeWindowLockField = null;
    private static Field nativeWindowPtrField = null;
    /**
     * Pending releases: an entry is present from handleSurfaceDestroy until its release runs, and
     * equal entries are not added twice.
     */
    private static List<TextureViewInfo> mTextureViewInfoList = new ArrayList<>();

    /**
     * contains uses TextureViewInfo.equals, so recording the same view, pointer and texture again
     * adds nothing.
     */
    private static void addTextureViewInfo(TextureViewInfo textureViewInfo) {
        if (!mTextureViewInfoList.contains(textureViewInfo)) {
            mTextureViewInfoList.add(textureViewInfo);
        }
    }

    @Nullable
    private static TextureViewInfo buildTextureVieInfo(@Nullable TextureView textureView) {
        if (textureView == null) {
            return null;
        }
        TextureViewInfo newTextureViewInfo = new TextureViewInfo();
        newTextureViewInfo.textureView = textureView;
        newTextureViewInfo.nativeWindowPtr = getNativeWindowPtr(textureView);
        newTextureViewInfo.surfaceTexture = textureView.getSurfaceTexture();
        return newTextureViewInfo;
    }

    @NonNull
    private static TextureViewInfo buildTextureViewInfo(@Nullable TextureView textureView,
            @Nullable Long nativeWindow, @Nullable SurfaceTexture surfaceTexture) {
        TextureViewInfo textureViewInfo = new TextureViewInfo();
        textureViewInfo.textureView = textureView;
        textureViewInfo.nativeWindowPtr = nativeWindow != null ? nativeWindow : 0;
        textureViewInfo.surfaceTexture = surfaceTexture;
        return textureViewInfo;
    }

    /**
     * 调用textureView的原始销毁接口
     */
    private static void callOriginDestroyNativeWindow(TextureViewInfo textureViewInfo, String tag) {
        final long originNativeWindowPtr = textureViewInfo.nativeWindowPtr;
        if (originNativeWindowPtr == 0) {
            return;
        }
        TextureView textureView = textureViewInfo.textureView;
        long currentPtr = getNativeWindowPtr(textureView);
        Object[] windowLock = getNativeWindowLock(textureView);
        if (windowLock == null) {
            Log.e(TAG, "callOriginDestroyNativeWindow, windowLock == null");
            return;
        }

        // Example: captured pointer A, view now holds B; under the lock the field is set to A, A
        // is destroyed, then B is put back so the newer window stays attached.
        if (originNativeWindowPtr != currentPtr) {
            // 如果要处理的ptr并非当前textureView持有的ptr
            // 先设置为原始ptr，执行原始的销毁接口，再恢复ptr值
            synchronized (windowLock) {
                boolean result = setNativeWindowPtr(textureView, originNativeWindowPtr);
                // If the field write fails, neither the destroy nor the restore runs.
                if (result) {
                    StabilityGuardJniBridge.callOriginDestroyWindow(textureView);
                    setNativeWindowPtr(textureView, currentPtr);
                }
            }
        } else {
            synchronized (windowLock) {
                StabilityGuardJniBridge.callOriginDestroyWindow(textureView);
            }
        }
    }

    @MainThread
    private static void callOriginRelease(TextureViewInfo textureViewInfo, String tag) {
        Log.d(TAG, "callOriginRelease, from:" + tag);
        boolean removed = removeTextureViewInfo(textureViewInfo);
        if (!removed) {
            // already released
            return;
        }

        callOriginDestroyNativeWindow(textureViewInfo, tag);
        StabilityGuardJniBridge.callOriginSurfaceTextureRelease(textureViewInfo.surfaceTexture);
    }

    /**
     * 过一段时间调用textureView的原始销毁接口
     */
    private static void callOriginReleaseWithDelay(TextureViewInfo textureViewInfo, long delay) {
        // The posted task is never cancelled; if the finish path released first, the removal check
        // makes it a no-op.
        mainHandler.postDelayed(() -> callOriginRelease(textureViewInfo, "delay"), delay);
    }

    /**
     * Sets the delay, resolves the fields and installs both native hooks; enableHook ends true
     * only when both hooks report success and nothing threw. The result is logged either way.
     */
    public static void enableDelayReleaseHook(long releaseDelay) {
        try {
            if (releaseDelay > 0) {
                maxDelayInMillis = releaseDelay;
            }
            initReflectFields();
            // && short-circuits, so the SurfaceTexture hook is not attempted when the
            // destroy-window hook fails.
            enableHook = StabilityGuardJniBridge.enableTextureViewDestroyWindowHook()
                    && StabilityGuardJniBridge.enableSurfaceTextureReleaseHook();
        } catch (Exception e) {
            enableHook = false;
            SGLogger.e(TAG, e.getMessage(), e);
        }
        SGLogger.e(TAG, "enableDelayReleaseHook:" + enableHook);
    }

    @Nullable
    private static Object[] getNativeWindowLock(@NonNull TextureView textureView) {
        try {
            return (Object[]) nativeWindowLockField.get(textureView);
        } catch (IllegalAccessException e) {
            return null;
        }
    }

    /**
     * Returns 0 on access failure, which callOriginDestroyNativeWindow treats as no window.
     */
    private static long getNativeWindowPtr(@NonNull TextureView textureView) {
        try {
            return (Long) nativeWindowPtrField.get(textureView);
        } catch (IllegalAccessException e) {
            return 0;
        }
    }

    @WorkerThread
    public static void handleAsyncReleaseFinish(@Nullable TextureView textureView,
            @Nullable Long nativeWindow, @Nullable SurfaceTexture surfaceTexture) {
        if (!enableHook) {
            return;
        }
        TextureViewInfo textureViewInfo =
                buildTextureViewInfo(textureView, nativeWindow, surfaceTexture);
        if (textureViewInfo == null || !textureViewInfo.isValid()) {
            SGLogger.e(TAG, "handleAsyncReleaseFinish textureViewInfo invalid");
            return;
        }

        mainHandler.post(() -> {
            callOriginRelease(textureViewInfo, "finish");
        });
    }

    @MainThread
    public static void handleSurfaceDestroy(TextureView textureView) {
        if (!enableHook) {
            return;
        }
        TextureViewInfo textureViewInfo = buildTextureVieInfo(textureView);
        if (textureViewInfo == null || !textureViewInfo.isValid()) {
            SGLogger.e(TAG, "handleSurfaceDestroy textureViewInfo invalid");
            return;
        }

        StabilityGuardJniBridge.recordTextureViewNativeWindowPtr(textureViewInfo.nativeWindowPtr);
        StabilityGuardJniBridge.recordSurfaceTexture(textureViewInfo.surfaceTexture);
        addTextureViewInfo(textureViewInfo);
        callOriginReleaseWithDelay(textureViewInfo, maxDelayInMillis);
    }

    @SuppressLint("SoonBlockedPrivateApi")
    private static void initReflectFields() throws NoSuchFieldException {
        nativeWindowLockField = TextureView.class.getDeclaredField("mNativeWindowLock");
        nativeWindowLockField.setAccessible(true);
        nativeWindowPtrField = TextureView.class.getDeclaredField("mNativeWindow");
        nativeWindowPtrField.setAccessible(true);
    }

    public static boolean isEnableHook() {
        return enableHook;
    }

    /**
     * True only if an equal entry was present, which is what marks a release as not yet done.
     */
    private static boolean removeTextureViewInfo(TextureViewInfo textureViewInfo) {
        boolean removed = mTextureViewInfoList.remove(textureViewInfo);
        return removed;
    }

    /**
     * Returns false, after logging, when the write is refused.
     */
    private static boolean setNativeWindowPtr(@NonNull TextureView textureView,
            long nativeWindowPtr) {
        try {
            nativeWindowPtrField.set(textureView, nativeWindowPtr);
            return true;
        } catch (IllegalAccessException e) {
            SGLogger.e(TAG, e.getMessage(), e);
            return false;
        }
    }

    /**
     * Key for a pending release: equals compares view and texture by reference and the pointer by
     * value, and hashCode uses the same three fields.
     */
    public static class TextureViewInfo {
        public TextureView textureView;
        public long nativeWindowPtr;
        public SurfaceTexture surfaceTexture;

        private TextureViewInfo() {
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null) {
                return false;
            }
            if (getClass() != obj.getClass()) {
                return false;
            }
            TextureViewInfo other = (TextureViewInfo) obj;
            return this.textureView == other.textureView
                    && this.nativeWindowPtr == other.nativeWindowPtr
                    && this.surfaceTexture == other.surfaceTexture;
        }

        @Override
        public int hashCode() {
            return Objects.hash(textureView, nativeWindowPtr, surfaceTexture);
        }

        /**
         * Valid needs a non-zero pointer and a non-null view and texture; otherwise the offending
         * values are logged.
         */
        public boolean isValid() {
            boolean valid =
                    !(nativeWindowPtr == 0 || textureView == null || surfaceTexture == null);
            if (!valid) {
                Log.e(TAG, " invalid," + "tv:" + textureView + " ptr:" + nativeWindowPtr + " sf:"
                        + surfaceTexture);
            }
            return valid;
        }
    }
}
