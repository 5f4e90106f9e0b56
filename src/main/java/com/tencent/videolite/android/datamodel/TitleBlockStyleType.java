/*
 * Maps the title block style numbers 0 to 5 to enum constants, one per style. The adapter made
 * from the class encodes each constant as the number stored in value, which getValue returns.
 */
package com.tencent.videolite.android.datamodel;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum TitleBlockStyleType implements WireEnum {
   TITLE_BLOCK_STYLE_TYPE_DEFAULT(0),
   TITLE_BLOCK_STYLE_TYPE_LIVE(1),
   TITLE_BLOCK_STYLE_TYPE_SINGLE_CENTER(2),
   TITLE_BLOCK_STYLE_TYPE_RIGHT_ARROW(3),
   TITLE_BLOCK_STYLE_TYPE_SINGLE(4),
   TITLE_BLOCK_STYLE_TYPE_THEME(5);

   public static final ProtoAdapter<TitleBlockStyleType> ADAPTER = ProtoAdapter.newEnumAdapter(TitleBlockStyleType.class);
   private final int value;

   private TitleBlockStyleType(int value) {
      this.value = value;
   }

   /**
    * A number outside 0 to 5, including a negative one, gives null rather than
    * TITLE_BLOCK_STYLE_TYPE_DEFAULT, so callers must decide their own fallback.
    */
   public static TitleBlockStyleType fromValue(int value) {
      switch(value) {
      case 0:
         return TITLE_BLOCK_STYLE_TYPE_DEFAULT;
      case 1:
         return TITLE_BLOCK_STYLE_TYPE_LIVE;
      case 2:
         return TITLE_BLOCK_STYLE_TYPE_SINGLE_CENTER;
      case 3:
         return TITLE_BLOCK_STYLE_TYPE_RIGHT_ARROW;
      case 4:
         return TITLE_BLOCK_STYLE_TYPE_SINGLE;
      case 5:
         return TITLE_BLOCK_STYLE_TYPE_THEME;
      default:
         return null;
      }
   }

   public int getValue() {
      return this.value;
   }
}
