/*
 * Asks for recommendations for a pid, sent at required tag 0, with an optional page context string
 * at tag 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class LiveRecommendRequest extends JceStruct
{
  public String pageContext = "";
  public String pid = "";

  public LiveRecommendRequest()
  {
  }

  public LiveRecommendRequest(String pid, String pageContext)
  {
    this.pid = pid;
    this.pageContext = pageContext;
  }

  public void readFrom(JceInputStream stream)
  {
    this.pid = stream.readString(0, true);
    this.pageContext = stream.readString(1, false);
  }

  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.pid, 0);
    // A null page context is left out of the output, so it reads back as an absent optional tag.
    if (this.pageContext != null)
      stream.write(this.pageContext, 1);
  }
}
