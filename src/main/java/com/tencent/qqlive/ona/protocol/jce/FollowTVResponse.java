/*
 * Holds one page of followed TV results as a JCE struct: an error code, a list of FollowTVPoster
 * items, a VideoFilter, paging fields, a ShareItem and a title under tags 0 to 6. The static block
 * fills the cache fields before any read, so readFrom can give the decoder a sample for each
 * nested type. Only errCode is required. hasNextPage is written every time, while every nullable
 * field is skipped when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class FollowTVResponse extends JceStruct {
  public int errCode = 0;
  public ArrayList<FollowTVPoster> uiData = null;
  public VideoFilter filter = null;
  public String pageContext = "";
  /**
   * Defaults to true, and readFrom passes the current value as the default. A stream without tag 4
   * therefore leaves a fresh object's hasNextPage true.
   */
  public boolean hasNextPage = true;
  public ShareItem shareItem = null;
  public String pageTitle = "";

  /**
   * Holds one sample FollowTVPoster, added in the static block. The decoder takes the element type
   * of tag 1 from that element.
   */
  public static ArrayList<FollowTVPoster> cache_uiData = new ArrayList();
  public static VideoFilter cache_filter;
  public static ShareItem cache_shareItem;

  public FollowTVResponse() {
  }

  public void readFrom(JceInputStream jceInputStream) {
    this.errCode = jceInputStream.read(this.errCode, 0, true);
    this.uiData = ((ArrayList)jceInputStream.read(cache_uiData, 1, false));
    this.filter = ((VideoFilter)jceInputStream.read(cache_filter, 2, false));
    this.pageContext = jceInputStream.readString(3, false);
    this.hasNextPage = jceInputStream.read(this.hasNextPage, 4, false);
    this.shareItem = ((ShareItem)jceInputStream.read(cache_shareItem, 5, false));
    this.pageTitle = jceInputStream.readString(6, false);
  }

  public void writeTo(JceOutputStream jceOutputStream)
  {
    jceOutputStream.write(this.errCode, 0);
    if (this.uiData != null)
    {
      jceOutputStream.write(this.uiData, 1);
    }
    if (this.filter != null)
    {
      jceOutputStream.write(this.filter, 2);
    }
    if (this.pageContext != null)
    {
      jceOutputStream.write(this.pageContext, 3);
    }
    jceOutputStream.write(this.hasNextPage, 4);
    if (this.shareItem != null)
    {
      jceOutputStream.write(this.shareItem, 5);
    }
    if (this.pageTitle != null)
    {
      jceOutputStream.write(this.pageTitle, 6);
    }
  }
  public FollowTVResponse(int errCode, ArrayList<FollowTVPoster> uiData, VideoFilter filter,
          String pageContext, boolean hasNextPage, ShareItem shareItem, String pageTitle) {
      this.errCode = errCode;
      this.uiData = uiData;
      this.filter = filter;
      this.pageContext = pageContext;
      this.hasNextPage = hasNextPage;
      this.shareItem = shareItem;
      this.pageTitle = pageTitle;
  }

static {
    FollowTVPoster poster = new FollowTVPoster();
    cache_uiData.add(poster);
    cache_filter = new VideoFilter();
    cache_shareItem = new ShareItem();
}
}
