/*
 * Gives script plugins CSS unit conversion by forwarding value and unit strings to the non-null
 * VLCssContext supplied at construction.
 */
package com.tencent.vectorlayout.impl.script.plugin;

import androidx.annotation.NonNull;

import com.tencent.vectorlayout.css.VLCssContext;
import com.tencent.vectorlayout.scriptplugin.ICommon;

public class VLCommon implements ICommon {
  private final VLCssContext cssContext;

  public VLCommon(@NonNull VLCssContext cssContext) {
    this.cssContext = cssContext;
  }

  @Override
  public Float convertUnit(@NonNull String value, @NonNull String unit) {
    return cssContext.convertUnit(value, unit);
  }
}
