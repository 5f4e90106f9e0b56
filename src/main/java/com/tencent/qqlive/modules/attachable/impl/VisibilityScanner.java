/*
 * Tracks AttachPlayManager instances through weak references and re-checks their visibility per
 * activity, calling onVisibilityChange only when the computed state differs from the manager's own
 * isVisible(). A manager is visible when its component is an Activity, or when it is a fragment
 * that passes three checks. Its root view and every ancestor view must be VISIBLE, the root view's
 * top-left corner must lie within the screen, and its parent fragments must pass the same checks.
 * The registry is guarded by this object's lock, and detection runs after the lock is released. An
 * experiment switch chooses whether the screen size is read once per scan or at each check.
 */
package com.tencent.qqlive.modules.attachable.impl;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.tencent.qqlive.modules.attachable.impl.exp.AttachPlayExpHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

class VisibilityScanner {

    /**
     * Holder class initialized on the first getInstance call; the JVM initializes a class once, so
     * the single instance is created lazily without explicit locking.
     */
    public static class SingletonHolder {
        private static final VisibilityScanner INSTANCE = new VisibilityScanner();

        private SingletonHolder() {
        }
    }

    /**
     * ArrayList的遍历可能导致ConcurrentException
     */
    private ArrayList<WeakReference<AttachPlayManager>> mManagers = new ArrayList<>();

    private VisibilityScanner() {
    }

    /**
     * 检查view自身及其所有父View是否都可见
     * @param view 待检查的view
     * @return false代表可见。true代表不可见（view为null也视为不可见）
     */
    private boolean checkIsInvisibleUntilRoot(View view) {
        // Walks from the view up through its parents and stops once a parent is not a View, which
        // is the top of the view hierarchy.
        View theView = view;
        boolean result = false;
        if (theView == null) {
            result = true;
        }
        while (theView != null) {
            if (theView.getVisibility() != View.VISIBLE) {
                result = true;
                break;
            }
            if (!(theView.getParent() instanceof View)) {
                break;
            }
            theView = (View) theView.getParent();
        }
        return result;
    }

    private boolean isVisible(AttachPlayManager m) {
        // Activity components count as visible without any view checks.
        if (m.getComponent().get() instanceof android.app.Activity) {
            return true;
        }
        return isVisible(m.getComponent().get());
    }

    private boolean isVisibleByOpt(AttachPlayManager m, int width, int height) {
        // Makes the same decision as isVisible(AttachPlayManager), but with the screen size
        // supplied by the caller.
        return m.getComponent().get() instanceof android.app.Activity ||
                isVisibleInternal(m.getComponent().get(), width, height);
    }

