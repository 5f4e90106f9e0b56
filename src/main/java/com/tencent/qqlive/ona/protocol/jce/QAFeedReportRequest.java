/*
 * Reports a feed entry by data key and sequence, with an integer report type and a free-text
 * description, all as optional JCE tags 0–3.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class QAFeedReportRequest extends JceStruct
{
  public String dataKey;
  public String description;
  public int reportType;
  public String seq;

  public QAFeedReportRequest()
  {
    this.dataKey = "";
    this.seq = "";
    this.reportType = 0;
    this.description = "";
  }

  public QAFeedReportRequest(String dataKey, String seq, int reportType, String description)
  {
    this.dataKey = dataKey;
    this.seq = seq;
    this.reportType = reportType;
    this.description = description;
  }

  public final void readFrom(JceInputStream stream)
  {
    this.dataKey = stream.readString(0, false);
    this.seq = stream.readString(1, false);
    // An absent tag 2 keeps the current reportType, which is 0 on a new instance.
    this.reportType = stream.read(this.reportType, 2, false);
    this.description = stream.readString(3, false);
  }

  public final void writeTo(JceOutputStream stream)
  {
    if (this.dataKey != null)
      stream.write(this.dataKey, 0);
    if (this.seq != null)
      stream.write(this.seq, 1);
    // reportType is written unconditionally while the strings are skipped when null, so tag 2
    // appears in every encoding.
    stream.write(this.reportType, 2);
    if (this.description != null)
      stream.write(this.description, 3);
  }
}
