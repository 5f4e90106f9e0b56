/*
 * Describes a package by download URL, package name, app name and icon URL under tags 0 to 3. The
 * first two are written unconditionally and read as required; the last two are written only when
 * non-null and read as optional.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ApkInfo extends JceStruct {
   public String downloadUrl = "";
   public String packageName = "";
   public String appName = "";
   public String iconUrl = "";

   public ApkInfo() {
   }

   public ApkInfo(String downloadUrl, String packageName, String appName, String iconUrl) {
      this.downloadUrl = downloadUrl;
      this.packageName = packageName;
      this.appName = appName;
      this.iconUrl = iconUrl;
   }

   @Override
   public void writeTo(JceOutputStream stream) {
      stream.write(this.downloadUrl, 0);
      stream.write(this.packageName, 1);
      String value = this.appName;
      if (value != null) {
         stream.write(value, 2);
      }

      value = this.iconUrl;
      if (value != null) {
         stream.write(value, 3);
      }

   }

   @Override
   public void readFrom(JceInputStream stream) {
      // Tags 0 and 1 carry the required flag, matching the two writes that have no null check.
      this.downloadUrl = stream.readString(0, true);
      this.packageName = stream.readString(1, true);
      this.appName = stream.readString(2, false);
      this.iconUrl = stream.readString(3, false);
   }
}
