/*
 * Holds game configuration: a required version at tag 0, a level at tag 1 and an optional list of
 * integers at tag 2. readFrom decodes the list with cache_forbidUseReviveQuestions as its
 * template. writeTo always writes both integers but writes the list only when it is set.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class QAGameConfigInfo extends JceStruct
{
  public static ArrayList<Integer> cache_forbidUseReviveQuestions;
  public int QADowngradeLevel;
  public int QAGameVersion;
  public ArrayList<Integer> forbidUseReviveQuestions;

  /**
   * The single Integer added here only tells the reader that the list holds integers.
   */
  static
  {
    cache_forbidUseReviveQuestions = new ArrayList();
    Integer question = Integer.valueOf(0);
    cache_forbidUseReviveQuestions.add(question);
  }

  public QAGameConfigInfo()
  {
    this.QAGameVersion = 0;
    this.QADowngradeLevel = 0;
    this.forbidUseReviveQuestions = null;
  }

  public QAGameConfigInfo(int gameVersion, int downgradeLevel, ArrayList<Integer> forbidUseReviveQuestions)
  {
    this.QAGameVersion = gameVersion;
    this.QADowngradeLevel = downgradeLevel;
    this.forbidUseReviveQuestions = forbidUseReviveQuestions;
  }

  public final void readFrom(JceInputStream stream)
  {
    this.QAGameVersion = stream.read(this.QAGameVersion, 0, true);
    // Tag 1 is optional on read, yet writeTo always writes it, so output from this class always
    // contains tag 1.
    this.QADowngradeLevel = stream.read(this.QADowngradeLevel, 1, false);
    this.forbidUseReviveQuestions = ((ArrayList)stream.read(cache_forbidUseReviveQuestions, 2, false));
  }

  public final void writeTo(JceOutputStream stream)
  {
    stream.write(this.QAGameVersion, 0);
    stream.write(this.QADowngradeLevel, 1);
    if (this.forbidUseReviveQuestions != null)
      stream.write(this.forbidUseReviveQuestions, 2);
  }
}
