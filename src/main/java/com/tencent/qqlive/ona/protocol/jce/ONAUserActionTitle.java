/*
 * Serializes a titled row with an optional subtitle, image, user actions, action, channel insert
 * item and report strings, using JCE tags 0 to 7. Only title at tag 0 is required on read, and
 * writeTo writes it without a check. Every other field is optional and skipped when null. The
 * static templates tell the reader which types to build for the struct and list tags.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAUserActionTitle extends JceStruct
{
  public static VideoImage cache_image;
  public static ArrayList<UserAction> cache_userActions;
  public static Action cache_action;
  public static ChannelInsertItem cache_channelInsertItem;
  /**
   * Starts as "", but readFrom replaces it with whatever the stream holds at tag 0. writeTo needs
   * it non-null.
   */
  public String title = "";
  public String subTitle = "";
  public VideoImage image = null;
  public ArrayList<UserAction> userActions = null;
  public String reportKey = "";
  public String reportParams = "";
  public Action action = null;
  public ChannelInsertItem channelInsertItem = null;

  public ONAUserActionTitle()
  {
  }

  public ONAUserActionTitle(String title, String subTitle, VideoImage image, ArrayList<UserAction> userActions, String reportKey, String reportParams, Action action, ChannelInsertItem channelInsertItem)
  {
    this.title = title;
    this.subTitle = subTitle;
    this.image = image;
    this.userActions = userActions;
    this.reportKey = reportKey;
    this.reportParams = reportParams;
    this.action = action;
    this.channelInsertItem = channelInsertItem;
  }

  public void readFrom(JceInputStream stream)
  {
    // Fails if tag 0 is absent. The optional strings below may come back null when their tag is
    // missing, and writeTo then leaves them out.
    this.title = stream.readString(0, true);
    this.subTitle = stream.readString(1, false);
    this.image = ((VideoImage)stream.read(cache_image, 2, false));
    this.userActions = ((ArrayList)stream.read(cache_userActions, 3, false));
    this.reportKey = stream.readString(4, false);
    this.reportParams = stream.readString(5, false);
    this.action = ((Action)stream.read(cache_action, 6, false));
    this.channelInsertItem = ((ChannelInsertItem)stream.read(cache_channelInsertItem, 7, false));
  }

  public void writeTo(JceOutputStream stream)
  {
    // Fields are written in tag order 0 to 7, the same order in which readFrom consumes them.
    stream.write(this.title, 0);
    if (this.subTitle != null)
      stream.write(this.subTitle, 1);
    if (this.image != null)
      stream.write(this.image, 2);
    if (this.userActions != null)
      stream.write(this.userActions, 3);
    if (this.reportKey != null)
      stream.write(this.reportKey, 4);
    if (this.reportParams != null)
      stream.write(this.reportParams, 5);
    if (this.action != null)
      stream.write(this.action, 6);
    if (this.channelInsertItem != null)
      stream.write(this.channelInsertItem, 7);
  }

  static
  {
    cache_image = new VideoImage();
    // One UserAction placeholder marks the element type for tag 3.
    cache_userActions = new ArrayList();
    cache_userActions.add(new UserAction());
    cache_action = new Action();
    cache_channelInsertItem = new ChannelInsertItem();
  }
}
