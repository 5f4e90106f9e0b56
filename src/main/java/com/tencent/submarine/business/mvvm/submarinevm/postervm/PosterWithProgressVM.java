/*
 * Extends the vertical poster tile for a cell that can show a progress bar and an invalid state.
 * The constructor reads both switches from the adapter extras. The cell width comes from the
 * container width: all of it for the horizontal favorite style, and two ninths of it otherwise.
 * getTagImageUrl pulls an image tag URL from the block's extra data.
 */
package com.tencent.submarine.business.mvvm.submarinevm.postervm;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.modules.adapter_architecture.SimpleExtraMap;
import com.tencent.qqlive.protocol.pb.Block;
import com.tencent.qqlive.protocol.pb.BlockExtraDataKey;
import com.tencent.qqlive.protocol.pb.ImageTagText;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineFavoriteBlockStyleType;
import com.tencent.qqlive.recycler.layout.section.flow.impl.Fraction;
import com.tencent.qqlive.utils.AppUIUtils;
import com.tencent.submariene.data.PBParseUtils;
import com.tencent.submarine.basic.component.ui.asyntools.AsyncInflateManager;
import com.tencent.submarine.basic.component.ui.asyntools.AsyncInflateSoftReferenceItem;
import com.tencent.submarine.basic.component.ui.asyntools.AsyncInflateUtils;
import com.tencent.submarine.basic.mvvm.style.StyleConfigPool;
import com.tencent.submarine.business.mvvm.R;
import com.tencent.submarine.business.mvvm.submarineview.inflate.PosterLeftPicProgressViewProducer;

public class PosterWithProgressVM extends PosterVerticalPicTileVM{

    public final Block data;
    public SimpleExtraMap adapterExtras;
    public boolean isShowProgress = false;  //显示进度条
    public boolean isSupportInvalid = false;  //显示失效
    public float progress;

    public PosterWithProgressVM(AdapterContext adapterContext, Block data) {
        // The superclass constructor already runs bindFields and the overridden asyncInflate
        // before data is assigned. Any override reached from there must therefore not read data.
        super(adapterContext, data);
        getAdapterExtras(adapterContext);
        this.data = data;
    }

    private void getAdapterExtras(AdapterContext context){
        if (context != null){
            // Both flags stay false when the context or its extras are null.
            adapterExtras = context.getExtra();
        }
        if (adapterExtras != null){
            isShowProgress = adapterExtras.getBool("POSTER_SHOW_PROGRESS");
            isSupportInvalid = adapterExtras.getBool("POSTER_SUPPORT_INVALID");
        }
    }

    @Override
    public void asyncInflate() {
        // Keeps up to ten pre-inflated cell_poster_left_pic_progress_view instances, built by
        // PosterLeftPicProgressViewProducer, in place of the vertical layout.
        AsyncInflateManager.getInstance().asyncInflateViews(AsyncInflateUtils.getContextByVM(this),
                new AsyncInflateSoftReferenceItem.AsyncInflateSoftReferenceItemBuilder()
                .setMaxCacheSize(10)
                .setLayoutResId(R.layout.cell_poster_left_pic_progress_view)
                .setInflateProducer(new PosterLeftPicProgressViewProducer())
                .build());
    }

    @Override
    public Fraction getCurrentRatio() {
        // A fixed two-ninths span that ignores any "feed_list_ratio" extra.
        return StyleConfigPool.spanRatio(2, 9);
    }
    @Override
    public float getCurrentWidth() {
        // 横向样式占满容器宽度，其他样式按比例计算
        int width = 0;
        int currentWidth = getContainerWidth();
        // With no container width yet, a fixed 140 dp is used.
        if (currentWidth <= 0){
            width = AppUIUtils.dip2px(140);
        }else {

            if (PBParseUtils.read(data.block_style_type) == SubmarineFavoriteBlockStyleType.SUBMARINE_FAVORITE_BLOCK_STYLE_TYPE_HORIZONTAL.getValue()) {
                width = currentWidth;
            }else {
                // Integer math truncates here. A 900 px container gives 900 * 2 / 9 = 200 px, and
                // 1000 px gives 222 px.
                width = currentWidth * getCurrentRatio().getNumerator() / getCurrentRatio().getDenominator();
            }
        }
        return width;
    }


    public boolean isShowProgress() {
        return isShowProgress;
    }

    public boolean isSupportInvalidState() {
        return isSupportInvalid;
    }

    public float getProgress() {
        return progress;
    }

    public String getTagImageUrl() {
        ImageTagText markLabel = null;
        // Returns the img_url of the ImageTagText stored in extra data. It returns an empty string
        // when the extra data, its map or the entry is missing, or when parsing yields null.
        if (data.extra_data != null && data.extra_data.data != null) {
            if (data.extra_data.data.containsKey(BlockExtraDataKey.BLOCK_EXTRA_DATA_KEY_IMAGE_TAG_TEXT.getValue())) {
                markLabel = PBParseUtils.parseAnyData(ImageTagText.class, data.extra_data.data.get(BlockExtraDataKey.BLOCK_EXTRA_DATA_KEY_IMAGE_TAG_TEXT.getValue()));
            }
        }

        if (markLabel!=null){
            return markLabel.img_url;
        }
        return "";
    }
}
