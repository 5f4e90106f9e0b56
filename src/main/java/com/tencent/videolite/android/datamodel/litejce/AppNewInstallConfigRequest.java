/*
 * Carries a single data key under tag 0; writeTo skips the tag when the key is null, and readFrom
 * treats it as optional.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AppNewInstallConfigRequest extends JceStruct {
   public String dataKey = "";

   public AppNewInstallConfigRequest() {
   }

   public AppNewInstallConfigRequest(String dataKey) {
      this.dataKey = dataKey;
   }

   @Override
   public void writeTo(JceOutputStream stream) {
      String value = this.dataKey;
      if (value != null) {
         stream.write(value, 0);
      }

   }

   @Override
   public void readFrom(JceInputStream stream) {
      this.dataKey = stream.readString(0, false);
   }
}
