/*
 * Encodes one page of comment results as JCE tags 0 to 3: a required errCode, then an optional
 * FanTuanMyCommentItem list, a pageContext string and a hasNextPage flag. The list decodes against
 * the static template. writeTo emits tags 0 to 3 in the same order readFrom reads them.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class FanTuanMyCommentResponse extends JceStruct
{
  public static ArrayList<FanTuanMyCommentItem> cache_fanTuanMyCommentList = new ArrayList<>();
  public int errCode = 0;
  public ArrayList<FanTuanMyCommentItem> fanTuanMyCommentList = null;
  public boolean hasNextPage = true;
  public String pageContext = "";

  // Template instance that tells the JCE reader the element type
  static
  {
    cache_fanTuanMyCommentList.add(new FanTuanMyCommentItem());
  }

  public FanTuanMyCommentResponse()
  {
  }

  public FanTuanMyCommentResponse(int errCode, ArrayList<FanTuanMyCommentItem> fanTuanMyCommentList, String pageContext, boolean hasNextPage)
  {
    this.errCode = errCode;
    this.fanTuanMyCommentList = fanTuanMyCommentList;
    this.pageContext = pageContext;
    this.hasNextPage = hasNextPage;
  }

  public void readFrom(JceInputStream stream)
  {
    this.errCode = stream.read(this.errCode, 0, true);
    this.fanTuanMyCommentList = ((ArrayList)stream.read(cache_fanTuanMyCommentList, 1, false));
    this.pageContext = stream.readString(2, false);
    // hasNextPage starts true and is passed as the fallback. So if tag 3 is absent, a fresh
    // instance reads as having another page. writeTo always emits the flag.
    this.hasNextPage = stream.read(this.hasNextPage, 3, false);
  }

  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.errCode, 0);
    if (this.fanTuanMyCommentList != null)
      stream.write(this.fanTuanMyCommentList, 1);
    if (this.pageContext != null)
      stream.write(this.pageContext, 2);
    stream.write(this.hasNextPage, 3);
  }
}
