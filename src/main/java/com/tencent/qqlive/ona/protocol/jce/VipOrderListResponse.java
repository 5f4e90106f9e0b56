/*
 * Encodes and decodes a list of VipOrderItem records together with an error code, a total count, a
 * paging string and a flag. readFrom requires errCode at tag 0. It decodes the list at tag 3 by
 * passing the static prototype list, whose single element gives the decoder the element type.
 * writeTo mirrors the same tags and omits the string and the list when either is null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class VipOrderListResponse extends JceStruct
{
  public static ArrayList<VipOrderItem> cache_orderItemList = new ArrayList();
  /**
   * Starts true and is its own fallback in readFrom, so when tag 4 is absent from the stream the
   * flag stays true.
   */
  public boolean hasNextPage = true;
  public int errCode = 0;
  public int total = 0;
  public String pageContext = "";
  public ArrayList<VipOrderItem> orderItemList = null;

  // the element tells the decoder which type the list holds
  static
  {
    cache_orderItemList.add(new VipOrderItem());
  }

  public VipOrderListResponse()
  {
  }

  public VipOrderListResponse(int errCode, int total, String pageContext, ArrayList<VipOrderItem> orderItemList, boolean hasNextPage)
  {
    this.errCode = errCode;
    this.total = total;
    this.pageContext = pageContext;
    this.orderItemList = orderItemList;
    this.hasNextPage = hasNextPage;
  }

  public final void readFrom(JceInputStream inputStream)
  {
    this.errCode = inputStream.read(this.errCode, 0, true);
    this.total = inputStream.read(this.total, 1, false);
    this.pageContext = inputStream.readString(2, false);
    this.orderItemList = ((ArrayList)inputStream.read(cache_orderItemList, 3, false));
    this.hasNextPage = inputStream.read(this.hasNextPage, 4, false);
  }

  public final void writeTo(JceOutputStream outputStream)
  {
    outputStream.write(this.errCode, 0);
    outputStream.write(this.total, 1);
    if (this.pageContext != null)
      outputStream.write(this.pageContext, 2);
    if (this.orderItemList != null)
      outputStream.write(this.orderItemList, 3);
    outputStream.write(this.hasNextPage, 4);
  }
}
