/*
 * Turns an independent-video feed item into VideoInfo with the SHORT_VIDEO play strategy, and
 * gives its vid as text. Both interface methods cast their Object to IndependentVideoItem, so any
 * other type throws ClassCastException. The method returns null when the item or its vid is
 * missing. Otherwise it copies ids and the optional poster and report fields. Collection info goes
 * into an ObservableValue whose value a CollectionOperator sync may later replace with the first
 * synced entry.
 */
package com.tencent.videolite.android.presenter.convert;

import android.text.TextUtils;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.videolite.android.business.service.CollectionOperator;
import com.tencent.videolite.android.business.service.ServiceRegistry;
import com.tencent.videolite.android.business.framework.model.item.IndependentVideoItem;
import com.tencent.videolite.android.component.player.meta.VideoInfo;
import com.tencent.videolite.android.datamodel.litejce.CollectionInfo;
import com.tencent.videolite.android.datamodel.litejce.ONAIndependentVideoItem;
import com.tencent.videolite.android.feedplayer.player.DataConverter.Converter;
import com.tencent.videolite.android.util.common.ObservableValue;

import java.util.List;

public class IndependentVideoConverter implements Converter {

  @Override
  public String toText(Object data) {
    return getVid((IndependentVideoItem) data);
  }

  @Override
  public Object convert(Object data) {
    return toPlayerMeta((IndependentVideoItem) data);
  }

  public VideoInfo toPlayerMeta(IndependentVideoItem data) {
    if (data == null) {
      return null;
    }
    VideoInfo videoInfo = new VideoInfo();
    ONAIndependentVideoItem newInfo = data.getModel();
    // A missing model, missing info or empty vid yields null. The VideoInfo created just before is
    // discarded in that case.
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
      videoInfo.setReportTag(newInfo.poster.poster.imageUrl);
    }
    if (hasTitle(newInfo)) {
      // Unlike the big-video path, the title is not copied into the source URL.
      videoInfo.setTitle(newInfo.poster.poster.firstLine.text);
    }
    // The report extras are put only when both the poster action and the impression exist.
    if (hasAction(newInfo) && newInfo.poster.poster.impression != null) {
      videoInfo.getExtras().putParam("reportKey", newInfo.poster.poster.impression.reportKey);
      videoInfo.getExtras().putParam("reportParams", newInfo.poster.poster.impression.reportParams);
    }

    videoInfo.setPlayAction(newInfo.info.complaintAction);
    videoInfo.setShareItem(newInfo.info.shareItem);
    // Seeded with the item's own collection info so the player has a value before the asynchronous
    // sync completes.
    final ObservableValue<CollectionInfo> collection = new ObservableValue<>();
    collection.setValue(newInfo.info.collectionInfo);
    videoInfo.setCollectionCallback(collection);

    ServiceRegistry.get(CollectionOperator.class).sync(newInfo.info.collectionInfo, new CollectionOperator.CollectionCallback() {
      @Override
      public void onFailed() {

      }

      @Override
      public void onSuccess(List<CollectionInfo> collections) {
        // onFailed and an empty result both keep the seeded value. Only the first entry of a
        // non-empty list is used.
        if (AndroidUtils.isEmpty(collections)) {
          return;
        }
        collection.setValue(collections.get(0));
      }
    });
    return videoInfo;
  }

  /**
   * Returns "" rather than null for a null item or a missing vid.
   */
  public String getVid(IndependentVideoItem data) {
    if (data == null) {
      return "";
    }
    if (!hasVid(data.getModel())) {
      return "";
    }
    return data.getModel().info.vid;
  }

  private boolean hasVid(ONAIndependentVideoItem newInfo) {
    if (newInfo == null) {
      return false;
    }

    if (newInfo.info == null) {
      return false;
    }

    return !TextUtils.isEmpty(newInfo.info.vid);
  }

  private boolean hasTitle(ONAIndependentVideoItem newInfo) {
    if (newInfo == null) {
      return false;
    }

    if (newInfo.poster == null) {
      return false;
    }

    if (newInfo.poster.poster == null) {
      return false;
    }

    return newInfo.poster.poster.firstLine != null && !TextUtils.isEmpty(newInfo.poster.poster.firstLine.text);
  }

  /**
   * Runs only after hasVid succeeded, so newInfo is known to be non-null.
   */
  private boolean hasAction(ONAIndependentVideoItem newInfo) {
    if (newInfo.poster == null) {
      return false;
    }

    if (newInfo.poster.poster == null) {
      return false;
    }

    return newInfo.poster.poster.action != null;
  }

  /**
   * A non-null imageUrl is enough, even when it is empty.
   */
  private boolean hasImage(ONAIndependentVideoItem newInfo) {
    if (newInfo.poster == null) {
      return false;
    }

    if (newInfo.poster.poster == null) {
      return false;
    }

    return newInfo.poster.poster.imageUrl != null;
  }
}
