/*
 * Shows a paged, horizontally snapping carousel with a title line that follows the selected page.
 * bindData stores the view model, sizes the pages and styles the title for the current UI size
 * type, builds a fresh cell adapter, and selects page 0. After that, each page change maps the
 * pager position onto the data list, records it in the view model, and rebinds the title text and
 * report data. Title color and boldness follow two live values when the model provides both. UI
 * size-type changes re-apply page width, spacing and title alignment.
 */
package com.tencent.videolite.android.mvvm.view.carousel;

import androidx.lifecycle.Observer;
import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.PagerSnapHelper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.qqlive.modules.adaptive.UISizeResolver;
import com.tencent.qqlive.modules.adaptive.UISizeType;
import com.tencent.qqlive.modules.adaptive.UISizeTypeChangeManager;
import com.tencent.qqlive.modules.mvvm_adapter.MVVMView;
import com.tencent.qqlive.modules.mvvm_architecture.binding.DataBinder;
import com.tencent.qqlive.modules.mvvm_architecture.binding.property.TextProperty;
import com.tencent.qqlive.utils.ColorUtils;
import com.tencent.qqlive.utils.DensityUtils;
import com.tencent.qqlive.utils.MainThreadHandler;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basiccomponent.ui.RecyclerViewPager;
import com.tencent.videolite.android.component.mvvm.CellAdapter;
import com.tencent.videolite.android.component.mvvm.base.BaseCell;
import com.tencent.videolite.android.component.mvvm.base.BaseCellVM;
import com.tencent.videolite.android.component.mvvm.module.ModuleDataProvider;
import com.tencent.videolite.android.mvvm.binding2.LifecycleBinder;
import com.tencent.videolite.android.mvvm.commonview.UVTextView;
import com.tencent.videolite.android.mvvm.vm.carousel.CarouselVM;
import com.tencent.videolite.android.videoreport.VideoReportUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 可横向滑动轮播
 */
public class CarouselView extends LinearLayout implements View.OnClickListener, UISizeTypeChangeManager.IUISizeTypeChangeListener, MVVMView<CarouselVM> {
    /**
     * This is replaced on each bind of a different model; a rebind of the same model only
     * refreshes it.
     */
    private CellAdapter linkageAdapter;

    /**
     * A weak reference to this view is handed to the model as its owner. The previous reference is
     * cleared before a new one is made, so an earlier model no longer reaches this view through
     * it.
     */
    private WeakReference<Object> hostRef;
    private RecyclerViewPager viewPager;
    private UVTextView titleView;
    private CarouselVM viewModel;
    /**
     * Cell view model of the selected page; the title click listener is read from it.
     */
    private BaseCellVM currentCellVM;
    /**
     * Selected index within the data list, never the raw pager position.
     */
    private int currentPos;
    /**
     * The page listener must be added only once, because the pager lives as long as this view
     * while models change. The listener reads the viewModel field, so it serves the latest model.
     */
    private boolean pageListenerAdded;

    //轮播视图onPageSelected
    private RecyclerViewPager.OnPageChangedListener pageListener = new RecyclerViewPager.OnPageChangedListener() {
        @Override
        public void onPageChanged(int oldPosition, int newPosition) {
            // Nothing happens until a model with cells has been bound.
            if (viewModel == null || viewModel.bindCells() == null) {
                return;
            }
            ModuleDataProvider provider = viewModel.bindCells();
            selectItem(viewModel, provider, newPosition);
        }
    };

