/*
 * Encodes a paging request of five optional members at JCE tags 0 to 4: pageContext, onePageCount,
 * needUpdateInfo, userId and requestType. The three ints are always written, while the two strings
 * are written only when non-null. readFrom takes the same tags in the same order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FanTuanMyFollowRequest extends JceStruct
{
  public int needUpdateInfo = 0;
  public int onePageCount = 0;
  public String pageContext = "";
  public int requestType = 0;
  public String userId = "";

  public FanTuanMyFollowRequest()
  {
  }

  public FanTuanMyFollowRequest(String pageContext, int onePageCount, int needUpdateInfo, String userId, int requestType)
  {
    this.pageContext = pageContext;
    this.onePageCount = onePageCount;
    this.needUpdateInfo = needUpdateInfo;
    this.userId = userId;
    this.requestType = requestType;
  }

  public void readFrom(JceInputStream stream)
  {
    this.pageContext = stream.readString(0, false);
    // Each int read passes the current field as the fallback, so a missing tag leaves 0 on a fresh
    // instance.
    this.onePageCount = stream.read(this.onePageCount, 1, false);
    this.needUpdateInfo = stream.read(this.needUpdateInfo, 2, false);
    this.userId = stream.readString(3, false);
    this.requestType = stream.read(this.requestType, 4, false);
  }

  public void writeTo(JceOutputStream stream)
  {
    if (this.pageContext != null)
      stream.write(this.pageContext, 0);
    stream.write(this.onePageCount, 1);
    stream.write(this.needUpdateInfo, 2);
    if (this.userId != null)
      stream.write(this.userId, 3);
    stream.write(this.requestType, 4);
  }
}
