package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Same three-field layout as TopicDetailONAViewsRequest. The tags must still match this message's
 * own peer schema.
 */
public final class TopicDetailRequest extends JceStruct {
   public String dataKey;
   public String pageContext;
   public String reportContext;

   public TopicDetailRequest() {
      this.dataKey = "";
      this.pageContext = "";
      this.reportContext = "";
   }

   public TopicDetailRequest(String dataKey, String pageContext, String reportContext) {
      this.dataKey = "";
      this.pageContext = "";
      this.reportContext = "";
      this.dataKey = dataKey;
      this.pageContext = pageContext;
      this.reportContext = reportContext;
   }

   public void readFrom(JceInputStream stream) {
      // dataKey (tag 0) is required. pageContext and reportContext are optional.
      this.dataKey = stream.readString(0, true);
      this.pageContext = stream.readString(1, false);
      this.reportContext = stream.readString(2, false);
   }

   public void writeTo(JceOutputStream stream) {
      // No null guard on the required dataKey. A null here cannot produce a valid message.
      stream.write(this.dataKey, 0);
      if(this.pageContext != null) {
         stream.write(this.pageContext, 1);
      }

      if(this.reportContext != null) {
         stream.write(this.reportContext, 2);
      }

   }
}
