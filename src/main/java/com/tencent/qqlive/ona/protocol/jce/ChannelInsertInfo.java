/*
 * Identifies one inserted item by id, position and insert time, encoded as JCE tags 0, 1 and 2.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ChannelInsertInfo extends JceStruct
{
  public long insertTime = 0L;
  public String id = "";
  public int position = 0;

  public ChannelInsertInfo()
  {
  }

  /**
   * Parameters follow tag order, not declaration order: insertTime is declared first but is tag 2.
   */
  public ChannelInsertInfo(String id, int position, long insertTime)
  {
    this.id = id;
    this.position = position;
    this.insertTime = insertTime;
  }

  public void readFrom(JceInputStream inputStream)
  {
    this.id = inputStream.readString(0, true);
    this.position = inputStream.read(this.position, 1, true);
    // Optional: an absent tag 2 leaves insertTime at its current value, which is 0 on a new
    // object.
    this.insertTime = inputStream.read(this.insertTime, 2, false);
  }

  public void writeTo(JceOutputStream outputStream)
  {
    outputStream.write(this.id, 0);
    outputStream.write(this.position, 1);
    outputStream.write(this.insertTime, 2);
  }
}
