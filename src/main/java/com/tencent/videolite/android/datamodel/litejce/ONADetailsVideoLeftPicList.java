/*
 * Carries a keyed list of VideoData with an optional Paging, navigation items and expendText,
 * encoded as a JCE struct on tags 0 to 5. writeTo always emits dataKey, videoList and showNum, and
 * emits the three object fields only when they are non-null. readFrom reads the same tags and
 * treats only 0 and 1 as required. The static cache_ objects are shared templates that tell the
 * input stream which types to decode.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONADetailsVideoLeftPicList extends JceStruct {
   /**
    * Shared by every instance. The static block adds one VideoData so the stream has an element
    * from which to take the list's entry type.
    */
   static ArrayList<VideoData> cache_videoList = new ArrayList<>();
   static Paging cache_paging;
   static ArrayList<NavigationItem> cache_navigationItemList;
   static TextInfo cache_expendText;
   public String dataKey = "";
   public ArrayList<VideoData> videoList = null;
   public int showNum = 0;
   public Paging paging = null;
   public ArrayList<NavigationItem> navigationItemList = null;
   public TextInfo expendText = null;

   public ONADetailsVideoLeftPicList() {
   }

   public ONADetailsVideoLeftPicList(String dataKey, ArrayList<VideoData> videoList, int showNum, Paging paging, ArrayList<NavigationItem> navigationItemList, TextInfo expendText) {
      this.dataKey = dataKey;
      this.videoList = videoList;
      this.showNum = showNum;
      this.paging = paging;
      this.navigationItemList = navigationItemList;
      this.expendText = expendText;
   }

   @Override
   public void writeTo(JceOutputStream jceOutputStream) {
      jceOutputStream.write(this.dataKey, 0);
      jceOutputStream.write(this.videoList, 1);
      jceOutputStream.write(this.showNum, 2);
      if(this.paging != null) {
         jceOutputStream.write(this.paging, 3);
      }

      if(this.navigationItemList != null) {
         jceOutputStream.write(this.navigationItemList, 4);
      }

      if(this.expendText != null) {
         jceOutputStream.write(this.expendText, 5);
      }

   }

   @Override
   public void readFrom(JceInputStream jceInputStream) {
      this.dataKey = jceInputStream.readString(0, true);
      this.videoList = (ArrayList)jceInputStream.read(cache_videoList, 1, true);
      // The current showNum is passed as the default, so a stream without tag 2 leaves it at 0 on
      // a new object.
      this.showNum = jceInputStream.read(this.showNum, 2, false);
      this.paging = (Paging)jceInputStream.read(cache_paging, 3, false);
      this.navigationItemList = (ArrayList)jceInputStream.read(cache_navigationItemList, 4, false);
      this.expendText = (TextInfo)jceInputStream.read(cache_expendText, 5, false);
   }

   static {
      cache_videoList.add(new VideoData());
      cache_paging = new Paging();
      cache_navigationItemList = new ArrayList();
      cache_navigationItemList.add(new NavigationItem());
      cache_expendText = new TextInfo();
   }
}
