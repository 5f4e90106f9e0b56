/*
 * Holds an error code plus an action URL and two report strings, each under its own tag from 0 to
 * 3. errCode is always written and is read as required. The three strings are written only when
 * non-null and read as optional, so a reader accepts input without them.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AppNewInstallConfigResponse extends JceStruct {
   public int errCode = 0;
   public String actionUrl = "";
   public String reportKey = "";
   public String reportParams = "";

   public AppNewInstallConfigResponse() {
   }

   public AppNewInstallConfigResponse(int errCode, String actionUrl, String reportKey, String reportParams) {
      this.errCode = errCode;
      this.actionUrl = actionUrl;
      this.reportKey = reportKey;
      this.reportParams = reportParams;
   }

   @Override
   public void writeTo(JceOutputStream stream) {
      stream.write(this.errCode, 0);
      String value = this.actionUrl;
      if (value != null) {
         stream.write(value, 1);
      }

      value = this.reportKey;
      if (value != null) {
         stream.write(value, 2);
      }

      value = this.reportParams;
      if (value != null) {
         stream.write(value, 3);
      }

   }

   @Override
   public void readFrom(JceInputStream stream) {
      // Only tag 0 carries the required flag; the current errCode is passed along as the default
      // value.
      this.errCode = stream.read(this.errCode, 0, true);
      this.actionUrl = stream.readString(1, false);
      this.reportKey = stream.readString(2, false);
      this.reportParams = stream.readString(3, false);
   }
}
