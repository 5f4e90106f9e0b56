/*
 * Describes a live page's state as one JCE struct: a required module list at tag 0, then optional
 * team vote info, actor list, gift flag, share item and props data key at tags 1 to 5. The static
 * block builds one template for each object-typed field before any instance is read. readFrom
 * hands these templates to the stream so it knows which types to build. writeTo uses the same tags
 * and omits null optional objects.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class LiveProcessInfo extends JceStruct
{
  public static ArrayList<ActorInfo> cache_actorList;
  public static ArrayList<LiveTabModuleInfo> cache_moduleList;
  public static ShareItem cache_shareItem;
  public static LiveVoteInfo cache_teamList;
  public ArrayList<ActorInfo> actorList = null;
  public boolean isGiftUse = true;
  public ArrayList<LiveTabModuleInfo> moduleList = null;
  public String propsDatakey = "";
  public ShareItem shareItem = null;
  public LiveVoteInfo teamList = null;

  /**
   * Each list template holds one element, which the reader takes as the prototype for that list's
   * elements.
   */
  static
  {
    cache_moduleList = new ArrayList();
    LiveTabModuleInfo moduleInfo = new LiveTabModuleInfo();
    cache_moduleList.add(moduleInfo);
    cache_teamList = new LiveVoteInfo();
    cache_actorList = new ArrayList();
    ActorInfo actorInfo = new ActorInfo();
    cache_actorList.add(actorInfo);
    cache_shareItem = new ShareItem();
  }

  public LiveProcessInfo()
  {
  }

  public LiveProcessInfo(ArrayList<LiveTabModuleInfo> moduleList, LiveVoteInfo teamList, ArrayList<ActorInfo> actorList, boolean isGiftUse, ShareItem shareItem, String propsDatakey)
  {
    this.moduleList = moduleList;
    this.teamList = teamList;
    this.actorList = actorList;
    this.isGiftUse = isGiftUse;
    this.shareItem = shareItem;
    this.propsDatakey = propsDatakey;
  }

  public void readFrom(JceInputStream stream)
  {
    // Only the module list is required on read; every other tag may be absent.
    this.moduleList = ((ArrayList)stream.read(cache_moduleList, 0, true));
    this.teamList = ((LiveVoteInfo)stream.read(cache_teamList, 1, false));
    this.actorList = ((ArrayList)stream.read(cache_actorList, 2, false));
    // The current value, true by default, is passed in as the fallback if tag 3 is absent.
    this.isGiftUse = stream.read(this.isGiftUse, 3, false);
    this.shareItem = ((ShareItem)stream.read(cache_shareItem, 4, false));
    this.propsDatakey = stream.readString(5, false);
  }

  public void writeTo(JceOutputStream stream)
  {
    // Written without a null check, in line with its required read at tag 0.
    stream.write(this.moduleList, 0);
    if (this.teamList != null)
      stream.write(this.teamList, 1);
    if (this.actorList != null)
      stream.write(this.actorList, 2);
    // Primitives are always written, so the gift flag reaches the other side even when it keeps
    // its default.
    stream.write(this.isGiftUse, 3);
    if (this.shareItem != null)
      stream.write(this.shareItem, 4);
    if (this.propsDatakey != null)
      stream.write(this.propsDatakey, 5);
  }
}