    private boolean isVisibleInternal(Object component, int width, int height) {
        /*
         1. 当前component visibility检查
         */
        View v = getRootViewByFragment(component);
        // The null-or-hidden check runs first, which also keeps a null root view from reaching
        // isWithinRange.
        if (checkIsInvisibleUntilRoot(v)) {
            return false;
        }
        if (!isWithinRange(v, width, height)) {
            return false;
        }

        /*
         2.判定父fragment visibility
         */
        if (component instanceof androidx.fragment.app.Fragment) {
            androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment) component;
            // A nested fragment is visible only if every parent fragment also passes; a top-level
            // fragment ends here as visible.
            if (fragment.getParentFragment() != null) {
                return isVisibleInternal(fragment.getParentFragment(), width, height);
            }
            return true;
        } else if (component instanceof android.app.Fragment) {
            android.app.Fragment fragment = (android.app.Fragment) component;
            if (fragment.getParentFragment() != null) {
                return isVisibleInternal(fragment.getParentFragment(), width, height);
            }
            return true;
        }
        // Components that are neither kind of fragment end here as invisible, although
        // getRootViewByFragment already returns null for them, so the earlier check fails first.
        return false;
    }

    /**
     * Recursive variant used when the switch is off; it re-reads the screen width and real height
     * at every fragment level.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private boolean isVisible(Object component) {
        /*
         1. 当前component visibility检查
         */
        View v = getRootViewByFragment(component);
        if (checkIsInvisibleUntilRoot(v)) {
            return false;
        }
        if (!isWithinRange(v, AttachableUIUtils.getScreenWidth(), AttachableUIUtils.getRealScreenHeight())) {
            return false;
        }

        /*
         2.判定父fragment visibility
         */
        if (component instanceof androidx.fragment.app.Fragment) {
            androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment) component;
            if (fragment.getParentFragment() != null) {
                return isVisible(fragment.getParentFragment());
            }
            return true;
        } else if (component instanceof android.app.Fragment) {
            android.app.Fragment fragment = (android.app.Fragment) component;
            if (fragment.getParentFragment() != null) {
                return isVisible(fragment.getParentFragment());
            }
            return true;
        }
        return false;
    }

    private View getRootViewByFragment(Object object) {
        // Handles both androidx and framework fragments; a fragment without a view, or any other
        // object, yields null.
        if (object instanceof Fragment) {
            return ((Fragment) object).getView();
        }
        if (object instanceof android.app.Fragment) {
            return ((android.app.Fragment) object).getView();
        }
        return null;
    }

    /**
     * 判断view在窗口中的位置是否在给定的屏幕范围内。
     */
    private boolean isWithinRange(@NonNull View rootView, int screenWidth, int screenHeight) {
        // Only the top-left corner is tested, in window coordinates: on a 1080 by 2340 screen a
        // view at (0, 300) passes, while (0, -1) or (1080, 0) fail even if most of the view shows.
        int[] screenLocation = new int[2];
        rootView.getLocationInWindow(screenLocation);
        if (screenLocation[0] >= 0 && screenLocation[0] < screenWidth) {
            if (screenLocation[1] >= 0 && screenLocation[1]< screenHeight) {
                return true;
            }
        }
        return false;
    }

    private void detectingVisible(ArrayList<AttachPlayManager> invisibleList, ArrayList<AttachPlayManager> visibleList) {
        // Both paths make the same decisions; the switch only changes how often the screen size is
        // read.
        if (AttachPlayExpHelper.isVisibleCheckOptSwitch()) {
            optDetecting(invisibleList, visibleList);
        } else {
            detecting(invisibleList, visibleList);
        }
    }

    /**
     * 与detecting相同，但屏幕宽高只获取一次
     */
    private void optDetecting(ArrayList<AttachPlayManager> invisibleList, ArrayList<AttachPlayManager> visibleList) {
        final int width = AttachableUIUtils.getScreenWidth();
        final int height = AttachableUIUtils.getRealScreenHeight();
        // Visible managers that now fail are told false first, then invisible managers that now
        // pass are told true.
        for (AttachPlayManager manager : visibleList) {
            if (!isVisibleByOpt(manager, width, height)) {
                manager.onVisibilityChange(false);
            }
        }
        for (AttachPlayManager manager : invisibleList) {
            if (isVisibleByOpt(manager, width, height)) {
                manager.onVisibilityChange(true);
            }
        }

    }

    /**
     *  可见性检查，通知逻辑。
     */
    private void detecting(ArrayList<AttachPlayManager> invisibleList, ArrayList<AttachPlayManager> visibleList) {
        for (AttachPlayManager manager : visibleList) {
            if (!isVisible(manager)) {
                manager.onVisibilityChange(false);
            }
        }
        for (AttachPlayManager manager : invisibleList) {
            if (isVisible(manager)) {
                manager.onVisibilityChange(true);
            }
        }
    }

    public static VisibilityScanner getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Compares with equals, and removes any cleared references it meets before a match.
     */
    public boolean isMonitoring(AttachPlayManager manager) {
        boolean result = false;
        synchronized (this) {
            Iterator<WeakReference<AttachPlayManager>> iterator = mManagers.iterator();
            while (iterator.hasNext()) {
                WeakReference<AttachPlayManager> ref = iterator.next();
                if (ref == null || ref.get() == null) {
                    iterator.remove();
                    continue;
                }
                if (ref.get().equals(manager)) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }


    public void monitor(AttachPlayManager manager) {
        // Adds the manager once, pruning cleared references along the way, then runs a detection
        // for its activity so its initial state is checked right away.
        synchronized (this) {
            boolean hasMonitor = false;
            Iterator<WeakReference<AttachPlayManager>> iterator = mManagers.iterator();
            while (iterator.hasNext()) {
                WeakReference<AttachPlayManager> ref = iterator.next();
                if (ref == null || ref.get() == null) {
                    iterator.remove();
                    continue;
                }
                if (ref.get().equals(manager)) {
                    hasMonitor = true;
                    break;
                }
            }
            if (!hasMonitor) {
                mManagers.add(new WeakReference<>(manager));
            }
        }
        startDetecting(manager.getComponent().getActivity());
    }

    /**
     * 对属于该activity的manager重新检测可见性；activity为null时直接返回
     * @param activity 要检测的activity
     */
    public void startDetecting(Activity activity) {
        if (activity == null) {
            return;
        }
        // Grouping uses each manager's own isVisible() as its current state, and only managers
        // whose activity is this exact instance, compared by reference, are scanned.
        ArrayList<AttachPlayManager> invisibleList = new ArrayList<>();
        ArrayList<AttachPlayManager> visibleList = new ArrayList<>();
        /*
         1.按当前的可见状态分组
         */
        synchronized (this) {
            for (WeakReference<AttachPlayManager> ref : mManagers) {
                AttachPlayManager m = ref == null ? null : ref.get();
                if (m == null || m.getComponent().getActivity() != activity) {
                    continue;
                }
                if (m.isVisible()) {
                    visibleList.add(m);
                } else {
                    invisibleList.add(m);
                }
            }
        }

        // Runs after the synchronized block, so onVisibilityChange callbacks execute without this
        // scanner's lock held.
        detectingVisible(invisibleList, visibleList);
    }

    public void unMonitor(AttachPlayManager manager) {
        // Removes at most one entry, which is enough because monitor never adds an equal manager
        // twice.
        synchronized (this) {
            Iterator<WeakReference<AttachPlayManager>> iterator = mManagers.iterator();
            while (iterator.hasNext()) {
                WeakReference<AttachPlayManager> ref = iterator.next();
                if (ref == null || ref.get() == null) {
                    iterator.remove();
                    continue;
                }
                if (ref.get().equals(manager)) {
                    iterator.remove();
                    break;
                }
            }
        }
    }
}
