/*
 * Encodes a page of ONAFanTuanFeed entries as JCE tags 0 to 3: a required errCode, then an
 * optional feed list, pageContext and hasNextPage. The list decodes against the static
 * single-element template. writeTo mirrors the tag order of readFrom.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class FanTuanMyPostResponse extends JceStruct
{
  public static ArrayList<ONAFanTuanFeed> cache_fanTuanFeedList = new ArrayList<>();
  public int errCode = 0;
  public ArrayList<ONAFanTuanFeed> fanTuanFeedList = null;
  public boolean hasNextPage = true;
  public String pageContext = "";

  // Template instance that tells the JCE reader the element type
  static
  {
    cache_fanTuanFeedList.add(new ONAFanTuanFeed());
  }

  public FanTuanMyPostResponse()
  {
  }

  public FanTuanMyPostResponse(int errCode, ArrayList<ONAFanTuanFeed> fanTuanFeedList, String pageContext, boolean hasNextPage)
  {
    this.errCode = errCode;
    this.fanTuanFeedList = fanTuanFeedList;
    this.pageContext = pageContext;
    this.hasNextPage = hasNextPage;
  }

  public void readFrom(JceInputStream stream)
  {
    this.errCode = stream.read(this.errCode, 0, true);
    this.fanTuanFeedList = ((ArrayList)stream.read(cache_fanTuanFeedList, 1, false));
    this.pageContext = stream.readString(2, false);
    // Because hasNextPage defaults to true, a reply lacking tag 3 still reads as having more
    // pages. writeTo always emits the flag, even when it is false.
    this.hasNextPage = stream.read(this.hasNextPage, 3, false);
  }

  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.errCode, 0);
    if (this.fanTuanFeedList != null)
      stream.write(this.fanTuanFeedList, 1);
    if (this.pageContext != null)
      stream.write(this.pageContext, 2);
    stream.write(this.hasNextPage, 3);
  }
}
