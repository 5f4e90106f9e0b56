/*
 * Pairs a DecorPoster with a VideoStreamInfo as JCE tags 0 and 1. Both are written without null
 * checks and both are read as required. The static prototypes cache_poster and cache_info tell the
 * stream which struct classes to decode.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAIndependentVideoItem extends JceStruct {
   static DecorPoster cache_poster;
   static VideoStreamInfo cache_info;
   public DecorPoster poster = null;
   public VideoStreamInfo info = null;

   public ONAIndependentVideoItem() {
   }

   public ONAIndependentVideoItem(DecorPoster poster, VideoStreamInfo info) {
      this.poster = poster;
      this.info = info;
   }

   @Override
   public void writeTo(JceOutputStream jceOutputStream) {
      jceOutputStream.write(this.poster, 0);
      jceOutputStream.write(this.info, 1);
   }

   @Override
   public void readFrom(JceInputStream jceInputStream) {
      this.poster = (DecorPoster)jceInputStream.read(cache_poster, 0, true);
      // Tag 1 is required as well, so decoding expects both tags in every stream.
      this.info = (VideoStreamInfo)jceInputStream.read(cache_info, 1, true);
   }

   static {
      cache_poster = new DecorPoster();
      cache_info = new VideoStreamInfo();
   }
}
