/*
 * Holds a bind result as a JCE struct, with a required error code at tag 0 and an optional message
 * at tag 1. readFrom and writeTo use the same tags.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class STBindResponse extends JceStruct {
   public int errCode;
   public String strErrMsg;

   public STBindResponse() {
      this.errCode = 0;
      this.strErrMsg = "";
   }

   public STBindResponse(int errCode, String strErrMsg) {
      this.errCode = 0;
      this.strErrMsg = "";
      this.errCode = errCode;
      this.strErrMsg = strErrMsg;
   }

   @Override
   public void readFrom(JceInputStream stream) {
      this.errCode = stream.read(this.errCode, 0, true);
      this.strErrMsg = stream.readString(1, false);
   }

   @Override
   public void writeTo(JceOutputStream stream) {
      stream.write(this.errCode, 0);
      // The message is skipped when null, so a reader then sees tag 1 as absent.
      if(this.strErrMsg != null) {
         stream.write(this.strErrMsg, 1);
      }

   }
}
