/*
 * Encodes a head image URL, a float location and a tip text as JCE tags 0–2; tags 0 and 1 are
 * required on read and the tip is optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PursuitItem extends JceStruct
{
  public String headImageUrl;
  public float location;
  public String tips;

  public PursuitItem()
  {
    this.headImageUrl = "";
    this.location = 0.0F;
    this.tips = "";
  }

  public PursuitItem(String headImageUrl, float location, String tips)
  {
    this.headImageUrl = headImageUrl;
    this.location = location;
    this.tips = tips;
  }

  public final void readFrom(JceInputStream stream)
  {
    // Required reads make decoding fail if tag 0 or 1 is missing, instead of falling back.
    this.headImageUrl = stream.readString(0, true);
    this.location = stream.read(this.location, 1, true);
    this.tips = stream.readString(2, false);
  }

  public final void writeTo(JceOutputStream stream)
  {
    // Written without a null check, so headImageUrl must be set before writeTo.
    stream.write(this.headImageUrl, 0);
    stream.write(this.location, 1);
    if (this.tips != null)
      stream.write(this.tips, 2);
  }
}
