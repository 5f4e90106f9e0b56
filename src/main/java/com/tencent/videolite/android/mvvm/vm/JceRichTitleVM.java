/*
 * Binds an ONARichTitleItem to a title row. Both title infos are copied into their view models,
 * the tag is hidden, and the action view shows only when the item carries an action. The item's
 * impression fields feed the show report, and the row's height is computed from a fixed size plus
 * an adaptive one.
 */
package com.tencent.videolite.android.mvvm.vm;

import android.view.View;

import com.tencent.qqlive.modules.dimens.AdaptiveDimens;
import com.tencent.qqlive.modules.adaptive.UISizeResolver;
import com.tencent.qqlive.modules.mvvm_architecture.binding.property.VisibilityProperty;
import com.tencent.qqlive.utils.DensityUtils;
import com.tencent.videolite.android.component.mvvm.base.BaseCellVM;
import com.tencent.videolite.android.component.mvvm.report.ReportParams;
import com.tencent.videolite.android.datamodel.litejce.ONARichTitleItem;
import com.tencent.videolite.android.mvvm.vm.model.TextInfoVM;

import java.util.HashMap;
import java.util.Map;

public class JceRichTitleVM extends BaseCellVM<ONARichTitleItem> {

  public TextInfoVM leftTitleView;
  public TextInfoVM rightTitleView;
  public VisibilityProperty tagView;
  public VisibilityProperty actionView;
  public VisibilityProperty containerView;

  @Override
  protected void bindView(View view, String data) {
    handleClick(view);
  }

  private void handleClick(View view) {
  }

  /**
   * Returns a height rather than a resource id: 36dp converted to pixels plus the adaptive "h2"
   * size for the size class resolved from getView().
   */
  @Override
  public int getLayoutId() {
    return DensityUtils.dp(36.0F) + AdaptiveDimens
        .getDimenSize("h2", UISizeResolver.fromView(getView()));
  }

  @Override
  protected void bindData(ONARichTitleItem data) {
    containerView.setValue(View.VISIBLE);
    leftTitleView.setValue(data.leftTitleInfo);
    rightTitleView.setValue(data.rightTitleInfo);
    tagView.setValue(View.GONE);
    // A null action hides the action view, and any non-null action shows it, whatever its content.
    if (data.action == null) {
      actionView.setValue(View.GONE);
    } else {
      actionView.setValue(View.VISIBLE);
    }
  }

  /**
   * Puts the impression's event id, key and params under "id", "key" and "params".
   * getData().impression must be non-null, or this throws.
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

  /**
   * Passes null data and a null context to the base cell.
   */
  protected JceRichTitleVM() {
    super(null, null);
  }
}
