/*
 * Carries a login request as a JCE struct: a token list at tag 0, an int at tag 1, a nested
 * STDevInfo at tag 2 and a long app type at tag 3. Every tag is optional on read, so no single
 * absent tag makes decoding fail. writeTo emits the same tags in the same order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class STLoginRequest extends JceStruct {
   public static ArrayList<CurLoginToken> cache_curLoginTokenList;
   public static STDevInfo cache_stDevInfo;
   public long dwAppType;
   public ArrayList<CurLoginToken> curLoginTokenList;
   public int from;
   public STDevInfo stDevInfo;

   // Prototype values used by JceInputStream to infer the field types
   static {
      cache_curLoginTokenList = new ArrayList<CurLoginToken>();
      CurLoginToken token = new CurLoginToken();
      cache_curLoginTokenList.add(token);
      cache_stDevInfo = new STDevInfo();
   }

   public STLoginRequest() {
      this.curLoginTokenList = null;
      this.from = 0;
      this.stDevInfo = null;
      this.dwAppType = 0L;
   }

   public STLoginRequest(ArrayList<CurLoginToken> curLoginTokenList, int from, STDevInfo stDevInfo, long dwAppType) {
      this.curLoginTokenList = null;
      this.from = 0;
      this.stDevInfo = null;
      this.dwAppType = 0L;
      this.curLoginTokenList = curLoginTokenList;
      this.from = from;
      this.stDevInfo = stDevInfo;
      this.dwAppType = dwAppType;
   }

   @Override
   public void readFrom(JceInputStream stream) {
      this.curLoginTokenList = (ArrayList)stream.read(cache_curLoginTokenList, 0, false);
      this.from = stream.read(this.from, 1, false);
      // The nested struct is decoded by STDevInfo.readFrom, so its own required tag 1 must be
      // present inside tag 2.
      this.stDevInfo = (STDevInfo)stream.read(cache_stDevInfo, 2, false);
      this.dwAppType = stream.read(this.dwAppType, 3, false);
   }

   @Override
   public void writeTo(JceOutputStream stream) {
      // A null list or null device is left out, while the int and the long are written every time.
      if(this.curLoginTokenList != null) {
         stream.write(this.curLoginTokenList, 0);
      }

      stream.write(this.from, 1);
      if(this.stDevInfo != null) {
         stream.write(this.stDevInfo, 2);
      }

      stream.write(this.dwAppType, 3);
   }
}
