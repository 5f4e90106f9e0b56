/*
 * Holds a required integer error code at tag 0 and an optional message string at tag 1, read and
 * written by JCE tag.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class TransPropertyResponse extends JceStruct {
   public int errCode;
   public String msg;

   public TransPropertyResponse() {
      this.errCode = 0;
      this.msg = "";
   }

   public TransPropertyResponse(int errCode, String msg) {
      this.errCode = 0;
      this.msg = "";
      this.errCode = errCode;
      this.msg = msg;
   }

   public void readFrom(JceInputStream stream) {
      // errCode is required, so decoding fails without tag 0. msg at tag 1 may be absent.
      this.errCode = stream.read(this.errCode, 0, true);
      this.msg = stream.readString(1, false);
   }

   public void writeTo(JceOutputStream stream) {
      stream.write(this.errCode, 0);
      if(this.msg != null) {
         stream.write(this.msg, 1);
      }

   }
}
