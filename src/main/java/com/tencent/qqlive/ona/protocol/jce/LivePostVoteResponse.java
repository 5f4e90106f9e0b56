/*
 * Holds a vote reply as a JCE struct: an error code at required tag 0 and optional vote details at
 * tag 1, read and written with the same tags.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class LivePostVoteResponse extends JceStruct
{
  /**
   * Shared type template the reader uses to build the tag 1 struct; it is never written out.
   */
  public static LiveVoteInfo cache_voteInfo = new LiveVoteInfo();
  public int errCode = 0;
  public LiveVoteInfo voteInfo = null;

  public LivePostVoteResponse()
  {
  }

  public LivePostVoteResponse(int errCode, LiveVoteInfo voteInfo)
  {
    this.errCode = errCode;
    this.voteInfo = voteInfo;
  }

  public void readFrom(JceInputStream stream)
  {
    // The current errCode is passed in as the fallback value for the read.
    this.errCode = stream.read(this.errCode, 0, true);
    this.voteInfo = ((LiveVoteInfo)stream.read(cache_voteInfo, 1, false));
  }

  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.errCode, 0);
    if (this.voteInfo != null)
      stream.write(this.voteInfo, 1);
  }
}
