/*
 * Combines a required Poster and VideoPosterInfo with two optional reporting strings, encoded as
 * JCE tags 0 to 3. The two static templates, created once and shared, tell the stream which struct
 * types to decode for tags 0 and 1. writeTo writes those two structs unconditionally and drops the
 * strings when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DayVideoPoster extends JceStruct
{
  public static Poster cache_poster;
  public static VideoPosterInfo cache_videoPosterInfo;
  public Poster poster = null;
  public String reportKey = "";
  public String reportParams = "";
  public VideoPosterInfo videoPosterInfo = null;

  static
  {
    cache_poster = new Poster();
    cache_videoPosterInfo = new VideoPosterInfo();
  }

  public DayVideoPoster()
  {
  }

  public DayVideoPoster(Poster poster, VideoPosterInfo videoPosterInfo, String reportParams, String reportKey)
  {
    this.poster = poster;
    this.videoPosterInfo = videoPosterInfo;
    this.reportParams = reportParams;
    this.reportKey = reportKey;
  }

  public void readFrom(JceInputStream inputStream)
  {
    // Tags 0 and 1 are required, so a message missing either struct fails to decode instead of
    // leaving the field null.
    this.poster = ((Poster)inputStream.read(cache_poster, 0, true));
    this.videoPosterInfo = ((VideoPosterInfo)inputStream.read(cache_videoPosterInfo, 1, true));
    this.reportParams = inputStream.readString(2, false);
    this.reportKey = inputStream.readString(3, false);
  }

  public void writeTo(JceOutputStream outputStream)
  {
    // These two are written without null checks, matching their required reads.
    outputStream.write(this.poster, 0);
    outputStream.write(this.videoPosterInfo, 1);
    if (this.reportParams != null)
      outputStream.write(this.reportParams, 2);
    if (this.reportKey != null)
      outputStream.write(this.reportKey, 3);
  }
}
