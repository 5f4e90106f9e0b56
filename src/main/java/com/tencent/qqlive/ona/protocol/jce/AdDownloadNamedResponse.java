/*
 * Decodes the reply to a named-ad request: a required error code at tag 0, an optional cookie at
 * tag 1 and an optional AdDownloadNamedInfo at tag 2. The static template for tag 2 tells the
 * stream what type to build.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdDownloadNamedResponse extends JceStruct
{
  private static final long serialVersionUID = 0L;
  public static AdDownloadNamedInfo cache_namedAdInfo;

  @Nullable
  public String adCookie = "";
  public int errCode = 0;

  @Nullable
  public AdDownloadNamedInfo namedAdInfo = null;

  static
  {
    cache_namedAdInfo = new AdDownloadNamedInfo();
  }

  public AdDownloadNamedResponse()
  {
  }

  public AdDownloadNamedResponse(int errCode, String adCookie, AdDownloadNamedInfo namedAdInfo)
  {
    this.errCode = errCode;
    this.adCookie = adCookie;
    this.namedAdInfo = namedAdInfo;
  }

  @Override
  public void readFrom(JceInputStream stream)
  {
    // Because of the required flag, a stream without tag 0 fails here instead of yielding an
    // errCode of 0.
    this.errCode = stream.read(this.errCode, 0, true);
    this.adCookie = stream.readString(1, false);
    this.namedAdInfo = ((AdDownloadNamedInfo)stream.read(cache_namedAdInfo, 2, false));
  }

  @Override
  public void writeTo(JceOutputStream stream)
  {
    // errCode is a primitive, so it is always written, and the required read on the other side can
    // find it.
    stream.write(this.errCode, 0);
    if (this.adCookie != null)
      stream.write(this.adCookie, 1);
    if (this.namedAdInfo != null)
      stream.write(this.namedAdInfo, 2);
  }
}
