/*
 * Identifies a feed entry to delete by a data key and a sequence string, encoded as optional JCE
 * string tags 0 and 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class QAFeedDeleteRequest extends JceStruct
{
  public String dataKey;
  public String seq;

  public QAFeedDeleteRequest()
  {
    this.dataKey = "";
    this.seq = "";
  }

  public QAFeedDeleteRequest(String dataKey, String seq)
  {
    this.dataKey = dataKey;
    this.seq = seq;
  }

  public final void readFrom(JceInputStream stream)
  {
    this.dataKey = stream.readString(0, false);
    this.seq = stream.readString(1, false);
  }

  public final void writeTo(JceOutputStream stream)
  {
    // Null fields are left out of the encoding, so an instance with both fields null writes
    // nothing.
    if (this.dataKey != null)
      stream.write(this.dataKey, 0);
    if (this.seq != null)
      stream.write(this.seq, 1);
  }
}
