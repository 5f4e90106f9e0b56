/*
 * Fragment base that times how long each page is visible and reports it for statistics. Each
 * instance registers a callback with the shared FragmentDispatcher hub in onCreate and removes it
 * in onDestroy. The callback keeps only events for this very fragment, turning resume or show into
 * PageTimer.onResume and pause or hide into PageTimer.onPause. After the activity is created, the
 * static ResultCallback, if set, receives the fragment's view and its page id, which StatsFacade
 * looks up by the canonical class name.
 */
package com.tencent.videolite.android.basiccomponent.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.tencent.videolite.android.basiccomponent.ui.inflater.ResultCallback;
import com.tencent.videolite.android.component.fragment.FragmentDispatcher;
import com.tencent.videolite.android.component.fragment.VisibilityAwareFragment;
import com.tencent.videolite.android.component.stats.PageInfo;
import com.tencent.videolite.android.component.stats.PageTimer;
import com.tencent.videolite.android.component.stats.StatsFacade;

import java.util.HashMap;

/**
 * 可埋点页面通用类
 * <p>
 */
public class BaseFragment extends VisibilityAwareFragment implements PageInfo {

    private static ResultCallback pageListener;

    /**
     * Tracks visible periods for this fragment; it is fed only through notifyVisible and
     * notifyInvisible, each passing this fragment and its activity.
     */
    private PageTimer lifecycleHelper = new PageTimer();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and removed in onDestroy; the hub reports events for every
        // fragment.
        FragmentDispatcher.getHub().addListener(fragmentCallbacks);
    }

    /**
     * Resume and show both count as becoming visible, and pause and hide both as leaving view, so
     * hiding a fragment that stays resumed still pauses its timer.
     */
    private FragmentDispatcher.FragmentCallback fragmentCallbacks = new FragmentDispatcher.FragmentCallback() {
        @Override
        public void onFragmentResumed(Fragment fragment) {
            if (BaseFragment.this == fragment) {
                notifyVisible();
            }
        }

        @Override
        public void onFragmentShown(Fragment fragment) {
            if (BaseFragment.this == fragment) {
                notifyVisible();
            }
        }

        @Override
        public void onFragmentPaused(Fragment fragment) {
            if (BaseFragment.this == fragment) {
                notifyInvisible();
            }
        }

        @Override
        public void onFragmentHidden(Fragment fragment) {
            if (BaseFragment.this == fragment) {
                notifyInvisible();
            }
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (pageListener != null) {
            // Runs after onCreateView, so getView returns the created view, or null if the
            // fragment made none.
            pageListener.onResult(getView(), getPageId());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the addListener in onCreate so the hub stops calling this instance.
        FragmentDispatcher.getHub().removeListener(fragmentCallbacks);
    }

    private void notifyInvisible() {
        if (lifecycleHelper != null) {
            lifecycleHelper.onPause(this, this.getActivity());
        }
    }

    private void notifyVisible() {
        if (lifecycleHelper != null) {
            lifecycleHelper.onResume(this, this.getActivity());
        }
    }


    @Override
    public String getPageId() {
        return StatsFacade.getParam(getClass().getCanonicalName());
    }

    @Override
    public HashMap<String, String> getPageParams() {
        return null;
    }


    public static void setPageListener(ResultCallback aListener) {
        pageListener = aListener;
    }

}
