/*
 * Mutable pair of horizontal and vertical integer offsets, returned by BaseCell.getBinding.
 */
package com.tencent.videolite.android.component.mvvm.base;

public class Offset {
  public int offsetX;
  public int offsetY;
}
