/*
 * Base for the carousel focus poster, whose height is derived from a focus width at a 16:9 ratio.
 * The width is the value set from outside when it is positive; otherwise it is the screen width
 * scaled for the context's size class. The constructor binds the data first and then publishes the
 * title property and a title click listener as extras. Both click listeners pass the click to the
 * subclass's bindView with a tag and then notify the EventCollector.
 */
package com.tencent.videolite.android.mvvm.vm;

import android.view.View;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.modules.adaptive.UISizeResolver;
import com.tencent.qqlive.modules.adaptive.UISizeType;
import com.tencent.qqlive.utils.DensityUtils;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.mvvm.vm.carousel.CarouselSelectListener;

public abstract class PosterFocusVM<DATA> extends BasePosterVM<DATA> implements CarouselSelectListener {

    /**
     * Private, but reachable through the "title_click_listener" extra set in the constructor.
     */
    private View.OnClickListener titleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            bindView(v, "title");
            EventCollector.getInstance().onViewClicked(v);
        }
    };
    /**
     * Zero or a negative value means not set, in which case the computed width is used.
     */
    private int cachedWidth;
    private View focusView;
    public View.OnClickListener allClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            bindView(v, "all");
            EventCollector.getInstance().onViewClicked(v);
        }
    };

    public PosterFocusVM(AdapterContext adapterContext, DATA data) {
        super(adapterContext, data);
        // Runs the subclass's bindData before the subclass's own field initializers.
        bindData(data);
        putExtra("title_field", titleView);
        putExtra("title_click_listener", titleClickListener);
    }

    public void setFocusView(View header) {
        focusView = header;
    }

    public void setCachedWidth(int width) {
        cachedWidth = width;
    }

    @Override
    public void onSelected(int pageIndex) {
    }

    public int getFocusWidth() {
        //直接用从外部传入的值
        if (cachedWidth > 0) {
            return cachedWidth;
        }

        int fullWidth = DensityUtils.getScreenWidth();
        UISizeType sizeType = UISizeResolver.fromContext(getAdapterContext().getViewContext());
        return scaleForSizeType(sizeType, fullWidth);
    }

    private int scaleForSizeType(UISizeType sizeType, int screenWidth) {
        switch (sizeType) {
            case HUGE:
                // Compound assignment truncates toward zero, so 1080 * 0.50f gives 540.
                screenWidth *= 0.50f;
                break;
            case REGULAR:
                // Regular screens are not scaled; they lose one "ah" margin on each side instead.
                screenWidth -= DensityUtils.dimenPx(R.dimen.ah) * 2;
                break;
            case LARGE:
                screenWidth *= 0.60f;
                break;
            case MAX:
                screenWidth *= 0.40f;
                break;
            default:
                break;
        }
        return screenWidth;
    }

    @Override
    public void onViewUsed() {
        super.onViewUsed();
    }

    @Override
    public int getLayoutId() {
        int width = getFocusWidth();
        // Integer math truncates: a width of 648 gives 5832 / 16 = 364.
        int height = (width * 9) / 16;
        return height;
    }

    @Override
    protected abstract void bindView(View view, String stringData);
}
