package com.tencent.submarine.basic.lifecycle.fragment;

import androidx.fragment.app.Fragment;

import java.util.List;

/**
 * Works out when a fragment inside a ViewPager (or any fragment that is not always shown) is
 * really visible to the user: the host's resume and pause count only while the user-visible hint
 * is set, and hint changes count only while the fragment is resumed. Hint changes are passed on
 * to child fragments; a child hidden along with its parent waits and is shown again with it.
 */
public class ViewPageFragmentVisibilityMgr {

    public interface VisibilityCallback {
        /** Sets the fragment's own user-visible hint without going back through the manager. */
        void callSuperSetUserVisibleHint(boolean isVisibleToUser);

        /** Whether the fragment is visible by its hint but waits for its parent to be shown. */
        boolean isWaitingShowToUser();

        void setWaitingShowToUser(boolean visible);

        /**
         * @param visible whether the fragment is now visible to the user
         * @param smooth  true when caused by the host's resume or pause, false when caused by a
         *                user-visible hint change (a ViewPager page switch)
         */
        void onVisibleToUserChanged(boolean visible, boolean smooth);
    }

    private final Fragment fragment;
    private final VisibilityCallback callback;
    private boolean waitingShowToUser;
    private boolean visibleToUser;

    public ViewPageFragmentVisibilityMgr(Fragment fragment, VisibilityCallback callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    /**
     * A fragment whose hint is set while its parent is hidden is not visible yet: its hint is
     * cleared and it waits for the parent.
     */
    public void activityCreated() {
        if (!fragment.getUserVisibleHint()) {
            return;
        }
        Fragment parent = fragment.getParentFragment();
        if (parent != null && !parent.getUserVisibleHint()) {
            waitingShowToUser = true;
            callback.callSuperSetUserVisibleHint(false);
        }
    }

    public void resume() {
        if (fragment.getUserVisibleHint()) {
            dispatch(true, true);
        }
    }

    public void pause() {
        if (fragment.getUserVisibleHint()) {
            dispatch(false, true);
        }
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (fragment.isResumed()) {
            dispatch(isVisibleToUser, false);
        }
        if (fragment.getActivity() == null || !fragment.isAdded()) {
            return;
        }
        List<Fragment> children = fragment.getChildFragmentManager().getFragments();
        for (Fragment child : children) {
            if (!(child instanceof VisibilityCallback)) {
                continue;
            }
            VisibilityCallback childCallback = (VisibilityCallback) child;
            if (isVisibleToUser) {
                // Only children hidden together with this fragment are shown again.
                if (childCallback.isWaitingShowToUser()) {
                    childCallback.setWaitingShowToUser(false);
                    child.setUserVisibleHint(true);
                }
            } else if (child.getUserVisibleHint()) {
                childCallback.setWaitingShowToUser(true);
                child.setUserVisibleHint(false);
            }
        }
    }

    public boolean isWaitingShowToUser() {
        return waitingShowToUser;
    }

    public void setWaitingShowToUser(boolean visible) {
        waitingShowToUser = visible;
    }

    private void dispatch(boolean visible, boolean smooth) {
        if (visibleToUser == visible) {
            return;
        }
        visibleToUser = visible;
        callback.onVisibleToUserChanged(visible, smooth);
    }
}
