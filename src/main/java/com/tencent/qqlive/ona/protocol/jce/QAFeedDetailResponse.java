/*
 * Carries a feed detail reply: a required error code and primary feed, then an optional list of
 * TempletLine rows, a post data key, a page context and a has-next-page flag. readFrom decodes
 * tags 0–5 in order, using the static cache_ objects as struct and list templates, and writeTo
 * writes the same tags.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class QAFeedDetailResponse extends JceStruct
{
  public static QAPrimaryFeed cache_qaPrimaryFeed;
  public static ArrayList<TempletLine> cache_uiData;
  public int errCode;
  public boolean hasNextPage;
  public String pageContext;
  public String postDataKey;
  public QAPrimaryFeed qaPrimaryFeed;
  public ArrayList<TempletLine> uiData;

  /**
   * Runs once; the single TempletLine added to cache_uiData only fixes the element type for
   * decoding tag 2.
   */
  static
  {
    cache_qaPrimaryFeed = new QAPrimaryFeed();
    cache_uiData = new ArrayList();
    TempletLine line = new TempletLine();
    cache_uiData.add(line);
  }

  public QAFeedDetailResponse()
  {
    this.errCode = 0;
    this.qaPrimaryFeed = null;
    this.uiData = null;
    this.postDataKey = "";
    this.pageContext = "";
    this.hasNextPage = false;
  }

  public QAFeedDetailResponse(int errCode, QAPrimaryFeed qaPrimaryFeed, ArrayList<TempletLine> uiData, String postDataKey, String pageContext, boolean hasNextPage)
  {
    this.errCode = errCode;
    this.qaPrimaryFeed = qaPrimaryFeed;
    this.uiData = uiData;
    this.postDataKey = postDataKey;
    this.pageContext = pageContext;
    this.hasNextPage = hasNextPage;
  }

  public final void readFrom(JceInputStream stream)
  {
    this.errCode = stream.read(this.errCode, 0, true);
    this.qaPrimaryFeed = ((QAPrimaryFeed)stream.read(cache_qaPrimaryFeed, 1, true));
    this.uiData = ((ArrayList)stream.read(cache_uiData, 2, false));
    this.postDataKey = stream.readString(3, false);
    this.pageContext = stream.readString(4, false);
    // When tag 5 is absent, the current hasNextPage is kept, which is false on a new instance.
    this.hasNextPage = stream.read(this.hasNextPage, 5, false);
  }

  public final void writeTo(JceOutputStream stream)
  {
    stream.write(this.errCode, 0);
    // qaPrimaryFeed is written without a null check, so it must be non-null whenever writeTo runs.
    stream.write(this.qaPrimaryFeed, 1);
    if (this.uiData != null)
      stream.write(this.uiData, 2);
    if (this.postDataKey != null)
      stream.write(this.postDataKey, 3);
    if (this.pageContext != null)
      stream.write(this.pageContext, 4);
    stream.write(this.hasNextPage, 5);
  }
}
