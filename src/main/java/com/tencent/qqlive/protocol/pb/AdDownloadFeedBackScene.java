/*
 * Maps the three download feedback scenes to protobuf numbers 0, 1 and 2; AdDownloadStrategy reads
 * and writes its tag 1 field through ADAPTER.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum AdDownloadFeedBackScene
  implements WireEnum
{
  AD_FEED_DOWNLOAD_UNKNOWN_SCENE(0),
  
  AD_FEED_DOWNLOAD_SINGLE_SCENE(1),
  
  AD_FEED_DOWNLOAD_ALL_SCENE(2);
  
  public static final ProtoAdapter<AdDownloadFeedBackScene> ADAPTER = ProtoAdapter.newEnumAdapter(AdDownloadFeedBackScene.class);
  private final int value;
  
  private AdDownloadFeedBackScene(int value)
  {
    this.value = value;
  }
  
  /**
   * Maps a wire number back to its constant, e.g. 1 gives AD_FEED_DOWNLOAD_SINGLE_SCENE; any
   * number outside 0 to 2 yields null.
   */
  public static AdDownloadFeedBackScene fromValue(int value)
  {
    if (value != 0)
    {
      if (value != 1)
      {
        if (value != 2) {
          return null;
        }
        return AD_FEED_DOWNLOAD_ALL_SCENE;
      }
      return AD_FEED_DOWNLOAD_SINGLE_SCENE;
    }
    return AD_FEED_DOWNLOAD_UNKNOWN_SCENE;
  }
  
  public int getValue()
  {
    return this.value;
  }
}
