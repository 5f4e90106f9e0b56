/*
 * Carries an ad's base info and a list of mark labels, encoded under tags 0 and 1 by writeTo and
 * decoded from the same tags by readFrom. A null field is left out on write, and both tags are
 * read as optional. The static cache objects are handed to read so the stream knows which types to
 * build.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class AdSkinInfo extends JceStruct {
   static AdBaseInfo cache_adBaseInfo = new AdBaseInfo();
   static ArrayList<AdMarkLableInfo> cache_markLableList = new ArrayList<>();
   public AdBaseInfo adBaseInfo = null;
   public ArrayList<AdMarkLableInfo> markLableList = null;

   public AdSkinInfo() {
   }

   public AdSkinInfo(AdBaseInfo adBaseInfo, ArrayList<AdMarkLableInfo> markLableList) {
      this.adBaseInfo = adBaseInfo;
      this.markLableList = markLableList;
   }

   @Override
   public void writeTo(JceOutputStream stream) {
      AdBaseInfo baseInfo = this.adBaseInfo;
      if (baseInfo != null) {
         stream.write(baseInfo, 0);
      }

      ArrayList<AdMarkLableInfo> list = this.markLableList;
      if (list != null) {
         stream.write(list, 1);
      }

   }

   @Override
   public void readFrom(JceInputStream stream) {
      this.adBaseInfo = (AdBaseInfo)stream.read(cache_adBaseInfo, 0, false);
      this.markLableList = (ArrayList)stream.read(cache_markLableList, 1, false);
   }

   static {
      // Runs once when the class loads; the single sample entry lets read tell what each list
      // element decodes into.
      cache_markLableList.add(new AdMarkLableInfo());
   }
}
