/*
 * Base view model built on the application context. It logs attach and detach events, holds its
 * view weakly, keeps a back link to its BaseCell and offers a lazily created extras map.
 * Subclasses supply the layout id.
 */
package com.tencent.videolite.android.component.mvvm.base;

import android.app.Application;
import android.util.Log;
import android.view.View;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.modules.mvvm_adapter.MVVMCardVM;
import com.tencent.videolite.android.util.AppGlobals;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public abstract class BaseVM<DATA> extends MVVMCardVM<DATA> {
  private BaseCell cell;
  private HashMap<String, Object> extras;
  private WeakReference<View> view;

  public BaseVM(DATA data, AdapterContext adapterContext) {
    // The cast requires the global app context to be an Application instance.
    super((Application) AppGlobals.getAppContext(), data, adapterContext);
  }

  @Override
  public void onViewAttachedToWindow() {
    Log.d("show", "onViewAttachedToWindow: " + getIndexInAdapter() + "_" + hashCode());
    // This onShow is private and empty, so subclass methods of the same name do not override it
    // and attaching does not call them.
    onShow();
  }

  private void onShow() {
  }

  @Override
  public void onViewUsed() {

  }

  @Override
  public void onViewDetachedFromWindow() {
    Log.d("show", "onViewDetachedFromWindow: " + getIndexInAdapter() + "_" + hashCode());
  }

  @Override
  public void onViewRecycled() {

  }

  public abstract int getLayoutId();

  public void clearView() {
    if (view != null) {
      view.clear();
    }
  }

  public void setView(View v) {
    // Clears the old reference first; getView returns null once the view has been garbage
    // collected.
    clearView();
    this.view = new WeakReference<>(v);
  }

  public View getView() {
    if (view == null) {
      return null;
    }
    return view.get();
  }

  public void setCell(BaseCell cell) {
    this.cell = cell;
  }

  public BaseCell getCell() {
    return cell;
  }

  public Object getExtra(String key) {
    if (extras != null) {
      return extras.get(key);
    }
    return null;
  }

  public void putExtra(String key, Object value) {
    if (extras == null) {
      extras = new HashMap<>();
    }
    extras.put(key, value);
  }
}
