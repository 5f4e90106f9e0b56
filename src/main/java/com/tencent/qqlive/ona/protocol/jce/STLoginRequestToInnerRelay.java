/*
 * Carries a login forwarded to an inner relay as a JCE struct with tags 1 to 6. It holds a
 * required token list and a required STInnerToken, then an optional new-user flag, call scene
 * string, short login type and nested STDevInfo. readFrom decodes these using the three static
 * prototypes, and writeTo encodes them under the same tags. The nested structs bring their own
 * required tags, so the STInnerToken inside tag 2 needs its tags 1 and 2.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class STLoginRequestToInnerRelay extends JceStruct {
   public static ArrayList<CurLoginToken> cache_vecLoginToken;
   public static STDevInfo cache_stDevInfo;
   public static STInnerToken cache_stInnerToken;
   public boolean bNewUser;
   public short cLoginType;
   public String strCallScene;
   public STDevInfo stDevInfo;
   public STInnerToken stInnerToken;
   public ArrayList<CurLoginToken> vecLoginToken;

   // Prototype values used by JceInputStream to infer the field types
   static {
      cache_vecLoginToken = new ArrayList<CurLoginToken>();
      CurLoginToken token = new CurLoginToken();
      cache_vecLoginToken.add(token);
      cache_stInnerToken = new STInnerToken();
      cache_stDevInfo = new STDevInfo();
   }

   /**
    * The default leaves both required objects null. Set vecLoginToken and stInnerToken before
    * writeTo, which writes them with no null check.
    */
   public STLoginRequestToInnerRelay() {
      this.vecLoginToken = null;
      this.stInnerToken = null;
      this.bNewUser = false;
      this.strCallScene = "";
      this.cLoginType = 0;
      this.stDevInfo = null;
   }

   public STLoginRequestToInnerRelay(ArrayList<CurLoginToken> vecLoginToken, STInnerToken stInnerToken, boolean bNewUser, String strCallScene, short cLoginType, STDevInfo stDevInfo) {
      this.vecLoginToken = null;
      this.stInnerToken = null;
      this.bNewUser = false;
      this.strCallScene = "";
      this.cLoginType = 0;
      this.stDevInfo = null;
      this.vecLoginToken = vecLoginToken;
      this.stInnerToken = stInnerToken;
      this.bNewUser = bNewUser;
      this.strCallScene = strCallScene;
      this.cLoginType = cLoginType;
      this.stDevInfo = stDevInfo;
   }

   @Override
   public void readFrom(JceInputStream stream) {
      this.vecLoginToken = (ArrayList)stream.read(cache_vecLoginToken, 1, true);
      this.stInnerToken = (STInnerToken)stream.read(cache_stInnerToken, 2, true);
      this.bNewUser = stream.read(this.bNewUser, 3, false);
      this.strCallScene = stream.readString(4, false);
      // cLoginType is a short, so the short overload is used. Passing the current value keeps it
      // at 0 when tag 5 is absent.
      this.cLoginType = stream.read(this.cLoginType, 5, false);
      this.stDevInfo = (STDevInfo)stream.read(cache_stDevInfo, 6, false);
   }

   @Override
   public void writeTo(JceOutputStream stream) {
      stream.write(this.vecLoginToken, 1);
      stream.write(this.stInnerToken, 2);
      stream.write(this.bNewUser, 3);
      // Only the call scene and the device are null-checked here; the boolean and the short are
      // written every time.
      if(this.strCallScene != null) {
         stream.write(this.strCallScene, 4);
      }

      stream.write(this.cLoginType, 5);
      if(this.stDevInfo != null) {
         stream.write(this.stDevInfo, 6);
      }

   }
}
