/*
 * Describes one RSS item under JCE tags 0 to 9: a key, a poster, an id, a state byte, an update
 * time, a short title, key-value details, an update field, a data version and a type byte. rssKey
 * and rssInfo are required when reading. writeTo emits them without the null checks it applies to
 * rssId, shortTitle and detailInfo, so both must be set before encoding. Numeric fields keep their
 * defaults of 0 when their tags are absent.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class VRSSItem extends JceStruct
{
  /**
   * Static prototype holding one placeholder KVItem, so the decoder knows the element type of tag
   * 6. It is shared by all instances.
   */
  public static ArrayList<KVItem> cache_detailInfo = new ArrayList();
  /**
   * Prototype that tells the stream which struct to build for the required poster at tag 1.
   */
  public static Poster cache_rssInfo = new Poster();
  public ArrayList<KVItem> detailInfo = null;
  public long dataVersion = 0L;
  public String rssId = "";
  public Poster rssInfo = null;
  public String rssKey = "";
  public byte rssState = 0;
  public byte rssType = 0;
  public String shortTitle = "";
  public long updatetime = 0L;
  public int update = 0;

  static
  {
    KVItem item = new KVItem();
    cache_detailInfo.add(item);
  }

  public VRSSItem()
  {
  }

  public void readFrom(JceInputStream stream)
  {
    this.rssKey = stream.readString(0, true);
    this.rssInfo = ((Poster)stream.read(cache_rssInfo, 1, true));
    this.rssId = stream.readString(2, false);
    this.rssState = stream.read(this.rssState, 3, false);
    // updatetime and dataVersion are longs, so they go through the long overload and stay 0 when
    // absent.
    this.updatetime = stream.read(this.updatetime, 4, false);
    this.shortTitle = stream.readString(5, false);
    this.detailInfo = ((ArrayList)stream.read(cache_detailInfo, 6, false));
    this.update = stream.read(this.update, 7, false);
    this.dataVersion = stream.read(this.dataVersion, 8, false);
    this.rssType = stream.read(this.rssType, 9, false);
  }

  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.rssKey, 0);
    stream.write(this.rssInfo, 1);
    String text = this.rssId;
    if (text != null)
      stream.write(text, 2);
    stream.write(this.rssState, 3);
    stream.write(this.updatetime, 4);
    text = this.shortTitle;
    if (text != null)
      stream.write(text, 5);
    ArrayList<KVItem> details = this.detailInfo;
    if (details != null)
      stream.write(details, 6);
    stream.write(this.update, 7);
    stream.write(this.dataVersion, 8);
    // rssType, the last tag, is always written, even at its default of 0.
    stream.write(this.rssType, 9);
  }

  public VRSSItem(String rssKey, Poster rssInfo, String rssId, byte rssState, long updatetime, String shortTitle, ArrayList<KVItem> detailInfo, int update, long dataVersion, byte rssType)
  {
    this.rssKey = rssKey;
    this.rssInfo = rssInfo;
    this.rssId = rssId;
    this.rssState = rssState;
    this.updatetime = updatetime;
    this.shortTitle = shortTitle;
    this.detailInfo = detailInfo;
    this.update = update;
    this.dataVersion = dataVersion;
    this.rssType = rssType;
  }
}
