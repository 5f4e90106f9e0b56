/*
 * Wraps one string at tag 0 as a JCE struct. readFrom requires the tag, and writeTo writes it with
 * no null check.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class TabConfigProfile extends JceStruct
{
  private static final long serialVersionUID = 0L;

  @Nullable
  public String systemSDKVersion = "";

  public TabConfigProfile()
  {
  }

  public TabConfigProfile(String systemSDKVersion)
  {
    this.systemSDKVersion = systemSDKVersion;
  }

  @Override
  public void readFrom(JceInputStream stream)
  {
    this.systemSDKVersion = stream.readString(0, true);
  }

  @Override
  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.systemSDKVersion, 0);
  }
}
