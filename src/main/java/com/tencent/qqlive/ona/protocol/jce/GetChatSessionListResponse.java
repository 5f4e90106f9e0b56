/*
 * Carries one page of chat sessions as a JCE struct. errCode, sessionList, hasNext and pageContext
 * are required on tags 0 to 3, and userInfo is optional on tag 4. Two static templates, a
 * one-element ChatSessionInfo list and a ChatUserInfo, let readFrom decode the nested structs.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetChatSessionListResponse extends JceStruct
{
  public static ArrayList<ChatSessionInfo> cache_sessionList;
  public static ChatUserInfo cache_userInfo;
  public int errCode = 0;
  public boolean hasNext = false;
  public String pageContext = "";
  public ArrayList<ChatSessionInfo> sessionList = null;
  public ChatUserInfo userInfo = null;

  /**
   * Both templates are built once, when the class loads, and shared by every instance.
   */
  static
  {
    cache_sessionList = new ArrayList();
    ChatSessionInfo sessionInfo = new ChatSessionInfo();
    cache_sessionList.add(sessionInfo);
    cache_userInfo = new ChatUserInfo();
  }

  public GetChatSessionListResponse()
  {
  }

  public GetChatSessionListResponse(int errCode, ArrayList<ChatSessionInfo> sessionList, boolean hasNext, String pageContext, ChatUserInfo userInfo)
  {
    this.errCode = errCode;
    this.sessionList = sessionList;
    this.hasNext = hasNext;
    this.pageContext = pageContext;
    this.userInfo = userInfo;
  }

  public void readFrom(JceInputStream inputStream)
  {
    this.errCode = inputStream.read(this.errCode, 0, true);
    this.sessionList = ((ArrayList)inputStream.read(cache_sessionList, 1, true));
    this.hasNext = inputStream.read(this.hasNext, 2, true);
    this.pageContext = inputStream.readString(3, true);
    // Tag 4 is optional, so readFrom does not fail when it is absent; writeTo matches this by
    // skipping a null userInfo.
    this.userInfo = ((ChatUserInfo)inputStream.read(cache_userInfo, 4, false));
  }

  public void writeTo(JceOutputStream outputStream)
  {
    outputStream.write(this.errCode, 0);
    outputStream.write(this.sessionList, 1);
    outputStream.write(this.hasNext, 2);
    outputStream.write(this.pageContext, 3);
    if (this.userInfo != null)
      outputStream.write(this.userInfo, 4);
  }
}
