/*
 * Turns Android activity and fragment lifecycle callbacks into calls on the shared
 * PageRenderObserver. It acts as activity lifecycle callbacks and attaches itself to the support
 * FragmentManager of each FragmentActivity when the activity is created, then detaches when the
 * activity is destroyed. For fragments that implement PageRenderObservable, pre-creation starts a
 * render record, view creation adds the debug hook and the monitor view, and destruction drops the
 * record. Each fragment callback returns at once while RenderReporter.shutdown() says reporting is
 * off.
 */
package com.tencent.submarine.pagemonitor;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.pagemonitor.debug.DebugController;

/**
 * 根据Activity和Fragment的生命周期变化，触发{@link PageRenderObserver}对应的渲染回调。
 */
public class LifecycleEventObserver extends FragmentManager.FragmentLifecycleCallbacks
        implements Application.ActivityLifecycleCallbacks {

    private static final String TAG = "PageEventObserver";

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
        // Only a FragmentActivity has a support FragmentManager, so fragments in other activities
        // are never tracked. Passing true also delivers callbacks for child fragments at any
        // depth.
        if (activity instanceof FragmentActivity) {
            QQLiveLog.d(TAG, "[onActivityCreated] " + activity.getClass().getSimpleName());
            ((FragmentActivity) activity).getSupportFragmentManager()
                    .registerFragmentLifecycleCallbacks(this, true);
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPostDestroyed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Unregisters the same instance that onActivityCreated registered, so the manager stops
        // calling this observer for the dying activity.
        if (activity instanceof FragmentActivity) {
            ((FragmentActivity) activity).getSupportFragmentManager()
                    .unregisterFragmentLifecycleCallbacks(this);
        }
    }

    /**
     * @param fm Fragment管理器
     * @param f Fragment页面
     */
    @Override
    public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
        // The enable switch is read again on each callback, so turning reporting off stops new
        // tracking at once.
        if (RenderReporter.shutdown()) {
            return;
        }

        if (f instanceof PageRenderObservable) {
            QQLiveLog.i(TAG, "[onFragmentDestroyed] " + PageRenderObserver.getPageKey(f));
            // Removes both the render record and the monitor view entry stored under this page's
            // key.
            PageRenderObserver.getInstance().onPageDestroy((PageRenderObservable) f);
        }
    }

    @Override
    public void onFragmentPreCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @Nullable Bundle savedInstanceState) {
        if (RenderReporter.shutdown()) {
            return;
        }

        if (f instanceof PageRenderObservable) {
            QQLiveLog.i(TAG, "[onFragmentPreCreated] " + PageRenderObserver.getPageKey(f));
            // Pre-creation runs before the fragment's own onCreate, so the begin timestamp is
            // taken as early as the fragment lifecycle allows.
            PageRenderObserver.getInstance().onPageCreate((PageRenderObservable) f);
        }
    }

    @Override
    public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v, @Nullable Bundle savedInstanceState) {
        if (RenderReporter.shutdown()) {
            return;
        }

        if (f instanceof PageRenderObservable) {
            QQLiveLog.i(TAG, "[onFragmentViewCreated] " + PageRenderObserver.getPageKey(f));
            // v is the fragment's root view. onPageViewCreate adds a spy view to it only if
            // onPageCreate already recorded this page.
            DebugController.inject(v);
            PageRenderObserver.getInstance().onPageViewCreate((PageRenderObservable) f, v);
        }
    }

    @Override
    public void onFragmentViewDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
        if (RenderReporter.shutdown()) {
            return;
        }

        if (f instanceof PageRenderObservable) {
            // Only logged here; the record and the monitor entry stay until onFragmentDestroyed.
            QQLiveLog.i(TAG, "[onFragmentViewDestroyed] " + PageRenderObserver.getPageKey(f));
        }
    }

}
