/*
 * Carries the error code of a feed delete reply as required JCE tag 0; if the tag is missing,
 * readFrom fails instead of keeping 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class QAFeedDeleteResponse extends JceStruct
{
  public int errCode;

  public QAFeedDeleteResponse()
  {
    this.errCode = 0;
  }

  public QAFeedDeleteResponse(int errCode)
  {
    this.errCode = errCode;
  }

  public final void readFrom(JceInputStream stream)
  {
    this.errCode = stream.read(this.errCode, 0, true);
  }

  public final void writeTo(JceOutputStream stream)
  {
    stream.write(this.errCode, 0);
  }
}
