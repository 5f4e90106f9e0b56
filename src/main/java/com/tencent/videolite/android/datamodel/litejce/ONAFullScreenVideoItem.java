/*
 * Pairs a required shortVideo with an optional featureVideo, three long values and two optional
 * ButtonInfo fields, serialized as JCE tags 0 to 6. writeTo always emits tags 0, 2, 3 and 4 and
 * emits the others only when non-null. readFrom requires only tag 0, and each struct field is
 * decoded against a static prototype.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAFullScreenVideoItem extends JceStruct {
   static VideoData cache_shortVideo;
   static VideoData cache_featureVideo;
   static ButtonInfo cache_featureButtinInfo;
   static ButtonInfo cache_spotButtinInfo;
   public VideoData shortVideo = null;
   public VideoData featureVideo = null;
   public long iEpisodeNum = 0L;


   public long startTime = 0L;


   public long endTime = 0L;
   public ButtonInfo featureButtinInfo = null;
   public ButtonInfo spotButtinInfo = null;

   public ONAFullScreenVideoItem() {
   }

   public ONAFullScreenVideoItem(VideoData shortVideo, VideoData featureVideo, long iEpisodeNum, long startTime, long endTime, ButtonInfo featureButtinInfo, ButtonInfo spotButtinInfo) {
      this.shortVideo = shortVideo;
      this.featureVideo = featureVideo;
      this.iEpisodeNum = iEpisodeNum;
      this.startTime = startTime;
      this.endTime = endTime;
      this.featureButtinInfo = featureButtinInfo;
      this.spotButtinInfo = spotButtinInfo;
   }

   @Override
   public void writeTo(JceOutputStream jceOutputStream) {
      // Not null-checked. shortVideo is the one field readFrom requires, so it is expected to be
      // set before writing.
      jceOutputStream.write(this.shortVideo, 0);
      if(this.featureVideo != null) {
         jceOutputStream.write(this.featureVideo, 1);
      }

      // The three longs are written even when they are 0, so their tags are always present in the
      // output.
      jceOutputStream.write(this.iEpisodeNum, 2);
      jceOutputStream.write(this.startTime, 3);
      jceOutputStream.write(this.endTime, 4);
      if(this.featureButtinInfo != null) {
         jceOutputStream.write(this.featureButtinInfo, 5);
      }

      if(this.spotButtinInfo != null) {
         jceOutputStream.write(this.spotButtinInfo, 6);
      }

   }

   @Override
   public void readFrom(JceInputStream jceInputStream) {
      this.shortVideo = (VideoData)jceInputStream.read(cache_shortVideo, 0, true);
      this.featureVideo = (VideoData)jceInputStream.read(cache_featureVideo, 1, false);
      // Each long read passes the field's current value as the default. For example, a stream
      // carrying only tags 0 and 3 sets startTime and leaves iEpisodeNum and endTime at 0 on a new
      // object.
      this.iEpisodeNum = jceInputStream.read(this.iEpisodeNum, 2, false);
      this.startTime = jceInputStream.read(this.startTime, 3, false);
      this.endTime = jceInputStream.read(this.endTime, 4, false);
      this.featureButtinInfo = (ButtonInfo)jceInputStream.read(cache_featureButtinInfo, 5, false);
      this.spotButtinInfo = (ButtonInfo)jceInputStream.read(cache_spotButtinInfo, 6, false);
   }

   static {
      cache_shortVideo = new VideoData();
      cache_featureVideo = new VideoData();
      cache_featureButtinInfo = new ButtonInfo();
      cache_spotButtinInfo = new ButtonInfo();
   }
}
