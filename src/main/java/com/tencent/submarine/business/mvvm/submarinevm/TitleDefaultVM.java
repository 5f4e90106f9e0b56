/*
 * View model for a fixed-height title cell that parses a Title message from its block and
 * publishes the title text through an HTML text field. Parsing happens once, in the constructor,
 * through bindFields. Clicks do nothing, and there is no report data.
 */
package com.tencent.submarine.business.mvvm.submarinevm;

import android.text.TextUtils;
import android.view.View;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.modules.mvvm_architecture.databinding.field.HtmlTextField;
import com.tencent.qqlive.protocol.pb.Block;
import com.tencent.qqlive.protocol.pb.Title;
import com.tencent.qqlive.utils.AppUIUtils;
import com.tencent.submariene.data.PBParseUtils;
import com.tencent.submarine.basic.mvvm.report.ElementReportInfo;

import java.util.Map;

public class TitleDefaultVM extends BaseBlockCellVM {
    public HtmlTextField titleHtmlField = new HtmlTextField();

    public Block block;
    public Title title;

    public TitleDefaultVM(Block block, AdapterContext adapterContext) {
        super(block, adapterContext);
        bindFields(block);
    }

    @Override
    public int getViewHeight() {
        // A fixed 46dp converted to pixels, whatever the title's length.
        return AppUIUtils.dip2px(46.0F);
    }

    @Override
    public void bindFields(Block data) {
        this.block = data;
        // The block is stored before parsing, so it stays set even when parsing yields null. In
        // that case the early return leaves titleHtmlField holding its previous value.
        this.title = PBParseUtils.parseAnyData(Title.class, data.data);
        if (this.title == null) {
            return;
        }
        // An empty or null title is published as a single space rather than empty text.
        titleHtmlField.setValue(TextUtils.isEmpty(title.title) ? " " : title.title);
    }

    @Override
    public void onViewClick(View view, String elementId) {

    }

    @Override
    public Map<String, String> getCellReportMap() {
        return null;
    }

    @Override
    public ElementReportInfo getElementReportInfo(String elementId) {
        return null;
    }
}
