/*
 * Fills the ad cards in the detail feed with ad results. loadAds goes through every item in the
 * attached presenter's item store and sends one ad request for each ad card whose model has no ad
 * info yet. On a successful callback it stores the result on that card's model and posts a
 * main-thread redraw of the card's position. attachRefreshManager must have run first, since
 * refreshManager is read without a check.
 */
package com.tencent.videolite.android.business.videodetail.feed.logic;

import com.tencent.qqlive.utils.MainThreadHandler;
import com.tencent.videolite.android.ad.AdManager;
import com.tencent.videolite.android.ad.data.DetailAdResult;
import com.tencent.videolite.android.ad.data.AdDetailRepository;
import com.tencent.videolite.android.ad.data.AdRequest;
import com.tencent.videolite.android.business.videodetail.feed.cards.VideoDetailAdItem;
import com.tencent.videolite.android.business.videodetail.feed.model.VideoDetailAdModel;
import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.datamodel.litejce.ONAVideoDetailAdItem;

import trpc.video_app_lite.video_ad_detail.AdReqType;

public class AdItemLogic extends AbsItemLogic{

  @Override
  protected void onAttached() {

  }

  public void loadAds() {
    for (SimpleItem item : refreshManager.getItemStore().getItems()) {
      if (item instanceof VideoDetailAdItem) {
        final VideoDetailAdItem adItem = (VideoDetailAdItem) item;
        final VideoDetailAdModel model = adItem.getModel();
        // An item that already has ad info is skipped; later ad cards are still requested in this
        // call.
        if (model.getDetailAdInfo() != null) {
          continue;
        }
        AdRequest adRequest = new AdRequest();
        // Only a reqType equal to the detail value selects the detail request type; any other
        // value falls back to the default type.
        if (model.mOriginData.reqType == AdReqType.ADReqTypeDetail.getValue()) {
          adRequest.setReqType(AdReqType.ADReqTypeDetail);
        } else {
          adRequest.setReqType(AdReqType.ADReqTypeDefault);
        }
        adRequest.setRequestId(model.mOriginData.reqParams);

        // The request is asynchronous, so loadAds returns before any result arrives, and each
        // card's callback is independent of the others.
        AdManager.getInstance().requestAd(adRequest, new AdDetailRepository.Callback() {
          @Override
          public void onResult(int errCode, DetailAdResult adInfo) {
            // A nonzero errCode or a null result counts as failure: the model is left unchanged
            // and only a warning is logged.
            if (0 == errCode && adInfo != null) {
              model.setDetailAdInfo(adInfo);
              LogUtil.debug("AdItemLogic", "onLoadFinish:: succeed");
              // No particular callback thread is assumed, so the adapter update is posted to the
              // main thread and uses the card's position at the time it runs.
              MainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                  refreshManager.getListProxy().getRecyclerAdapter().notifyItemChanged(adItem.getPos());
                }
              });
            } else {
              LogUtil.warn("AdItemLogic", "onLoadFinish:: failed:" + errCode);
            }
          }
        });
      }
    }

  }

}
