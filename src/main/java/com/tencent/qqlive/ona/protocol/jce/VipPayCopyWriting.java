/*
 * Wraps a scene number and two nested structs, read and written at tags 0 to 2. The static cache
 * instances are handed to the stream as prototypes so it knows which struct type to decode for
 * tags 1 and 2. Because they are static, one pair of prototypes serves every instance of this
 * class.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VipPayCopyWriting extends JceStruct
{
  public static PlayerPayViewCopyWriting cache_playerPayCopyWriting = new PlayerPayViewCopyWriting();
  public static DialogViewCopyWriting cache_payDlgCopyWriting = new DialogViewCopyWriting();
  public int sceneType = 0;
  public PlayerPayViewCopyWriting playerPayCopyWriting = null;
  public DialogViewCopyWriting payDlgCopyWriting = null;

  public VipPayCopyWriting()
  {
  }

  public VipPayCopyWriting(int sceneType, PlayerPayViewCopyWriting playerPayCopyWriting, DialogViewCopyWriting payDlgCopyWriting)
  {
    this.sceneType = sceneType;
    this.playerPayCopyWriting = playerPayCopyWriting;
    this.payDlgCopyWriting = payDlgCopyWriting;
  }

  public final void readFrom(JceInputStream inputStream)
  {
    this.sceneType = inputStream.read(this.sceneType, 0, false);
    this.playerPayCopyWriting = ((PlayerPayViewCopyWriting)inputStream.read(cache_playerPayCopyWriting, 1, false));
    this.payDlgCopyWriting = ((DialogViewCopyWriting)inputStream.read(cache_payDlgCopyWriting, 2, false));
  }

  /**
   * sceneType is always written; either nested struct left null is skipped, so a reader sees its
   * tag as absent.
   */
  public final void writeTo(JceOutputStream outputStream)
  {
    outputStream.write(this.sceneType, 0);
    if (this.playerPayCopyWriting != null)
      outputStream.write(this.playerPayCopyWriting, 1);
    if (this.payDlgCopyWriting != null)
      outputStream.write(this.payDlgCopyWriting, 2);
  }
}
