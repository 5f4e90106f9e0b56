/*
 * Combines a required PosterInfo at tag 0 with an optional rightBtnText TextInfo at tag 1 in a JCE
 * struct. writeTo omits tag 1 when the text is null. readFrom decodes both fields against static
 * prototypes and treats only tag 0 as required.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAGameActionItem extends JceStruct {
   static PosterInfo cache_poster;
   static TextInfo cache_rightBtnText;
   public PosterInfo poster = null;
   public TextInfo rightBtnText = null;

   public ONAGameActionItem() {
   }

   public ONAGameActionItem(PosterInfo poster, TextInfo rightBtnText) {
      this.poster = poster;
      this.rightBtnText = rightBtnText;
   }

   @Override
   public void writeTo(JceOutputStream jceOutputStream) {
      // Written without a null check, which matches the required read of tag 0.
      jceOutputStream.write(this.poster, 0);
      if(this.rightBtnText != null) {
         jceOutputStream.write(this.rightBtnText, 1);
      }

   }

   @Override
   public void readFrom(JceInputStream jceInputStream) {
      this.poster = (PosterInfo)jceInputStream.read(cache_poster, 0, true);
      this.rightBtnText = (TextInfo)jceInputStream.read(cache_rightBtnText, 1, false);
   }

   static {
      cache_poster = new PosterInfo();
      cache_rightBtnText = new TextInfo();
   }
}
