/*
 * Carries a logout request as a JCE struct: a required int login type at tag 0 and an optional
 * nested STDevInfo at tag 1, decoded through the cache_stDevInfo prototype.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class STLogoutRequest extends JceStruct {
   public static STDevInfo cache_stDevInfo = new STDevInfo();
   public int majorLoginType;
   public STDevInfo stDevInfo;

   public STLogoutRequest() {
      this.majorLoginType = 0;
      this.stDevInfo = null;
   }

   public STLogoutRequest(int majorLoginType, STDevInfo stDevInfo) {
      this.majorLoginType = 0;
      this.stDevInfo = null;
      this.majorLoginType = majorLoginType;
      this.stDevInfo = stDevInfo;
   }

   @Override
   public void readFrom(JceInputStream stream) {
      this.majorLoginType = stream.read(this.majorLoginType, 0, true);
      this.stDevInfo = (STDevInfo)stream.read(cache_stDevInfo, 1, false);
   }

   @Override
   public void writeTo(JceOutputStream stream) {
      stream.write(this.majorLoginType, 0);
      // The device is written only when non-null. When present, its own required tag 1 is encoded
      // inside tag 1 of this struct.
      if(this.stDevInfo != null) {
         stream.write(this.stDevInfo, 1);
      }

   }
}
