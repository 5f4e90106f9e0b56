/*
 * Wraps a list of ChatMessageRequestItem as the only field, required on tag 0, of a JCE struct.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetChatMessageRequest extends JceStruct
{
  /**
   * Static template whose single element gives the decoder the element type; the static block
   * fills it during class initialization, before any readFrom can run.
   */
  public static ArrayList<ChatMessageRequestItem> cache_requestItemList;
  public ArrayList<ChatMessageRequestItem> requestItemList = null;

  static
  {
    cache_requestItemList = new ArrayList();
    ChatMessageRequestItem requestItem = new ChatMessageRequestItem();
    cache_requestItemList.add(requestItem);
  }

  public GetChatMessageRequest()
  {
  }

  public GetChatMessageRequest(ArrayList<ChatMessageRequestItem> requestItemList)
  {
    this.requestItemList = requestItemList;
  }

  public void readFrom(JceInputStream inputStream)
  {
    this.requestItemList = ((ArrayList)inputStream.read(cache_requestItemList, 0, true));
  }

  public void writeTo(JceOutputStream outputStream)
  {
    outputStream.write(this.requestItemList, 0);
  }
}
