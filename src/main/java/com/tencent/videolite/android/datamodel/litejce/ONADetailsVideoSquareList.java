/*
 * Serializes a keyed VideoData list, an optional Paging, optional navigation items and an int
 * uiType as a JCE struct. uiType sits last at tag 4, after the optional objects, so its tag
 * differs from ONADetailsVideoList, where uiType is tag 3. readFrom requires tags 0 and 1 and
 * reads the rest as optional.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONADetailsVideoSquareList extends JceStruct {
   static ArrayList<VideoData> cache_videoList = new ArrayList<>();
   static Paging cache_paging;
   static ArrayList<NavigationItem> cache_navigationItemList;
   public String dataKey = "";
   public ArrayList<VideoData> videoList = null;
   public Paging paging = null;
   public ArrayList<NavigationItem> navigationItemList = null;
   public int uiType = 0;

   public ONADetailsVideoSquareList() {
   }

   public ONADetailsVideoSquareList(String dataKey, ArrayList<VideoData> videoList, Paging paging, ArrayList<NavigationItem> navigationItemList, int uiType) {
      this.dataKey = dataKey;
      this.videoList = videoList;
      this.paging = paging;
      this.navigationItemList = navigationItemList;
      this.uiType = uiType;
   }

   @Override
   public void writeTo(JceOutputStream jceOutputStream) {
      jceOutputStream.write(this.dataKey, 0);
      jceOutputStream.write(this.videoList, 1);
      if(this.paging != null) {
         jceOutputStream.write(this.paging, 2);
      }

      if(this.navigationItemList != null) {
         jceOutputStream.write(this.navigationItemList, 3);
      }

      // Written whether or not the optional fields are present. Tags are fixed, so leaving out
      // paging does not shift uiType to another tag.
      jceOutputStream.write(this.uiType, 4);
   }

   @Override
   public void readFrom(JceInputStream jceInputStream) {
      this.dataKey = jceInputStream.readString(0, true);
      this.videoList = (ArrayList)jceInputStream.read(cache_videoList, 1, true);
      this.paging = (Paging)jceInputStream.read(cache_paging, 2, false);
      this.navigationItemList = (ArrayList)jceInputStream.read(cache_navigationItemList, 3, false);
      // this.uiType is passed as the default, so an absent tag 4 leaves the field at its current
      // value, which is 0 for a new object.
      this.uiType = jceInputStream.read(this.uiType, 4, false);
   }

   static {
      cache_videoList.add(new VideoData());
      cache_paging = new Paging();
      cache_navigationItemList = new ArrayList();
      cache_navigationItemList.add(new NavigationItem());
   }
}
