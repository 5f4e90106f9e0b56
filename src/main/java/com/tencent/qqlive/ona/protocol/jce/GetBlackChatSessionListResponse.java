/*
 * Response holding a required errCode at tag 0, then an optional list of ChatSessionInfo, an
 * optional hasNext flag and an optional pageContext string at tags 1 to 3. On write, the list and
 * pageContext are skipped when null, while hasNext is always written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetBlackChatSessionListResponse extends JceStruct
{
  /**
   * Static prototype list shared by every instance. Its single ChatSessionInfo element marks the
   * element type used when decoding tag 1.
   */
  public static ArrayList<ChatSessionInfo> cache_sessionList = new ArrayList();
  public int errCode = 0;
  public boolean hasNext = false;
  public String pageContext = "";
  public ArrayList<ChatSessionInfo> sessionList = null;
  
  static
  {
    cache_sessionList.add(new ChatSessionInfo());
  }
  
  public GetBlackChatSessionListResponse() {}
  
  public GetBlackChatSessionListResponse(int errCode, ArrayList<ChatSessionInfo> sessionList, boolean hasNext, String pageContext)
  {
    this.errCode = errCode;
    this.sessionList = sessionList;
    this.hasNext = hasNext;
    this.pageContext = pageContext;
  }
  
  public void readFrom(JceInputStream inputStream)
  {
    this.errCode = inputStream.read(this.errCode, 0, true);
    // Optional list read, so a response that carries no sessions at tag 1 still decodes.
    this.sessionList = ((ArrayList)inputStream.read(cache_sessionList, 1, false));
    this.hasNext = inputStream.read(this.hasNext, 2, false);
    this.pageContext = inputStream.readString(3, false);
  }
  
  public void writeTo(JceOutputStream outputStream)
  {
    outputStream.write(this.errCode, 0);
    if (this.sessionList != null) {
      outputStream.write(this.sessionList, 1);
    }
    // hasNext is a primitive, so it is written unconditionally and is false unless set.
    outputStream.write(this.hasNext, 2);
    if (this.pageContext != null) {
      outputStream.write(this.pageContext, 3);
    }
  }
}
