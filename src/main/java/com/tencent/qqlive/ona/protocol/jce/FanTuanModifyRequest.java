/*
 * Encodes an edit request as JCE tags 0 to 6. fanTuanId and msgId at tags 0 and 1 are required.
 * title, content, seq, the CircleUploadImageUrl list and a FanTuanExtInfo at tags 2 to 6 are
 * optional. writeTo mirrors readFrom tag for tag and omits any optional member that is null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class FanTuanModifyRequest extends JceStruct
{
  /**
   * This is shared static state that the static block fills once, before any readFrom can use it.
   */
  public static ArrayList<CircleUploadImageUrl> cache_photos = new ArrayList<>();
  public static FanTuanExtInfo cache_stExtInfo;
  public String content = "";
  public String fanTuanId = "";
  public String msgId = "";
  public ArrayList<CircleUploadImageUrl> photos = null;
  public String seq = "";
  public FanTuanExtInfo stExtInfo = null;
  public String title = "";

  // Template instances that tell the JCE reader the element types
  static
  {
    cache_photos.add(new CircleUploadImageUrl());
    cache_stExtInfo = new FanTuanExtInfo();
  }

  public FanTuanModifyRequest()
  {
  }

  public FanTuanModifyRequest(String fanTuanId, String msgId, String title, String content, String seq, ArrayList<CircleUploadImageUrl> photos, FanTuanExtInfo stExtInfo)
  {
    this.fanTuanId = fanTuanId;
    this.msgId = msgId;
    this.title = title;
    this.content = content;
    this.seq = seq;
    this.photos = photos;
    this.stExtInfo = stExtInfo;
  }

  public void readFrom(JceInputStream stream)
  {
    this.fanTuanId = stream.readString(0, true);
    this.msgId = stream.readString(1, true);
    // Strings from tag 2 onward are optional, so an absent tag does not abort decoding the way a
    // missing tag 0 or 1 would.
    this.title = stream.readString(2, false);
    this.content = stream.readString(3, false);
    this.seq = stream.readString(4, false);
    this.photos = ((ArrayList)stream.read(cache_photos, 5, false));
    this.stExtInfo = ((FanTuanExtInfo)stream.read(cache_stExtInfo, 6, false));
  }

  public void writeTo(JceOutputStream stream)
  {
    // fanTuanId and msgId are written without a null check, because readFrom demands tags 0 and 1.
    stream.write(this.fanTuanId, 0);
    stream.write(this.msgId, 1);
    if (this.title != null)
      stream.write(this.title, 2);
    if (this.content != null)
      stream.write(this.content, 3);
    if (this.seq != null)
      stream.write(this.seq, 4);
    if (this.photos != null)
      stream.write(this.photos, 5);
    if (this.stExtInfo != null)
      stream.write(this.stExtInfo, 6);
  }
}
