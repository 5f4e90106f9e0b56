/*
 * Adapts a protobuf Block to the focus-poster cell. The base constructor calls bindData, which
 * unpacks the block's Poster payload into the three title texts and the image URL. Clicks tagged
 * "title", "image" or "all" report through the matching operation key, and findReport maps the
 * same tags to report params. Show reports use the block's report_dict.
 */
package com.tencent.videolite.android.mvvm.vm;

import android.app.Application;
import android.view.View;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.videolite.android.component.mvvm.report.ReportParams;
import com.tencent.videolite.android.datamodel.Block;
import com.tencent.videolite.android.datamodel.Poster;
import com.tencent.videolite.android.mvvm.cell.parse.ProtoParseUtils;
import com.tencent.videolite.android.mvvm.operation.OperationUtils;

import java.util.Map;

public class PBPosterFocusVM extends PosterFocusVM<Block> {

    public PBPosterFocusVM(Application application, AdapterContext context, Block data) {
        // The base constructor has already bound the block before this constructor's body runs.
        super(context, data);
    }

    @Override
    public void bindView(View view, String stringData) {
        // Tags other than these three report nothing.
        if ("title".equals(stringData)) {
            OperationUtils.reportWithKey(getAdapterContext().getViewContext(), view, OperationUtils.keyTitle, getData().operation_map);
        } else if ("image".equals(stringData)) {
            // Clicks tagged "image" go through the poster key, as findReport does for "image".
            OperationUtils.reportWithKey(getAdapterContext().getViewContext(), view, OperationUtils.keyPoster, getData().operation_map);
        } else if ("all".equals(stringData)) {
            OperationUtils.reportWithKey(getAdapterContext().getViewContext(), view, OperationUtils.keyWhole, getData().operation_map);
        }
    }

    @Override
    protected void bindData(Block data) {
        Poster poster = ProtoParseUtils.parseAnyData(Poster.class, data.data);
        // A payload that does not parse leaves every title and image field as it was.
        if (poster == null) {
            return;
        }
        titleView.setValue(poster.title);
        subTitleView.setValue(poster.sub_title);
        thirdTitleView.setValue(poster.third_title);
        imageView.setText(poster.image_url);
    }

    @Override
    public Map<String, String> onShow() {
        return getData().report_dict;
    }

    /**
     * The "title" tag uses the title key rather than the whole-cell key. Any unknown tag,
     * including null, gives null.
     */
    @Override
    public ReportParams findReport(String stringData) {
        if ("title".equals(stringData)) {
            return OperationUtils.getReport(OperationUtils.keyTitle, getData().operation_map);
        } else if ("image".equals(stringData)) {
            return OperationUtils.getReport(OperationUtils.keyPoster, getData().operation_map);
        } else if ("all".equals(stringData)) {
            return OperationUtils.getReport(OperationUtils.keyWhole, getData().operation_map);
        }
        return null;
    }
}
