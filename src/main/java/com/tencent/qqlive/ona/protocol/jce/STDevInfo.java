/*
 * Describes the client device as a JCE struct with a required platform type and four optional
 * strings. Unlike most structs here, its tags start at 1 rather than 0 in both readFrom and
 * writeTo. STLoginRequest, STLoginRequestToInnerRelay and STLogoutRequest nest it through their
 * own cache_stDevInfo prototypes.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class STDevInfo extends JceStruct {
   public String devid;
   public String guid;
   public String pushToken;
   public String strFromInfo;
   public int wDevPlatType;

   public STDevInfo() {
      this.wDevPlatType = 0;
      this.pushToken = "";
      this.guid = "";
      this.devid = "";
      this.strFromInfo = "";
   }

   public STDevInfo(int wDevPlatType, String pushToken, String guid, String devid, String strFromInfo) {
      this.wDevPlatType = 0;
      this.pushToken = "";
      this.guid = "";
      this.devid = "";
      this.strFromInfo = "";
      this.wDevPlatType = wDevPlatType;
      this.pushToken = pushToken;
      this.guid = guid;
      this.devid = devid;
      this.strFromInfo = strFromInfo;
   }

   @Override
   public void readFrom(JceInputStream stream) {
      // Tag 1 is required, so decoding fails without it. The tag numbers must match the peer's
      // schema and cannot be shifted to start at 0.
      this.wDevPlatType = stream.read(this.wDevPlatType, 1, true);
      this.pushToken = stream.readString(2, false);
      this.guid = stream.readString(3, false);
      this.devid = stream.readString(4, false);
      this.strFromInfo = stream.readString(5, false);
   }

   @Override
   public void writeTo(JceOutputStream stream) {
      stream.write(this.wDevPlatType, 1);
      // Each string is written only if non-null; a null string leaves its tag absent.
      if(this.pushToken != null) {
         stream.write(this.pushToken, 2);
      }

      if(this.guid != null) {
         stream.write(this.guid, 3);
      }

      if(this.devid != null) {
         stream.write(this.devid, 4);
      }

      if(this.strFromInfo != null) {
         stream.write(this.strFromInfo, 5);
      }

   }
}
