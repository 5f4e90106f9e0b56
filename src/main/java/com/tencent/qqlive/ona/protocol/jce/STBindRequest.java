/*
 * Carries a bind request as a JCE struct: readFrom decodes tags 0 to 3 into the public fields and
 * writeTo encodes them back under the same tag numbers. Only BindLoginType at tag 0 is required on
 * read. The token list and page text are written only when non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class STBindRequest extends JceStruct {
   public static ArrayList<CurLoginToken> cache_curLoginTokenList;
   public int BindLoginType;
   public ArrayList<CurLoginToken> curLoginTokenList;
   public int from;
   public String pagetext;

   // Prototype list used by JceInputStream to infer the element type
   static {
      cache_curLoginTokenList = new ArrayList<CurLoginToken>();
      CurLoginToken token = new CurLoginToken();
      cache_curLoginTokenList.add(token);
   }

   /**
    * The default instance leaves the token list null, so writeTo omits tag 1 until a list is
    * assigned.
    */
   public STBindRequest() {
      this.BindLoginType = 0;
      this.curLoginTokenList = null;
      this.from = 0;
      this.pagetext = "";
   }

   /**
    * Each field is first set to its default and then overwritten by its argument, so a null
    * argument stays null and its optional tag is later skipped.
    */
   public STBindRequest(int bindLoginType, ArrayList<CurLoginToken> curLoginTokenList, int from, String pagetext) {
      this.BindLoginType = 0;
      this.curLoginTokenList = null;
      this.from = 0;
      this.pagetext = "";
      this.BindLoginType = bindLoginType;
      this.curLoginTokenList = curLoginTokenList;
      this.from = from;
      this.pagetext = pagetext;
   }

   @Override
   public void readFrom(JceInputStream stream) {
      this.BindLoginType = stream.read(this.BindLoginType, 0, true);
      this.curLoginTokenList = (ArrayList)stream.read(cache_curLoginTokenList, 1, false);
      this.from = stream.read(this.from, 2, false);
      this.pagetext = stream.readString(3, false);
   }

   @Override
   public void writeTo(JceOutputStream stream) {
      stream.write(this.BindLoginType, 0);
      // A null optional field is skipped rather than written, so the reader sees that tag as
      // absent.
      if(this.curLoginTokenList != null) {
         stream.write(this.curLoginTokenList, 1);
      }

      stream.write(this.from, 2);
      if(this.pagetext != null) {
         stream.write(this.pagetext, 3);
      }

   }
}
