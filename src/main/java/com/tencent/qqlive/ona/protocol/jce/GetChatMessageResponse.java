/*
 * Carries a chat-message reply as a JCE struct, with a required errCode on tag 0 and a required
 * list of ChatMessageResponseItem on tag 1, which is decoded through a static prototype list.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetChatMessageResponse extends JceStruct
{
  public static ArrayList<ChatMessageResponseItem> cache_responseItemList;
  public int errCode = 0;
  public ArrayList<ChatMessageResponseItem> responseItemList = null;

  static
  {
    cache_responseItemList = new ArrayList();
    ChatMessageResponseItem responseItem = new ChatMessageResponseItem();
    cache_responseItemList.add(responseItem);
  }

  public GetChatMessageResponse()
  {
  }

  public GetChatMessageResponse(int errCode, ArrayList<ChatMessageResponseItem> responseItemList)
  {
    this.errCode = errCode;
    this.responseItemList = responseItemList;
  }

  public void readFrom(JceInputStream inputStream)
  {
    this.errCode = inputStream.read(this.errCode, 0, true);
    this.responseItemList = ((ArrayList)inputStream.read(cache_responseItemList, 1, true));
  }

  public void writeTo(JceOutputStream outputStream)
  {
    outputStream.write(this.errCode, 0);
    // responseItemList starts as null and is written with no null check, so it must be set, by the
    // two-argument constructor or by readFrom, before writeTo.
    outputStream.write(this.responseItemList, 1);
  }
}
