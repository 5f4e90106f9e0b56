/*
 * Holds an inner session token as a JCE struct: a required long at tag 1, a required session key
 * string at tag 2 and an optional long expiry at tag 3.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class STInnerToken extends JceStruct {
   public long ddwVuser;
   public long dwExpireTime;
   public String vsessionKey;

   public STInnerToken() {
      this.ddwVuser = 0L;
      this.vsessionKey = "";
      this.dwExpireTime = 0L;
   }

   public STInnerToken(long ddwVuser, String vsessionKey, long dwExpireTime) {
      this.ddwVuser = 0L;
      this.vsessionKey = "";
      this.dwExpireTime = 0L;
      this.ddwVuser = ddwVuser;
      this.vsessionKey = vsessionKey;
      this.dwExpireTime = dwExpireTime;
   }

   @Override
   public void readFrom(JceInputStream stream) {
      this.ddwVuser = stream.read(this.ddwVuser, 1, true);
      // Tags 1 and 2 are required on read. writeTo writes all three fields with no null checks, so
      // vsessionKey must not be null before encoding.
      this.vsessionKey = stream.readString(2, true);
      this.dwExpireTime = stream.read(this.dwExpireTime, 3, false);
   }

   @Override
   public void writeTo(JceOutputStream stream) {
      stream.write(this.ddwVuser, 1);
      stream.write(this.vsessionKey, 2);
      stream.write(this.dwExpireTime, 3);
   }
}
