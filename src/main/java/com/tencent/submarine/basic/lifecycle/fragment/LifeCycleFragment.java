/*
 * Fragment base class that reports its lifecycle to two FragmentObservers: its own and the shared
 * one in FragmentLifeCycle. Ordinary fragments report create, start, resume, pause, stop and
 * destroy straight from the framework callbacks. Subclasses that return true from
 * isViewPageFragment hand pause, resume, activity-created and visibility-hint changes to a
 * ViewPageFragmentVisibilityMgr. That manager calls back through onVisibleToUserChanged and
 * callSuperSetUserVisibleHint, so for those fragments resume and pause are reported from the
 * callback rather than from onResume and onPause.
 */
package com.tencent.submarine.basic.lifecycle.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.tencent.qqlive.module.videoreport.inject.fragment.ReportAndroidXFragment;

public class LifeCycleFragment extends ReportAndroidXFragment implements ViewPageFragmentVisibilityMgr.VisibilityCallback {
    private ViewPageFragmentVisibilityMgr mUserVisibilityMgr = new ViewPageFragmentVisibilityMgr(this, this);
    /**
     * Per-instance observer. Listeners added through getLifeCycle hear only this fragment's
     * events.
     */
    private final FragmentLifeCycle.FragmentObserver mLifeCycle = new FragmentLifeCycle.FragmentObserver();

    /**
     * 子类如果是viewpage或不可见的Fragment的话，请重写此方法并返回true，其中有些生命周期方法需要配套处理
     *
     * @return 是否为viewpage
     */
    public boolean isViewPageFragment() {
        return false;
    }

    /**
     * 通知,生命周期有变化
     *
     * @param event EVENT_FRAG_CREATE等值
     */
    private void notifyLifeChanged(int event) {
        // The fragment's own observers are notified before the shared ones.
        mLifeCycle.notifyChanged(this, event);
        FragmentLifeCycle.getObservable().notifyChanged(this, event);
    }

    public void onFragmentInvisible(boolean smooth) {

    }

    /**
     * mUserVisibilityMgr调用此方法
     */
    @Override
    public void callSuperSetUserVisibleHint(boolean isVisibleToUser) {
        // Sets the framework hint directly, without going through the override below, so the
        // manager is not told about the change it is making itself.
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * 获取该Fragment的生命周期对象,用于需要观察生命周期的地方
     */
    public FragmentLifeCycle.FragmentObserver getLifeCycle() {
        return mLifeCycle;
    }

    public void onFragmentVisible(boolean smooth) {

    }

    /**
     * 判断是否已经可视,但是没有真正显示
     *
     * @return true 是，false 否
     */
    @Override
    public boolean isWaitingShowToUser() {
        return mUserVisibilityMgr != null && mUserVisibilityMgr.isWaitingShowToUser();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only page-style fragments forward this to the manager.
        if (isViewPageFragment() && mUserVisibilityMgr != null) {
            mUserVisibilityMgr.activityCreated();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        notifyLifeChanged(FragmentLifeCycle.FragmentObserver.EVENT_FRAG_CREATE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        notifyLifeChanged(FragmentLifeCycle.FragmentObserver.EVENT_FRAG_DESTROYED);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page-style fragments report pause through the manager's callback instead, so the pause
        // is not reported twice.
        if (isViewPageFragment()) {
            if (mUserVisibilityMgr != null) {
                mUserVisibilityMgr.pause();
            }
        } else {
            notifyLifeChanged(FragmentLifeCycle.FragmentObserver.EVENT_FRAG_PAUSED);
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        if (isViewPageFragment()) {
            if (mUserVisibilityMgr != null) {
                mUserVisibilityMgr.resume();
            }
        } else if (getUserVisibleHint()) {
            notifyLifeChanged(FragmentLifeCycle.FragmentObserver.EVENT_FRAG_RESUMED);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        notifyLifeChanged(FragmentLifeCycle.FragmentObserver.EVENT_FRAG_START);
    }

    @Override
    public void onStop() {
        super.onStop();
        notifyLifeChanged(FragmentLifeCycle.FragmentObserver.EVENT_FRAG_STOPPED);
    }

    @Override
    public void onVisibleToUserChanged(boolean visible, boolean smooth) {
        if (visible) {
            if (smooth) {
                // A smooth change calls onFragmentVisible(false) and sends plain RESUMED. A
                // non-smooth change calls onFragmentVisible(true) and sends VIEWPAGER_RESUMED. The
                // invisible branch mirrors this with PAUSED and VIEWPAGER_PAUSED.
                onFragmentVisible(false);
                notifyLifeChanged(FragmentLifeCycle.FragmentObserver.EVENT_FRAG_RESUMED);
            } else {
                onFragmentVisible(true);
                notifyLifeChanged(FragmentLifeCycle.FragmentObserver.EVENT_FRAG_VIEWPAGER_RESUMED);
            }
        } else {
            if (smooth) {
                onFragmentInvisible(false);
                notifyLifeChanged(FragmentLifeCycle.FragmentObserver.EVENT_FRAG_PAUSED);
            } else {
                onFragmentInvisible(true);
                notifyLifeChanged(FragmentLifeCycle.FragmentObserver.EVENT_FRAG_VIEWPAGER_PAUSED);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The framework hint is updated first, and only then is the manager told, for page-style
        // fragments only.
        super.setUserVisibleHint(isVisibleToUser);
        if (isViewPageFragment() && mUserVisibilityMgr != null) {
            mUserVisibilityMgr.setUserVisibleHint(isVisibleToUser);
        }
    }

    /**
     * 设置Fragment的可见状态
     *
     * @param visible visible
     */
    @Override
    public void setWaitingShowToUser(boolean visible) {
        // Ignored for fragments that are not page-style.
        if (isViewPageFragment() && mUserVisibilityMgr != null) {
            mUserVisibilityMgr.setWaitingShowToUser(visible);
        }
    }
}
