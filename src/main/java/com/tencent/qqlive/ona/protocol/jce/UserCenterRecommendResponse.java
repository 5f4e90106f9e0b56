/*
 * Holds one page of TempletLine rows with a required error code, an optional paging context and a
 * more-pages flag, under JCE tags 0 to 3.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class UserCenterRecommendResponse extends JceStruct
{
  public static ArrayList<TempletLine> cache_uiData = new ArrayList();
  public int errCode = 0;
  public boolean isHaveNextPage = false;
  public String pageContext = "";
  public ArrayList<TempletLine> uiData = null;
  
  /**
   * Seeds the shared template list with one TempletLine so that tag 1 entries decode as that type.
   */
  static
  {
    TempletLine line = new TempletLine();
    cache_uiData.add(line);
  }
  
  public UserCenterRecommendResponse() {}
  
  public UserCenterRecommendResponse(int errCode, ArrayList<TempletLine> uiData, String pageContext, boolean isHaveNextPage)
  {
    this.errCode = errCode;
    this.uiData = uiData;
    this.pageContext = pageContext;
    this.isHaveNextPage = isHaveNextPage;
  }
  
  public final void readFrom(JceInputStream stream)
  {
    // Only tag 0 is required, and a stream without it fails to decode. Tags 1 to 3 may be absent.
    this.errCode = stream.read(this.errCode, 0, true);
    this.uiData = ((ArrayList)stream.read(cache_uiData, 1, false));
    this.pageContext = stream.readString(2, false);
    this.isHaveNextPage = stream.read(this.isHaveNextPage, 3, false);
  }
  
  public final void writeTo(JceOutputStream stream)
  {
    stream.write(this.errCode, 0);
    if (this.uiData != null) {
      stream.write(this.uiData, 1);
    }
    if (this.pageContext != null) {
      stream.write(this.pageContext, 2);
    }
    stream.write(this.isHaveNextPage, 3);
  }
}
