/*
 * Fragment base that announces its lifecycle and visibility events to its own hub and to the
 * global FragmentDispatcher hub, always in that order. By default isVisibilityTracked() is false:
 * resume sends "resumed" only when the user-visible hint is set, and pause always sends "paused".
 * A subclass that returns true instead routes resume, pause and hint changes through
 * VisibilityHelper. The helper calls back onVisibilityChanged(visible, resumed), which chooses the
 * event code and the subclass hook to run.
 */
package com.tencent.videolite.android.component.fragment;

import android.os.Bundle;

import com.tencent.qqlive.module.videoreport.inject.fragment.ReportV4Fragment;

public class VisibilityAwareFragment extends ReportV4Fragment implements VisibilityHelper.VisibilityCallback {

    /**
     * The helper is given this fragment twice, as the fragment to inspect and as the callback to
     * notify.
     */
    private VisibilityHelper visibilityHelper = new VisibilityHelper(this, this);
    /**
     * Per-instance hub: listeners added via getFragmentHub() receive only this fragment's events.
     */
    private final FragmentDispatcher.FragmentDispatchHub hubCallback
            = new FragmentDispatcher.FragmentDispatchHub();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dispatchLifecycle(0);
    }

    @Override
    public void onStart() {
        super.onStart();
        dispatchLifecycle(1);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // If this fragment's hint is true but its parent's is false, the helper marks it
        // parent-hidden and clears its hint without firing any event.
        if (isVisibilityTracked()) {
            VisibilityHelper helper = this.visibilityHelper;
            if (helper != null) {
                helper.restoreParentVisibility();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isVisibilityTracked()) {
            VisibilityHelper helper = this.visibilityHelper;
            if (helper != null) {
                helper.onHostResumed();
            }
        } else if (getUserVisibleHint()) {
            dispatchLifecycle(2);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isVisibilityTracked()) {
            VisibilityHelper helper = this.visibilityHelper;
            if (helper != null) {
                helper.onHostPaused();
            }
        } else {
            dispatchLifecycle(4);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        dispatchLifecycle(6);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibilityTracked()) {
            VisibilityHelper helper = this.visibilityHelper;
            if (helper != null) {
                helper.propagateVisibility(isVisibleToUser);
            }
        }
    }

    @Override
    public void setParentHidden(boolean enabled) {
        if (isVisibilityTracked()) {
            VisibilityHelper helper = this.visibilityHelper;
            if (helper != null) {
                helper.setEnabled(enabled);
            }
        }
    }

    @Override
    public boolean isEnabled() {
        VisibilityHelper helper = this.visibilityHelper;
        return helper != null && helper.isEnabled();
    }

    @Override
    public void setAutoVisible(boolean visible) {
        // Calls the superclass setter directly, skipping this class's override, so the hint
        // changes without any propagation or dispatch.
        super.setUserVisibleHint(visible);
    }

    /**
     * VisibilityChanged notice
     *
     * @param visible true when the fragment becomes visible, false when it becomes hidden.
     * @param resumed true when the change comes from the host's resume/pause, false when it comes from setUserVisibleHint.
     */
    @Override
    public void onVisibilityChanged(boolean visible, boolean resumed) {
        // Mapping: visible from host resume runs onVisibilityChanged(false) and code 2; visible
        // from the hint runs onVisibilityChanged(true) and code 3; hidden from host pause runs
        // onParentVisibilityChanged(false) and code 4; hidden from the hint runs
        // onParentVisibilityChanged(true) and code 5.
        if (visible) {
            if (resumed) {
                onVisibilityChanged(false);
                dispatchLifecycle(2);
            } else {
                onVisibilityChanged(true);
                dispatchLifecycle(3);
            }
        } else {
            if (resumed) {
                onParentVisibilityChanged(false);
                dispatchLifecycle(4);
            } else {
                onParentVisibilityChanged(true);
                dispatchLifecycle(5);
            }
        }
    }

    /**
     * Empty hook for subclasses; per the mapping above, its argument is true when the change came
     * from setUserVisibleHint and false when it came from host resume.
     */
    protected void onVisibilityChanged(boolean visible) {

    }

    /**
     * Empty hook for subclasses; its argument is true when hiding came from setUserVisibleHint and
     * false when it came from host pause.
     */
    protected void onParentVisibilityChanged(boolean visible) {

    }

    /**
     * Returns false by default; a subclass returns true to turn on VisibilityHelper handling for
     * resume, pause and hint changes.
     */
    public boolean isVisibilityTracked() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dispatchLifecycle(7);
    }

    /**
     * The local hub is notified before the global one.
     */
    private void dispatchLifecycle(int type) {
        hubCallback.dispatch(this, type);
        FragmentDispatcher.getHub().dispatch(this, type);
    }

    public FragmentDispatcher.FragmentDispatchHub getFragmentHub() {
        return hubCallback;
    }
}
