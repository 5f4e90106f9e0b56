/*
 * One page of the activity list: a required error code, template lines for the UI, a pageContext
 * string and a has-next-page flag, under JCE tags 0 to 3. The tags are read and written in the
 * same ascending order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class VideoActivityListResponse extends JceStruct
{
  public static ArrayList<TempletLine> cache_uiData = new ArrayList();
  public int errorCode = 0;
  /**
   * Starts as true, and readFrom passes this value as the default, so a reply without tag 3 reads
   * as having a next page.
   */
  public boolean hasNextPage = true;
  public String pageContext = "";
  public ArrayList<TempletLine> uiData = null;

  /**
   * Fills the shared prototype with one TempletLine, so tag 1 decodes as a list of that type.
   */
  static
  {
    TempletLine line = new TempletLine();
    cache_uiData.add(line);
  }

  public VideoActivityListResponse()
  {
  }

  public void readFrom(JceInputStream stream)
  {
    this.errorCode = stream.read(this.errorCode, 0, true);
    this.uiData = ((ArrayList)stream.read(cache_uiData, 1, false));
    this.pageContext = stream.readString(2, false);
    this.hasNextPage = stream.read(this.hasNextPage, 3, false);
  }

  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.errorCode, 0);
    ArrayList<TempletLine> lines = this.uiData;
    if (lines != null)
      stream.write(lines, 1);
    String context = this.pageContext;
    if (context != null)
      stream.write(context, 2);
    // hasNextPage is always written, so an encoded reply states it explicitly even when it is
    // true.
    stream.write(this.hasNextPage, 3);
  }

  public VideoActivityListResponse(int errorCode, ArrayList<TempletLine> uiData, String pageContext, boolean hasNextPage)
  {
    this.errorCode = errorCode;
    this.uiData = uiData;
    this.pageContext = pageContext;
    this.hasNextPage = hasNextPage;
  }
}
