/*
 * Banner view model that parses an ImageInfo from its Block and shows the image stretched to fit.
 * It sizes itself from the RecyclerView width and the image aspect ratio, and runs the block's
 * operations on click.
 */
package com.tencent.submarine.business.mvvm.submarinevm;

import android.view.View;

import com.facebook.drawee.drawable.ScalingUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.protocol.pb.Block;
import com.tencent.qqlive.protocol.pb.ImageInfo;
import com.tencent.qqlive.recycler.layout.section.flow.impl.Fraction;
import com.tencent.qqlive.utils.AppUIUtils;
import com.tencent.submariene.data.PBParseUtils;
import com.tencent.submarine.basic.mvvm.report.ElementReportInfo;
import com.tencent.submarine.basic.mvvm.style.StyleConfigPool;
import com.tencent.submarine.business.mvvm.R;
import com.tencent.submarine.business.mvvm.field.ImageUrlField;
import com.tencent.submarine.business.mvvm.operation.OperationUtils;

import java.util.Map;

public class ImageInfoVM extends BaseBlockCellVM {

    public static final String ELEMENT_ID_BANNER = "banner";
    public View.OnClickListener allClickListener = this::onAllClick;
    public ImageUrlField imageUrlField = new ImageUrlField();
    /**
     * Default width-to-height ratio, kept when the parsed data has no aspect ratio.
     */
    private float aspectRatio = 4.932f;

    public ImageInfoVM(Block block, AdapterContext context) {
        super(block, context);
        bindFields(block);
    }

    private void onAllClick(View view) {
        // The reporting collector is told before and after the click, wrapping the operation run.
        EventCollector.getInstance().onViewClickedBefore(view);
        onViewClick(view, "");
        EventCollector.getInstance().onViewClicked(view);
    }

    @Override
    public int getViewHeight() {
        // Adds a d16 dimension to the image height. For example, a 1080 px wide list at ratio
        // 4.932 gives 218 px plus that dimension.
        return getImageHeight() + AppUIUtils.getDimen(R.dimen.d16);
    }

    @Override
    public Map<String, String> getCellReportMap() {
        return getData().report_dict;
    }

    @Override
    public ElementReportInfo getElementReportInfo(String elementId) {
        return null;
    }

    @Override
    public void onViewClick(View view, String elementId) {
        // Runs the all-area operation from the block's operation map, whatever element id is
        // passed.
        OperationUtils.execute(getApplication(), view, OperationUtils.OPERATION_ALL_MAP_KEY, getData().operation_map);
    }

    @Override
    public void bindFields(Block data) {
        ImageInfo imageInfo = PBParseUtils.parseAnyData(ImageInfo.class, data.data);
        // If parsing yields null, the image URL stays unset and the default ratio is kept.
        if (imageInfo != null) {
            imageUrlField.setValue(imageInfo.image_url, ScalingUtils.ScaleType.FIT_XY);
            Float imageInfoRatio = imageInfo.aspect_ratio;
            if (imageInfoRatio != null) {
                aspectRatio = imageInfoRatio;
            }
        }
    }

    public String getElementId() {
        return ELEMENT_ID_BANNER;
    }

    public Fraction getCurrentRatio() {
        return StyleConfigPool.spanRatio(1, 1);
    }

    public int getImageHeight() {
        return (int) (getImageWidth() / aspectRatio);
    }

    public int getImageWidth() {
        // The banner spans the full RecyclerView width.
        return getRecyclerView().getWidth();
    }
}
