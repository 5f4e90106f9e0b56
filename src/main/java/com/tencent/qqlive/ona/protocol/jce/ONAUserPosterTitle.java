/*
 * Holds a poster title row and maps it onto JCE tags 0 to 9: its actions, two mark-label lists, a
 * style byte and report strings. readFrom requires only title. writeTo always writes title and
 * style and drops any other field that is null. Two fields share the Action type, action at tag 2
 * and userPhotoAction at tag 8, and each is decoded with its own template.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAUserPosterTitle extends JceStruct
{
  public static Action cache_action;
  public static ArrayList<MarkLabel> cache_markLabelList;
  public static ArrayList<MarkLabel> cache_subMarkLabelList;
  public static Action cache_userPhotoAction;
  public String title = "";
  public String subhead = "";
  public Action action = null;
  public ArrayList<MarkLabel> markLabelList = null;
  public ArrayList<MarkLabel> subMarkLabelList = null;
  public String reportParams = "";
  /**
   * Read from tag 6, and written back there only when non-null.
   */
  public String deafultTitle = "";
  /**
   * A Java byte, so it holds -128 to 127. readFrom passes the current value, which keeps 0 when
   * tag 7 is missing.
   */
  public byte style = 0;
  public Action userPhotoAction = null;
  public String reportKey = "";

  public ONAUserPosterTitle()
  {
  }

  public ONAUserPosterTitle(String title, String subhead, Action action, ArrayList<MarkLabel> markLabelList, ArrayList<MarkLabel> subMarkLabelList, String reportParams, String deafultTitle, byte style, Action userPhotoAction, String reportKey)
  {
    this.title = title;
    this.subhead = subhead;
    this.action = action;
    this.markLabelList = markLabelList;
    this.subMarkLabelList = subMarkLabelList;
    this.reportParams = reportParams;
    this.deafultTitle = deafultTitle;
    this.style = style;
    this.userPhotoAction = userPhotoAction;
    this.reportKey = reportKey;
  }

  public void readFrom(JceInputStream stream)
  {
    this.title = stream.readString(0, true);
    this.subhead = stream.readString(1, false);
    this.action = ((Action)stream.read(cache_action, 2, false));
    this.markLabelList = ((ArrayList)stream.read(cache_markLabelList, 3, false));
    this.subMarkLabelList = ((ArrayList)stream.read(cache_subMarkLabelList, 4, false));
    this.reportParams = stream.readString(5, false);
    this.deafultTitle = stream.readString(6, false);
    // Uses the byte overload of read, so the decoded value must fit in a byte.
    this.style = stream.read(this.style, 7, false);
    this.userPhotoAction = ((Action)stream.read(cache_userPhotoAction, 8, false));
    this.reportKey = stream.readString(9, false);
  }

  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.title, 0);
    if (this.subhead != null)
      stream.write(this.subhead, 1);
    if (this.action != null)
      stream.write(this.action, 2);
    if (this.markLabelList != null)
      stream.write(this.markLabelList, 3);
    if (this.subMarkLabelList != null)
      stream.write(this.subMarkLabelList, 4);
    if (this.reportParams != null)
      stream.write(this.reportParams, 5);
    if (this.deafultTitle != null)
      stream.write(this.deafultTitle, 6);
    // style is a primitive and so is always written, even at its default 0.
    stream.write(this.style, 7);
    if (this.userPhotoAction != null)
      stream.write(this.userPhotoAction, 8);
    if (this.reportKey != null)
      stream.write(this.reportKey, 9);
  }

  static
  {
    cache_action = new Action();
    // There are separate single-element templates for tags 3 and 4, both with MarkLabel as the
    // element type.
    cache_markLabelList = new ArrayList();
    cache_markLabelList.add(new MarkLabel());
    cache_subMarkLabelList = new ArrayList();
    cache_subMarkLabelList.add(new MarkLabel());
    cache_userPhotoAction = new Action();
  }
}
