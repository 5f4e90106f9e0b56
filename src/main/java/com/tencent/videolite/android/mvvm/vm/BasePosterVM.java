/*
 * Holds the bindable state shared by poster cells: three title rows, each made of a text property,
 * a text-color marker and a string map, plus an image string and a mark list. Subclasses fill
 * these fields, and the class itself sets none of them.
 */
package com.tencent.videolite.android.mvvm.vm;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.modules.mvvm_architecture.binding.property.TextColorProperty;
import com.tencent.qqlive.modules.mvvm_architecture.binding.property.TextProperty;
import com.tencent.videolite.android.component.mvvm.base.BaseCellVM;
import com.tencent.videolite.android.mvvm.vm.model.MarkListVM;
import com.tencent.videolite.android.mvvm.vm.model.StringMapVM;
import com.tencent.videolite.android.mvvm.vm.model.StringVM;

public abstract class BasePosterVM<DATA> extends BaseCellVM<DATA> {

  public TextProperty titleView = new TextProperty();
  public TextColorProperty titleMarker = new TextColorProperty();
  public StringMapVM titleFlag = new StringMapVM();

  public TextProperty subTitleView = new TextProperty();
  public TextColorProperty subTitleMarker = new TextColorProperty();
  public StringMapVM subTitleFlag = new StringMapVM();

  public TextProperty thirdTitleView = new TextProperty();
  public TextColorProperty thirdTitleMarker = new TextColorProperty();
  public StringMapVM thirdTitleFlag = new StringMapVM();

  public StringVM imageView = new StringVM();
  public MarkListVM reportInfo = new MarkListVM();

  /**
   * Takes the adapter context first and the data second, then passes them to the base cell in the
   * reverse order that it expects.
   */
  public BasePosterVM(AdapterContext adapterContext, DATA data) {
    super(data, adapterContext);
  }
}
