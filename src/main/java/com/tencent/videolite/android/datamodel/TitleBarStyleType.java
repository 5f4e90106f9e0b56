/*
 * Maps the title bar style numbers 0 and 1 to enum constants. The adapter built from the class
 * reads and writes them by those numbers.
 */
package com.tencent.videolite.android.datamodel;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum TitleBarStyleType implements WireEnum {
   TITLE_BAR_NORMAL_STYLE_TYPE(0),
   TITLE_BAR_NAVIGATION_STYLE_TYPE(1);

   public static final ProtoAdapter<TitleBarStyleType> ADAPTER = ProtoAdapter.newEnumAdapter(TitleBarStyleType.class);
   private final int value;

   private TitleBarStyleType(int value) {
      this.value = value;
   }

   /**
    * Returns null for any number other than 0 or 1, so callers must handle an unknown style.
    */
   public static TitleBarStyleType fromValue(int value) {
      switch(value) {
      case 0:
         return TITLE_BAR_NORMAL_STYLE_TYPE;
      case 1:
         return TITLE_BAR_NAVIGATION_STYLE_TYPE;
      default:
         return null;
      }
   }

   public int getValue() {
      return this.value;
   }
}
