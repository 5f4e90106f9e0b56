/*
 * Carries one page of comic history as a JCE struct. errorCode on tag 0 is required, while the
 * ComicHistoryInfo list, pageContext and hasNextPage on tags 1 to 3 are optional. The list is
 * decoded through a static one-element template.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetComicHistoryListResponse extends JceStruct
{
  public static ArrayList<ComicHistoryInfo> cache_comicHistoryInfos;
  public ArrayList<ComicHistoryInfo> comicHistoryInfos = null;
  public int errorCode = 0;
  /**
   * The field starts true, and readFrom passes the current value as the fallback, so a fresh
   * object decoded from a reply without tag 3 still reports true.
   */
  public boolean hasNextPage = true;
  public String pageContext = "";

  static
  {
    cache_comicHistoryInfos = new ArrayList();
    ComicHistoryInfo historyInfo = new ComicHistoryInfo();
    cache_comicHistoryInfos.add(historyInfo);
  }

  public GetComicHistoryListResponse()
  {
  }

  public GetComicHistoryListResponse(int errorCode, ArrayList<ComicHistoryInfo> comicHistoryInfos, String pageContext, boolean hasNextPage)
  {
    this.errorCode = errorCode;
    this.comicHistoryInfos = comicHistoryInfos;
    this.pageContext = pageContext;
    this.hasNextPage = hasNextPage;
  }

  public void readFrom(JceInputStream inputStream)
  {
    this.errorCode = inputStream.read(this.errorCode, 0, true);
    this.comicHistoryInfos = ((ArrayList)inputStream.read(cache_comicHistoryInfos, 1, false));
    this.pageContext = inputStream.readString(2, false);
    this.hasNextPage = inputStream.read(this.hasNextPage, 3, false);
  }

  public void writeTo(JceOutputStream outputStream)
  {
    outputStream.write(this.errorCode, 0);
    if (this.comicHistoryInfos != null)
      outputStream.write(this.comicHistoryInfos, 1);
    if (this.pageContext != null)
      outputStream.write(this.pageContext, 2);
    // hasNextPage is a primitive, so it is always written; only the two reference fields are
    // null-checked.
    outputStream.write(this.hasNextPage, 3);
  }
}
