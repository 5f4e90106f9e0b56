/*
 * Activity detail reply: a required error code, template lines for the UI, a title, the data key,
 * the activity id, a state and an activity type, under JCE tags 0 to 6. The UI lines are decoded
 * through a shared static prototype list. writeTo skips each null reference field but always emits
 * the three ints.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class VideoActivityDetailResponse extends JceStruct
{
  /**
   * One placeholder TempletLine, added in the static block, lets the decoder know the element type
   * for tag 1.
   */
  public static ArrayList<TempletLine> cache_uiData = new ArrayList();
  /**
   * Field declaration order does not match tag order. The tags come from readFrom and writeTo,
   * where activityType is tag 6.
   */
  public int activityType = 0;
  public String activityId = "";
  public String dataKey = "";
  public int errorCode = 0;
  public int state = 0;
  public String title = "";
  public ArrayList<TempletLine> uiData = null;

  static
  {
    TempletLine line = new TempletLine();
    cache_uiData.add(line);
  }

  public VideoActivityDetailResponse()
  {
  }

  public void readFrom(JceInputStream stream)
  {
    this.errorCode = stream.read(this.errorCode, 0, true);
    this.uiData = ((ArrayList)stream.read(cache_uiData, 1, false));
    this.title = stream.readString(2, false);
    this.dataKey = stream.readString(3, false);
    this.activityId = stream.readString(4, false);
    // state and activityType keep 0 when their tags are missing.
    this.state = stream.read(this.state, 5, false);
    this.activityType = stream.read(this.activityType, 6, false);
  }

  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.errorCode, 0);
    ArrayList<TempletLine> lines = this.uiData;
    if (lines != null)
      stream.write(lines, 1);
    String text = this.title;
    if (text != null)
      stream.write(text, 2);
    text = this.dataKey;
    if (text != null)
      stream.write(text, 3);
    text = this.activityId;
    if (text != null)
      stream.write(text, 4);
    stream.write(this.state, 5);
    stream.write(this.activityType, 6);
  }

  public VideoActivityDetailResponse(int errorCode, ArrayList<TempletLine> uiData, String title, String dataKey, String activityId, int state, int activityType)
  {
    this.errorCode = errorCode;
    this.uiData = uiData;
    this.title = title;
    this.dataKey = dataKey;
    this.activityId = activityId;
    this.state = state;
    this.activityType = activityType;
  }
}
