/*
 * Stores a required PosterInfo at tag 0 and an optional list of Decor at tag 1 in a JCE struct.
 * writeTo skips the list when it is null. readFrom decodes the list using cache_leftDecorList,
 * whose single Decor, added in the static block, supplies the element type.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONALeftPosterItem extends JceStruct {
   static PosterInfo cache_poster;
   static ArrayList<Decor> cache_leftDecorList = new ArrayList<>();
   public PosterInfo poster = null;
   public ArrayList<Decor> leftDecorList = null;

   public ONALeftPosterItem() {
   }

   public ONALeftPosterItem(PosterInfo poster, ArrayList<Decor> leftDecorList) {
      this.poster = poster;
      this.leftDecorList = leftDecorList;
   }

   @Override
   public void writeTo(JceOutputStream jceOutputStream) {
      jceOutputStream.write(this.poster, 0);
      // Only null is skipped here. An empty list is still written under tag 1.
      if(this.leftDecorList != null) {
         jceOutputStream.write(this.leftDecorList, 1);
      }

   }

   @Override
   public void readFrom(JceInputStream jceInputStream) {
      this.poster = (PosterInfo)jceInputStream.read(cache_poster, 0, true);
      this.leftDecorList = (ArrayList)jceInputStream.read(cache_leftDecorList, 1, false);
   }

   static {
      cache_poster = new PosterInfo();
      cache_leftDecorList.add(new Decor());
   }
}
