/*
 * Converts a request of three strings to and from the JCE tagged binary form. writeTo emits each
 * field under a fixed numeric tag, and readFrom reads it back by the same tag, so both methods and
 * the peer must agree on 0, 1 and 2.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class TopicDetailONAViewsRequest extends JceStruct {
   public String dataKey;
   public String pageContext;
   public String reportContext;

   public TopicDetailONAViewsRequest() {
      this.dataKey = "";
      this.pageContext = "";
      this.reportContext = "";
   }

   public TopicDetailONAViewsRequest(String dataKey, String pageContext, String reportContext) {
      // Each field is first set to empty and then overwritten by its argument, so a null argument
      // stays null.
      this.dataKey = "";
      this.pageContext = "";
      this.reportContext = "";
      this.dataKey = dataKey;
      this.pageContext = pageContext;
      this.reportContext = reportContext;
   }

   public void readFrom(JceInputStream stream) {
      // Tag 0 is required, so decoding fails when it is absent. Tags 1 and 2 may be missing from
      // the stream.
      this.dataKey = stream.readString(0, true);
      this.pageContext = stream.readString(1, false);
      this.reportContext = stream.readString(2, false);
   }

   public void writeTo(JceOutputStream stream) {
      stream.write(this.dataKey, 0);
      // Optional strings are written only when non-null, which leaves their tags out of the output
      // entirely.
      if(this.pageContext != null) {
         stream.write(this.pageContext, 1);
      }

      if(this.reportContext != null) {
         stream.write(this.reportContext, 2);
      }

   }
}
