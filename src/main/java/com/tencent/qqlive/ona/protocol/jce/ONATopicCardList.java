/*
 * Wraps a list of ONATopicCard plus two report strings for JCE transfer; each card in the list is
 * encoded and decoded as its own struct. All three tags are optional on read, and null fields are
 * skipped on write.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONATopicCardList extends JceStruct
{
  public static ArrayList<ONATopicCard> cache_cardList;
  public ArrayList<ONATopicCard> cardList = null;
  public String reportParams = "";
  public String reportKey = "";

  public ONATopicCardList()
  {
  }

  public ONATopicCardList(ArrayList<ONATopicCard> cardList, String reportParams, String reportKey)
  {
    this.cardList = cardList;
    this.reportParams = reportParams;
    this.reportKey = reportKey;
  }

  public void readFrom(JceInputStream stream)
  {
    // Reported in tag order 0, 1, 2. Note that reportParams takes tag 1 here and reportKey takes
    // tag 2, the reverse of ONATopicCard.
    this.cardList = ((ArrayList)stream.read(cache_cardList, 0, false));
    this.reportParams = stream.readString(1, false);
    this.reportKey = stream.readString(2, false);
  }

  public void writeTo(JceOutputStream stream)
  {
    if (this.cardList != null)
      stream.write(this.cardList, 0);
    if (this.reportParams != null)
      stream.write(this.reportParams, 1);
    if (this.reportKey != null)
      stream.write(this.reportKey, 2);
  }

  static
  {
    // The single placeholder card only marks the element type for tag 0.
    cache_cardList = new ArrayList();
    cache_cardList.add(new ONATopicCard());
  }
}
