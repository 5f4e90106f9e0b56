/*
 * Adapts a protobuf Block to the top-picture poster cell. The block's Poster payload fills the
 * title, subtitle, tag and image holders, and the block itself is converted into the status mark.
 * Text styles come from a style cache that falls back to large and small defaults. Only the "all"
 * tag reports a click or yields report params, and show reports use the block's report_dict.
 */
package com.tencent.videolite.android.mvvm.vm;

import android.view.View;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;

import com.tencent.videolite.android.business.framework.ui.uvmark.MarkLabelConverter;
import com.tencent.videolite.android.component.mvvm.report.ReportParams;
import com.tencent.videolite.android.datamodel.Block;
import com.tencent.videolite.android.datamodel.Poster;
import com.tencent.videolite.android.mvvm.cell.parse.ProtoParseUtils;
import com.tencent.videolite.android.mvvm.css.CssStyleCache;
import com.tencent.videolite.android.mvvm.css.DefaultStyleMaps;
import com.tencent.videolite.android.mvvm.operation.OperationUtils;

import java.util.Map;

public class PBPosterTopPicVM extends PosterTopPicVM<Block> {
    /**
     * Set in the constructor after the base constructor returns, so it is still null for anything
     * the base constructor calls.
     */
    private CssStyleCache styleCache;

    public PBPosterTopPicVM(AdapterContext adapterContext, Block data) {
        super(adapterContext, data);
        // No style sheet comes with the block: the empty cache answers the default text styles.
        styleCache = new CssStyleCache();
        bindData(data);
    }

    @Override
    public Map<String, String> getTitleStyles() {
        // Falls back to the large default style when the cache holds no "title" entry.
        return styleCache.getStyleMapOrDefault("title", DefaultStyleMaps.largeTextStyle());
    }

    @Override
    public Map<String, String> getSubtitleStyles() {
        return styleCache.getStyleMapOrDefault("sub_title", DefaultStyleMaps.smallTextStyle());
    }

    @Override
    protected void bindData(Block data) {
        Poster poster = ProtoParseUtils.parseAnyData(Poster.class, data.data);
        if (poster == null) {
            return;
        }
        titleHolder.setValue(poster.title);
        subtitleHolder.setValue(poster.sub_title);
        // The poster's third title feeds the tag holder.
        tagHolder.setValue(poster.third_title);
        imageHolder.setText(poster.image_url);
        // The status mark is read from the whole block rather than from the parsed Poster, but it
        // is set only when the payload parses.
        statusHolder.setValue(MarkLabelConverter.fromBlock(data));
    }

    @Override
    protected Map<String, String> onShow() {
        return getData().report_dict;
    }

    @Override
    protected ReportParams findReport(String stringData) {
        ReportParams report = null;
        // Any other tag returns null.
        if ("all".equals(stringData)) {
            report = OperationUtils.getReport(OperationUtils.keyWhole, getData().operation_map);
        }
        return report;
    }

    @Override
    protected void bindView(View view, String stringData) {
        if ("all".equals(stringData)) {
            OperationUtils.reportWithKey(getAdapterContext().getViewContext(), view, OperationUtils.keyWhole, getData().operation_map);
        }
    }
}
