/*
 * Binds an ONATitleItem to a title row whose "more" view is always shown. The constructor binds
 * the item at once. The public click listener passes each click to bindView with an empty tag and
 * then tells the EventCollector about it. The show report is built from the item's impression
 * fields.
 */
package com.tencent.videolite.android.mvvm.vm;

import android.view.View;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.modules.adaptive.UISizeResolver;
import com.tencent.qqlive.modules.dimens.AdaptiveDimens;
import com.tencent.qqlive.modules.mvvm_architecture.binding.property.VisibilityProperty;
import com.tencent.qqlive.utils.DensityUtils;
import com.tencent.videolite.android.component.mvvm.base.BaseCellVM;
import com.tencent.videolite.android.component.mvvm.report.ReportParams;
import com.tencent.videolite.android.datamodel.litejce.ONATitleItem;
import com.tencent.videolite.android.mvvm.vm.model.TextInfoVM;

import java.util.HashMap;
import java.util.Map;

public class ONATitleVM extends BaseCellVM<ONATitleItem> {

  public TextInfoVM titleView = new TextInfoVM();
  public VisibilityProperty moreView = new VisibilityProperty();
  /**
   * Meant for layout binding: bindView runs first, and then the click is passed to the report
   * collector.
   */
  public View.OnClickListener clickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
            bindView(v, "");
            EventCollector.getInstance().onViewClicked(v);
    }
  };

  public ONATitleVM(ONATitleItem data, AdapterContext context) {
    super(data, context);
    // Field initializers run before this body, so the properties that bindData writes already
    // exist.
    bindData(data);
  }

  @Override
  protected void bindView(View view, String data) {
    handleClick(view);
  }

  private void handleClick(View view) {
  }

  /**
   * Returns a height in pixels: 36dp plus the adaptive "h2" size resolved from getView().
   */
  @Override
  public int getLayoutId() {
    return DensityUtils.dp(36.0F) + AdaptiveDimens
        .getDimenSize("h2", UISizeResolver.fromView(getView()));
  }

  @Override
  protected void bindData(ONATitleItem data) {
    moreView.setValue(View.VISIBLE);
    titleView.setValue(data.titleInfo);
  }

  /**
   * The keys "id", "key" and "params" carry the impression's event id, key and params. A null
   * impression throws.
   */
  @Override
  protected Map<String, String> onShow() {
    Map<String, String> map = new HashMap<>();
    map.put("id", getData().impression.reportEventId);
    map.put("key", getData().impression.reportKey);
    map.put("params", getData().impression.reportParams);
    return map;
  }

    @Override
    protected ReportParams findReport(String data) {
        Map<String, String> map = new HashMap<>();
        map.put("id", getData().impression.reportEventId);
        map.put("key", getData().impression.reportKey);
        map.put("params", getData().impression.reportParams);
        return null;
    }
}
