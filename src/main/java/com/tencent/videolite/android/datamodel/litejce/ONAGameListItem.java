/*
 * Carries a list of TemplateItem at tag 0 and an optional Impression at tag 1 as a JCE struct. The
 * list is always written and is read as required. The Impression is skipped when null and is read
 * as optional.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAGameListItem extends JceStruct {
   static ArrayList<TemplateItem> cache_data = new ArrayList<>();
   static Impression cache_impression;
   public ArrayList<TemplateItem> data = null;
   public Impression impression = null;

   public ONAGameListItem() {
   }

   public ONAGameListItem(ArrayList<TemplateItem> data, Impression impression) {
      this.data = data;
      this.impression = impression;
   }

   @Override
   public void writeTo(JceOutputStream jceOutputStream) {
      jceOutputStream.write(this.data, 0);
      if(this.impression != null) {
         jceOutputStream.write(this.impression, 1);
      }

   }

   @Override
   public void readFrom(JceInputStream jceInputStream) {
      this.data = (ArrayList)jceInputStream.read(cache_data, 0, true);
      this.impression = (Impression)jceInputStream.read(cache_impression, 1, false);
   }

   static {
      // The single TemplateItem in cache_data gives the stream the element type for tag 0. The
      // list must keep this element for decoding to know its entry type.
      cache_data.add(new TemplateItem());
      cache_impression = new Impression();
   }
}
