/*
 * Describes one pendant as a JCE struct of seven strings and a boolean under tags 0 to 7.
 * pendantId, name and downloadurl (tags 0 to 2) are required on decode and written without a null
 * check. The rest are optional, and writeTo skips any of those strings that are null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PendantDetail extends JceStruct
{
  public String desc = "";
  public String downloadurl = "";
  public String filterId = "";
  /**
   * Defaults to true, and because readFrom passes the current value as the fallback, a stream
   * without tag 6 leaves a freshly built instance with hasMusic true.
   */
  public boolean hasMusic = true;
  public String imageurl = "";
  public String md5 = "";
  public String name = "";
  public String pendantId = "";

  public PendantDetail()
  {
  }

  public PendantDetail(String pendantId, String name, String downloadurl, String imageurl, String filterId, String desc, boolean hasMusic, String md5)
  {
    this.pendantId = pendantId;
    this.name = name;
    this.downloadurl = downloadurl;
    this.imageurl = imageurl;
    this.filterId = filterId;
    this.desc = desc;
    this.hasMusic = hasMusic;
    this.md5 = md5;
  }

  public void readFrom(JceInputStream stream)
  {
    this.pendantId = stream.readString(0, true);
    this.name = stream.readString(1, true);
    this.downloadurl = stream.readString(2, true);
    this.imageurl = stream.readString(3, false);
    this.filterId = stream.readString(4, false);
    this.desc = stream.readString(5, false);
    this.hasMusic = stream.read(this.hasMusic, 6, false);
    this.md5 = stream.readString(7, false);
  }

  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.pendantId, 0);
    stream.write(this.name, 1);
    stream.write(this.downloadurl, 2);
    if (this.imageurl != null)
      stream.write(this.imageurl, 3);
    if (this.filterId != null)
      stream.write(this.filterId, 4);
    if (this.desc != null)
      stream.write(this.desc, 5);
    stream.write(this.hasMusic, 6);
    if (this.md5 != null)
      stream.write(this.md5, 7);
  }
}
