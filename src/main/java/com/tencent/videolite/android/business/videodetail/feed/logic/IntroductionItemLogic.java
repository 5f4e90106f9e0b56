/*
 * Handles the offline-download entry on the detail introduction card. It tracks the current video
 * through a listener on the detail video-change bus, which is added at construction and removed in
 * onDetached. updateDownloadable keeps the card model's download flag in line with whether
 * downloads are blocked for a given canPayVip value. When downloads are allowed and a video is
 * known, onOfflineClick opens the offline choose dialog sized to the list's visible height;
 * otherwise it shows a toast. onResume is forwarded to that dialog while it is showing.
 */
package com.tencent.videolite.android.business.videodetail.feed.logic;

import android.app.Activity;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.business.service.ModelProvider;
import com.tencent.videolite.android.business.service.ServiceRegistry;
import com.tencent.videolite.android.business.videodetail.data.DetailBusHolder;
import com.tencent.videolite.android.business.videodetail.feed.cards.DetailsIntroductionItem;
import com.tencent.videolite.android.business.videodetail.feed.model.DetailsIntroductionModel;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.basicapi.helper.toast.ToastUtils;
import com.tencent.videolite.android.datamodel.model.ChooseOfflineVideoBundleBean;
import com.tencent.videolite.android.datamodel.model.VideoBean;
import com.tencent.videolite.android.offlinevideo.choose.ChooseOfflineVideoDialog;
import com.tencent.videolite.android.util.AppGlobals;

public final class IntroductionItemLogic extends AbsItemLogic {

  private DetailsIntroductionItem introItem;
  private DetailsIntroductionModel.DownloadModel downloadModel;

  public IntroductionItemLogic() {
    DetailBusHolder.getVideoChangeBus().addListener(videoListener);
  }

  @Override
  protected void onAttached() {
    // If several introduction cards exist, the last one in store order is kept, and its download
    // model is the one read and updated.
    for (SimpleItem item : refreshManager.getItemStore().getItems()) {
      if (item instanceof DetailsIntroductionItem) {
        introItem = (DetailsIntroductionItem) item;
        downloadModel = introItem.getModel().mDownloadModel;
      }
    }
  }

  private VideoBean currentVideo;

  private DetailBusHolder.VideoChangeListener videoListener = new DetailBusHolder.VideoChangeListener() {
    @Override
    public void onVideoChanged(VideoBean video) {
      // Null videos are ignored, so the previous video stays current.
      if (video == null) {
        return;
      }
      currentVideo = video;
    }
  };

  public void updateDownloadable(int canPayVip) {
    if (downloadModel != null) {
      // downloading is the inverse of isDownloadBlocked. With no model this is a no-op, and the
      // adapter is notified directly rather than through a posted runnable.
      downloadModel.downloading =
          !ServiceRegistry.get(ModelProvider.class).isDownloadBlocked(canPayVip);
      if (introItem != null) {
        refreshManager.getListProxy().getRecyclerAdapter().notifyItemChanged(introItem.getPos());
      }
    }
  }

  private ChooseOfflineVideoDialog offlineDialog;

  public void onOfflineClick(Activity currActivity) {
    if (downloadModel == null || currentVideo == null) {
      ToastUtils.showShortRes(AppGlobals.getAppContext(), R.string.g7);
      return;
    }
    if (downloadModel.downloading) {
      // 计算列表可见区域高度
      Rect rect = new Rect();
      ((RecyclerView) refreshManager.getListProxy().getTarget()).getGlobalVisibleRect(rect);
      // The height is that of the list's on-screen visible rect; for example, a list visible from
      // y=600 to y=1800 gives 1200.
      int mParentHeight = rect.height();
      ChooseOfflineVideoBundleBean bundleBean = new ChooseOfflineVideoBundleBean();
      bundleBean.scenes = "0";
      bundleBean.vid = currentVideo.getVid();
      // The group id is resolved from the current video's lid, cid and vid.
      bundleBean.groupId = ServiceRegistry.get(ModelProvider.class)
          .getGroupId(currentVideo.getLid(), currentVideo.getCid(), currentVideo.getVid());
      // Kept in a field so onResume can reach it; each click replaces the reference with a new
      // dialog.
      offlineDialog = new ChooseOfflineVideoDialog(currActivity, mParentHeight, bundleBean);
      offlineDialog.show();
    } else {
      ToastUtils.showShortRes(AppGlobals.getAppContext(), R.string.g7);
    }
  }

  @Override
  public void onDetached() {
    DetailBusHolder.getVideoChangeBus().removeListener(videoListener);
  }

  public void onResume() {
    // Forwarded only while the most recently created dialog is showing; a null or dismissed dialog
    // is skipped.
    if (offlineDialog != null && offlineDialog.isShowing()) {
      offlineDialog.onResume();
    }
  }

}
