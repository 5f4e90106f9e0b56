/*
 * Fills a title row from a rich-title block and reports through the block's whole-cell operation.
 * bindData sets four visibility properties: the whole title hides when no Title parses, the
 * subtitle shows only when it has non-empty text, the tag always hides, and the action shows
 * whenever the block's operation map has any entry. Every click and every findReport call uses the
 * whole-cell key regardless of the tag, and show reports use the block's report_dict.
 */
package com.tencent.videolite.android.mvvm.vm;

import android.text.TextUtils;
import android.view.View;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.modules.adaptive.UISizeResolver;
import com.tencent.qqlive.modules.dimens.AdaptiveDimens;
import com.tencent.qqlive.modules.mvvm_architecture.binding.property.TextProperty;
import com.tencent.qqlive.modules.mvvm_architecture.binding.property.VisibilityProperty;
import com.tencent.qqlive.utils.DensityUtils;
import com.tencent.videolite.android.component.mvvm.base.BaseCellVM;
import com.tencent.videolite.android.component.mvvm.report.ReportParams;
import com.tencent.videolite.android.datamodel.Block;
import com.tencent.videolite.android.datamodel.RichTitle;
import com.tencent.videolite.android.datamodel.Title;
import com.tencent.videolite.android.mvvm.cell.parse.ProtoParseUtils;
import com.tencent.videolite.android.mvvm.operation.OperationUtils;

import java.util.Map;

/**
 * Title row built from a Block with a RichTitle payload; the constructor binds the block.
 */
public class RichTitleVM extends BaseCellVM<Block> {

  public TextProperty titleView = new TextProperty();
  public TextProperty subTitleView = new TextProperty();
  public VisibilityProperty subTitleVisibility = new VisibilityProperty();
  public VisibilityProperty tagVisibility = new VisibilityProperty();
  public VisibilityProperty actionVisibility = new VisibilityProperty();
  public VisibilityProperty titleVisibility = new VisibilityProperty();
  /**
   * Kept from the last bindData; null when the payload had no title or did not parse.
   */
  private Title titleData;

  @Override
  protected void bindData(Block data) {
    // A rich-title block holds a RichTitle message; its title is the Title shown here.
    RichTitle richTitle = ProtoParseUtils.parseAnyData(RichTitle.class, data.data);
    titleData = richTitle == null ? null : richTitle.title;
    // With no title, only titleVisibility changes, and the other properties keep whatever they
    // held.
    if (titleData == null) {
      titleVisibility.setValue(View.GONE);
    } else {
      titleVisibility.setValue(View.VISIBLE);
      titleView.setValue(titleData.title);
      // A null or empty subtitle hides the subtitle view and leaves its text as it was.
      if (!TextUtils.isEmpty(titleData.sub_title)) {
        subTitleView.setValue(titleData.sub_title);
        subTitleVisibility.setValue(View.VISIBLE);
      } else {
          subTitleVisibility.setValue(View.GONE);
      }
      tagVisibility.setValue(View.GONE);
      // Any entry in the operation map, not only an action, shows the action view; the map must be
      // non-null.
      if (getData().operation_map.isEmpty()) {
        actionVisibility.setValue(View.GONE);
      } else {
        actionVisibility.setValue(View.VISIBLE);
      }
    }

  }

  @Override
  protected void bindView(View view, String data) {
    // The tag is ignored, and every click reports the whole-cell operation.
    handleClick(view);
  }

  private void handleClick(View view) {
    OperationUtils.reportWithKey(getAdapterContext().getViewContext(), view, OperationUtils.keyWhole, getData().operation_map);
  }

  @Override
  public int getLayoutId() {
    // 36dp in pixels plus the adaptive "h2" size for the size class of getView().
    return DensityUtils.dp(36.0F) + AdaptiveDimens
        .getDimenSize("h2", UISizeResolver.fromView(getView()));
  }

  @Override
  protected Map<String, String> onShow() {
    return getData().report_dict;
  }

    @Override
    protected ReportParams findReport(String data) {
        return OperationUtils.getReport(OperationUtils.keyWhole, getData().operation_map);
    }

  public RichTitleVM(AdapterContext adapterContext, Block data) {
    super(data, adapterContext);
    // Binding here means the properties hold their values as soon as the object exists.
    bindData(data);
  }
}
