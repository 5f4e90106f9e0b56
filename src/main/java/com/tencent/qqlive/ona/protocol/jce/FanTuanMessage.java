/*
 * Encodes a message record as JCE tags 0 to 4: a required messageId, two int codes, and an
 * optional FanTuanFeedCommentItem and Action. writeTo emits the tags in the same ascending order
 * that readFrom reads them. The static cache_ objects tell the reader which types to build for the
 * nested structs.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FanTuanMessage extends JceStruct
{
  public static FanTuanFeedCommentItem cache_fanTuanFeedCommentItem = new FanTuanFeedCommentItem();
  public static Action cache_action = new Action();
  public Action action = null;
  public FanTuanFeedCommentItem fanTuanFeedCommentItem = null;
  public String messageId = "";
  public int msgType = 0;
  public int targetType = 0;

  public FanTuanMessage()
  {
  }

  public FanTuanMessage(String messageId, int targetType, int msgType, FanTuanFeedCommentItem fanTuanFeedCommentItem, Action action)
  {
    this.messageId = messageId;
    this.targetType = targetType;
    this.msgType = msgType;
    this.fanTuanFeedCommentItem = fanTuanFeedCommentItem;
    this.action = action;
  }

  public void readFrom(JceInputStream stream)
  {
    this.messageId = stream.readString(0, true);
    // An optional int falls back to the current field value when its tag is absent, so a fresh
    // instance keeps 0. writeTo still always emits both ints.
    this.targetType = stream.read(this.targetType, 1, false);
    this.msgType = stream.read(this.msgType, 2, false);
    this.fanTuanFeedCommentItem = ((FanTuanFeedCommentItem)stream.read(cache_fanTuanFeedCommentItem, 3, false));
    this.action = ((Action)stream.read(cache_action, 4, false));
  }

  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.messageId, 0);
    stream.write(this.targetType, 1);
    stream.write(this.msgType, 2);
    if (this.fanTuanFeedCommentItem != null)
      stream.write(this.fanTuanFeedCommentItem, 3);
    if (this.action != null)
      stream.write(this.action, 4);
  }
}
