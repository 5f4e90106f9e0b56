/*
 * Carries the full-screen video detail reply as a JCE struct at tags 0 to 7: errCode,
 * videoItemType, five lists of video, attention and cover items, and a cacheDataKey. The static
 * block builds each list cache with one sample element before any read. readFrom hands each cache
 * to the decoder so it knows the element type. Only errCode is required. writeTo emits the two
 * ints every time and skips each null list or null key.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class FullScreenVideoDetailResponse extends JceStruct
{
  public int errCode = 0;
  public int videoItemType = 0;
  public ArrayList<VideoItemData> videoData = null;
  public ArrayList<VideoAttentItem> attentData = null;
  public ArrayList<CoverItemData> pastCoverData = null;
  public ArrayList<CoverItemData> recomCoverData = null;
  public ArrayList<VideoItemData> recomVideodata = null;
  public String cacheDataKey = "";

  /**
   * cache_videoData is created where it is declared, and the other four list caches only in the
   * static block. Static initializers run in order before the class is used, so all five exist by
   * the first readFrom.
   */
  public static ArrayList<VideoItemData> cache_videoData = new ArrayList();
  public static ArrayList<VideoAttentItem> cache_attentData;
  public static ArrayList<CoverItemData> cache_pastCoverData;
  public static ArrayList<CoverItemData> cache_recomCoverData;
  public static ArrayList<VideoItemData> cache_recomVideodata;

  public FullScreenVideoDetailResponse()
  {
  }

  public void readFrom(JceInputStream jceInputStream)
  {
    this.errCode = jceInputStream.read(this.errCode, 0, true);
    this.videoItemType = jceInputStream.read(this.videoItemType, 1, false);
    // Each list tag is optional, and each read passes its own sample list. Tags 2 and 6 share the
    // VideoItemData element type, and tags 4 and 5 share CoverItemData, yet each tag has its own
    // cache list.
    this.videoData = ((ArrayList)jceInputStream.read(cache_videoData, 2, false));
    this.attentData = ((ArrayList)jceInputStream.read(cache_attentData, 3, false));
    this.pastCoverData = ((ArrayList)jceInputStream.read(cache_pastCoverData, 4, false));
    this.recomCoverData = ((ArrayList)jceInputStream.read(cache_recomCoverData, 5, false));
    this.recomVideodata = ((ArrayList)jceInputStream.read(cache_recomVideodata, 6, false));
    this.cacheDataKey = jceInputStream.readString(7, false);
  }

  public void writeTo(JceOutputStream jceOutputStream)
  {
    jceOutputStream.write(this.errCode, 0);
    // videoItemType is written even when it is 0, so the reader always finds tag 1.
    jceOutputStream.write(this.videoItemType, 1);
    if (this.videoData != null)
    {
      jceOutputStream.write(this.videoData, 2);
    }
    if (this.attentData != null)
    {
      jceOutputStream.write(this.attentData, 3);
    }
    if (this.pastCoverData != null)
    {
      jceOutputStream.write(this.pastCoverData, 4);
    }
    if (this.recomCoverData != null)
    {
      jceOutputStream.write(this.recomCoverData, 5);
    }
    if (this.recomVideodata != null)
    {
      jceOutputStream.write(this.recomVideodata, 6);
    }
    if (this.cacheDataKey != null)
    {
      jceOutputStream.write(this.cacheDataKey, 7);
    }
  }
  public FullScreenVideoDetailResponse(int errCode, int videoItemType,
          ArrayList<VideoItemData> videoData, ArrayList<VideoAttentItem> attentData,
          ArrayList<CoverItemData> pastCoverData, ArrayList<CoverItemData> recomCoverData,
          ArrayList<VideoItemData> recomVideodata, String cacheDataKey) {
      this.errCode = errCode;
      this.videoItemType = videoItemType;
      this.videoData = videoData;
      this.attentData = attentData;
      this.pastCoverData = pastCoverData;
      this.recomCoverData = recomCoverData;
      this.recomVideodata = recomVideodata;
      this.cacheDataKey = cacheDataKey;
  }

static {
    // Each list cache gets one default element, and the decoder reads the element type from that
    // sample.
    cache_videoData.add(new VideoItemData());
    cache_attentData = new ArrayList();
    cache_attentData.add(new VideoAttentItem());
    cache_pastCoverData = new ArrayList();
    cache_pastCoverData.add(new CoverItemData());
    cache_recomCoverData = new ArrayList();
    cache_recomCoverData.add(new CoverItemData());
    cache_recomVideodata = new ArrayList();
    cache_recomVideodata.add(new VideoItemData());
}
}
