/*
 * Decodes and encodes a list reply: a required errCode at tag 1, then optional dataVersion,
 * updateFlag, a NewAttentItem list and total at tags 2 to 5. readFrom and writeTo walk the fields
 * in the same tag order, and only the list can be skipped on write, when it is null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class NewGetAttentListResponse
  extends JceStruct
{
  public static ArrayList<NewAttentItem> cache_attentItemList = new ArrayList();
  public ArrayList<NewAttentItem> attentItemList = null;
  public long dataVersion = 0L;
  public int errCode = 0;
  public int total = 0;
  public int updateFlag = 0;
  
  static
  {
    // Sample element so the stream knows the list's element type when decoding
    NewAttentItem item = new NewAttentItem();
    cache_attentItemList.add(item);
  }
  
  public NewGetAttentListResponse() {}
  
  public NewGetAttentListResponse(int errCode, long dataVersion, int updateFlag, ArrayList<NewAttentItem> attentItemList, int total)
  {
    this.errCode = errCode;
    this.dataVersion = dataVersion;
    this.updateFlag = updateFlag;
    this.attentItemList = attentItemList;
    this.total = total;
  }
  
  public final void readFrom(JceInputStream stream)
  {
    // Only errCode is required; each optional numeric read passes the field's current value as the
    // fallback, so missing tags leave the initial 0 defaults in place.
    this.errCode = stream.read(this.errCode, 1, true);
    this.dataVersion = stream.read(this.dataVersion, 2, false);
    this.updateFlag = stream.read(this.updateFlag, 3, false);
    this.attentItemList = ((ArrayList)stream.read(cache_attentItemList, 4, false));
    this.total = stream.read(this.total, 5, false);
  }
  
  public final void writeTo(JceOutputStream stream)
  {
    stream.write(this.errCode, 1);
    stream.write(this.dataVersion, 2);
    stream.write(this.updateFlag, 3);
    if (this.attentItemList != null) {
      stream.write(this.attentItemList, 4);
    }
    // total is written after the list so tags stay in ascending order, matching readFrom.
    stream.write(this.total, 5);
  }
}
