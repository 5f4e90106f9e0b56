/*
 * Carries one list of NewAttentKey entries at tag 1, which readFrom treats as required and decodes
 * using the static cache_attentKeyList sample.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class NewQueryAttentStateRequest
  extends JceStruct
{
  public static ArrayList<NewAttentKey> cache_attentKeyList = new ArrayList();
  public ArrayList<NewAttentKey> attentKeyList = null;
  
  static
  {
    // Sample element so the stream knows the list's element type when decoding
    NewAttentKey key = new NewAttentKey();
    cache_attentKeyList.add(key);
  }
  
  public NewQueryAttentStateRequest() {}
  
  public NewQueryAttentStateRequest(ArrayList<NewAttentKey> attentKeyList)
  {
    this.attentKeyList = attentKeyList;
  }
  
  public final void readFrom(JceInputStream stream)
  {
    this.attentKeyList = ((ArrayList)stream.read(cache_attentKeyList, 1, true));
  }
  
  public final void writeTo(JceOutputStream stream)
  {
    // No null check here, matching the required read; attentKeyList starts as null, so it must be
    // assigned before writeTo is called.
    stream.write(this.attentKeyList, 1);
  }
}
