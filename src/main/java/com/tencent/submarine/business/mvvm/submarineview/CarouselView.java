/*
 * Shows a horizontal banner carousel that loops through the items of the bound view model's
 * secondary data provider, snapping one page at a time, with dot indicators and optional timed
 * auto-scroll. bindViewModel does a full bind only for a different view model instance: it resizes
 * this card, attaches a fresh adapter, starts or stops the auto-scroll controller, then wires the
 * indicator. dispatchTouchEvent pauses auto-scroll while a finger is on the pager and hands
 * vertical drags back to the parent list. Window attach and detach start and release the
 * controller, and height changes are pushed to the outer feed's AdaptiveLayoutManager at this
 * card's adapter index.
 */
package com.tencent.submarine.business.mvvm.submarineview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.modules.mvvm_adapter.MVVMCardView;
import com.tencent.qqlive.modules.mvvm_architecture.databinding.DataBinding;
import com.tencent.qqlive.recycler.layout.AdaptiveLayoutManager;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.submarine.basic.basicapi.helper.DimenHelper;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.basic.mvvm.ModuleFeedsAdapter;
import com.tencent.submarine.basic.mvvm.dataprovider.ModuleDataProvider;
import com.tencent.submarine.business.framework.ui.RecyclerViewPager;
import com.tencent.submarine.business.framework.ui.viewpager.RecycleViewPagerScrollController;
import com.tencent.submarine.business.framework.ui.viewpager.indicator.IndicatorView;
import com.tencent.submarine.business.mvvm.R;
import com.tencent.submarine.business.mvvm.submarinevm.CarouselVM;

public class CarouselView extends ConstraintLayout implements MVVMCardView<CarouselVM> {

    private static final String TAG = "CarouselView";

    // 自动轮播器
    private RecycleViewPagerScrollController mAutoScrollController;

    // Indicator 原点
    private IndicatorView mIndicatorView;

    /**
     * Last view model bound by bindData; bindViewModel compares it by identity, and the height
     * update reads its view height and adapter index.
     */
    private CarouselVM mCarouselVM;

    // 是否响应事件设置为True的RecyclerView
    private boolean mIsTouchDown;

    // 滑动到多少像素时拦截事件
    private int mTouchSlopMinValue;

    /**
     * Banner count captured in checkAutoScroll; dispatchTouchEvent only tracks gestures when it is
     * above 1.
     */
    private int itemCount;

    // 上次Down事件的x位置
    private float mLastTouchPointX = 0f;

    // 上次Down事件的y位置
    private float mLastTouchPointY = 0f;

    /**
     * Replaced by a new adapter on every full bind, so only the newest one is refreshed by
     * bindViewModel.
     */
    private ModuleFeedsAdapter mAdapter;

    private RecyclerViewPager mCarouseViewPager; // banner模块

    public CarouselView(Context context) {
        super(context);
        // init inflates the layout and finds the pager and indicator, so both are non-null before
        // any bind.
        init();
    }

    public CarouselView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * A null view model is ignored and the previous binding stays. adaptationLayout runs before
     * the new adapter is attached, so on the very first bind the pager has no children and
     * layoutViewPager returns before updating the height.
     */
    private void bindData(CarouselVM carouselVM) {
        if (carouselVM == null) {
            return;
        }
        this.mCarouselVM = carouselVM;
        adaptationLayout();
        // banner
        bindViewPager(mCarouseViewPager, carouselVM);

        // The same item count decides whether auto-scroll runs and whether touch tracking is
        // active.
        checkAutoScroll(carouselVM.getPeriod(), carouselVM.getSecondaryProvider().getItemCount());

        bindIndicator(carouselVM);
    }

    /**
     * Runs after bindViewPager so the indicator is set up against a pager that already has the new
     * adapter.
     */
    private void bindIndicator(CarouselVM carouselVM) {
        // 初始指示器
        initIndicator();
        // 设置指示器绑定数据
        DataBinding.bind(mIndicatorView, carouselVM.mIndicatorVisibilityField);
    }

