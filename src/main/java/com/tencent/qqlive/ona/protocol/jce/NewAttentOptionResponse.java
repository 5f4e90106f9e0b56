/*
 * Carries an error code and an optional list of NewAttentItem entries across a JCE stream, decoded
 * by readFrom and encoded by writeTo. Tags start at 1 here rather than 0, and both methods must
 * use the same tag for each field or the other side will misread the data.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class NewAttentOptionResponse
  extends JceStruct
{
  /**
   * Shared by every instance and only handed to stream.read as a type sample; its one element is
   * added once in the static block.
   */
  public static ArrayList<NewAttentItem> cache_attentItemList = new ArrayList();
  public ArrayList<NewAttentItem> attentItemList = null;
  public int errCode = 0;
  
  static
  {
    // Sample element so the stream knows the list's element type when decoding
    NewAttentItem item = new NewAttentItem();
    cache_attentItemList.add(item);
  }
  
  public NewAttentOptionResponse() {}
  
  public NewAttentOptionResponse(int errCode, ArrayList<NewAttentItem> attentItemList)
  {
    this.errCode = errCode;
    this.attentItemList = attentItemList;
  }
  
  public final void readFrom(JceInputStream stream)
  {
    this.errCode = stream.read(this.errCode, 1, true);
    this.attentItemList = ((ArrayList)stream.read(cache_attentItemList, 2, false));
  }
  
  public final void writeTo(JceOutputStream stream)
  {
    stream.write(this.errCode, 1);
    // A null list is left out entirely, which readFrom accepts because tag 2 is optional.
    if (this.attentItemList != null) {
      stream.write(this.attentItemList, 2);
    }
  }
}