    public CarouselView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        setOrientation(VERTICAL);
        setClipChildren(false);
        setGravity(Gravity.CENTER);
        View rootView = inflate(getContext(), R.layout.ae, this);
        viewPager = rootView.findViewById(R.id.e3);
        titleView = rootView.findViewById(R.id.e2);
        // This guard adds the spacing decoration at most once.
        if (viewPager.getItemDecorationCount() == 0) {
            viewPager.addItemDecoration(new CarouselItemDecoration());
        }
        // Makes flings and drags settle on one page at a time.
        new PagerSnapHelper().attachToRecyclerView(viewPager);
        titleView.setOnClickListener(this);
    }

    public RecyclerViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public void bind(CarouselVM vm) {
        // For the same model, only the existing adapter is refreshed, which keeps the pager, the
        // listeners and the current selection.
        if (viewModel == vm) {
            if (null != linkageAdapter) {
                Log.i("CarouselView", "LINKAGE, bindViewModel, notifyDataSetChanged, vm=" + vm);
                linkageAdapter.notifyDataSetChanged();
            }
            return;
        }
        Log.i("CarouselView", "LINKAGE, bindViewModel, vm=" + vm);
        bindData(vm);
    }

    private void bindData(CarouselVM vm) {
        if (vm == null) {
            return;
        }
        Log.i("CarouselView", "LINKAGE, bindData, vm=" + vm);
        if (null != hostRef) {
            hostRef.clear();
        }
        hostRef = new WeakReference<>(this);
        vm.setOwner(hostRef);

        viewModel = vm;
        // The size type comes from the model's adapter context. Ratio and title style are applied
        // before the pager is set up.
        UISizeType uiSize = UISizeResolver.fromContext(vm.getAdapterContext().getViewContext());
        updateRatio(uiSize);
        updateTitleStyle(uiSize);
        setupPager(viewPager, vm);
        // Observers are bound even while the values are still null, so later values reach the
        // title. The fixed tags make a rebind replace the earlier observers.
        if (vm.presenter != null && vm.clickHandler != null) {
            LifecycleBinder.bind(this, "carousel_text_corlor", vm.presenter, new Observer<String>() {
                @Override
                public void onChanged(String color) {
                    if (color != null) {
                        titleView.setTextColor(ColorUtils.parseColor(color));
                    }
                }
            });
            LifecycleBinder.bind(this, "carousel_text_style", vm.clickHandler, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean bold) {
                    if (bold != null) {
                        titleView.getPaint().setFakeBoldText(bold);
                    }
                }
            });

        }
    }

    /**
     * The size type is resolved from this view. REGULAR, LARGE and any unlisted type share one
     * padding dimension, while MAX and HUGE share another.
     */
    private int getItemPadding() {
        UISizeType uiSize = UISizeResolver.fromView(this);
        switch (uiSize) {
            case REGULAR:
                return DensityUtils.dimenToPx(R.dimen.a3);
            case LARGE:
                return DensityUtils.dimenToPx(R.dimen.a3);
            case MAX:
                return DensityUtils.dimenToPx(R.dimen.a4);
            case HUGE:
                return DensityUtils.dimenToPx(R.dimen.a4);
        }
        return DensityUtils.dimenToPx(R.dimen.a3);
    }

    /**
     * refreshLayout does nothing while the pager has no children, but the title style is updated
     * either way.
     */
    public void updateLayout(UISizeType uisizeType) {
        refreshLayout(uisizeType);

        updateTitleStyle(uisizeType);

    }

    @Override
    public void onUISizeTypeChange(UISizeType uisizeType) {
        updateLayout(uisizeType);
    }

    /**
     * Sets the page width ratio for each known size type; other types keep the previous ratio.
     * Turning off padding clipping lets child pages draw into the pager's padding.
     */
    private void updateRatio(UISizeType uiSizeType) {
        switch (uiSizeType) {
            case REGULAR:
                viewPager.setmWidthRatio(1.0f);
                break;
            case LARGE:
                viewPager.setmWidthRatio(0.6f);
                break;
            case MAX:
                viewPager.setmWidthRatio(0.4f);
                break;
            case HUGE:
                viewPager.setmWidthRatio(0.5f);
                break;
        }
        viewPager.setClipToPadding(false);

    }


    private void refreshLayout(UISizeType sizeType) {
        if (viewPager == null || viewPager.getChildCount() <= 0) {
            return;
        }
        updateRatio(sizeType);

        if (null != viewPager.getAdapter()) {
            viewPager.getAdapter().notifyDataSetChanged();
        }

        // After the adapter redraw, the pager scrolls back to its current position 150 ms later,
        // so the selected page stays in view at the new widths.
        MainThreadHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                viewPager.scrollToPosition(viewPager.getCurrentPosition());
            }
        }, 150);
    }

    //设置轮播文字样式
    private void updateTitleStyle(UISizeType uiSizeType) {
        if (titleView == null) {
            return;
        }
        // REGULAR left-aligns the title with a start padding; every other type centers it and
        // removes the padding.
        if (uiSizeType == UISizeType.REGULAR) {
            titleView.setGravity(Gravity.START);
            titleView.setPadding(DensityUtils.dimenToPx(R.dimen.ah), 0, 0, 0);
        } else {
            titleView.setGravity(Gravity.CENTER);
            titleView.setPadding(0, 0, 0, 0);
        }
    }

    private void setupPager(RecyclerViewPager pager, CarouselVM vm) {

        ModuleDataProvider provider = vm.bindCells();
        // A new adapter is built on every bind of a different model, backed by that model's cell
        // provider.
        linkageAdapter = new CellAdapter(null);
        linkageAdapter.setProvider(provider);

        pager.setLayoutManager(new LinearLayoutManager(pager.getContext(), LinearLayoutManager.HORIZONTAL, false));
        if (!pageListenerAdded) {
            pager.addOnPageChangedListener(pageListener);
            pageListenerAdded = true;
        }
        linkageAdapter.setRecyclerView(pager);
        // The context serves as lifecycle owner only when it implements LifecycleOwner; otherwise
        // null is passed.
        linkageAdapter.setLifecycleOwner(getContext() instanceof android.arch.lifecycle.LifecycleOwner
                ? (android.arch.lifecycle.LifecycleOwner) getContext() : null);
        pager.setAdapter(linkageAdapter);
        //初始化第0个位置
        selectItem(vm, provider, 0);
    }

    //设置轮播图文字
    private void selectItem(CarouselVM vm, ModuleDataProvider provider, int newPosition) {
        // Pager positions may exceed the data size, so they wrap by modulo: with 5 items, position
        // 12 maps to 2. An empty provider, a null cell, or a cell whose initObservers result is
        // not a BaseCellVM leaves the current selection unchanged.
        int posInViewport = newPosition;
        int size = provider.getItemCount();
        if (size <= 0) {
            return;
        }
        int posInData = posInViewport % size;
        BaseCell cell = provider.getItem(posInData);
        if (cell == null || !(cell.initObservers() instanceof BaseCellVM)) {
            return;
        }

        // The model, currentPos and currentCellVM are updated together, so the title click and
        // getCurrentPos agree on the selected page.
        vm.setPosition(posInData);
        currentPos = posInData;
        currentCellVM = (BaseCellVM) cell.initObservers();
        TextProperty titleField = (TextProperty) currentCellVM.getExtra("title_field");
        if (titleField != null) {
            //选中通知事件
            Map data = new HashMap<>();
            // The cell's report map is added first and the "all" extras second, so a key present
            // in both takes the view model's value.
            data.putAll(cell.getReportMap());
            data.putAll(((BaseCellVM) (cell.initObservers())).getReport("all").extras);
            VideoReportUtils.report(titleView, "poster_rlt", data);
            DataBinder.bind(titleView, titleField);
            titleView.setVisibility(View.VISIBLE);
        } else {
            // Pages without a "title_field" extra hide the title entirely.
            titleView.setVisibility(View.GONE);
        }
    }

    public int getCurrentPos() {
        return currentPos;
    }

    @Override
    public void onClick(View v) {
        // Only taps on the title run the selected cell's "title_click_listener" extra. Every tap
        // is still passed to the event collector.
        if (v.getId() == R.id.e2) {
            if (currentCellVM != null) {
                OnClickListener listener = (OnClickListener) currentCellVM.getExtra("title_click_listener");
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        }
        EventCollector.getInstance().onViewClicked(v);
    }

    private class CarouselItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // With more than one item, each page gets half the padding on each side, so two
            // neighbours sit a full padding apart: 20 px gives 10 + 10. A single item gets no
            // inset.
            int itemCount = parent.getAdapter().getItemCount();
            if (itemCount > 1) {
                int itemPadding = getItemPadding();
                outRect.set(itemPadding / 2, 0, itemPadding / 2, 0);
                Log.i("CarouselView", "RecyclerViewPager  itemPadding =" + itemPadding);
            } else {
                outRect.set(0, 0, 0, 0);
            }
        }
    }
}
