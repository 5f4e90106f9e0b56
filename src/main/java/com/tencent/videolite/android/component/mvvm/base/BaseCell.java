/*
 * Base for list cells: a CardController tied to a SectionController that also carries per-cell UI
 * state (selected, expanded), its position in its section and in the whole list, and a tag map.
 * The constructor links the view model back to this cell, so BaseCellVM can reach section and
 * module report parameters through getCell(). Subclasses supply the view type and the grid layout
 * spec.
 */
package com.tencent.videolite.android.component.mvvm.base;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.modules.mvvm_adapter.MVVMView;
import com.tencent.qqlive.recycler.layout.grid.Fraction;
import com.tencent.videolite.android.component.mvvm.controller.CardController;
import com.tencent.videolite.android.component.mvvm.controller.ControllerHolder;
import com.tencent.videolite.android.component.mvvm.controller.SectionController;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseCell<V extends MVVMView<VM>, VM extends BaseVM, DATA> extends CardController<SectionController, V, VM, DATA> {
  protected HashMap<String, Object> dataTags = new HashMap<>(4);

  public BaseCell(AdapterContext moduleContext, SectionController controller, DATA data) {
    // The cast assumes cardVM is a BaseVM, and setCell must run here, before any view model code
    // calls getCell().
    super(data, controller, moduleContext);
    ((BaseVM) cardVM).setCell(this);
  }

  public abstract int getViewType(int variableType);

  public abstract Fraction getLayoutSpec();

  public void onPrepare() {

  }

  public Map<String, String> getReportMap() {
    return null;
  }

  public Offset getBinding() {
    return binding;
  }

  public Map<String, String> getTagDataMap() {
    // Unchecked cast; returns null when no map is stored under this key.
    return (Map<String, String>) dataTags.get("tag_data_key_map");
  }

  private Offset binding;

  public boolean isSelected() {
    return selected;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }

  public boolean isExpanded() {
    return expanded;
  }

  public void setExpanded(boolean expanded) {
    this.expanded = expanded;
  }

  private boolean selected;
  private boolean expanded;

  public SectionController getCellContext() {
    // Must call super.getHolder(): the getHolder override below delegates here, so calling the
    // override would recurse without end.
    return super.getHolder();
  }

  @Override
  public SectionController getHolder() {
    return getCellContext();
  }

  private int indexInSection;
  private int globalPosition;

  public int getIndexInSection() {
    return indexInSection;
  }

  public void setIndexInSection(int indexInSection) {
    this.indexInSection = indexInSection;
  }

  public int getGlobalPosition() {
    return globalPosition;
  }

  public void setGlobalPosition(int globalPosition) {
    this.globalPosition = globalPosition;
  }
}
