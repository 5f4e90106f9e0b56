/*
 * Encodes a keyed video list, showNum, uiType, an optional Paging and optional navigation items as
 * a JCE struct on tags 0 to 5. The layout follows ONADetailsVideoLeftPicList, except that tag 3
 * here is uiType and paging and navigationItemList move to tags 4 and 5. The same tag number
 * therefore means different fields in the two classes. readFrom requires tags 0 and 1 and reads
 * the rest as optional.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONADetailsVideoList extends JceStruct {
   static ArrayList<VideoData> cache_videoList = new ArrayList<>();
   static Paging cache_paging;
   static ArrayList<NavigationItem> cache_navigationItemList;
   public String dataKey = "";
   public ArrayList<VideoData> videoList = null;
   public int showNum = 0;
   public int uiType = 0;
   public Paging paging = null;
   public ArrayList<NavigationItem> navigationItemList = null;

   public ONADetailsVideoList() {
   }

   public ONADetailsVideoList(String dataKey, ArrayList<VideoData> videoList, int showNum, int uiType, Paging paging, ArrayList<NavigationItem> navigationItemList) {
      this.dataKey = dataKey;
      this.videoList = videoList;
      this.showNum = showNum;
      this.uiType = uiType;
      this.paging = paging;
      this.navigationItemList = navigationItemList;
   }

   @Override
   public void writeTo(JceOutputStream jceOutputStream) {
      jceOutputStream.write(this.dataKey, 0);
      jceOutputStream.write(this.videoList, 1);
      jceOutputStream.write(this.showNum, 2);
      // uiType is always written, so a reader finds tag 3 even when the value is 0.
      jceOutputStream.write(this.uiType, 3);
      if(this.paging != null) {
         jceOutputStream.write(this.paging, 4);
      }

      if(this.navigationItemList != null) {
         jceOutputStream.write(this.navigationItemList, 5);
      }

   }

   @Override
   public void readFrom(JceInputStream jceInputStream) {
      this.dataKey = jceInputStream.readString(0, true);
      this.videoList = (ArrayList)jceInputStream.read(cache_videoList, 1, true);
      this.showNum = jceInputStream.read(this.showNum, 2, false);
      this.uiType = jceInputStream.read(this.uiType, 3, false);
      this.paging = (Paging)jceInputStream.read(cache_paging, 4, false);
      // Tag 5 entries are decoded using the NavigationItem that the static block places in
      // cache_navigationItemList. A missing tag is allowed because the read is optional.
      this.navigationItemList = (ArrayList)jceInputStream.read(cache_navigationItemList, 5, false);
   }

   static {
      cache_videoList.add(new VideoData());
      cache_paging = new Paging();
      cache_navigationItemList = new ArrayList();
      cache_navigationItemList.add(new NavigationItem());
   }
}
