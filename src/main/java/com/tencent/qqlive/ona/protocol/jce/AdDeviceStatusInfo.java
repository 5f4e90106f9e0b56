/*
 * Holds three int settings and maps them to JCE tags 0, 1 and 2, using the same tag for each field
 * in readFrom and writeTo so that one side's output parses on the other.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdDeviceStatusInfo extends JceStruct
{
  private static final long serialVersionUID = 0L;
  public int autoPlay;
  public int muted;
  public int volume;

  public AdDeviceStatusInfo()
  {
    this.volume = 0;
    this.muted = 0;
    this.autoPlay = 0;
  }

  public AdDeviceStatusInfo(int volume, int muted, int autoPlay)
  {
    this.volume = 0;
    this.muted = 0;
    this.autoPlay = 0;
    this.volume = volume;
    this.muted = muted;
    this.autoPlay = autoPlay;
  }

  @Override
  public void readFrom(JceInputStream stream)
  {
    // Each read passes the current field as its fallback, so a missing optional tag leaves the
    // field at zero or at whatever value was set earlier.
    this.volume = stream.read(this.volume, 0, false);
    this.muted = stream.read(this.muted, 1, false);
    this.autoPlay = stream.read(this.autoPlay, 2, false);
  }

  @Override
  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.volume, 0);
    stream.write(this.muted, 1);
    stream.write(this.autoPlay, 2);
  }
}
