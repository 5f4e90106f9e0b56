/*
 * View model for a single cell that holds its data and supports reporting. collectReportParams
 * layers module, section and cell parameters, and getReport copies an event definition that the
 * subclass supplies. Both reach the section and the module through getCell(), so they need the
 * cell link that BaseCell's constructor sets. Subclasses supply the cell's own parameters, the
 * event lookup and the view and data binding.
 */
package com.tencent.videolite.android.component.mvvm.base;

import android.view.View;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.videolite.android.component.mvvm.controller.ModuleController;
import com.tencent.videolite.android.component.mvvm.report.ReportParams;

import java.util.HashMap;
import java.util.Map;

/**
 * Cell的ViewModel
 */
public abstract class BaseCellVM<DATA> extends BaseVM <DATA> {
  private DATA data;
  private HashMap<String, Object> extras2;

  public BaseCellVM(DATA data, AdapterContext adapterContext) {
    super(data, adapterContext);
    this.data = data;
  }

  public DATA getData() {
    return data;
  }

  /**
   * 本Cell自身的上报参数
   */
  protected abstract Map<String, String> onShow();

  @Override
  public Object getExtra(String key) {
    if (extras2 != null) {
      return extras2.get(key);
    }
    return null;
  }

  @Override
  public void putExtra(String key, Object value) {
    if (extras2 == null) {
      extras2 = new HashMap<>();
    }
    extras2.put(key, value);
  }

  /**
   * 合并模块、区块和Cell的上报参数
   */
  public final Map<String, String> collectReportParams() {
    // Order matters: each later putAll overwrites earlier keys, so cell values beat section
    // values, which beat module values; for example, module page=a and section page=b give page=b.
    Map<String, String> reportParams = new HashMap<>();
    Map<String, String> config = getConfig().getParams();
    if (config != null) {
      reportParams.putAll(config);
    }
    Map<String, String> params3 = getCell().getCellContext().getParams();
    if (params3 != null) {
      reportParams.putAll(params3);
    }
    Map<String, String> params5 = onShow();
    if (params5 != null) {
      reportParams.putAll(params5);
    }
    return reportParams;
  }

  public void onRecycle() {
  }

  public final ReportParams getReport(String eventId) {
    ReportParams params = new ReportParams();
    ReportParams report = findReport(eventId);
    // An unknown event yields an empty ReportParams rather than null.
    if (report == null) {
      return params;
    }
    params.eventName = report.eventName;
    // The extras are copied so that callers can change them without touching the map held by the
    // report that was looked up.
    HashMap<String, String> extras = new HashMap<>();
    if (report.extras != null) {
      extras.putAll(report.extras);
    }
    params.extras = extras;
    return params;
  }

  protected abstract ReportParams findReport(String eventId);

  protected abstract void bindView(View view, String eventName);

  protected abstract void bindData(DATA data);

  public ModuleController getConfig() {
    return getCell().getCellContext().getController();
  }

  @Override
  public String toString() {
    return this.getClass().getName() + " " + this.hashCode();
  }
}
