/*
 * Builds a vertical category list inside a left-side container, adds a back-to-top button over it,
 * and keeps the list in step with a view model. initCategoryRecyclerView creates the adapter,
 * observes the view model's category LiveData and then requests a fetch. Each emitted list goes
 * through updateHomeCategoryData, which keeps the current selection if it is still present and
 * otherwise picks a default. Item clicks come back through a weakly held listener to
 * onCategoryItemClick. categoryAdapter is assigned only in initCategoryRecyclerView, so the other
 * public methods depend on that call having run first.
 */
package com.tencent.submarine.ui.category;

import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.tencent.qqlive.imagelib.view.TXImageView;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ViewHooker;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.submarine.R;
import com.tencent.submarine.basic.basicapi.helper.CollectionHelper;
import com.tencent.submarine.basic.basicapi.helper.UIUtils;
import com.tencent.submarine.basic.basicapi.helper.ViewAnimUtils;
import com.tencent.submarine.basic.basicapi.thread.SubmarineThreadManager;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.config.main.BusinessConfigKV;
import com.tencent.submarine.business.framework.manualreport.ManualReportRecycleView;
import com.tencent.submarine.business.report.VideoReportUtils;
import com.tencent.submarine.business.route.ActionUtils;
import com.tencent.submarine.ui.PlayerControlBarAutoHideCallback;
import com.tencent.submarine.ui.adapter.HomeCategoryAdapter;
import com.tencent.submarine.ui.entity.HomeCategoryBean;
import com.tencent.submarine.ui.viewmodel.HomeCategoryViewModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HomeCategoryHelper {

    private static final String TAG = "HomeCategoryHelper";

    /**
     * While a finger is on the list, the player control bar's auto-hide is paused: DOWN turns it
     * off, and UP or CANCEL turns it back on. Returning the superclass result means the list never
     * intercepts the gesture, so scrolling and item clicks behave normally.
     */
    private final RecyclerView.OnItemTouchListener onItemTouchListener = new RecyclerView.SimpleOnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            // The callback is only set through setPlayerControlBarAutoHideCallback, so touches
            // before that pass through without touching the control bar.
            if (playerControlBarAutoHideCallback == null) {
                return super.onInterceptTouchEvent(rv, e);
            }
            switch (e.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    playerControlBarAutoHideCallback.turnOffAutoHide();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    playerControlBarAutoHideCallback.turnOnAutoHide();
            }
            return super.onInterceptTouchEvent(rv, e);
        }
    };

    private final ViewGroup leftContainer;
    private final FragmentActivity activity;
    private final HomeCategoryViewModel homeCategoryViewModel;

    private RecyclerView recyclerView;
    private HomeCategoryAdapter categoryAdapter;

    private TXImageView backTopView;

    private PlayerControlBarAutoHideCallback playerControlBarAutoHideCallback;

    public HomeCategoryHelper(FragmentActivity activity, ViewGroup leftContainer,
                       HomeCategoryViewModel homeCategoryViewModel) {
        this.activity = activity;
        this.leftContainer = leftContainer;
        this.homeCategoryViewModel = homeCategoryViewModel;
    }

    @HookCaller("removeAllViews")
    @HookClass(
            value = "android.view.ViewGroup",
            scope = Scope.ALL_SELF
    )
    public static void removeAllViewsWithHook(ViewGroup viewGroup) {
        ViewHooker.onRemoveAllViews(viewGroup);
        viewGroup.removeAllViews();
    }

    /**
     * Prefers the list already held by the LiveData and falls back to the view model's cached list
     * only when no value has been posted yet.
     */
    private List<HomeCategoryBean> fetchCacheCategoryList() {
        List<HomeCategoryBean> cacheCategoryList = homeCategoryViewModel.getCategoryListLiveData().getValue();
        if (cacheCategoryList == null) {
            cacheCategoryList = homeCategoryViewModel.fetchCacheCategoryList();
        }
        return cacheCategoryList;
    }

    /**
     * Returns the position of the category whose id matches the configured default id. When there
     * is no configured id or no match, it returns the size of the built-in default list, so the
     * item just after those entries is chosen. For example, a default list of 3 entries gives
     * index 3, the fourth item. Callers must bounds-check the result, since it can exceed the list
     * passed in.
     */
    private int getDefaultIdIndex(List<HomeCategoryBean> categoryBeanList) {
        Integer defaultCategoryId = BusinessConfigKV.KV_CATEGORY_DEFAULT_ID.get();
        if (defaultCategoryId != null) {
            int size = categoryBeanList.size();
            for (int i = 0; i < size; i++) {
                HomeCategoryBean item = categoryBeanList.get(i);
                if (defaultCategoryId == item.getCategoryId()) {
                    QQLiveLog.i(TAG, "getDefaultIdIndex defaultCategoryId: " + defaultCategoryId);
                    return i;
                }
            }
        }

        return HomeCategoryBean.assembleDefaultDataWithIcon().size();
    }

    private void hideBackTopView() {
        if (backTopView != null) {
            ViewAnimUtils.hideViewWithAnim(backTopView, 200L);
        }
    }

    /**
     * Needs recyclerView to be set, because the click handler scrolls it. The button is added
     * after the list, so it draws above the list in the container, pinned bottom-centre and hidden
     * until a scroll reveals it.
     */
    private void inflateBackTopView() {
        if (leftContainer == null || recyclerView == null) {
            return;
        }
        int sizePx = UIUtils.getDimen(R.dimen.d44);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(sizePx, sizePx);
        params.bottomMargin = UIUtils.getDimen(R.dimen.d13);
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        backTopView = new TXImageView(activity);
        backTopView.setVisibility(View.GONE);
        backTopView.updateImageView(R.drawable.icon_back_top);
        backTopView.setLayoutParams(params);
        leftContainer.addView(backTopView);
        // The click is wrapped between the collector's before and after callbacks. The handler
        // scrolls to the first item and hides the button at once instead of waiting for the scroll
        // listener.
        backTopView.setOnClickListener(v -> {
            EventCollector.getInstance().onViewClickedBefore(v);
            recyclerView.smoothScrollToPosition(0);
            hideBackTopView();
            EventCollector.getInstance().onViewClicked(v);
        });
        VideoReportUtils.setElementId(backTopView, "return_top");
    }

    private boolean isContainSelectedCategory(List<HomeCategoryBean> additionalList, int selectedCategoryId) {
        for (HomeCategoryBean item : additionalList) {
            if (item.getCategoryId() == selectedCategoryId) {
                return true;
            }
        }

        return false;
    }

    /**
     * Click reports are sent on a worker task so the UI thread only does the selection work.
     */
    private void onCategoryItemClick(HomeCategoryBean homeCategoryBean) {
        if (homeCategoryBean == null) {
            QQLiveLog.i(TAG, "onCategoryItemClick onClick homeCategoryBean null");
            return;
        }

        final List<Map<String, Object>> reportParamsList = homeCategoryBean.obtainClickReportList();
        if (reportParamsList != null && reportParamsList.size() > 0) {
            SubmarineThreadManager.getInstance().execTask(() -> {
                for (Map<String, Object> reportParams: reportParamsList) {
                    VideoReportUtils.reportEventInNewThread("clck", reportParams);
                }
            });
        }

        // A header item always runs its action without taking the selection. A normal item runs
        // its action only when refreshSelectedCategory reports a change, so tapping the already
        // selected item does nothing.
        if (categoryAdapter.isClickHeader(homeCategoryBean.getCategoryId())) {
            QQLiveLog.i(TAG, "onCategoryItemClick click header: " + homeCategoryBean);
            ActionUtils.doAction(activity, homeCategoryBean.getAction());
        } else if (!categoryAdapter.refreshSelectedCategory(homeCategoryBean.getCategoryId())) {
            QQLiveLog.i(TAG, "onCategoryItemClick click same: " + homeCategoryBean);
        } else {
            QQLiveLog.i(TAG, "onCategoryItemClick doAction: " + homeCategoryBean);
            ActionUtils.doAction(activity, homeCategoryBean.getAction());
        }
    }

    private void showBackTopView() {
        if (backTopView != null) {
            ViewAnimUtils.showViewWithAnim(backTopView, 200L);
        }
    }

    /**
     * Runs on every LiveData emission, and empty or null lists are ignored so the current list
     * stays on screen.
     */
    private void updateHomeCategoryData(List<HomeCategoryBean> homeCategoryBeans) {
        if (CollectionHelper.isEmpty(homeCategoryBeans)) {
            QQLiveLog.i(TAG, "observe homeCategoryBeans empty");
            return;
        }

        int selectedCategoryId = categoryAdapter.getSelectedCategoryId();
        // If the old selection is still present, only the data is swapped. Otherwise the default
        // index picks a new selection.
        if (!isContainSelectedCategory(homeCategoryBeans, selectedCategoryId)) {
            // An empty adapter means this is the first list ever shown. In that case the new
            // selection is only marked and its action is not run.
            boolean firstLaunch = (categoryAdapter.getItemCount() == 0);

            int defaultIndex = getDefaultIdIndex(homeCategoryBeans);
            // When the default index falls outside the new list, nothing is applied. For example,
            // index 3 with a 2-item list keeps both the old data and the old selection.
            if (homeCategoryBeans.size() > defaultIndex) {
                HomeCategoryBean item = homeCategoryBeans.get(defaultIndex);
                categoryAdapter.updateSelectedCategoryId(item.getCategoryId());
                categoryAdapter.updateDataList(homeCategoryBeans);
                if (!firstLaunch) {
                    ActionUtils.doAction(activity, item.getAction());
                }
            }
        } else {
            categoryAdapter.updateDataList(homeCategoryBeans);
        }
    }

    /**
     * Returns null until initCategoryRecyclerView has created the list.
     */
    public ViewGroup getHomeCategoryRecycleView() {
        return recyclerView;
    }

    /**
     * Uses the adapter's selection when there is one. Otherwise it derives the action the default
     * rule would pick from the current or cached list, so callers can get an action before the
     * first emission. It returns null when the index is out of range.
     */
    public String getSelectedCategoryAction() {
        String action = null;
        if (categoryAdapter.getSelectedCategory() != null) {
            action = categoryAdapter.getSelectedCategory().getAction();
        } else {
            List<HomeCategoryBean> homeCategoryBeanList = fetchCacheCategoryList();
            int defaultIndex = getDefaultIdIndex(homeCategoryBeanList);
            if (defaultIndex < homeCategoryBeanList.size()) {
                action = homeCategoryBeanList.get(defaultIndex).getAction();
            }
        }

        return action;
    }

    public void initCategoryRecyclerView() {
        // Any missing dependency aborts setup, leaving recyclerView and categoryAdapter null.
        if (leftContainer == null || activity == null || homeCategoryViewModel == null) {
            QQLiveLog.i(TAG, "initCategoryRecyclerView params invalid");
            return;
        }
        recyclerView = new ManualReportRecycleView(activity);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        // Turning off change animations and zeroing the change duration stops items from
        // cross-fading when they are rebound after a selection change.
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        if (animator != null) {
            animator.setChangeDuration(0L);
        }

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        params.topMargin = UIUtils.getDimen(R.dimen.d17);
        // The container is cleared first so that repeated setup does not stack lists or buttons.
        removeAllViewsWithHook(leftContainer);
        leftContainer.addView(recyclerView, params);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);

        // This must come after recyclerView is assigned, since inflateBackTopView returns early
        // while it is null.
        inflateBackTopView();

        // The adapter starts empty, which is how updateHomeCategoryData detects the first load.
        ArrayList<HomeCategoryBean> homeCategoryBeanList = new ArrayList<>();
        categoryAdapter = new HomeCategoryAdapter(homeCategoryBeanList);
        categoryAdapter.setListener(new CategoryItemClickListenerImpl(this));
        recyclerView.setAdapter(categoryAdapter);

        // The observer is tied to the activity's lifecycle. It is registered before the fetch so
        // the fetched list is not missed.
        homeCategoryViewModel.getCategoryListLiveData().observe(activity, itemList -> {
            updateHomeCategoryData(itemList);
        });
        homeCategoryViewModel.fetchHomeCategoryList();

        recyclerView.addOnItemTouchListener(onItemTouchListener);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (recyclerView == null || backTopView == null) {
                    return;
                }

                // The cast relies on the LinearLayoutManager set above. The button is shown or
                // hidden only once scrolling settles, based on whether item 0 is the first visible
                // item.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisibleItemPos = layoutManager.findFirstVisibleItemPosition();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (firstVisibleItemPos == 0) {
                        hideBackTopView();
                    } else {
                        showBackTopView();
                    }
                }

            }
        });
    }

    public void setPlayerControlBarAutoHideCallback(@NonNull PlayerControlBarAutoHideCallback playerControlBarAutoHideCallback) {
        this.playerControlBarAutoHideCallback = playerControlBarAutoHideCallback;
    }

    /**
     * The adapter holds only a weak reference to the helper, so it does not keep the helper alive.
     * Clicks that arrive after the helper has been collected are dropped.
     */
    public static class CategoryItemClickListenerImpl implements HomeCategoryAdapter.CategoryItemClickListener {
        private final WeakReference<HomeCategoryHelper> weakReference;

        public CategoryItemClickListenerImpl(HomeCategoryHelper homeCategoryHelper) {
            this.weakReference = new WeakReference<>(homeCategoryHelper);
        }

        @Override
        public void onItemClick(View view, HomeCategoryBean item) {
            HomeCategoryHelper thiz = weakReference.get();
            if (thiz == null) {
                return;
            }

            thiz.onCategoryItemClick(item);
        }
    }
}
