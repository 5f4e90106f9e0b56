/*
 * Computes the pixel height of a top-picture poster cell and reports it from getLayoutId. The
 * height stacks the picture, the measured line heights of the title and subtitle text sizes, four
 * adaptive paddings and a fixed 3dp. The picture height is the content width scaled by the
 * layoutSizer fraction and then by 9/16. getPicHeight calls initSizer every time, so a subclass
 * can override initSizer to change the fraction before it is read.
 */
package com.tencent.videolite.android.mvvm.vm;

import android.graphics.Paint;
import android.text.TextPaint;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.modules.adaptive.UISizeResolver;
import com.tencent.qqlive.modules.adaptive.UISizeType;
import com.tencent.qqlive.modules.dimens.AdaptiveDimens;
import com.tencent.qqlive.recycler.layout.grid.Fraction;
import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlive.utils.DensityUtils;
import com.tencent.videolite.android.component.mvvm.layout.LayoutSpecCache;
import com.tencent.videolite.android.datamodel.Block;
import com.tencent.videolite.android.mvvm.section.blocklist.TileBlockListSection;
import com.tencent.videolite.android.mvvm.vm.posterVm.BasePosterTopPicVM;

public abstract class PosterTopPicVM<DATA> extends BasePosterTopPicVM<Block> {

    /**
     * initSizer reassigns this before each read in getPicHeight.
     */
    protected Fraction layoutSizer;

    protected PosterTopPicVM(AdapterContext adapterContext, Block data) {
        super(adapterContext, data);
    }

    @Override
    public int getLayoutId() {
        // The float height is truncated to an int.
        return (int) computeHeight(UISizeResolver.fromContext(getAdapterContext().getViewContext()));
    }

    protected float measureTextHeight(float textSize) {
        TextPaint paint = new TextPaint();
        paint.setTextSize(textSize);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Font-metric ascent is negative, hence the abs; leading adds the extra line spacing.
        return fontMetrics.descent + fontMetrics.leading + Math.abs(fontMetrics.ascent);
    }

    private float computeHeight(UISizeType sizeType) {
        // getPicHeight has already applied the sizer fraction. With the default 1:2 spec, a
        // content width of 1000px gives 500, and 500 * 9 / 16 = 281.25.
        float picHeight = getPicHeight() * 9.0F / 16.0F;
        float titleHeight = measureTextHeight(DensityUtils.dp(getTitleSize()));
        float subTitleHeight = measureTextHeight(DensityUtils.dp(getSubtitleSize()));
        float titlePadding = AdaptiveDimens.getDimenSize("h1", sizeType);
        float subTitlePadding = AdaptiveDimens.getDimenSize("h3", sizeType);
        float middlePadding = AdaptiveDimens.getDimenSize("h2", sizeType);
        // The "h3" size is counted twice, once below the subtitle and once at the bottom.
        float bottomPadding = AdaptiveDimens.getDimenSize("h3", sizeType);
        return (picHeight + titleHeight + subTitleHeight + titlePadding + subTitlePadding + middlePadding + bottomPadding + DensityUtils.dp(3.0F));
    }

    @Override
    public void onViewUsed() {
        super.onViewUsed();
    }

    public float getPicHeight(){
        UISizeType mUISizeType = UISizeResolver.fromContext(getAdapterContext().getViewContext());
        initSizer(mUISizeType);
        int colWidth = getContentWidth(mUISizeType);
        float pictureHeight = colWidth * layoutSizer.getNumerator() / layoutSizer.getDenominator();
        return pictureHeight;
    }

    private int getContentWidth(UISizeType sizeType) {
        // Screen width minus one side padding on each side and one gap between columns.
        int contentWidth = AndroidUtils.getScreenWidth() - TileBlockListSection.sidePadding * 2 - TileBlockListSection.spacing;
        return contentWidth;
    }

    protected void initSizer(UISizeType sizeType) {
        // 默认是1:2
        layoutSizer = LayoutSpecCache.getSpec(1, 2);
    }

}
