/*
 * Holds one pull-to-refresh configuration record and converts it to and from the JCE tagged binary
 * format, using tags 0 through 11 in the same order on both sides. The static cache_ instances are
 * only type templates: readFrom hands them to the stream so it knows which struct or element type
 * to decode at each tag, and the decoded values go into the instance fields. Every tag is optional
 * on read, and writeTo skips null object fields, so fields left unset when written are also unset
 * when read back.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class PullRefreshConfig extends JceStruct
{
  public static Action cache_action;
  public static Action cache_pullAction;
  public static ArrayList<PullRefreshText> cache_textList;
  public static EventValidateInfo cache_validateInfo;
  public static WidgetInfo cache_widget;
  public float bgAspectRatio;
  public String bgColor;
  public String bgImageUrl;
  public Action action;
  public int configType;
  public long endTime;
  public String imageUrl;
  public Action pullAction;
  public long startTime;
  public ArrayList<PullRefreshText> textList;
  public EventValidateInfo validateInfo;
  public WidgetInfo widget;

  /**
   * Runs once at class load; the single PullRefreshText in cache_textList only tells the reader
   * the list's element type.
   */
  static
  {
    cache_action = new Action();
    cache_textList = new ArrayList();
    PullRefreshText text = new PullRefreshText();
    cache_textList.add(text);
    cache_validateInfo = new EventValidateInfo();
    cache_pullAction = new Action();
    cache_widget = new WidgetInfo();
  }

  public PullRefreshConfig()
  {
    this.imageUrl = "";
    this.bgColor = "";
    this.action = null;
    this.startTime = 0L;
    this.endTime = 0L;
    this.textList = null;
    this.bgImageUrl = "";
    this.validateInfo = null;
    this.pullAction = null;
    this.configType = 0;
    // This default survives readFrom when tag 10 is absent, because the read passes the current
    // value back as its fallback; e.g. a new instance read from a stream without tag 10 keeps
    // 1.875.
    this.bgAspectRatio = 1.875F;
    this.widget = null;
  }

  public PullRefreshConfig(String imageUrl, String bgColor, Action action, long startTime, long endTime, ArrayList<PullRefreshText> textList, String bgImageUrl, EventValidateInfo validateInfo, Action pullAction, int configType, float bgAspectRatio, WidgetInfo widget)
  {
    this.imageUrl = imageUrl;
    this.bgColor = bgColor;
    this.action = action;
    this.startTime = startTime;
    this.endTime = endTime;
    this.textList = textList;
    this.bgImageUrl = bgImageUrl;
    this.validateInfo = validateInfo;
    this.pullAction = pullAction;
    this.configType = configType;
    this.bgAspectRatio = bgAspectRatio;
    this.widget = widget;
  }

  public final void readFrom(JceInputStream stream)
  {
    this.imageUrl = stream.readString(0, false);
    this.bgColor = stream.readString(1, false);
    this.action = ((Action)stream.read(cache_action, 2, false));
    // Primitive reads return the supplied current value when the optional tag is missing, so
    // startTime, endTime, configType and bgAspectRatio keep their prior values in that case.
    this.startTime = stream.read(this.startTime, 3, false);
    this.endTime = stream.read(this.endTime, 4, false);
    this.textList = ((ArrayList)stream.read(cache_textList, 5, false));
    this.bgImageUrl = stream.readString(6, false);
    this.validateInfo = ((EventValidateInfo)stream.read(cache_validateInfo, 7, false));
    this.pullAction = ((Action)stream.read(cache_pullAction, 8, false));
    this.configType = stream.read(this.configType, 9, false);
    this.bgAspectRatio = stream.read(this.bgAspectRatio, 10, false);
    this.widget = ((WidgetInfo)stream.read(cache_widget, 11, false));
  }

  public final void writeTo(JceOutputStream stream)
  {
    if (this.imageUrl != null)
      stream.write(this.imageUrl, 0);
    if (this.bgColor != null)
      stream.write(this.bgColor, 1);
    if (this.action != null)
      stream.write(this.action, 2);
    // Primitives are written even when they are 0, so output from this class always contains tags
    // 3, 4, 9 and 10.
    stream.write(this.startTime, 3);
    stream.write(this.endTime, 4);
    if (this.textList != null)
      stream.write(this.textList, 5);
    if (this.bgImageUrl != null)
      stream.write(this.bgImageUrl, 6);
    if (this.validateInfo != null)
      stream.write(this.validateInfo, 7);
    if (this.pullAction != null)
      stream.write(this.pullAction, 8);
    stream.write(this.configType, 9);
    stream.write(this.bgAspectRatio, 10);
    if (this.widget != null)
      stream.write(this.widget, 11);
  }
}
