/*
 * A container fragment with three slots: header, master and detail. The header and master
 * fragments come from an IFrameset implementation looked up by the class passed in the "class"
 * argument. Both are placed by replace while the view is created. Detail fragments are added once
 * under their class name, and later calls hide the current one and show the new one. The isAdding
 * flag drops a second detail request made before the posted reset has run.
 */
package com.tencent.submarine.business.frameset;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tencent.qqlive.module.videoreport.inject.fragment.AndroidXFragmentCollector;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.submarine.basic.component.fragment.CommonFragment;
import com.tencent.submarine.business.frameset.api.IFrameset;
import com.tencent.submarine.business.proxy.ProxyContainer;

import java.io.Serializable;

public class FramesetFragment extends CommonFragment {
    /**
     * The detail fragment shown last, hidden when another is shown and compared to skip repeats.
     */
    private Fragment mCurrentDetailFragment;
    /**
     * Set before a detail add and cleared by a task posted after commit, so a second detail
     * request before that task runs is ignored.
     */
    private boolean isAdding = false;

    /**
     * Set lazily in showChildFragment, which always runs before addFragment reads it.
     */
    private FragmentManager mFragmentManager;

    /**
     * The tag is the class's simple name, so two instances of one class share a tag and an older
     * one found under it is removed before the new one is added.
     */
    private synchronized void addFragment(@IdRes int viewId, Fragment fragment, FragmentTransaction transaction) {
        if (mCurrentDetailFragment == fragment) {
            return;
        }

        // hide 上一次的 fragment
        if (mCurrentDetailFragment != null) {
            transaction.hide(mCurrentDetailFragment);
        }

        // 准备展示当前的 fragment
        String tag = fragment.getClass().getSimpleName();
        if (!fragment.isAdded()) {
            Fragment exist = mFragmentManager.findFragmentByTag(tag);
            if (exist != null) {
                // remove a stale fragment with the same tag
                transaction.remove(exist);
            }

            transaction.add(viewId, fragment, tag);
        }

        transaction.show(fragment);

        mCurrentDetailFragment = fragment;
    }

    private void init() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }

        // The key matches the one written in newInstance.
        Serializable framesetClass = arguments.getSerializable("class");

        if (framesetClass == null) {
            return;
        }

        // Any missing argument or failed lookup returns early and leaves all slots empty.
        IFrameset frameset = (IFrameset) ProxyContainer.get((Class) framesetClass);

        if (frameset == null) {
            return;
        }

        Fragment headerFragment = frameset.generateHeaderFragment();
        Fragment masterFragment = frameset.generateMasterFragment();

        if (headerFragment != null) {
            showChildFragment(R.id.frameset_header, headerFragment, true);
        }

        if (masterFragment != null) {
            showChildFragment(R.id.frameset_master, masterFragment, true);
        }

    }

    public static FramesetFragment newInstance(Class<? extends IFrameset> framesetClass) {
        FramesetFragment fragment = new FramesetFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("class", framesetClass);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void replaceFragment(@IdRes int containerID, Fragment fragment, FragmentTransaction transaction) {
        transaction.replace(containerID, fragment);
    }

    private void showChildFragment(@IdRes int contentId, Fragment fragment, boolean isReplace) {
        if (mFragmentManager == null) {
            mFragmentManager = getChildFragmentManager();
        }
        // The transaction is begun before the argument checks, so on an early return it is simply
        // never committed.
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        if (fragment == null || contentId == 0) {
            return;
        }
        if (isReplace) {
            replaceFragment(contentId, fragment, transaction);
        } else {
            if (isAdding) {
                return;
            }

            isAdding = true;
            addFragment(contentId, fragment, transaction);
        }

        // commitAllowingStateLoss allows the commit after state is saved, at the cost of losing
        // this change if state is restored.
        transaction.commitAllowingStateLoss();

        HandlerUtils.post(() -> isAdding = false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_frameset, container, false);

        // Child transactions are committed, not run at once, so the container views in rootView
        // exist before the children attach.
        init();

        AndroidXFragmentCollector.onAndroidXFragmentViewCreated(this, rootView);

        return rootView;
    }

    /**
     * Shows the fragment in the detail slot by add, hide and show rather than replace, so earlier
     * detail fragments stay added and keep their state.
     */
    public void showDetailFragment(Fragment fragment) {
        showChildFragment(R.id.frameset_detail, fragment, false);
    }
}
