/*
 * Bundles a PosterInfo and an ApkInfo into a JCE struct in which both fields are mandatory.
 * writeTo emits tags 0 and 1 unconditionally, and readFrom reads both as required, decoding each
 * against a static prototype.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAGameDownloadItem extends JceStruct {
   static PosterInfo cache_poster;
   static ApkInfo cache_apkInfo;
   public PosterInfo poster = null;
   public ApkInfo apkInfo = null;

   public ONAGameDownloadItem() {
   }

   public ONAGameDownloadItem(PosterInfo poster, ApkInfo apkInfo) {
      this.poster = poster;
      this.apkInfo = apkInfo;
   }

   @Override
   public void writeTo(JceOutputStream jceOutputStream) {
      jceOutputStream.write(this.poster, 0);
      jceOutputStream.write(this.apkInfo, 1);
   }

   @Override
   public void readFrom(JceInputStream jceInputStream) {
      this.poster = (PosterInfo)jceInputStream.read(cache_poster, 0, true);
      // Unlike ONAGameActionItem, tag 1 is required here too, so both objects must be present in
      // the stream.
      this.apkInfo = (ApkInfo)jceInputStream.read(cache_apkInfo, 1, true);
   }

   static {
      cache_poster = new PosterInfo();
      cache_apkInfo = new ApkInfo();
   }
}
