/*
 * Collects the settings for an AttachPlayManager: the Activity or Fragment it binds to, the
 * supplier wrapping the business list view, the play count, the comparator, the full-screen
 * parent, and the preload and functional configs. Setters chain. build validates through
 * checkParams and then passes the builder itself to the AttachPlayManager constructor, which can
 * read the values back through the getters.
 */
package com.tencent.qqlive.modules.attachable.export;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.tencent.qqlive.modules.attachable.impl.AttachPlayManager;
import com.tencent.qqlive.modules.attachable.impl.IAttachableItem;
import com.tencent.qqlive.modules.attachable.impl.IAttachableSupplier;
import com.tencent.qqlive.modules.attachable.impl.preload.AttachablePreloadConfig;

import java.util.Comparator;

public class AttachableBuilder {

    private static final int DEFAULT_PLAY_COUNT = 1;

    private ViewGroup mFullScreenParentView;

    private Activity mActivity;

    private Fragment mFragment;

    private IAttachableSupplier mAdapterViewSupplier;

    private int mMaxPlayCount;

    private Comparator<IAttachableItem> mItemViewComparator;

    private boolean mTrackLayingUp;

    private AttachablePreloadConfig mPreloadConfig;

    private AttachFunctionalConfig mFunctionalConfig;

    /**
     * Defaults are tracking on, one concurrent play, and default preload and functional configs,
     * so the supplier is the only value checkParams requires before build.
     */
    public AttachableBuilder() {
        mTrackLayingUp = true;
        mMaxPlayCount = DEFAULT_PLAY_COUNT;
        mPreloadConfig = new AttachablePreloadConfig.Build().build();
        mFunctionalConfig = new AttachFunctionalConfig.Build().build();
    }

    public AttachableBuilder bindActivity(Activity activity) {
        this.mActivity = activity;
        return this;
    }

    public AttachableBuilder bindFragment(Fragment fragment) {
        this.mFragment = fragment;
        return this;
    }

    public AttachPlayManager build() {

        // Validation runs first, so an invalid builder throws IllegalArgumentException and no
        // manager is created.
        checkParams();
        return new AttachPlayManager(this);
    }

    /**
     * 配置参数校验，统一抛出
     */
    public void checkParams() {

        // Binding both is rejected, while binding neither passes and leaves getActivity returning
        // null.
        if (this.mActivity != null && this.mFragment != null) {
            throw new IllegalArgumentException("One AdapterViewPlayController couldn't bound to fragment and bindActivity at the same time");
        }

        // Only negative values fail, so zero passes this check.
        if (mMaxPlayCount < 0) {
            throw new IllegalArgumentException("Max play count must be a positive");
        }

        if (mAdapterViewSupplier == null) {
            throw new IllegalArgumentException("AdapterView must be set");
        }
    }

    public Activity getActivity() {

        // An Activity bound directly wins; otherwise the Fragment's current Activity is used,
        // which Fragment.getActivity returns as null while the fragment is not attached.
        if (this.mActivity != null) {
            return this.mActivity;
        }

        if (this.mFragment != null) {
            return this.mFragment.getActivity();
        }

        return null;
    }

    public IAttachableSupplier getAdapterViewSupplier() {
        return mAdapterViewSupplier;
    }

    public AttachPlayManager.Component<?> getComponent() {
        // Checks the Fragment before the Activity, the reverse of getActivity. Once checkParams
        // has passed, at most one is set, so the order only matters on a builder that has not been
        // validated. With neither set, the Component wraps null.
        if (this.mFragment != null) {
            return new AttachPlayManager.Component<>(this.mFragment);
        }

        if (this.mActivity != null) {
            return new AttachPlayManager.Component<>(this.mActivity);
        }

        return new AttachPlayManager.Component<>(null);
    }

    public ViewGroup getFullScreenParentView() {
        return mFullScreenParentView;
    }

    public AttachFunctionalConfig getFunctionalConfig() {
        return mFunctionalConfig;
    }

    public Comparator<IAttachableItem> getItemViewComparator() {
        return mItemViewComparator;
    }

    public int getMaxPlayCount() {
        return mMaxPlayCount;
    }

    public AttachablePreloadConfig getPreloadConfig() {
        return mPreloadConfig;
    }

    public boolean isTrackLayingUp() {
        return mTrackLayingUp;
    }

    /**
     * @param parentView                全屏播放时使用的父视图
     */
    public AttachableBuilder setFullScreenParentView(ViewGroup parentView) {
        mFullScreenParentView = parentView;
        return this;
    }

    /**
     * Replaces the default config made in the constructor; null is stored as given, as with
     * setPreloadConfig.
     */
    public AttachableBuilder setFunctionalConfig(AttachFunctionalConfig mFunctionalConfig) {
        this.mFunctionalConfig = mFunctionalConfig;
        return this;
    }

    /**
     * 播放状态控制的比较器，如果某一个Item具备非常高的优先级那么需要提供对应的比较器
     */
    public AttachableBuilder setItemViewComparator(Comparator<IAttachableItem> comparator) {
        mItemViewComparator = comparator;
        return this;
    }

    /**
     * 页面中最大可同时播放数量
     */
    public AttachableBuilder setMaxPlayCount(int maxPlayCount) {
        mMaxPlayCount = maxPlayCount;
        return this;
    }

    /**
     * 预加载数据范围
     *
     * @param preloadConfig 预加载配置
     */
    public AttachableBuilder setPreloadConfig(AttachablePreloadConfig preloadConfig) {
        mPreloadConfig = preloadConfig;
        return this;
    }

    /**
     * @param listViewSupplier 业务侧的AdapterView的封装
     */
    public AttachableBuilder setSupplier(IAttachableSupplier listViewSupplier) {

        this.mAdapterViewSupplier = listViewSupplier;
        return this;
    }

    /**
     * 是否需要进行滑动追踪播放
     */
    public AttachableBuilder setTrackLayingUp(boolean isTrackLayingUp) {

        mTrackLayingUp = isTrackLayingUp;
        return this;
    }
}
