/*
 * Describes an empty-result display: an image URL, two TextInfo tips and an Impression, encoded as
 * JCE tags 0 to 3. Every field is optional on both sides. writeTo skips nulls and readFrom marks
 * each tag as not required, so a struct with all fields null can still be written and read.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAEmptyResultItem extends JceStruct {
   /**
    * The three static objects are prototypes passed to the input stream so it knows which struct
    * type to decode for tags 1 to 3. All instances share them.
    */
   static TextInfo cache_emptyTips;
   static TextInfo cache_emptySecondrayTips;
   static Impression cache_impression;
   public String emptyImageUrl = "";
   public TextInfo emptyTips = null;
   public TextInfo emptySecondrayTips = null;
   public Impression impression = null;

   public ONAEmptyResultItem() {
   }

   public ONAEmptyResultItem(String emptyImageUrl, TextInfo emptyTips, TextInfo emptySecondrayTips, Impression impression) {
      this.emptyImageUrl = emptyImageUrl;
      this.emptyTips = emptyTips;
      this.emptySecondrayTips = emptySecondrayTips;
      this.impression = impression;
   }

   @Override
   public void writeTo(JceOutputStream jceOutputStream) {
      // Unlike the list classes, this class null-checks the string as well before writing it.
      if(this.emptyImageUrl != null) {
         jceOutputStream.write(this.emptyImageUrl, 0);
      }

      if(this.emptyTips != null) {
         jceOutputStream.write(this.emptyTips, 1);
      }

      if(this.emptySecondrayTips != null) {
         jceOutputStream.write(this.emptySecondrayTips, 2);
      }

      if(this.impression != null) {
         jceOutputStream.write(this.impression, 3);
      }

   }

   @Override
   public void readFrom(JceInputStream jceInputStream) {
      this.emptyImageUrl = jceInputStream.readString(0, false);
      this.emptyTips = (TextInfo)jceInputStream.read(cache_emptyTips, 1, false);
      this.emptySecondrayTips = (TextInfo)jceInputStream.read(cache_emptySecondrayTips, 2, false);
      this.impression = (Impression)jceInputStream.read(cache_impression, 3, false);
   }

   static {
      cache_emptyTips = new TextInfo();
      cache_emptySecondrayTips = new TextInfo();
      cache_impression = new Impression();
   }
}
