/*
 * Holds a scene number at tag 0, always written, and a data key at tag 1, written only when
 * non-null; readFrom reads both tags back as optional.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AiSeeRsaEncryptRequest extends JceStruct {
   public int scene = 0;
   public String datakey = "";

   public AiSeeRsaEncryptRequest() {
   }

   public AiSeeRsaEncryptRequest(int scene, String datakey) {
      this.scene = scene;
      this.datakey = datakey;
   }

   @Override
   public void writeTo(JceOutputStream stream) {
      stream.write(this.scene, 0);
      String value = this.datakey;
      if (value != null) {
         stream.write(value, 1);
      }

   }

   @Override
   public void readFrom(JceInputStream stream) {
      // The current scene is passed to read as the default value for tag 0.
      this.scene = stream.read(this.scene, 0, false);
      this.datakey = stream.readString(1, false);
   }
}
