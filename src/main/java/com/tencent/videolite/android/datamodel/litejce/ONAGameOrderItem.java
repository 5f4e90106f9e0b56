/*
 * Encodes a PosterInfo and two ints, gid and orderStatus, as JCE tags 0 to 2. All three are
 * written unconditionally. readFrom requires tags 0 and 1 but treats orderStatus as optional.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAGameOrderItem extends JceStruct {
   static PosterInfo cache_poster;
   public PosterInfo poster = null;
   public int gid = 0;
   public int orderStatus = 0;

   public ONAGameOrderItem() {
   }

   public ONAGameOrderItem(PosterInfo poster, int gid, int orderStatus) {
      this.poster = poster;
      this.gid = gid;
      this.orderStatus = orderStatus;
   }

   @Override
   public void writeTo(JceOutputStream jceOutputStream) {
      jceOutputStream.write(this.poster, 0);
      jceOutputStream.write(this.gid, 1);
      jceOutputStream.write(this.orderStatus, 2);
   }

   @Override
   public void readFrom(JceInputStream jceInputStream) {
      this.poster = (PosterInfo)jceInputStream.read(cache_poster, 0, true);
      this.gid = jceInputStream.read(this.gid, 1, true);
      // this.orderStatus is passed as the default, so the field stays 0 on a new object when tag 2
      // is missing.
      this.orderStatus = jceInputStream.read(this.orderStatus, 2, false);
   }

   static {
      cache_poster = new PosterInfo();
   }
}
