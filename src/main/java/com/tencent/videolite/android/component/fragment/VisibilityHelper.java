/*
 * Turns a fragment's host resume/pause and user-visible-hint changes into
 * VisibilityCallback.onVisibilityChanged calls. It also pushes hint changes down to child
 * fragments that implement VisibilityCallback. Each fragment records in its enabled flag whether
 * it was hidden because its parent was hidden. When the parent is shown again, only children
 * carrying that flag get their hint set back to true.
 */
package com.tencent.videolite.android.component.fragment;

import android.support.v4.app.Fragment;

import java.util.List;

public class VisibilityHelper {

    /**
     * Set only through setEnabled, which VisibilityAwareFragment calls from setParentHidden; true
     * means the fragment was hidden by its parent and should be shown again along with it.
     */
    private boolean enabled;
    private Fragment fragment;
    private VisibilityCallback callback;

    public VisibilityHelper(Fragment fragment, VisibilityCallback callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    /**
     * Handles a child that starts out with hint true under a hidden parent: it is flagged
     * parent-hidden and its hint is cleared through setAutoVisible, which fires no event. The flag
     * later lets propagateVisibility restore it when the parent is shown.
     */
    public void restoreParentVisibility() {
        if (this.fragment != null && this.fragment.getUserVisibleHint()) {
            Fragment parentFragment = this.fragment.getParentFragment();
            if (parentFragment != null && !parentFragment.getUserVisibleHint()) {
                VisibilityCallback c = this.callback;
                if (c != null) {
                    c.setParentHidden(true);
                    c.setAutoVisible(false);
                }
            }
        }
    }

    /**
     * Only a fragment whose hint is true reports a host-driven change, so a fragment hidden by its
     * hint gets no visibility event on resume.
     */
    public void onHostResumed() {
        if (this.fragment != null && this.fragment.getUserVisibleHint()) {
            VisibilityCallback c = this.callback;
            if (c != null) {
                c.onVisibilityChanged(true, true);
            }
        }
    }

    /**
     * Same rule as on resume: host pause produces a "hidden" callback only while the hint is true.
     */
    public void onHostPaused() {
        if (this.fragment != null && this.fragment.getUserVisibleHint()) {
            VisibilityCallback c = this.callback;
            if (c != null) {
                c.onVisibilityChanged(false, true);
            }
        }
    }

    /**
     * The callback fires only if the fragment is already resumed; a hint set before resume
     * produces no event here, and the later onHostResumed reports it instead.
     */
    public void propagateVisibility(boolean visible) {
        if (this.fragment != null && this.fragment.isResumed()) {
            VisibilityCallback c = this.callback;
            if (c != null) {
                c.onVisibilityChanged(visible, false);
            }
        }
        // Children are walked only while the fragment is attached to an activity.
        if (this.fragment != null && this.fragment.getActivity() != null && this.fragment.getChildFragmentManager() != null) {
            List<Fragment> childFragments = this.fragment.getChildFragmentManager().getFragments();
            // On show, only children flagged parent-hidden are touched. Each one has its flag
            // cleared first and then its hint set to true, which runs that child's own propagation
            // down its subtree.
            if (visible) {
                if (childFragments != null && childFragments.size() > 0) {
                    for (Fragment fragment : childFragments) {
                        if (fragment instanceof VisibilityCallback) {
                            VisibilityCallback c = (VisibilityCallback) fragment;
                            if (c.isEnabled()) {
                                c.setParentHidden(false);
                                fragment.setUserVisibleHint(true);
                            }
                        }
                    }
                }
            } else {
                // On hide, each child whose hint is currently true is flagged and then hidden.
                // Example: a parent holds A (hint true) and B (hint false); hiding the parent
                // flags and hides A and leaves B alone, and showing the parent later restores only
                // A.
                if (childFragments != null && childFragments.size() > 0) {
                    for (Fragment fragment : childFragments) {
                        if (fragment instanceof VisibilityCallback) {
                            VisibilityCallback c = (VisibilityCallback) fragment;
                            if (fragment.getUserVisibleHint()) {
                                c.setParentHidden(true);
                                fragment.setUserVisibleHint(false);
                            }
                        }
                    }
                }
            }
        }
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Implemented by VisibilityAwareFragment; the helper casts child fragments to this type to
     * reach their flag and hint methods.
     */
    public interface VisibilityCallback {
        /**
         * Called when the fragment becomes visible or hidden.
         *
         * @param visible                 true when it becomes visible, false when it becomes hidden
         * @param isHostVisibilityChanged true when caused by the host's resume/pause, false when caused by setUserVisibleHint
         */
        void onVisibilityChanged(boolean visible, boolean isHostVisibilityChanged);

        /**
         * Marks whether the fragment was hidden because its parent became hidden.
         *
         * @param enabled true when hidden by the parent
         */
        void setParentHidden(boolean enabled);

        /**
         * In VisibilityAwareFragment this sets the user-visible hint without running propagation
         * or dispatching lifecycle events.
         */
        void setAutoVisible(boolean visible);

        /**
         * Reports the parent-hidden flag stored by setParentHidden.
         */
        boolean isEnabled();
    }
}
