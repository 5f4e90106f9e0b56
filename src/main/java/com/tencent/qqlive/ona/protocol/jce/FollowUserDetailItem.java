/*
 * Groups a FollowUserItem, a list of KVItem and an Action into one JCE struct at tags 0 to 2, all
 * optional. writeTo skips each null field, and readFrom decodes with the static cache samples.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class FollowUserDetailItem extends JceStruct
{
  public FollowUserItem userInfo = null;
  public ArrayList<KVItem> detailInfo = null;
  public Action action = null;

  public static FollowUserItem cache_userInfo = new FollowUserItem();
  /**
   * Starts empty and gets one KVItem in the static block, which gives the decoder an element type
   * for tag 1.
   */
  public static ArrayList<KVItem> cache_detailInfo = new ArrayList();
  public static Action cache_action = new Action();

  public FollowUserDetailItem()
  {
  }

  public void readFrom(JceInputStream jceInputStream) {
    // No field here is required, so a stream lacking any of tags 0 to 2 still decodes.
    this.userInfo = ((FollowUserItem)jceInputStream.read(cache_userInfo, 0, false));
    this.detailInfo = ((ArrayList)jceInputStream.read(cache_detailInfo, 1, false));
    this.action = ((Action)jceInputStream.read(cache_action, 2, false));
  }

  public void writeTo(JceOutputStream jceOutputStream)
  {
    if (this.userInfo != null)
    {
      jceOutputStream.write(this.userInfo, 0);
    }
    if (this.detailInfo != null)
    {
      jceOutputStream.write(this.detailInfo, 1);
    }
    if (this.action != null)
    {
      jceOutputStream.write(this.action, 2);
    }
  }
  public FollowUserDetailItem(FollowUserItem userInfo, ArrayList<KVItem> detailInfo, Action action) {
      this.userInfo = userInfo;
      this.detailInfo = detailInfo;
      this.action = action;
  }

static {
    KVItem item = new KVItem();
    cache_detailInfo.add(item);
}
}
