/*
 * Holds the fields of an order request and converts them to and from the JCE tagged binary form.
 * writeTo emits each field under a fixed numeric tag from 1 to 13, and readFrom reads the same
 * tags back in the same ascending order. Only hlw_singlepayid is required when decoding. Optional
 * strings that are absent come back as null, which is why writeTo skips null strings rather than
 * writing them.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class OrderRequest extends JceStruct
{
  public int iaptype;
  public String hlw_singlepayid = "";
  public String product_key = "";
  public int pf = 0;
  public String actid = "";
  public String version = "";
  public String ex_params = "";
  public long pay_count = 0L;
  public String aid = "";
  public String offerid = "";
  public String platform = "";
  public String ip = "";
  public String refer = "";

  public OrderRequest()
  {
    this.iaptype = 0;
  }

  public OrderRequest(String hlw_singlepayid, String product_key, int pf, String actid, String version, String ex_params, long pay_count, String aid, String offerid, String platform, String ip, String refer, int iaptype)
  {
    this.hlw_singlepayid = hlw_singlepayid;
    this.product_key = product_key;
    this.pf = pf;
    this.actid = actid;
    this.version = version;
    this.ex_params = ex_params;
    this.pay_count = pay_count;
    this.aid = aid;
    this.offerid = offerid;
    this.platform = platform;
    this.ip = ip;
    this.refer = refer;
    this.iaptype = iaptype;
  }

  public void readFrom(JceInputStream stream)
  {
    // Tag 1 is required, so decoding fails without it; this struct uses no tag 0.
    this.hlw_singlepayid = stream.readString(1, true);
    this.product_key = stream.readString(2, false);
    // Numeric reads pass the current value as the fallback, so an absent pf, pay_count or iaptype
    // keeps what the instance already held.
    this.pf = stream.read(this.pf, 3, false);
    this.actid = stream.readString(4, false);
    this.version = stream.readString(5, false);
    this.ex_params = stream.readString(6, false);
    this.pay_count = stream.read(this.pay_count, 7, false);
    this.aid = stream.readString(8, false);
    this.offerid = stream.readString(9, false);
    this.platform = stream.readString(10, false);
    this.ip = stream.readString(11, false);
    this.refer = stream.readString(12, false);
    this.iaptype = stream.read(this.iaptype, 13, false);
  }

  public void writeTo(JceOutputStream stream)
  {
    // Written without a null check, unlike the optional strings that follow, so hlw_singlepayid
    // must be set before serialising.
    stream.write(this.hlw_singlepayid, 1);
    if (this.product_key != null)
      stream.write(this.product_key, 2);
    stream.write(this.pf, 3);
    if (this.actid != null)
      stream.write(this.actid, 4);
    if (this.version != null)
      stream.write(this.version, 5);
    if (this.ex_params != null)
      stream.write(this.ex_params, 6);
    stream.write(this.pay_count, 7);
    if (this.aid != null)
      stream.write(this.aid, 8);
    if (this.offerid != null)
      stream.write(this.offerid, 9);
    if (this.platform != null)
      stream.write(this.platform, 10);
    if (this.ip != null)
      stream.write(this.ip, 11);
    if (this.refer != null)
      stream.write(this.refer, 12);
    stream.write(this.iaptype, 13);
  }
}
