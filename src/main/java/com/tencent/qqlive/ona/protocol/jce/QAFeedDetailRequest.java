/*
 * Requests a feed's detail by data key, with an optional page context for paging; tag 0 is
 * required on read and tag 1 is optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class QAFeedDetailRequest extends JceStruct
{
  public String dataKey;
  public String pageContext;

  public QAFeedDetailRequest()
  {
    this.dataKey = "";
    this.pageContext = "";
  }

  public QAFeedDetailRequest(String dataKey, String pageContext)
  {
    this.dataKey = dataKey;
    this.pageContext = pageContext;
  }

  public final void readFrom(JceInputStream stream)
  {
    this.dataKey = stream.readString(0, true);
    this.pageContext = stream.readString(1, false);
  }

  public final void writeTo(JceOutputStream stream)
  {
    // dataKey is written with no null check, so it must be set; pageContext is dropped when null.
    stream.write(this.dataKey, 0);
    if (this.pageContext != null)
      stream.write(this.pageContext, 1);
  }
}
