/*
 * Carries an invitation code at tag 0 and a scene number at tag 1. writeTo writes both with no
 * null check, and readFrom reads both as required, so neither tag may be missing from the input.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class BindInvitationCodeRequest extends JceStruct {
   public String invitationCode = "";
   public int scene = 0;

   public BindInvitationCodeRequest() {
   }

   public BindInvitationCodeRequest(String invitationCode, int scene) {
      this.invitationCode = invitationCode;
      this.scene = scene;
   }

   @Override
   public void writeTo(JceOutputStream stream) {
      stream.write(this.invitationCode, 0);
      stream.write(this.scene, 1);
   }

   @Override
   public void readFrom(JceInputStream stream) {
      this.invitationCode = stream.readString(0, true);
      this.scene = stream.read(this.scene, 1, true);
   }
}
