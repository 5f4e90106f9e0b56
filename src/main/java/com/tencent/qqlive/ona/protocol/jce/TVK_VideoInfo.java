/*
 * Carries video request details as a JCE struct with thirteen tagged fields, tags 0 to 12.
 * readFrom requires only vid at tag 0. writeTo always writes vid and the int fields, and drops any
 * other string that is null, so the reader sees that tag as absent. Each field must keep the same
 * tag in both methods.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class TVK_VideoInfo extends JceStruct
{
  public int aTime = 0;
  public String cid = "";
  public int defnSource = 0;
  public int defnSwitch = 0;
  public String defn = "";
  public String link = "";
  public String pagePath = "";
  public int pTime = 0;
  public String preVid = "";
  public int format = 0;
  public String scene = "";
  public String track = "";
  public String vid = "";

  public TVK_VideoInfo()
  {
  }

  /**
   * Assigns each argument to its field. The parameters follow tag order: vid at 0, link at 1, and
   * so on to scene at 12.
   */
  public TVK_VideoInfo(String vid, String link, String preVid, String cid, String defn, int defnSource, int defnSwitch, int format, int pTime, String pagePath, int aTime, String track, String scene)
  {
    this.vid = vid;
    this.link = link;
    this.preVid = preVid;
    this.cid = cid;
    this.defn = defn;
    this.defnSource = defnSource;
    this.defnSwitch = defnSwitch;
    this.format = format;
    this.pTime = pTime;
    this.pagePath = pagePath;
    this.aTime = aTime;
    this.track = track;
    this.scene = scene;
  }

  @Override
  public void readFrom(JceInputStream stream)
  {
    // Tag 0 is the one required field, and a stream lacking it fails to decode. Every later tag
    // may be absent.
    this.vid = stream.readString(0, true);
    this.link = stream.readString(1, false);
    this.preVid = stream.readString(2, false);
    this.cid = stream.readString(3, false);
    this.defn = stream.readString(4, false);
    // Int reads fall back to the field's current value when their tag is missing, so a fresh
    // object keeps 0.
    this.defnSource = stream.read(this.defnSource, 5, false);
    this.defnSwitch = stream.read(this.defnSwitch, 6, false);
    this.format = stream.read(this.format, 7, false);
    this.pTime = stream.read(this.pTime, 8, false);
    this.pagePath = stream.readString(9, false);
    this.aTime = stream.read(this.aTime, 10, false);
    this.track = stream.readString(11, false);
    this.scene = stream.readString(12, false);
  }

  @Override
  public void writeTo(JceOutputStream stream)
  {
    // vid is written without a null check because readFrom requires tag 0.
    stream.write(this.vid, 0);
    // A null optional string is skipped, so its tag is simply missing from the output.
    if (this.link != null)
      stream.write(this.link, 1);
    if (this.preVid != null)
      stream.write(this.preVid, 2);
    if (this.cid != null)
      stream.write(this.cid, 3);
    if (this.defn != null)
      stream.write(this.defn, 4);
    stream.write(this.defnSource, 5);
    stream.write(this.defnSwitch, 6);
    stream.write(this.format, 7);
    stream.write(this.pTime, 8);
    if (this.pagePath != null)
      stream.write(this.pagePath, 9);
    stream.write(this.aTime, 10);
    if (this.track != null)
      stream.write(this.track, 11);
    if (this.scene != null)
      stream.write(this.scene, 12);
  }
}
