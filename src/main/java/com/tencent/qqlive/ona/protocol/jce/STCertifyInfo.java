/*
 * Holds certification state as a JCE struct: a required int flag at tag 0 and two optional tip
 * strings at tags 1 and 2. readFrom decodes them and writeTo encodes them in that tag order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class STCertifyInfo extends JceStruct {
   public int certifyFlag;
   public String certifyTips;
   public String hasCertifyTips;

   public STCertifyInfo() {
      this.certifyFlag = 0;
      this.certifyTips = "";
      this.hasCertifyTips = "";
   }

   public STCertifyInfo(int certifyFlag, String certifyTips, String hasCertifyTips) {
      this.certifyFlag = 0;
      this.certifyTips = "";
      this.hasCertifyTips = "";
      this.certifyFlag = certifyFlag;
      this.certifyTips = certifyTips;
      this.hasCertifyTips = hasCertifyTips;
   }

   @Override
   public void readFrom(JceInputStream stream) {
      // The flag is required, so decoding fails if tag 0 is missing; either string may be absent.
      this.certifyFlag = stream.read(this.certifyFlag, 0, true);
      this.certifyTips = stream.readString(1, false);
      this.hasCertifyTips = stream.readString(2, false);
   }

   @Override
   public void writeTo(JceOutputStream stream) {
      stream.write(this.certifyFlag, 0);
      // Each tip string is written only when non-null, which leaves its tag out of the encoding.
      if(this.certifyTips != null) {
         stream.write(this.certifyTips, 1);
      }

      if(this.hasCertifyTips != null) {
         stream.write(this.hasCertifyTips, 2);
      }

   }
}
