/*
 * Turns a big-video feed item into VideoInfo for the player with the NORMAL play strategy, and
 * gives its vid as text. convert and toText cast their Object to BigVideoItem, so any other type
 * throws ClassCastException. toPlayerMeta returns null when the item or its vid is missing.
 * Otherwise it copies ids and the optional poster and report fields. It also wraps the collection
 * info in an ObservableValue that a CollectionOperator sync may later replace.
 */
package com.tencent.videolite.android.presenter.convert;

import android.text.TextUtils;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.videolite.android.business.service.CollectionOperator;
import com.tencent.videolite.android.business.service.ServiceRegistry;
import com.tencent.videolite.android.business.framework.model.item.BigVideoItem;
import com.tencent.videolite.android.component.player.meta.VideoInfo;
import com.tencent.videolite.android.datamodel.litejce.CollectionInfo;
import com.tencent.videolite.android.datamodel.litejce.ONABigVideoItem;
import com.tencent.videolite.android.feedplayer.player.DataConverter.Converter;
import com.tencent.videolite.android.util.common.ObservableValue;

import java.util.List;

public class BigVideoConverter implements Converter {

  @Override
  public String toText(Object data) {
    return getVid((BigVideoItem) data);
  }

  @Override
  public Object convert(Object data) {
    return toPlayerMeta((BigVideoItem) data);
  }

  public VideoInfo toPlayerMeta(BigVideoItem data) {
    if (data == null) {
      return null;
    }
    VideoInfo videoInfo = new VideoInfo();
    ONABigVideoItem newInfo = data.getModel();
    // Without a non-empty vid the item is not playable, so callers must handle a null result. The
    // VideoInfo made above is discarded in that case.
    if (!hasVid(newInfo)) {
      return null;
    }
    videoInfo.setVid(newInfo.info.vid);
    videoInfo.setCid(newInfo.info.parentId);
    videoInfo.setBufferTime(newInfo.info.videoFileSize);
    // 设置默认的播放控制器的类型为普通内流播放器
    videoInfo.getController().setPlayStrategy("NORMAL");
    videoInfo.getController().addReportParams(data.getDataKeyMap());
    // 设置上报参数
    if (hasImage(newInfo)) {
      videoInfo.setReportTag(newInfo.poster.poster.imageUrl);
    }
    if (hasTitle(newInfo)) {
      videoInfo.setTitle(newInfo.poster.poster.firstLine.text);
      // The title text doubles as the source URL.
      videoInfo.setSourceUrl(newInfo.poster.poster.firstLine.text);
    }
    // Both the action and the impression must be present. Otherwise neither report extra is put.
    if (hasAction(newInfo) && newInfo.poster.poster.impression != null) {
      videoInfo.getExtras().putParam("reportKey", newInfo.poster.poster.impression.reportKey);
      videoInfo.getExtras().putParam("reportParams", newInfo.poster.poster.impression.reportParams);
    }

    videoInfo.setPlayAction(newInfo.info.complaintAction);
    videoInfo.setShareItem(newInfo.info.shareItem);
    // The observable is seeded with the item's own collection info, so the player has a value
    // before the sync answers.
    final ObservableValue<CollectionInfo> collection = new ObservableValue<>();
    collection.setValue(newInfo.info.collectionInfo);
    videoInfo.setCollectionCallback(collection);

    // The callback may run after this method returns. It updates the player through the shared
    // observable rather than through the return value.
    ServiceRegistry.get(CollectionOperator.class).sync(newInfo.info.collectionInfo, new CollectionOperator.CollectionCallback() {
      @Override
      public void onFailed() {

      }

      @Override
      public void onSuccess(List<CollectionInfo> collections) {
        // Failure and an empty list both leave the seeded value unchanged. With two entries, only
        // the first replaces it.
        if (AndroidUtils.isEmpty(collections)) {
          return;
        }
        collection.setValue(collections.get(0));
      }
    });

    return videoInfo;
  }

  /**
   * Never returns null. A null item or a missing or empty vid both give "".
   */
  public String getVid(BigVideoItem data) {
    if (data == null) {
      return "";
    }
    if (!hasVid(data.getModel())) {
      return "";
    }
    return data.getModel().info.vid;
  }

  private boolean hasVid(ONABigVideoItem newInfo) {
    if (newInfo == null) {
      return false;
    }

    if (newInfo.info == null) {
      return false;
    }

    return !TextUtils.isEmpty(newInfo.info.vid);
  }

  private boolean hasTitle(ONABigVideoItem newInfo) {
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
   * Called only after hasVid has confirmed newInfo is non-null, which is why there is no null
   * check on it here.
   */
  private boolean hasAction(ONABigVideoItem newInfo) {
    if (newInfo.poster == null) {
      return false;
    }

    if (newInfo.poster.poster == null) {
      return false;
    }

    return newInfo.poster.poster.action != null;
  }

  /**
   * Any non-null imageUrl counts, including an empty string.
   */
  private boolean hasImage(ONABigVideoItem newInfo) {
    if (newInfo.poster == null) {
      return false;
    }

    if (newInfo.poster.poster == null) {
      return false;
    }

    return newInfo.poster.poster.imageUrl != null;
  }
}
