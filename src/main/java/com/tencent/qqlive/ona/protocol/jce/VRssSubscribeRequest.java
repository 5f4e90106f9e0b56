/*
 * Subscription request pairing an option byte at tag 0 (required on read) with an optional
 * ONAVRSSFeed at tag 1. The feed is decoded through a shared static prototype and omitted from the
 * encoding when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VRssSubscribeRequest extends JceStruct
{
  public static ONAVRSSFeed cache_vRssFeed = new ONAVRSSFeed();
  public byte option = 0;
  public ONAVRSSFeed vRssFeed = null;

  public VRssSubscribeRequest()
  {
  }

  public void readFrom(JceInputStream stream)
  {
    // Tag 0 is required, so reading fails when it is absent instead of keeping the default 0.
    this.option = stream.read(this.option, 0, true);
    this.vRssFeed = ((ONAVRSSFeed)stream.read(cache_vRssFeed, 1, false));
  }

  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.option, 0);
    ONAVRSSFeed feed = this.vRssFeed;
    if (feed != null)
      stream.write(feed, 1);
  }

  public VRssSubscribeRequest(byte option, ONAVRSSFeed vRssFeed)
  {
    this.option = option;
    this.vRssFeed = vRssFeed;
  }
}
