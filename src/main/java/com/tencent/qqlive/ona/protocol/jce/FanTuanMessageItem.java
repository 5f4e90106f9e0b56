/*
 * Encodes a message entry keyed by msgType (tag 0) and msgId (tag 1), both required on read. It
 * also holds an optional nested comment, default message and Action, plus a long time value.
 * readFrom and writeTo walk tags 0 to 5 in the same order, and the nested structs decode against
 * the shared static cache_ templates.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FanTuanMessageItem extends JceStruct
{
  public static FanTuanCommentItem cache_commentItem = new FanTuanCommentItem();
  public static FanTuanDefaultMessage cache_defaultMessage = new FanTuanDefaultMessage();
  public static Action cache_action = new Action();
  public Action action = null;
  public FanTuanCommentItem commentItem = null;
  public FanTuanDefaultMessage defaultMessage = null;
  public String msgId = "";
  public int msgType = 0;
  public long time = 0L;

  public FanTuanMessageItem()
  {
  }

  public FanTuanMessageItem(int msgType, String msgId, FanTuanCommentItem commentItem, FanTuanDefaultMessage defaultMessage, long time, Action action)
  {
    this.msgType = msgType;
    this.msgId = msgId;
    this.commentItem = commentItem;
    this.defaultMessage = defaultMessage;
    this.time = time;
    this.action = action;
  }

  public void readFrom(JceInputStream stream)
  {
    this.msgType = stream.read(this.msgType, 0, true);
    this.msgId = stream.readString(1, true);
    this.commentItem = ((FanTuanCommentItem)stream.read(cache_commentItem, 2, false));
    this.defaultMessage = ((FanTuanDefaultMessage)stream.read(cache_defaultMessage, 3, false));
    // time sits at tag 4 between two optional structs. writeTo always emits it, even when it is 0,
    // while commentItem, defaultMessage and action are written only when non-null.
    this.time = stream.read(this.time, 4, false);
    this.action = ((Action)stream.read(cache_action, 5, false));
  }

  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.msgType, 0);
    stream.write(this.msgId, 1);
    if (this.commentItem != null)
      stream.write(this.commentItem, 2);
    if (this.defaultMessage != null)
      stream.write(this.defaultMessage, 3);
    stream.write(this.time, 4);
    if (this.action != null)
      stream.write(this.action, 5);
  }
}
