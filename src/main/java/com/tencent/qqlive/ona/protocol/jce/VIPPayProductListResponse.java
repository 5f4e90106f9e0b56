/*
 * Holds the answer to a VIP pay product list request: an error code, two image URLs, a product
 * list and an auto-renew flag, under JCE tags 0 to 4. readFrom and writeTo use the same tags in
 * the same ascending order, so a new field needs the next free tag in both methods.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class VIPPayProductListResponse extends JceStruct
{
  /**
   * Static prototype shared by every instance. Its one placeholder VIPPayProduct tells the stream
   * which element type to build when decoding tag 3.
   */
  public static ArrayList<VIPPayProduct> cache_productList = new ArrayList();
  public int errCode = 0;
  public String VipImageUrl = "";
  public String SkipAdImageUrl = "";
  public ArrayList<VIPPayProduct> productList = null;
  /**
   * readFrom passes this field's current value as the default, so a message without tag 4 decodes
   * with auto-renew set to true.
   */
  public boolean isAutoRenew = true;

  static
  {
    VIPPayProduct product = new VIPPayProduct();
    cache_productList.add(product);
  }

  public VIPPayProductListResponse()
  {
  }

  public void readFrom(JceInputStream stream)
  {
    // Tag 0 is the only required read here; every other field is optional.
    this.errCode = stream.read(this.errCode, 0, true);
    this.VipImageUrl = stream.readString(1, false);
    this.SkipAdImageUrl = stream.readString(2, false);
    this.productList = ((ArrayList)stream.read(cache_productList, 3, false));
    this.isAutoRenew = stream.read(this.isAutoRenew, 4, false);
  }

  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.errCode, 0);
    String url = this.VipImageUrl;
    // Null fields are skipped, so their tags are simply absent from the output.
    if (url != null)
      stream.write(url, 1);
    url = this.SkipAdImageUrl;
    if (url != null)
      stream.write(url, 2);
    ArrayList<VIPPayProduct> products = this.productList;
    if (products != null)
      stream.write(products, 3);
    stream.write(this.isAutoRenew, 4);
  }

  public VIPPayProductListResponse(int errCode, String vipImageUrl, String skipAdImageUrl, ArrayList<VIPPayProduct> productList, boolean isAutoRenew)
  {
    this.errCode = errCode;
    this.VipImageUrl = vipImageUrl;
    this.SkipAdImageUrl = skipAdImageUrl;
    this.productList = productList;
    this.isAutoRenew = isAutoRenew;
  }
}
