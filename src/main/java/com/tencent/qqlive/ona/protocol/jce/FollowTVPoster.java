/*
 * Wraps a Poster, four strings and an optional ShareItem as one JCE struct. writeTo and readFrom
 * share tags 0 to 5, and only the poster at tag 0 is required. The static cache objects tell the
 * reader which struct types to build for the nested fields.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FollowTVPoster extends JceStruct
{
  public Poster poster = null;
  public String lid = "";
  public String cid = "";
  public String vid = "";
  public String attentKey = "";
  public ShareItem shareItem = null;

  /**
   * Shared samples that are passed to read so the decoder knows which struct class to decode. The
   * fields take whatever read returns.
   */
  public static Poster cache_poster = new Poster();
  public static ShareItem cache_shareItem = new ShareItem();

  public FollowTVPoster()
  {
  }

  public void readFrom(JceInputStream jceInputStream)
  {
    this.poster = ((Poster)jceInputStream.read(cache_poster, 0, true));
    this.lid = jceInputStream.readString(1, false);
    this.cid = jceInputStream.readString(2, false);
    this.vid = jceInputStream.readString(3, false);
    this.attentKey = jceInputStream.readString(4, false);
    this.shareItem = ((ShareItem)jceInputStream.read(cache_shareItem, 5, false));
  }

  public void writeTo(JceOutputStream jceOutputStream)
  {
    // The poster is written without a null check because tag 0 is required, so it must be set
    // before writeTo is called.
    jceOutputStream.write(this.poster, 0);
    if (this.lid != null)
    {
      jceOutputStream.write(this.lid, 1);
    }
    if (this.cid != null)
    {
      jceOutputStream.write(this.cid, 2);
    }
    if (this.vid != null)
    {
      jceOutputStream.write(this.vid, 3);
    }
    if (this.attentKey != null)
    {
      jceOutputStream.write(this.attentKey, 4);
    }
    if (this.shareItem != null)
    {
      jceOutputStream.write(this.shareItem, 5);
    }
  }

    public FollowTVPoster(Poster poster, String lid, String cid, String vid,
            String attentKey, ShareItem shareItem) {
        this.poster = poster;
        this.lid = lid;
        this.cid = cid;
        this.vid = vid;
        this.attentKey = attentKey;
        this.shareItem = shareItem;
    }
}
