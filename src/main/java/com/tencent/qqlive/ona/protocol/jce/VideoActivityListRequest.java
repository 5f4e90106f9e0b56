/*
 * Asks for a page of the activity list using one optional pageContext string at tag 0. When
 * pageContext is null, writeTo emits nothing, so the encoded request is empty.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VideoActivityListRequest extends JceStruct
{
  public String pageContext = "";

  public VideoActivityListRequest()
  {
  }

  public void readFrom(JceInputStream stream)
  {
    // The read is optional, so an empty message decodes without error.
    this.pageContext = stream.readString(0, false);
  }

  public void writeTo(JceOutputStream stream)
  {
    String context = this.pageContext;
    if (context != null)
      stream.write(context, 0);
  }

  public VideoActivityListRequest(String pageContext)
  {
    this.pageContext = pageContext;
  }
}
