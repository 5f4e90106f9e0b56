/*
 * Encodes one comment entry as JCE tags 0 to 3. The FanTuanFeedCommentItem at tag 0 is required;
 * the target ActorInfo, target text and Action at tags 1 to 3 are optional. Nested structs decode
 * against the static cache_ templates, and writeTo emits tags in the order readFrom reads them.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FanTuanMyCommentItem extends JceStruct
{
  public static FanTuanFeedCommentItem cache_fanTuanFeedCommentItem = new FanTuanFeedCommentItem();
  public static ActorInfo cache_targetUserInfo = new ActorInfo();
  public static Action cache_action = new Action();
  public Action action = null;
  public FanTuanFeedCommentItem fanTuanFeedCommentItem = null;
  public String targetContent = "";
  public ActorInfo targetUserInfo = null;

  public FanTuanMyCommentItem()
  {
  }

  public FanTuanMyCommentItem(FanTuanFeedCommentItem fanTuanFeedCommentItem, ActorInfo targetUserInfo, String targetContent, Action action)
  {
    this.fanTuanFeedCommentItem = fanTuanFeedCommentItem;
    this.targetUserInfo = targetUserInfo;
    this.targetContent = targetContent;
    this.action = action;
  }

  public void readFrom(JceInputStream stream)
  {
    this.fanTuanFeedCommentItem = ((FanTuanFeedCommentItem)stream.read(cache_fanTuanFeedCommentItem, 0, true));
    this.targetUserInfo = ((ActorInfo)stream.read(cache_targetUserInfo, 1, false));
    this.targetContent = stream.readString(2, false);
    this.action = ((Action)stream.read(cache_action, 3, false));
  }

  public void writeTo(JceOutputStream stream)
  {
    // Tag 0 is written with no null check, so callers must set fanTuanFeedCommentItem before
    // encoding; readFrom requires it.
    stream.write(this.fanTuanFeedCommentItem, 0);
    if (this.targetUserInfo != null)
      stream.write(this.targetUserInfo, 1);
    if (this.targetContent != null)
      stream.write(this.targetContent, 2);
    if (this.action != null)
      stream.write(this.action, 3);
  }
}
