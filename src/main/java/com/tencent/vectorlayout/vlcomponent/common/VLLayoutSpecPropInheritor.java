/*
 * Extends Litho's prop inheritance: after the base behavior runs, a fixed list of common dynamic
 * props is copied from the original component to the inheriting one. Callers can share the
 * stateless DEFAULT instance.
 */
package com.tencent.vectorlayout.vlcomponent.common;

import android.util.SparseArray;

import com.facebook.litho.Component;
import com.facebook.litho.DynamicValue;

/**
 * 对LayoutSpecPropInheritor的拓展，在VL场景中设置普适的动态属性继承
 */
public class VLLayoutSpecPropInheritor extends Component.LayoutSpecPropInheritor {

  public static final VLLayoutSpecPropInheritor DEFAULT = new VLLayoutSpecPropInheritor();

  // keys of the common dynamic props copied to the inheriting component
  private static final int[] DYNAMIC_PROP_KEYS = new int[] {1, 2, 3, 4, 5, 7, 8, 9};

  @Override
  public void inheritor(Component originalComponent, Component inheritorComponent) {
    super.inheritor(originalComponent, inheritorComponent);
    if (originalComponent != null && inheritorComponent != null) {
      SparseArray<DynamicValue> originalProps = getCommonDynamicProps(originalComponent);
      // The inheritor's prop array is only created when the original has one. Keys the original
      // lacks are skipped, and keys it has overwrite the inheritor's values.
      if (originalProps != null) {
        SparseArray<DynamicValue> inheritorProps = getOrCreateCommonDynamicProps(inheritorComponent);
        for (int propKey : DYNAMIC_PROP_KEYS) {
          DynamicValue value = originalProps.get(propKey);
          if (value != null) {
            inheritorProps.put(propKey, value);
          }
        }
      }
    }
  }
}
