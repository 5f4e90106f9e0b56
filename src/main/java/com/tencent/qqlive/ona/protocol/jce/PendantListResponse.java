/*
 * Encodes a page of PendantDetail items under tags 0 to 4, together with an error code, the paging
 * string, a has-next flag and a data version. errCode and itemList are required on decode, and
 * writeTo writes every field except a null pageContext.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class PendantListResponse extends JceStruct
{
  public static ArrayList<PendantDetail> cache_itemList;
  public long dataVersion = 0L;
  public int errCode = 0;
  public boolean hasNextPage = true;
  public ArrayList<PendantDetail> itemList = null;
  public String pageContext = "";

  /**
   * The single blank PendantDetail is only a type sample for decoding tag 1, shared by all
   * instances.
   */
  static
  {
    cache_itemList = new ArrayList();
    PendantDetail detail = new PendantDetail();
    cache_itemList.add(detail);
  }

  public PendantListResponse()
  {
  }

  public PendantListResponse(int errCode, ArrayList<PendantDetail> itemList, String pageContext, boolean hasNextPage, long dataVersion)
  {
    this.errCode = errCode;
    this.itemList = itemList;
    this.pageContext = pageContext;
    this.hasNextPage = hasNextPage;
    this.dataVersion = dataVersion;
  }

  public void readFrom(JceInputStream stream)
  {
    this.errCode = stream.read(this.errCode, 0, true);
    this.itemList = ((ArrayList)stream.read(cache_itemList, 1, true));
    this.pageContext = stream.readString(2, false);
    // hasNextPage starts true, so a reply without tag 3 decoded into a new instance reports
    // another page.
    this.hasNextPage = stream.read(this.hasNextPage, 3, false);
    this.dataVersion = stream.read(this.dataVersion, 4, false);
  }

  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.errCode, 0);
    stream.write(this.itemList, 1);
    if (this.pageContext != null)
      stream.write(this.pageContext, 2);
    stream.write(this.hasNextPage, 3);
    stream.write(this.dataVersion, 4);
  }
}
