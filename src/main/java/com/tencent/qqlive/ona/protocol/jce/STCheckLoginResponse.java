/*
 * Carries a check-login result as a JCE struct: a required return code at tag 0, then an optional
 * message, two long ids and an openid string at tags 1 to 4. readFrom and writeTo walk the tags in
 * the same order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class STCheckLoginResponse extends JceStruct {
   public long ddwUin;
   public long ddwUserid;
   public String strErrMsg;
   public String strOpenid;
   public int wRetCode;

   public STCheckLoginResponse() {
      this.wRetCode = 0;
      this.strErrMsg = "";
      this.ddwUserid = 0L;
      this.ddwUin = 0L;
      this.strOpenid = "";
   }

   public STCheckLoginResponse(int wRetCode, String strErrMsg, long ddwUserid, long ddwUin, String strOpenid) {
      this.wRetCode = 0;
      this.strErrMsg = "";
      this.ddwUserid = 0L;
      this.ddwUin = 0L;
      this.strOpenid = "";
      this.wRetCode = wRetCode;
      this.strErrMsg = strErrMsg;
      this.ddwUserid = ddwUserid;
      this.ddwUin = ddwUin;
      this.strOpenid = strOpenid;
   }

   @Override
   public void readFrom(JceInputStream stream) {
      this.wRetCode = stream.read(this.wRetCode, 0, true);
      this.strErrMsg = stream.readString(1, false);
      // For the optional numeric tags the current field value is passed in as the fallback, so an
      // absent tag keeps the default 0.
      this.ddwUserid = stream.read(this.ddwUserid, 2, false);
      this.ddwUin = stream.read(this.ddwUin, 3, false);
      this.strOpenid = stream.readString(4, false);
   }

   @Override
   public void writeTo(JceOutputStream stream) {
      stream.write(this.wRetCode, 0);
      if(this.strErrMsg != null) {
         stream.write(this.strErrMsg, 1);
      }

      // The two long ids are written unconditionally, even when 0. The strings are skipped when
      // null.
      stream.write(this.ddwUserid, 2);
      stream.write(this.ddwUin, 3);
      if(this.strOpenid != null) {
         stream.write(this.strOpenid, 4);
      }

   }
}
