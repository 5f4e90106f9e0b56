/*
 * Carousel view model that loads the cells from onShow() into a ModuleDataProvider and tells each
 * cell whose initObservers() result implements CarouselSelectListener which page is selected.
 * Construction announces page 0, and setPosition announces again only when the view model at the
 * new position differs from the current one. getLayoutId returns a pixel height: a 16:9 poster
 * height from the screen width scaled by UI size class, plus a fixed strip.
 */
package com.tencent.videolite.android.mvvm.vm.carousel;

import android.app.Application;
import android.util.Log;

import com.tencent.qqlive.modules.adaptive.UISizeResolver;
import com.tencent.qqlive.modules.adaptive.UISizeType;
import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.modules.mvvm_architecture.binding.property.BooleanProperty;
import com.tencent.qqlive.modules.mvvm_architecture.binding.property.TextProperty;
import com.tencent.qqlive.utils.DensityUtils;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.ViewUtils;
import com.tencent.videolite.android.component.mvvm.base.BaseCell;
import com.tencent.videolite.android.component.mvvm.base.BaseCellListVM;
import com.tencent.videolite.android.component.mvvm.base.BaseCellVM;
import com.tencent.videolite.android.component.mvvm.controller.CellListContainer;
import com.tencent.videolite.android.component.mvvm.module.ModuleDataProvider;

import java.lang.ref.WeakReference;

public class CarouselVM extends BaseCellListVM {

    /**
     * View model at the last selected position; null until setPosition runs. It is compared by
     * reference, so selecting the same cell again sends no notification.
     */
    protected BaseCellVM selectedVM;

    protected final String tag = this.getClass().getSimpleName();
    protected ModuleDataProvider cellAdapter;
    public TextProperty presenter;
    protected WeakReference<Object> ownerRef;
    public BooleanProperty clickHandler;

    protected int position;
    /**
     * Starts at 0, so the notification sent from the constructor reports the first page.
     */
    private int pageIndex = 0;

    public CarouselVM(Application app, final AdapterContext adapterContext, CellListContainer container) {
        super(container, adapterContext);
        cellAdapter = new ModuleDataProvider();
        presenter = new TextProperty();
        clickHandler = new BooleanProperty();
        AdapterContext context = new AdapterContext();
        context.setViewContext(adapterContext.getViewContext());
        context.setProvider(cellAdapter);
        cellAdapter.addItems(onShow());
        notifySelectedPosition();
    }

    private void notifySelectedPosition() {

        for (BaseCell cell : onShow()) {
            if (cell.initObservers() instanceof CarouselSelectListener) {
                ((CarouselSelectListener) cell.initObservers()).onSelected(pageIndex);
            }
        }
    }

    public void setPosition(int position) {
        // Stored even when the selection does not change.
        this.position = position;
        // Casts the item's initObservers() result to BaseCellVM; a result of any other type throws
        // ClassCastException here.
        BaseCellVM vm = (BaseCellVM) cellAdapter.getItem(position).initObservers();
        if (vm != selectedVM) {
            this.selectedVM = vm;
            pageIndex = position;
            notifySelectedPosition();
        }

    }

    public ModuleDataProvider bindCells() {
        return cellAdapter;
    }

    public void setOwner(WeakReference<Object> owner) {
        this.ownerRef = owner;
    }

    /**
     * REGULAR subtracts twice the R.dimen.ah size in pixels, LARGE keeps 60%, HUGE 50% and MAX
     * 40%; any other class returns the width unchanged. Example: a 1080px screen with LARGE gives
     * 648.
     */
    protected float scaleByUiSize(UISizeType size, float baseSize) {

        switch (size) {
            case REGULAR:
                baseSize -= DensityUtils.dimenToPx(R.dimen.ah) * 2;
                break;
            case LARGE:
                baseSize *= 0.6f;
                break;
            case HUGE:
                baseSize *= 0.5f;
                break;
            case MAX:
                baseSize *= 0.4f;
                break;
            default:
                break;
        }
        Log.e("RecyclerViewPager", "poster View " + baseSize + " hight " + baseSize * 9 / 16f);
        return baseSize;
    }

    protected float getPosterWidth() {
        int screenWidth = ViewUtils.getScreenWidth(getAdapterContext().getViewContext());
        return scaleByUiSize(UISizeResolver.fromContext(getAdapterContext().getViewContext()), screenWidth);
    }

    // 16:9 poster height plus a fixed 48dp strip
    @Override
    public int getLayoutId() {
        // The int cast applies to the width before the integer math: 648.0 becomes 648, 648 * 9 /
        // 16 = 364, and then 48dp in pixels is added.
        return (int) getPosterWidth() * 9 / 16 + DensityUtils.dp2px(48.0f);
    }
}
