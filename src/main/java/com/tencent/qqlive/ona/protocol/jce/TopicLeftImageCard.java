/*
 * Pairs a required Poster at tag 0 with two optional report strings at tags 1 and 2.
 * TopicDetailResponse uses it as its optional tag 13.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class TopicLeftImageCard extends JceStruct {
   public static Poster cache_poster = new Poster();
   public Poster poster;
   public String reportKey;
   public String reportParams;

   public TopicLeftImageCard() {
      this.poster = null;
      this.reportKey = "";
      this.reportParams = "";
   }

   public TopicLeftImageCard(Poster poster, String reportKey, String reportParams) {
      this.poster = null;
      this.reportKey = "";
      this.reportParams = "";
      this.poster = poster;
      this.reportKey = reportKey;
      this.reportParams = reportParams;
   }

   public void readFrom(JceInputStream stream) {
      // The poster tag is required, so decoding fails without it. cache_poster only tells the
      // stream which struct type to build.
      this.poster = (Poster)stream.read(cache_poster, 0, true);
      this.reportKey = stream.readString(1, false);
      this.reportParams = stream.readString(2, false);
   }

   public void writeTo(JceOutputStream stream) {
      stream.write(this.poster, 0);
      // The report strings are written only when non-null, which keeps their optional tags out of
      // the output.
      if(this.reportKey != null) {
         stream.write(this.reportKey, 1);
      }

      if(this.reportParams != null) {
         stream.write(this.reportParams, 2);
      }

   }
}
