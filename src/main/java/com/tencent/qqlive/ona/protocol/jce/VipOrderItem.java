/*
 * Holds one order record as a tagged JCE struct with twenty fields, numbered 0 to 19 on the wire.
 * readFrom fills the fields from a JceInputStream by tag, and writeTo emits them under the same
 * tags. The two methods must keep matching numbers and types, or a peer cannot decode what this
 * class writes. An instance can be built empty and filled by readFrom, or built through the full
 * constructor and then passed to writeTo.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VipOrderItem extends JceStruct
{
  public String oid = "";
  public int c_status = 0;
  public int valid_days = 0;
  public long beginTime = 0L;
  public long endTime = 0L;
  public String lid = "";
  public String cid = "";
  public String vid = "";
  public String title = "";
  public String discount = "";
  public String singlePrice = "";
  public String vipPrice = "";
  public long endDate = 0L;
  public int productType = 0;
  public int playRight = 0;
  /**
   * Defaults to true, and readFrom passes the current value as the fallback, so a stream with no
   * tag 15 leaves drm true.
   */
  public boolean drm = true;
  public String webUrl = "";
  public int checkupGrade = 0;
  public int payType = 0;
  public String pic = "";

  public VipOrderItem()
  {
  }

  /**
   * Assigns each argument as given, with no checks; a null string argument makes writeTo omit that
   * tag later.
   */
  public VipOrderItem(String oid, int c_status, int valid_days, long beginTime, long endTime, String lid, String cid, String vid, String title, String discount, String singlePrice, String vipPrice, long endDate, int productType, int playRight, boolean drm, String webUrl, int checkupGrade, int payType, String pic)
  {
    this.oid = oid;
    this.c_status = c_status;
    this.valid_days = valid_days;
    this.beginTime = beginTime;
    this.endTime = endTime;
    this.lid = lid;
    this.cid = cid;
    this.vid = vid;
    this.title = title;
    this.discount = discount;
    this.singlePrice = singlePrice;
    this.vipPrice = vipPrice;
    this.endDate = endDate;
    this.productType = productType;
    this.playRight = playRight;
    this.drm = drm;
    this.webUrl = webUrl;
    this.checkupGrade = checkupGrade;
    this.payType = payType;
    this.pic = pic;
  }

  /**
   * Tag 0 is read as required, so a stream missing oid makes the read fail. Every other tag is
   * optional, and for the numbers and the boolean the field's current value is passed in as the
   * value to keep when the tag is absent. A reused instance therefore keeps its old numeric values
   * for any tags the new stream lacks.
   */
  public final void readFrom(JceInputStream inputStream)
  {
    this.oid = inputStream.readString(0, true);
    this.c_status = inputStream.read(this.c_status, 1, false);
    this.valid_days = inputStream.read(this.valid_days, 2, false);
    this.beginTime = inputStream.read(this.beginTime, 3, false);
    this.endTime = inputStream.read(this.endTime, 4, false);
    this.lid = inputStream.readString(5, false);
    this.cid = inputStream.readString(6, false);
    this.vid = inputStream.readString(7, false);
    this.title = inputStream.readString(8, false);
    this.discount = inputStream.readString(9, false);
    this.singlePrice = inputStream.readString(10, false);
    this.vipPrice = inputStream.readString(11, false);
    this.endDate = inputStream.read(this.endDate, 12, false);
    this.productType = inputStream.read(this.productType, 13, false);
    this.playRight = inputStream.read(this.playRight, 14, false);
    this.drm = inputStream.read(this.drm, 15, false);
    this.webUrl = inputStream.readString(16, false);
    this.checkupGrade = inputStream.read(this.checkupGrade, 17, false);
    this.payType = inputStream.read(this.payType, 18, false);
    this.pic = inputStream.readString(19, false);
  }

  /**
   * Writes in ascending tag order. oid and every numeric and boolean field are written
   * unconditionally, even at zero or false. Optional strings left null are skipped, so those tags
   * are simply absent for the reader.
   */
  public final void writeTo(JceOutputStream outputStream)
  {
    outputStream.write(this.oid, 0);
    outputStream.write(this.c_status, 1);
    outputStream.write(this.valid_days, 2);
    outputStream.write(this.beginTime, 3);
    outputStream.write(this.endTime, 4);
    if (this.lid != null)
      outputStream.write(this.lid, 5);
    if (this.cid != null)
      outputStream.write(this.cid, 6);
    if (this.vid != null)
      outputStream.write(this.vid, 7);
    if (this.title != null)
      outputStream.write(this.title, 8);
    if (this.discount != null)
      outputStream.write(this.discount, 9);
    if (this.singlePrice != null)
      outputStream.write(this.singlePrice, 10);
    if (this.vipPrice != null)
      outputStream.write(this.vipPrice, 11);
    outputStream.write(this.endDate, 12);
    outputStream.write(this.productType, 13);
    outputStream.write(this.playRight, 14);
    outputStream.write(this.drm, 15);
    if (this.webUrl != null)
      outputStream.write(this.webUrl, 16);
    outputStream.write(this.checkupGrade, 17);
    outputStream.write(this.payType, 18);
    if (this.pic != null)
      outputStream.write(this.pic, 19);
  }
}
