/*
 * Keeps a process-wide cache of drawable constant states keyed by resource id, so splash views can
 * create drawables without reloading resources each time. preloadSync builds the id list from the
 * caller's extra ids plus four built-in ones, then loads each through AppCompatResources and
 * stores its constant state. preloadAsync runs the same steps on an IO thread. getDrawable serves
 * from the cache when it can and otherwise loads directly from the application context.
 * clearDrawable empties the list and cache and resets the preload flag on an IO thread, so a later
 * preload does the work again.
 */
package com.tencent.qqlive.qadsplash.view;

import android.app.Application;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadsplash.R;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class QAdSplashDrawableLoader {

    private static final String TAG = "QAdSplashDrawableLoader";

    /**
     * Plain ArrayList, read and written only while mLoadLock is held.
     */
    private static final ArrayList<Integer> mDrawableIds = new ArrayList<>();
    /**
     * Read without the lock by getDrawable; a concurrent map lets those reads overlap a preload or
     * clear.
     */
    private static final ConcurrentHashMap<Integer, Drawable.ConstantState> mCacheDrawables = new ConcurrentHashMap<>();

    private static final byte[] mLoadLock = new byte[0];

    /**
     * True once a preload has started since the last clear; it makes repeat preloads return early.
     */
    private static AtomicBoolean mHasPreload = new AtomicBoolean(false);

    public static void clearDrawable() {
        QAdThreadManager.INSTANCE.execIo(new Runnable() {
            @Override
            public void run() {
                synchronized (mLoadLock) {
                    QAdLog.i(TAG, "clearDrawable");
                    mDrawableIds.clear();
                    mCacheDrawables.clear();
                    mHasPreload.set(false);
                }
            }
        });
    }

    @Nullable
    private static Drawable getCacheDrawable(int resourceId) {
        Drawable.ConstantState constantState = mCacheDrawables.get(resourceId);
        if (constantState == null) {
            QAdLog.i(TAG, "getCacheDrawable, constantState == null, resourceId:" + resourceId);
            return null;
        }
        // newDrawable gives each caller its own Drawable instance built from the shared state, so
        // bounds set on one returned drawable do not move another.
        return constantState.newDrawable();
    }

    @Nullable
    public static Drawable getDrawable(int resourceId) {
        Drawable drawable = getCacheDrawable(resourceId);
        if (drawable != null) {
            QAdLog.i(TAG, "getDrawable, from cache, resourceId:" + resourceId);
            return drawable;
        }
        // On a cache miss this returns null when no application context is configured; otherwise
        // it loads without adding to the cache.
        Application context = QADUtilsConfig.getAppContext();
        if (context == null) {
            return null;
        }
        QAdLog.i(TAG, "getDrawable, new, resourceId:" + resourceId);
        return AppCompatResources.getDrawable(context, resourceId);
    }

    private static void loadDrawable() {
        // Emptied before reloading, so readers during a preload miss and fall back to direct
        // loading.
        mCacheDrawables.clear();
        Application context = QADUtilsConfig.getAppContext();
        if (context == null) {
            return;
        }
        for (int id : mDrawableIds) {
            try {
                Drawable drawable = AppCompatResources.getDrawable(context, id);
                if (drawable == null) {
                    continue;
                }
                // A repeated id, for example an extra id equal to a built-in one, just overwrites
                // the same entry.
                mCacheDrawables.put(id, drawable.getConstantState());
            } catch (Resources.NotFoundException exp) {
                QAdLog.e(TAG, exp);
            }
        }
    }

    public static void preloadAsync(@Nullable final ArrayList<Integer> extraDrawables) {
        QAdLog.i(TAG, "preloadAsync");
        QAdThreadManager.INSTANCE.execIo(new Runnable() {
            @Override
            public void run() {
                synchronized (mLoadLock) {
                    preloadSync(extraDrawables);
                }
            }
        });
    }

    public static void preloadSync(@Nullable ArrayList<Integer> extraDrawables) {
        QAdLog.i(TAG, "preloadSync");
        // getAndSet checks and marks in one step, so only the first call since the last clear does
        // the work. It holds mLoadLock whether called directly or through preloadAsync.
        synchronized (mLoadLock) {
            if (mHasPreload.getAndSet(true)) {
                QAdLog.i(TAG, "preloadSync, hasPreload");
                return;
            }
            long startTime = System.currentTimeMillis();
            prepareDrawable(extraDrawables);
            loadDrawable();
            long costTime = System.currentTimeMillis() - startTime;
            QAdLog.i(TAG, "preloadSync, costTime:" + costTime);
        }
    }

    private static void prepareDrawable(@Nullable ArrayList<Integer> extraDrawables) {
        // Rebuilt from scratch on each preload; extras come first, then the four built-in ids.
        mDrawableIds.clear();
        if (extraDrawables != null) {
            mDrawableIds.addAll(extraDrawables);
        }
        mDrawableIds.add(R.drawable.splash_detail_arrow);
        mDrawableIds.add(R.drawable.qad_linkage_splash_logo_mask);
        mDrawableIds.add(R.drawable.qad_splash_muted);
        mDrawableIds.add(R.drawable.qad_splash_un_mute);
    }

    public static void setImageResource(ImageView imageView, int resourceId) {
        if (imageView == null) {
            return;
        }
        Drawable drawable = getDrawable(resourceId);
        // When no drawable can be obtained, the ImageView keeps whatever it showed before.
        if (drawable == null) {
            return;
        }
        imageView.setImageDrawable(drawable);
    }
}
