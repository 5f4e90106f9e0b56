/*
 * Describes a line by an int height, a bgColor string and an optional LayoutInfo, serialized as
 * JCE tags 1 to 3. No field uses tag 0; numbering starts at 1 with height.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONALineItem extends JceStruct {
   static LayoutInfo cache_layoutInfo;
   public int height = 0;
   public String bgColor = "";
   public LayoutInfo layoutInfo = null;

   public ONALineItem() {
   }

   public ONALineItem(int height, String bgColor, LayoutInfo layoutInfo) {
      this.height = height;
      this.bgColor = bgColor;
      this.layoutInfo = layoutInfo;
   }

   @Override
   public void writeTo(JceOutputStream jceOutputStream) {
      // height is always written, even when it is 0, while bgColor and layoutInfo are omitted when
      // null.
      jceOutputStream.write(this.height, 1);
      if(this.bgColor != null) {
         jceOutputStream.write(this.bgColor, 2);
      }

      if(this.layoutInfo != null) {
         jceOutputStream.write(this.layoutInfo, 3);
      }

   }

   @Override
   public void readFrom(JceInputStream jceInputStream) {
      // All three reads are optional. A missing tag 1 leaves height at its current value, which is
      // 0 on a new object.
      this.height = jceInputStream.read(this.height, 1, false);
      this.bgColor = jceInputStream.readString(2, false);
      this.layoutInfo = (LayoutInfo)jceInputStream.read(cache_layoutInfo, 3, false);
   }

   static {
      cache_layoutInfo = new LayoutInfo();
   }
}
