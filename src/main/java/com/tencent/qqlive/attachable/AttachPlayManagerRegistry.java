/*
 * Keeps one shared registry of AttachPlayManager instances and keeps each one's visible flag in
 * line with whether its host is actually on screen. Only weak references are held, and entries
 * whose manager is gone are dropped whenever register, unregister or contains walk the list under
 * the lock. When an activity's visibility changes, or right after a registration, every live
 * manager of that activity is rechecked. Activity hosts count as visible, while fragment hosts
 * must pass a view-chain, on-screen-center and parent-fragment test.
 */
package com.tencent.qqlive.attachable;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.view.View;

import com.tencent.qqlive.attachable.utils.ViewUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

/**
 *
 * 详述: 用来管理所有的AttachPlayManager对象,只通过弱引用持有,并没有对AttachPlayManager做其他的引用
 * 在activity可见性变化时,检测该activity下的AttachPlayManager所在的activity或者fragment是否可见,并更新其可见状态
 *
 * Fragment的可见性判断方法是:自身View及所有父View都可见,View的中心点在屏幕内,并且父Fragment也可见
 *
 */
class AttachPlayManagerRegistry {
    /**
     * Registration never keeps a manager alive; cleared or null entries are tolerated everywhere
     * and pruned during the locked walks.
     */
    private ArrayList<WeakReference<AttachPlayManager>> controllers;

    private static class InstanceHolder {
        private static final AttachPlayManagerRegistry INSTANCE = new AttachPlayManagerRegistry();
    }
    private AttachPlayManagerRegistry() {
        controllers = new ArrayList<>();
    }

    static AttachPlayManagerRegistry getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * A null activity is ignored. Managers are first split by their current flag and only then
     * rechecked, so each is flipped at most once per call, and only when its flag disagrees with
     * isHostVisible. Managers of other activities, compared by identity, are untouched.
     */
    void onActivityVisibilityChanged(Activity activity) {
        if (activity == null) {
            return;
        }

        ArrayList<AttachPlayManager> invisible = new ArrayList<>();
        ArrayList<AttachPlayManager> visible = new ArrayList();
        for (WeakReference<AttachPlayManager> reference : this.controllers) {
            if (reference == null || reference.get() == null ||
                    reference.get().getHost().getActivity() != activity) {
                continue;
            }
            if (reference.get().isVisible()) {
                visible.add(reference.get());
            } else {
                invisible.add(reference.get());
            }
        }
        for (AttachPlayManager controller : visible) {
            if (!isHostVisible(controller)) {
                controller.setVisible(false);
            }
        }
        for (AttachPlayManager controller : invisible) {
            if (isHostVisible(controller)) {
                controller.setVisible(true);
            }
        }
    }


    /**
     * The target annotation is there because getParentFragment on the framework Fragment needs API
     * 17. An object that is neither kind of Fragment leaves view null and yields false.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private boolean isFragmentVisible(Object object) {
        boolean isSupportFragment = object instanceof Fragment;
        View view = null;
        if (isSupportFragment) {
            view = ((Fragment) object).getView();
        }
        boolean isFragment = object instanceof android.app.Fragment;
        if (isFragment) {
            view = ((android.app.Fragment) object).getView();
        }


        View current = view;
        // Every view from the fragment's root view up through its View parents must be VISIBLE.
        // The walk stops at the first parent that is not a View.
        while (current != null) {
            if (current.getVisibility() != View.VISIBLE) {
                return false;
            }
            if (current.getParent() instanceof View) {
                current = (View) current.getParent();
            } else {
                break;
            }
        }

        if (view != null) {
            int[] outLocation = new int[2];
            view.getLocationInWindow(outLocation);
            // The center, in window coordinates, must fall within ViewUtils' screen size. For
            // example, a 400x200 view at (100, 1900) has center (300, 2000), so with a screen
            // height of 1920 the result is false.
            int viewCenterX = outLocation[0] +  view.getWidth() / 2;
            int centerY = outLocation[1] + view.getHeight() / 2;
            if (viewCenterX >= 0 && viewCenterX <= ViewUtils.getScreenWidth() && centerY >= 0 && centerY <=ViewUtils.getScreenHeight()) {
                if (isSupportFragment) {
                    Fragment parentFragment = ((Fragment) object).getParentFragment();
                    // A top-level fragment passes here, while a nested one also needs its parent
                    // fragment to pass the same tests recursively.
                    return parentFragment == null || isFragmentVisible(parentFragment);
                }
                if (isFragment) {
                    android.app.Fragment parentFragment = ((android.app.Fragment) object).getParentFragment();
                    return parentFragment == null || isFragmentVisible(parentFragment);
                }
            }
        }
        return false;
    }

    private boolean isHostVisible(AttachPlayManager controller) {
        return controller.getHost().getComponent() instanceof Activity ||
                isFragmentVisible(controller.getHost().getComponent());
    }

    /**
     * Adds the manager once (matched with equals), pruning dead entries met before a match. Then,
     * outside the lock, it rechecks its activity so the new flag matches the host at once; this
     * also happens when the manager was already present.
     */
    void register(AttachPlayManager controller) {
        synchronized (this) {
            boolean contain = false;
            Iterator<WeakReference<AttachPlayManager>> iterator = this.controllers.iterator();
            while (iterator.hasNext()) {
                WeakReference<AttachPlayManager> reference = iterator.next();
                if (reference == null || reference.get() == null) {
                    iterator.remove();
                    continue;
                }
                if (reference.get().equals(controller)) {
                    contain = true;
                    break;
                }
            }
            if (!contain) {
                this.controllers.add(new WeakReference<AttachPlayManager>(controller));
            }
        }
        //添加后对其所在的activity检查一次可见性
        onActivityVisibilityChanged(controller.getHost().getActivity());
    }

    /**
     * Removes the first entry equal to the manager; dead entries seen before it are pruned, those
     * after it are left.
     */
    void unregister(AttachPlayManager controller) {
        synchronized (this) {
            Iterator<WeakReference<AttachPlayManager>> iterator = this.controllers.iterator();
            while (iterator.hasNext()) {
                WeakReference<AttachPlayManager> reference = iterator.next();
                if (reference == null || reference.get() == null) {
                    iterator.remove();
                    continue;
                }
                if (reference.get().equals(controller)) {
                    iterator.remove();
                    break;
                }
            }
        }
    }

    /**
     * Searching also prunes dead entries, so this read changes the list and runs under the same
     * lock as the writers.
     */
    boolean contains(AttachPlayManager controller) {
        synchronized (this) {
            Iterator<WeakReference<AttachPlayManager>> iterator = this.controllers.iterator();
            while (iterator.hasNext()) {
                WeakReference<AttachPlayManager> reference = iterator.next();
                if (reference == null || reference.get() == null) {
                    iterator.remove();
                    continue;
                }
                if (reference.get().equals(controller)) {
                    return true;
                }
            }
        }
        return false;
    }
}
