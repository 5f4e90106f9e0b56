/*
 * Describes one medal as a JCE struct: a boolean at tag 0 and name and picture strings at tags 1
 * and 2, all required on read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class STMedalItem extends JceStruct {
   public boolean bIsLight;
   public String strName;
   public String strPic;

   public STMedalItem() {
      // bIsLight defaults to true, unlike the false or zero defaults used by the other structs
      // here.
      this.bIsLight = true;
      this.strName = "";
      this.strPic = "";
   }

   public STMedalItem(boolean bIsLight, String strName, String strPic) {
      this.bIsLight = true;
      this.strName = "";
      this.strPic = "";
      this.bIsLight = bIsLight;
      this.strName = strName;
      this.strPic = strPic;
   }

   @Override
   public void readFrom(JceInputStream stream) {
      this.bIsLight = stream.read(this.bIsLight, 0, true);
      this.strName = stream.readString(1, true);
      this.strPic = stream.readString(2, true);
   }

   @Override
   public void writeTo(JceOutputStream stream) {
      stream.write(this.bIsLight, 0);
      // Both strings are written with no null check, so neither may be null before encoding.
      stream.write(this.strName, 1);
      stream.write(this.strPic, 2);
   }
}
