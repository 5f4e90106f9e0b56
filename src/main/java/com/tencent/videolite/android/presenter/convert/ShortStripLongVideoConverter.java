/*
 * Turns a short-strip long-video item into VideoInfo with the SHORT_VIDEO strategy, and gives its
 * vid as text. The poster data here sits under videoPoster rather than poster. Inputs are cast to
 * ShortStripLongVideoItem, so other types throw ClassCastException. A missing vid gives null from
 * toPlayerMeta and "" from getVid. No collection info is attached.
 */
package com.tencent.videolite.android.presenter.convert;

import android.text.TextUtils;

import com.tencent.videolite.android.business.framework.model.item.ShortStripLongVideoItem;
import com.tencent.videolite.android.component.player.meta.VideoInfo;
import com.tencent.videolite.android.datamodel.litejce.ONAShortStripLongVideoItem;
import com.tencent.videolite.android.feedplayer.player.DataConverter.Converter;

public class ShortStripLongVideoConverter implements Converter {

  @Override
  public String toText(Object data) {
    return getVid((ShortStripLongVideoItem) data);
  }

  @Override
  public Object convert(Object data) {
    return toPlayerMeta((ShortStripLongVideoItem) data);
  }

  public VideoInfo toPlayerMeta(ShortStripLongVideoItem data) {
    if (data == null) {
      return null;
    }
    VideoInfo videoInfo = new VideoInfo();
    ONAShortStripLongVideoItem newInfo = data.getModel();
    // Null when the model, its info or the vid is missing. The VideoInfo just built is then
    // unused.
    if (!hasVid(newInfo)) {
      return null;
    }

    videoInfo.setVid(newInfo.info.vid);
    videoInfo.setCid(newInfo.info.parentId);
    videoInfo.setBufferTime(newInfo.info.videoFileSize);
    // 设置默认的播放控制器的类型为Feeds信息流播放器
    videoInfo.getController().setPlayStrategy("SHORT_VIDEO");
    videoInfo.getController().addReportParams(data.getDataKeyMap());
    // 设置上报参数
    if (hasImage(newInfo)) {
      videoInfo.setReportTag(newInfo.videoPoster.poster.imageUrl);
    }
    if (hasTitle(newInfo)) {
      videoInfo.setTitle(newInfo.videoPoster.poster.firstLine.text);
      // The title serves as the source URL as well.
      videoInfo.setSourceUrl(newInfo.videoPoster.poster.firstLine.text);
    }
    // The report extras need both a poster action and an impression.
    if (hasAction(newInfo) && newInfo.videoPoster.poster.impression != null) {
      videoInfo.getExtras().putParam("reportKey", newInfo.videoPoster.poster.impression.reportKey);
      videoInfo.getExtras().putParam("reportParams", newInfo.videoPoster.poster.impression.reportParams);
    }
    return videoInfo;
  }

  public String getVid(ShortStripLongVideoItem data) {
    if (data == null) {
      return "";
    }
    if (!hasVid(data.getModel())) {
      return "";
    }
    return data.getModel().info.vid;
  }

  private boolean hasVid(ONAShortStripLongVideoItem newInfo) {
    if (newInfo == null) {
      return false;
    }

    if (newInfo.info == null) {
      return false;
    }

    return !TextUtils.isEmpty(newInfo.info.vid);
  }

  private boolean hasTitle(ONAShortStripLongVideoItem newInfo) {
    if (newInfo == null) {
      return false;
    }

    if (newInfo.videoPoster == null) {
      return false;
    }

    if (newInfo.videoPoster.poster == null) {
      return false;
    }

    return newInfo.videoPoster.poster.firstLine != null && !TextUtils.isEmpty(newInfo.videoPoster.poster.firstLine.text);
  }

  /**
   * Called only after hasVid, so newInfo is already known to be non-null.
   */
  private boolean hasAction(ONAShortStripLongVideoItem newInfo) {
    if (newInfo.videoPoster == null) {
      return false;
    }

    if (newInfo.videoPoster.poster == null) {
      return false;
    }

    return newInfo.videoPoster.poster.action != null;
  }

  /**
   * imageUrl only needs to be non-null; an empty string passes.
   */
  private boolean hasImage(ONAShortStripLongVideoItem newInfo) {
    if (newInfo.videoPoster == null) {
      return false;
    }

    if (newInfo.videoPoster.poster == null) {
      return false;
    }

    return newInfo.videoPoster.poster.imageUrl != null;
  }
}
