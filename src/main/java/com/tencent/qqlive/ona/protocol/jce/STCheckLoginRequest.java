/*
 * Wraps a list of login tokens as a single required JCE field at tag 0 for a check-login call.
 * readFrom decodes the list and writeTo encodes it.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class STCheckLoginRequest extends JceStruct {
   public static ArrayList<CurLoginToken> cache_vecLoginToken;
   public ArrayList<CurLoginToken> vecLoginToken;

   // Prototype list used by JceInputStream to infer the element type
   static {
      cache_vecLoginToken = new ArrayList<CurLoginToken>();
      CurLoginToken token = new CurLoginToken();
      cache_vecLoginToken.add(token);
   }

   /**
    * The default leaves the list null. Set it before calling writeTo, which writes tag 0 with no
    * null check.
    */
   public STCheckLoginRequest() {
      this.vecLoginToken = null;
   }

   public STCheckLoginRequest(ArrayList<CurLoginToken> vecLoginToken) {
      this.vecLoginToken = null;
      this.vecLoginToken = vecLoginToken;
   }

   @Override
   public void readFrom(JceInputStream stream) {
      this.vecLoginToken = (ArrayList)stream.read(cache_vecLoginToken, 0, true);
   }

   @Override
   public void writeTo(JceOutputStream stream) {
      stream.write(this.vecLoginToken, 0);
   }
}
