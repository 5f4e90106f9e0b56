/*
 * Carries a login result as a JCE struct with tags 0 to 12. It holds a required error code and a
 * required STInnerToken, then optional account ids, nicknames, image URLs, an error message, a
 * flag, two text strings and a list of ExtentAccount entries. readFrom decodes the tags in rising
 * order and writeTo writes them in the same order. The peer matches fields by these tag numbers,
 * so they must not change. cache_innerToken is set in its declaration and cache_extentAccountList
 * is built in the static block; readFrom uses both as type prototypes.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class STLoginResponse extends JceStruct {
   public static ArrayList<ExtentAccount> cache_extentAccountList;
   public static STInnerToken cache_innerToken = new STInnerToken();
   public int errCode;
   public int flag;
   public STInnerToken innerToken;
   public String infomsg;
   public String pagetext;
   public String qqFaceImageUrl;
   public long qqUin;
   public ArrayList<ExtentAccount> extentAccountList;
   public String qqNickName;
   public String strErrMsg;
   public String wxFaceImageUrl;
   public String wxNickName;
   public String wxOpenId;

   // Prototype list used by JceInputStream to infer the element type
   static {
      cache_extentAccountList = new ArrayList<ExtentAccount>();
      ExtentAccount account = new ExtentAccount();
      cache_extentAccountList.add(account);
   }

   /**
    * The defaults give empty strings and zero numbers but leave innerToken null. writeTo writes
    * innerToken with no null check, so it must be set before encoding.
    */
   public STLoginResponse() {
      this.errCode = 0;
      this.innerToken = null;
      this.qqUin = 0L;
      this.qqNickName = "";
      this.qqFaceImageUrl = "";
      this.wxNickName = "";
      this.wxFaceImageUrl = "";
      this.strErrMsg = "";
      this.wxOpenId = "";
      this.flag = 0;
      this.infomsg = "";
      this.pagetext = "";
      this.extentAccountList = null;
   }

   /**
    * The full constructor first sets the defaults, then overwrites every field with its argument.
    * A null argument therefore stays null, and its optional tag is omitted on write.
    */
   public STLoginResponse(int errCode, STInnerToken innerToken, long qqUin, String qqNickName, String qqFaceImageUrl, String wxNickName, String wxFaceImageUrl, String strErrMsg, String wxOpenId, int flag, String infomsg, String pagetext, ArrayList<ExtentAccount> extentAccountList) {
      this.errCode = 0;
      this.innerToken = null;
      this.qqUin = 0L;
      this.qqNickName = "";
      this.qqFaceImageUrl = "";
      this.wxNickName = "";
      this.wxFaceImageUrl = "";
      this.strErrMsg = "";
      this.wxOpenId = "";
      this.flag = 0;
      this.infomsg = "";
      this.pagetext = "";
      this.extentAccountList = null;
      this.errCode = errCode;
      this.innerToken = innerToken;
      this.qqUin = qqUin;
      this.qqNickName = qqNickName;
      this.qqFaceImageUrl = qqFaceImageUrl;
      this.wxNickName = wxNickName;
      this.wxFaceImageUrl = wxFaceImageUrl;
      this.strErrMsg = strErrMsg;
      this.wxOpenId = wxOpenId;
      this.flag = flag;
      this.infomsg = infomsg;
      this.pagetext = pagetext;
      this.extentAccountList = extentAccountList;
   }

   @Override
   public void readFrom(JceInputStream stream) {
      this.errCode = stream.read(this.errCode, 0, true);
      // Tag 1 is required, so a response without the inner token fails to decode whatever errCode
      // holds.
      this.innerToken = (STInnerToken)stream.read(cache_innerToken, 1, true);
      this.qqUin = stream.read(this.qqUin, 2, false);
      this.qqNickName = stream.readString(3, false);
      this.qqFaceImageUrl = stream.readString(4, false);
      this.wxNickName = stream.readString(5, false);
      this.wxFaceImageUrl = stream.readString(6, false);
      this.strErrMsg = stream.readString(7, false);
      this.wxOpenId = stream.readString(8, false);
      this.flag = stream.read(this.flag, 9, false);
      this.infomsg = stream.readString(10, false);
      this.pagetext = stream.readString(11, false);
      this.extentAccountList = (ArrayList)stream.read(cache_extentAccountList, 12, false);
   }

   @Override
   public void writeTo(JceOutputStream stream) {
      stream.write(this.errCode, 0);
      // errCode, innerToken, qqUin and flag are written unconditionally. Every string and the
      // account list are skipped when null.
      stream.write(this.innerToken, 1);
      stream.write(this.qqUin, 2);
      if(this.qqNickName != null) {
         stream.write(this.qqNickName, 3);
      }

      if(this.qqFaceImageUrl != null) {
         stream.write(this.qqFaceImageUrl, 4);
      }

      if(this.wxNickName != null) {
         stream.write(this.wxNickName, 5);
      }

      if(this.wxFaceImageUrl != null) {
         stream.write(this.wxFaceImageUrl, 6);
      }

      if(this.strErrMsg != null) {
         stream.write(this.strErrMsg, 7);
      }

      if(this.wxOpenId != null) {
         stream.write(this.wxOpenId, 8);
      }

      stream.write(this.flag, 9);
      if(this.infomsg != null) {
         stream.write(this.infomsg, 10);
      }

      if(this.pagetext != null) {
         stream.write(this.pagetext, 11);
      }

      if(this.extentAccountList != null) {
         stream.write(this.extentAccountList, 12);
      }

   }
}
