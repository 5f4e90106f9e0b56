/*
 * Identifies a topic by id and display text, with an optional action and reporting strings, coded
 * as JCE tags 0 through 5. Both detail responses read it as their required tag 1. id and text are
 * required in both directions, while the other four fields are optional and written only when
 * non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class TopicInfoLite extends JceStruct {
   /**
    * cache_action is the template that tells the stream to decode tag 2 as an Action. It holds no
    * decoded data.
    */
   public static Action cache_action = new Action();
   public Action action;
   public String extraKey;
   public String id;
   public String reportKey;
   public String reportParams;
   public String text;

   public TopicInfoLite() {
      this.id = "";
      this.text = "";
      this.action = null;
      this.extraKey = "";
      this.reportKey = "";
      this.reportParams = "";
   }

   public TopicInfoLite(String id, String text, Action action, String extraKey, String reportKey, String reportParams) {
      this.id = "";
      this.text = "";
      this.action = null;
      this.extraKey = "";
      this.reportKey = "";
      this.reportParams = "";
      this.id = id;
      this.text = text;
      this.action = action;
      this.extraKey = extraKey;
      this.reportKey = reportKey;
      this.reportParams = reportParams;
   }

   public void readFrom(JceInputStream stream) {
      // Tags 0 and 1 are required, so a stream missing either id or text fails to decode.
      this.id = stream.readString(0, true);
      this.text = stream.readString(1, true);
      this.action = (Action)stream.read(cache_action, 2, false);
      this.extraKey = stream.readString(3, false);
      this.reportKey = stream.readString(4, false);
      this.reportParams = stream.readString(5, false);
   }

   public void writeTo(JceOutputStream stream) {
      // id and text are written with no null check, matching their required status in readFrom.
      stream.write(this.id, 0);
      stream.write(this.text, 1);
      if(this.action != null) {
         stream.write(this.action, 2);
      }

      if(this.extraKey != null) {
         stream.write(this.extraKey, 3);
      }

      if(this.reportKey != null) {
         stream.write(this.reportKey, 4);
      }

      if(this.reportParams != null) {
         stream.write(this.reportParams, 5);
      }

   }
}
