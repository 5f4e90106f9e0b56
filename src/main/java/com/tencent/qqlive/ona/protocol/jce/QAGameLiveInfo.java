/*
 * Holds state for one game session as twelve JCE tags: gameId and gameStatus at tags 0 and 1 are
 * required, and tags 2–11 are optional strings, ints and a long. readFrom decodes them in tag
 * order and writeTo writes them with the same tags; numeric fields are always written, and string
 * fields only when non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class QAGameLiveInfo extends JceStruct
{
  public String averageBonus;
  public String encryptToken;
  public int encryptType;
  public String gameId;
  public int gameStatus;
  public int maxQuestionIdx;
  public int maxUseRevives;
  public String offGameH5;
  public String offLiveH5;
  public int requestServerAtEnd;
  public String totalBonus;
  public long winMenCounts;

  public QAGameLiveInfo()
  {
    this.gameId = "";
    this.gameStatus = 0;
    this.offLiveH5 = "";
    this.offGameH5 = "";
    this.encryptType = 0;
    this.encryptToken = "";
    this.maxUseRevives = 0;
    this.totalBonus = "";
    this.winMenCounts = 0L;
    this.averageBonus = "";
    this.maxQuestionIdx = 0;
    this.requestServerAtEnd = 0;
  }

  public QAGameLiveInfo(String gameId, int gameStatus, String offLiveH5, String offGameH5, int encryptType, String encryptToken, int maxUseRevives, String totalBonus, long winMenCounts, String averageBonus, int maxQuestionIdx, int requestServerAtEnd)
  {
    this.gameId = gameId;
    this.gameStatus = gameStatus;
    this.offLiveH5 = offLiveH5;
    this.offGameH5 = offGameH5;
    this.encryptType = encryptType;
    this.encryptToken = encryptToken;
    this.maxUseRevives = maxUseRevives;
    this.totalBonus = totalBonus;
    this.winMenCounts = winMenCounts;
    this.averageBonus = averageBonus;
    this.maxQuestionIdx = maxQuestionIdx;
    this.requestServerAtEnd = requestServerAtEnd;
  }

  public final void readFrom(JceInputStream stream)
  {
    // Tags 0 and 1 are required, so decoding fails if either is missing instead of keeping the
    // constructor defaults.
    this.gameId = stream.readString(0, true);
    this.gameStatus = stream.read(this.gameStatus, 1, true);
    this.offLiveH5 = stream.readString(2, false);
    this.offGameH5 = stream.readString(3, false);
    // Numeric reads pass the field's current value, which the stream returns when the tag is
    // absent; e.g. a new instance read without tag 8 keeps winMenCounts at 0L.
    this.encryptType = stream.read(this.encryptType, 4, false);
    this.encryptToken = stream.readString(5, false);
    this.maxUseRevives = stream.read(this.maxUseRevives, 6, false);
    this.totalBonus = stream.readString(7, false);
    this.winMenCounts = stream.read(this.winMenCounts, 8, false);
    this.averageBonus = stream.readString(9, false);
    this.maxQuestionIdx = stream.read(this.maxQuestionIdx, 10, false);
    this.requestServerAtEnd = stream.read(this.requestServerAtEnd, 11, false);
  }

  public final void writeTo(JceOutputStream stream)
  {
    // gameId is written without a null check and so must be set; the optional strings at tags 2,
    // 3, 5, 7 and 9 are skipped when null.
    stream.write(this.gameId, 0);
    stream.write(this.gameStatus, 1);
    if (this.offLiveH5 != null)
      stream.write(this.offLiveH5, 2);
    if (this.offGameH5 != null)
      stream.write(this.offGameH5, 3);
    stream.write(this.encryptType, 4);
    if (this.encryptToken != null)
      stream.write(this.encryptToken, 5);
    stream.write(this.maxUseRevives, 6);
    if (this.totalBonus != null)
      stream.write(this.totalBonus, 7);
    stream.write(this.winMenCounts, 8);
    if (this.averageBonus != null)
      stream.write(this.averageBonus, 9);
    stream.write(this.maxQuestionIdx, 10);
    // Tags 10 and 11 are always written, so a decoder of this output sees them even when both are
    // 0.
    stream.write(this.requestServerAtEnd, 11);
  }
}
