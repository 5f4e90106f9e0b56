/*
 * Carries an optional session id and an optional paging context string as JCE tags 0 and 1. Both
 * are skipped on write when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UserCenterRecommendFeedRequest extends JceStruct
{
  public String pageContext = "";
  public String sessionId = "";
  
  public UserCenterRecommendFeedRequest() {}
  
  public UserCenterRecommendFeedRequest(String sessionId, String pageContext)
  {
    this.sessionId = sessionId;
    this.pageContext = pageContext;
  }
  
  public final void readFrom(JceInputStream stream)
  {
    // Both tags are optional, so an empty stream decodes without failing.
    this.sessionId = stream.readString(0, false);
    this.pageContext = stream.readString(1, false);
  }
  
  public final void writeTo(JceOutputStream stream)
  {
    if (this.sessionId != null) {
      stream.write(this.sessionId, 0);
    }
    if (this.pageContext != null) {
      stream.write(this.pageContext, 1);
    }
  }
}
