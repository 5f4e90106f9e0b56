/*
 * Carries a vote submission as a JCE struct: a vote id at required tag 0 and a list of subject
 * entries at optional tag 1. writeTo and readFrom use the same tags, so what one side writes the
 * other reads back field by field.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class LivePostVoteRequest extends JceStruct
{
  /**
   * Shared template holding one empty subject; readFrom passes it to the stream as the element
   * prototype for the tag 1 list.
   */
  public static ArrayList<LiveVoteSubject> cache_voteSubjects = new ArrayList();
  public String voteId = "";
  public ArrayList<LiveVoteSubject> voteSubjects = null;

  static
  {
    LiveVoteSubject subject = new LiveVoteSubject();
    cache_voteSubjects.add(subject);
  }

  public LivePostVoteRequest()
  {
  }

  public LivePostVoteRequest(String voteId, ArrayList<LiveVoteSubject> voteSubjects)
  {
    this.voteId = voteId;
    this.voteSubjects = voteSubjects;
  }

  public void readFrom(JceInputStream stream)
  {
    this.voteId = stream.readString(0, true);
    this.voteSubjects = ((ArrayList)stream.read(cache_voteSubjects, 1, false));
  }

  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.voteId, 0);
    // The subject list is optional, so a null list is left out of the output instead of being
    // written.
    if (this.voteSubjects != null)
      stream.write(this.voteSubjects, 1);
  }
}
