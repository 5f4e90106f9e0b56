/*
 * Request for an RSS home page by rssId, with an optional paging context and a request type,
 * encoded as JCE tags 0 to 2.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VRSSHomeRequest extends JceStruct
{
  public String pageContext = "";
  public int requestType = 0;
  public String rssId = "";

  public VRSSHomeRequest()
  {
  }

  public void readFrom(JceInputStream stream)
  {
    // rssId is required on read, while the reads of pageContext and requestType are optional.
    this.rssId = stream.readString(0, true);
    this.pageContext = stream.readString(1, false);
    this.requestType = stream.read(this.requestType, 2, false);
  }

  public void writeTo(JceOutputStream stream)
  {
    // rssId is written with no null check, unlike pageContext, so callers set it before calling
    // writeTo.
    stream.write(this.rssId, 0);
    String context = this.pageContext;
    if (context != null)
      stream.write(context, 1);
    stream.write(this.requestType, 2);
  }

  public VRSSHomeRequest(String rssId, String pageContext, int requestType)
  {
    this.rssId = rssId;
    this.pageContext = pageContext;
    this.requestType = requestType;
  }
}
