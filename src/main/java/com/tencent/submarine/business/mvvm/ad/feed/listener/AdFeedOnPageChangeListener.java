/*
 * Tracks page changes in a paged feed and tells one bound ad view model when its own card becomes
 * the selected page or stops being it. The view model is set through bindVM and held weakly. Until
 * it is bound, or after it is collected, onPageSelected returns at once and does not even record
 * the position. On each selection the new position is stored first. The item at the new position
 * is then fetched through the view model and checked against it, and the old position is checked
 * the same way.
 */
package com.tencent.submarine.business.mvvm.ad.feed.listener;

import com.tencent.qqlive.modules.adapter_architecture.CardItem;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.submarine.business.mvvm.ad.feed.immersive.helper.RecyclerViewHelper;
import com.tencent.submarine.business.mvvm.attachable.BaseAttachableCell;

import java.lang.ref.WeakReference;

/**
 * 广告feed翻页监听器。用于检查广告是否可见
 */
public class AdFeedOnPageChangeListener implements RecyclerViewHelper.OnPageChangeListener {

    private static final String TAG = "AdFeedOnPageChangeListener";

    /**
     * Weak reference: the listener does not keep the view model reachable. Once it is collected,
     * every method here behaves as if nothing were bound.
     */
    private WeakReference<IAdFeedVM> mVM;
    /**
     * Last selected position. It starts at 0 and changes only inside onPageSelected, and only
     * while a view model is present.
     */
    private int mPosition = 0;

    /**
     * 滑走的页面若是当前广告，通知其不可见
     *
     * @param currentPosition 滑走页面的position
     */
    private void checkViewGone(int currentPosition) {
        IAdFeedVM vm = getVM();
        if (vm == null) {
            return;
        }

        CardItem item = getItem(currentPosition);
        if (isCurrentItem(item)) {
            vm.onViewVisibilityChange(false);
        }
    }

    /**
     * 选中的页面若是当前广告，通知其可见
     *
     * @param currentPosition 当前选中页面的position
     */
    private void checkViewVisible(int currentPosition) {
        IAdFeedVM vm = getVM();
        if (vm == null) {
            return;
        }

        CardItem item = getItem(currentPosition);
        if (isCurrentItem(item)) {
            vm.onViewVisibilityChange(true);
        }
    }


    private CardItem getItem(int currentPosition) {
        IAdFeedVM vm = getVM();
        if (vm == null) {
            return null;
        }
        return vm.getItem(currentPosition);
    }

    private IAdFeedVM getVM() {
        return mVM != null ? mVM.get() : null;
    }

    /**
     * 是否是当前的item
     */
    private boolean isCurrentItem(CardItem item) {
        // Uses identity (==), not equals, so only a cell owning this exact view model instance
        // matches; other ad cards with their own view models are ignored. A null item fails
        // instanceof and gives false.
        return (item instanceof BaseAttachableCell) && (((BaseAttachableCell) item).getVM() == getVM());
    }

    public void bindVM(IAdFeedVM vm) {
        // A null argument keeps the previous binding instead of clearing it.
        if (vm == null) {
            return;
        }
        mVM = new WeakReference<>(vm);
    }

    /**
     * 获取最近选中页面的位置
     *
     * @return 位置
     */
    public int getPosition() {
        return mPosition;
    }

    @Override
    public void onPageSelected(int position, int oldPosition) {
        IAdFeedVM vm = getVM();
        if (vm == null) {
            return;
        }

        QAdLog.d(TAG, "onPageSelected,position:" + position + ".,oldPosition:" + oldPosition);
        mPosition = position;
        // Visible is reported before gone. If position equals oldPosition and that item is this
        // ad, the view model receives true and then false.
        checkViewVisible(position);
        checkViewGone(oldPosition);
    }

    /**
     * AdFeed onPageChangeListener监听器VM
     */
    public interface IAdFeedVM {

        /**
         * view显示状态变化
         *
         * @param isVisible view是否显示
         */
        void onViewVisibilityChange(boolean isVisible);

        /**
         * 获取item
         *
         * @param position pageIndex
         * @return 返回的item
         */
        CardItem getItem(int position);
    }
}
