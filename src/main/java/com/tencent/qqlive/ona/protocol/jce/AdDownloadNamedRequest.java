/*
 * Builds the request for a named ad, made of optional request and platform sub-structs, an int
 * type and an optional cookie string under JCE tags 0 to 3. Every field is read as optional. The
 * two static templates tell the stream which struct types to create for tags 0 and 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdDownloadNamedRequest extends JceStruct
{
  private static final long serialVersionUID = 0L;
  public static AdRequestInfo cache_adRequestInfo;
  public static AdVideoPlatformInfo cache_platformInfo;

  @Nullable
  public String adCookie = "";
  public int adNamedType = 0;

  @Nullable
  public AdRequestInfo adRequestInfo = null;

  @Nullable
  public AdVideoPlatformInfo platformInfo = null;

  static
  {
    cache_adRequestInfo = new AdRequestInfo();
    cache_platformInfo = new AdVideoPlatformInfo();
  }

  public AdDownloadNamedRequest()
  {
  }

  public AdDownloadNamedRequest(AdRequestInfo adRequestInfo, AdVideoPlatformInfo platformInfo, int adNamedType, String adCookie)
  {
    this.adRequestInfo = adRequestInfo;
    this.platformInfo = platformInfo;
    this.adNamedType = adNamedType;
    this.adCookie = adCookie;
  }

  @Override
  public void readFrom(JceInputStream stream)
  {
    this.adRequestInfo = ((AdRequestInfo)stream.read(cache_adRequestInfo, 0, false));
    this.platformInfo = ((AdVideoPlatformInfo)stream.read(cache_platformInfo, 1, false));
    // The current adNamedType doubles as the default, so when tag 2 is missing the value stays at
    // 0 from the field initializer, or at whatever was set before.
    this.adNamedType = stream.read(this.adNamedType, 2, false);
    this.adCookie = stream.readString(3, false);
  }

  @Override
  public void writeTo(JceOutputStream stream)
  {
    // The sub-structs and the cookie are skipped when null, while the primitive adNamedType at tag
    // 2 is always written.
    if (this.adRequestInfo != null)
      stream.write(this.adRequestInfo, 0);
    if (this.platformInfo != null)
      stream.write(this.platformInfo, 1);
    stream.write(this.adNamedType, 2);
    if (this.adCookie != null)
      stream.write(this.adCookie, 3);
  }
}
