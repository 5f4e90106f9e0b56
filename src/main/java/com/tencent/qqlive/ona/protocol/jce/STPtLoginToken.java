/*
 * Holds a login token as a JCE struct: ddwUin, strSkey, dwKeyType and dwAppid at tags 1 to 4. All
 * four are required on read and written unconditionally.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class STPtLoginToken extends JceStruct {
   public long dwAppid;
   public long dwKeyType;
   public long ddwUin;
   public String strSkey;

   public STPtLoginToken() {
      this.ddwUin = 0L;
      this.strSkey = "";
      this.dwKeyType = 0L;
      this.dwAppid = 0L;
   }

   public STPtLoginToken(long ddwUin, String strSkey, long dwKeyType, long dwAppid) {
      this.ddwUin = 0L;
      this.strSkey = "";
      this.dwKeyType = 0L;
      this.dwAppid = 0L;
      this.ddwUin = ddwUin;
      this.strSkey = strSkey;
      this.dwKeyType = dwKeyType;
      this.dwAppid = dwAppid;
   }

   @Override
   public void readFrom(JceInputStream stream) {
      // Tags start at 1 and every read is required, so a frame missing any of the four tags fails
      // to decode.
      this.ddwUin = stream.read(this.ddwUin, 1, true);
      this.strSkey = stream.readString(2, true);
      this.dwKeyType = stream.read(this.dwKeyType, 3, true);
      this.dwAppid = stream.read(this.dwAppid, 4, true);
   }

   @Override
   public void writeTo(JceOutputStream stream) {
      stream.write(this.ddwUin, 1);
      // strSkey is written with no null check, so it must be non-null before encoding.
      stream.write(this.strSkey, 2);
      stream.write(this.dwKeyType, 3);
      stream.write(this.dwAppid, 4);
   }
}
