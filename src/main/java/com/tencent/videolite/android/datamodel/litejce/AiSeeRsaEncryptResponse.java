/*
 * Pairs an error code and message with an encrypted argument string. writeTo always emits errcode
 * under tag 0 and emits each string under tag 1 or 2 only when it is non-null. readFrom marks only
 * tag 0 as required, so errcode must be present while both strings may be absent.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AiSeeRsaEncryptResponse extends JceStruct {
   public int errcode = 0;
   public String errmsg = "";
   public String encryptedArgv = "";

   public AiSeeRsaEncryptResponse() {
   }

   public AiSeeRsaEncryptResponse(int errcode, String errmsg, String encryptedArgv) {
      this.errcode = errcode;
      this.errmsg = errmsg;
      this.encryptedArgv = encryptedArgv;
   }

   @Override
   public void writeTo(JceOutputStream stream) {
      stream.write(this.errcode, 0);
      String value = this.errmsg;
      if (value != null) {
         stream.write(value, 1);
      }

      value = this.encryptedArgv;
      if (value != null) {
         stream.write(value, 2);
      }

   }

   @Override
   public void readFrom(JceInputStream stream) {
      this.errcode = stream.read(this.errcode, 0, true);
      this.errmsg = stream.readString(1, false);
      this.encryptedArgv = stream.readString(2, false);
   }
}
