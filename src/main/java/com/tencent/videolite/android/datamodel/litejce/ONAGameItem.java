/*
 * Wraps a single PosterInfo as tag 0 of a JCE struct. The field is written without a null check
 * and read as required, and the static cache_poster supplies the type the stream decodes into.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAGameItem extends JceStruct {
   static PosterInfo cache_poster;
   public PosterInfo poster = null;

   public ONAGameItem() {
   }

   public ONAGameItem(PosterInfo poster) {
      this.poster = poster;
   }

   @Override
   public void writeTo(JceOutputStream jceOutputStream) {
      jceOutputStream.write(this.poster, 0);
   }

   @Override
   public void readFrom(JceInputStream jceInputStream) {
      this.poster = (PosterInfo)jceInputStream.read(cache_poster, 0, true);
   }

   static {
      cache_poster = new PosterInfo();
   }
}
