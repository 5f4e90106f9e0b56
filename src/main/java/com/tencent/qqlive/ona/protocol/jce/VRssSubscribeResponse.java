/*
 * Reply to a subscription request with a return code at tag 0 and an optional ONAVRSSFeed at tag
 * 1. The feed is left out of the output when null, and is built from the shared static
 * cache_vRssFeed prototype when read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VRssSubscribeResponse extends JceStruct
{
  public static ONAVRSSFeed cache_vRssFeed = new ONAVRSSFeed();
  public int retCode = 0;
  public ONAVRSSFeed vRssFeed = null;

  public VRssSubscribeResponse()
  {
  }

  public void readFrom(JceInputStream stream)
  {
    // retCode is the only required tag; a message without it cannot be decoded.
    this.retCode = stream.read(this.retCode, 0, true);
    this.vRssFeed = ((ONAVRSSFeed)stream.read(cache_vRssFeed, 1, false));
  }

  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.retCode, 0);
    ONAVRSSFeed feed = this.vRssFeed;
    if (feed != null)
      stream.write(feed, 1);
  }

  public VRssSubscribeResponse(int retCode, ONAVRSSFeed vRssFeed)
  {
    this.retCode = retCode;
    this.vRssFeed = vRssFeed;
  }
}
