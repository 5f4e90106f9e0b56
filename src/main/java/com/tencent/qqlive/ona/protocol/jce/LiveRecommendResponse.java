/*
 * Encodes and decodes a recommendation reply: a required error code, then an optional list of
 * recommended video items, a page context string and a has-next-page flag at tags 1 to 3. readFrom
 * and writeTo follow the same tag order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class LiveRecommendResponse extends JceStruct
{
  public static ArrayList<LiveRlativeRecommendVideoItem> cache_recommendInfos = new ArrayList();
  public String pageContext = "";
  public int errCode = 0;
  public ArrayList<LiveRlativeRecommendVideoItem> recommendInfos = null;
  public boolean hasNextPage = true;

  /**
   * Adds one default item so the list template gives the reader an element prototype for tag 1.
   */
  static
  {
    LiveRlativeRecommendVideoItem item = new LiveRlativeRecommendVideoItem();
    cache_recommendInfos.add(item);
  }

  public LiveRecommendResponse()
  {
  }

  public LiveRecommendResponse(int errCode, ArrayList<LiveRlativeRecommendVideoItem> recommendInfos, String pageContext, boolean hasNextPage)
  {
    this.errCode = errCode;
    this.recommendInfos = recommendInfos;
    this.pageContext = pageContext;
    this.hasNextPage = hasNextPage;
  }

  public void readFrom(JceInputStream stream)
  {
    this.errCode = stream.read(this.errCode, 0, true);
    this.recommendInfos = ((ArrayList)stream.read(cache_recommendInfos, 1, false));
    this.pageContext = stream.readString(2, false);
    // hasNextPage starts as true and is passed in as the fallback, so it stays true when tag 3 is
    // missing.
    this.hasNextPage = stream.read(this.hasNextPage, 3, false);
  }

  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.errCode, 0);
    // Null objects and strings are skipped on write, but errCode and the boolean are always
    // written.
    if (this.recommendInfos != null)
      stream.write(this.recommendInfos, 1);
    if (this.pageContext != null)
      stream.write(this.pageContext, 2);
    stream.write(this.hasNextPage, 3);
  }
}
