/*
 * Holds two long durations for an image and serializes them as JCE tags 0 and 1, the same tags
 * readFrom reads them from.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdPangolinImageInfo extends JceStruct
{
  private static final long serialVersionUID = 0L;
  public long imageDuration;
  public long imageSkipAdDuration;

  public AdPangolinImageInfo()
  {
    this.imageDuration = 0L;
    this.imageSkipAdDuration = 0L;
  }

  public AdPangolinImageInfo(long imageDuration, long imageSkipAdDuration)
  {
    this.imageDuration = 0L;
    this.imageSkipAdDuration = 0L;
    this.imageDuration = imageDuration;
    this.imageSkipAdDuration = imageSkipAdDuration;
  }

  public void readFrom(JceInputStream stream)
  {
    // Each current value is passed as the fallback, so a missing tag leaves the field at its
    // previous value, which is 0 on a new object.
    this.imageDuration = stream.read(this.imageDuration, 0, false);
    this.imageSkipAdDuration = stream.read(this.imageSkipAdDuration, 1, false);
  }

  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.imageDuration, 0);
    stream.write(this.imageSkipAdDuration, 1);
  }
}