    /**
     * viewpager 与 adapter 绑定
     */
    private void bindViewPager(RecyclerViewPager recyclerViewPager, CarouselVM carouselVM) {
        // 二级数据源
        final ModuleDataProvider carouselSecondaryProvider = carouselVM.getSecondaryProvider();
        // 初始化Adapter
        mAdapter = new ModuleFeedsAdapter(null);
        // A new adapter is built on each full bind and fed from the secondary provider, so page
        // content comes from that provider and not from this card's own data.
        mAdapter.setItemProvider(carouselSecondaryProvider);
        // 设置layoutManager
        recyclerViewPager.setLayoutManager(
                new LinearLayoutManager(recyclerViewPager.getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The adapter is tied to the pager before setAdapter, and the layout manager is horizontal
        // and not reversed.
        mAdapter.bindRecyclerView(recyclerViewPager);
        // 绑定RecyclerViewPager下的lifecycleOwner
        mAdapter.setLifecycleOwner(carouselVM.getLifecycleOwener());
        // Adapter绑定RecyclerView
        recyclerViewPager.setAdapter(mAdapter);
        // Posted so the scroll runs after the current layout pass, settling the pager on its
        // current page once the items exist.
        recyclerViewPager.post(() -> recyclerViewPager.smoothScrollToPosition(recyclerViewPager.getCurrentPosition()));
    }

    /**
     * 检测自动轮播是否能
     */
    private void checkAutoScroll(int period, int itemCount) {
        // Stored before the early return, so touch handling follows the latest count even when
        // auto-scroll is off.
        this.itemCount = itemCount;
        // Any running schedule is stopped first so an old period never keeps ticking after a
        // rebind.
        if (mAutoScrollController != null) {
            mAutoScrollController.stopAutoScroll();
        }

        // A period of 0 or fewer than 2 items disables auto-scroll; with one banner the controller
        // is dropped and the method returns.
        if ((period == 0) || (itemCount < 2)) {
            mAutoScrollController = null;
            return;
        }

        // An existing controller is reused with the new period; a new one gets a listener that
        // always allows the next step and ignores each scroll callback.
        if (mAutoScrollController == null) {
            mAutoScrollController = new RecycleViewPagerScrollController(mCarouseViewPager,
                    new RecycleViewPagerScrollController.CarouselAutoScrollListener() {
                        @Override
                        public boolean canScrollNext() {
                            return true;
                        }

                        @Override
                        public void onScrollNext(int position) {
                        }
                    }, period);
        } else {
            mAutoScrollController.updatePeriod(period);
        }
        mAutoScrollController.startAutoScroll();
    }

    /**
     * Follows view model, adapter context, adapter and the outer RecyclerView to its layout
     * manager, returning null at the first missing link or when that manager is not an
     * AdaptiveLayoutManager.
     */
    private AdaptiveLayoutManager getAdaptiveLayoutManager() {
        if (mCarouselVM == null) {
            return null;
        }

        AdapterContext adapterContext = mCarouselVM.getAdapterContext();
        if (adapterContext == null || adapterContext.getAdapter() == null) {
            return null;
        }

        RecyclerView recyclerView = adapterContext.getAdapter().getRecyclerView();
        if (recyclerView == null) {
            return null;
        }

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof AdaptiveLayoutManager) {
            return (AdaptiveLayoutManager) layoutManager;
        }
        return null;
    }

    private void init() {
        // Turning off child clipping lets pager children draw outside this view's bounds.
        setClipChildren(false);
        View view = ViewGroup.inflate(getContext(), R.layout.cell_carouse_view, this);
        //banner初始，绑定code
        mCarouseViewPager = view.findViewById(R.id.carousel_view_pager);

        // 设置指示器初始状态
        mIndicatorView = view.findViewById(R.id.carousel_view_indicator);

        // 滚动到居中的位置
        new PagerSnapHelper().attachToRecyclerView(mCarouseViewPager);

        mCarouseViewPager.setLoopEnabled(true);
        // Cached system touch slop in pixels, used as the vertical threshold in ACTION_MOVE.
        mTouchSlopMinValue = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    /**
     * 初始指示器
     */
    private void initIndicator() {
        // The indicator is attached to the pager first, then sized, and notifyDataChanged comes
        // last so it redraws with these settings.
        mIndicatorView.setupWithViewPager(mCarouseViewPager);
        mIndicatorView.setSliderGap(DimenHelper.dp2px(5.0F));//设置间隔
        mIndicatorView.setSliderHeight(getResources().getDimensionPixelOffset(R.dimen.d06));
        mIndicatorView.setSliderWidth(getResources().getDimensionPixelOffset(R.dimen.d06),
                getResources().getDimensionPixelOffset(R.dimen.d13));
        mIndicatorView.notifyDataChanged();
    }

    private void layoutViewPager() {
        if (mCarouseViewPager == null) {
            return;
        }
        // Posted to the main handler so the re-snap to the current page happens after the present
        // pass.
        HandlerUtils.post(() -> {
            mCarouseViewPager.smoothScrollToPosition(mCarouseViewPager.getCurrentPosition());
        });

        // With no laid-out children there is nothing to refresh, so the data refresh and height
        // update are skipped.
        if (mCarouseViewPager.getChildCount() <= 0) {
            return;
        }
        // 当复用时,资源会重新绘制；因此需要手动刷新数据
        if (mCarouseViewPager.getAdapter() != null && !mCarouseViewPager.isComputingLayout()) {
            // RecyclerView throws if notifyDataSetChanged is called while it computes layout,
            // hence the isComputingLayout guard.
            mCarouseViewPager.getAdapter().notifyDataSetChanged();
        }
        updateCarouselViewHeight();
    }

    private void postUpdateCellHeight() {
        HandlerUtils.post(() -> updateCellHeight());
    }

    /**
     * Only runs when this view already has layout params from its parent; the height comes from
     * the view model and the outer cell update is posted so it sees the new params.
     */
    private void updateCarouselViewHeight() {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams != null) {
            layoutParams.height = mCarouselVM.getViewHeight();
            setLayoutParams(layoutParams);
            postUpdateCellHeight();
        }
    }

    /**
     * Invalidates the outer manager's layout assignment at this card's adapter index and requests
     * layout; any exception is logged and not rethrown.
     */
    private void updateCellHeight() {
        try {
            AdaptiveLayoutManager adaptiveLayoutManager = getAdaptiveLayoutManager();
            if (adaptiveLayoutManager != null) {
                adaptiveLayoutManager.invalidateLayoutAssignments(mCarouselVM.getIndexInAdapter());
                requestLayout();
            }
        } catch (Exception e) {
            QQLiveLog.e(TAG, e, "updateCellHeight error");
        }
    }

    public void adaptationLayout() {
        layoutViewPager();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // With 0 or 1 items no gesture is tracked and the parent is always allowed to intercept.
        if (itemCount > 1) {
            int action = ev.getAction();
            float x = ev.getX();
            float y = ev.getY();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // Only a press above the pager's bottom edge starts tracking, so a press below
                    // the pager leaves auto-scroll running.
                    if (y <= mCarouseViewPager.getBottom()) {
                        mIsTouchDown = true;
                        mLastTouchPointY = y;
                        mLastTouchPointX = x;
                        if (getParent() != null) {
                            //设置父布局不要拦截事件
                            getParent().requestDisallowInterceptTouchEvent(true);
                        }
                        if (null != mAutoScrollController) {
                            mAutoScrollController.stopAutoScroll();
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (mIsTouchDown) {
                        if (null != mAutoScrollController) {
                            mAutoScrollController.startAutoScroll();
                        }
                        mIsTouchDown = false;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Signed deltas from the down point. With a slop of 8 px, a move of dx 3 and
                    // dy 20 passes both tests and returns the gesture to the parent; dx 30 and dy
                    // 10 keeps it in the pager.
                    int absX = (int) (x - mLastTouchPointX);
                    int absY = (int) (y - mLastTouchPointY);
                    if (mIsTouchDown) {
                        // 处理左右滑动和上下滑动的冲突问题，当上下滑动快于左右滑动时，将事件交还给父布局
                        if (Math.abs(absY) > mTouchSlopMinValue && Math.abs(absY) > Math.abs(absX)) {
                            mIsTouchDown = false;
                            if (getParent() != null) {
                                getParent().requestDisallowInterceptTouchEvent(false);
                            }
                            if (null != mAutoScrollController) {
                                mAutoScrollController.startAutoScroll();
                            }
                        }
                    }
                    break;
                default:
                    break;

            }
        } else {
            if (getParent() != null) {
                //设置父布局可以拦截事件
                getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        // Whatever the branch, the event always continues to the normal ViewGroup dispatch.
        return super.dispatchTouchEvent(ev);
    }

    public RecyclerViewPager getRecyclerViewPager() {
        return mCarouseViewPager;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mAutoScrollController != null) {
            mAutoScrollController.startAutoScroll();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mAutoScrollController != null) {
            // release is called on detach while the reference is kept, so a later attach calls
            // startAutoScroll on that same controller.
            mAutoScrollController.release();
        }
    }

    @Override
    public void bindViewModel(CarouselVM newVM) {
        // 因为自动播放的时候切换当前显示的banner item只是改变了scrollX值，并没有触发第二级数据源的更新，
        // 所以当前显示的item不会变化
        if (mCarouselVM == newVM) {
            if (mAdapter != null) {
                // 但是为了保证同步，我们手动刷新recyclerview来确保显示数据和banner item显示一致
                mAdapter.notifyDataSetChanged();
            }
        } else { // 第一次是这个分支

            // A different instance rebuilds the adapter, re-evaluates auto-scroll with its period
            // and item count, and rebinds the indicator.
            bindData(newVM);
        }
    }
}
