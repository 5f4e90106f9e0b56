/*
 * Drives one interactive focus animation for an ad order. The constructor starts asynchronous
 * thumbnail loads for every picture URL, and showAnimation builds a fresh
 * FocusAdAnimationController around an InteractFocusAdAnimationProvider that shares the bitmap
 * list. Animation callbacks are forwarded to the optional QAdFocusAnimListener. Each lifecycle
 * step is reported as a "clck" event with eid ad_cartoon and a play_status code: 1 on every show
 * attempt, 2 or 3 for its result, 4 on end, and 5 on cancel. Report parameters are gathered once,
 * from the anchor view and the order item.
 */
package com.tencent.qqlive.qadfocus.controller;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import com.tencent.qqlive.imagelib.imagecache.ImageCacheManager;
import com.tencent.qqlive.imagelib.imagecache.ImageLoadFinishListener;
import com.tencent.qqlive.imagelib.imagecache.RequestResult;
import com.tencent.qqlive.protocol.pb.AdAnimationData;
import com.tencent.qqlive.protocol.pb.AdOrderItem;
import com.tencent.qqlive.qadfocus.animation.FocusAdAnimationController;
import com.tencent.qqlive.qadfocus.animation.anim.IFocusAdAnimation;
import com.tencent.qqlive.qadfocus.animation.provider.InteractFocusAdAnimationProvider;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReport;
import com.tencent.qqlive.qadreport.util.QAdVideoReportUtils;
import com.tencent.qqlive.qadutils.QAdPBParseUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class InteractFocusAnimController implements IQAdFocusAnimController {

    private View mAnchorView;
    private AdAnimationData mAnimationData;
    private FocusAdAnimationController mController;
    private AdOrderItem mOrderItem;
    private QAdFocusAnimListener mListener;
    private Map<String, Object> mVrParam;
    /**
     * Passed by reference to each provider, not copied. Bitmaps are added in request order once all
     * have loaded and paired by index with animation_item_list, so until then the provider's size
     * check fails.
     */
    private List<Bitmap> mBitmaps = new ArrayList<>();
    /**
     * Slots are indexed by URL position, so bitmaps keep request order whatever order the loads
     * finish in.
     */
    private Bitmap[] mLoadedBitmaps;
    /**
     * Counts completed loads; it is only changed under the onBitmapLoaded lock.
     */
    private int mLoadedCount;

    /**
     * Relays events from the running animation; end and cancel also send a report before notifying
     * mListener.
     */
    private IFocusAdAnimation.AnimationListener mAnimationListener = new IFocusAdAnimation.AnimationListener() {

        @Override
        public void onAnimationStart(IFocusAdAnimation animation) {
            if (mListener != null) {
                mListener.onAnimationStart();
            }

        }

        @Override
        public void onAnimationRepeat(IFocusAdAnimation animation) {
            if (mListener != null) {
                mListener.onAnimationRepeat();
            }

        }

        @Override
        public void onAnimationEnd(IFocusAdAnimation animation) {
            reportAnimator("4");

            if (mListener != null) {
                mListener.onAnimationEnd();
            }

        }

        @Override
        public void onAnimationCancel(IFocusAdAnimation animation) {
            reportAnimator("5");

            if (mListener != null) {
                // Passes whether the animation reports an active cancel; a null animation counts
                // as not active.
                mListener.onAnimationCancel(animation != null && animation.isCancelAnimationActive());
            }

        }
    };

    public InteractFocusAnimController(AdAnimationData adAnimationData, AdOrderItem orderItem) {
        this.mAnimationData = adAnimationData;
        this.mOrderItem = orderItem;
        prepareLoadAdBitmap();
    }

    /**
     * Builds the report map once: first the view-report params of mAnchorView, then the order's
     * common exposure and click params, which override any equal keys. If the result is empty, it
     * is rebuilt on the next report.
     */
    private void initVrParam() {
        if (mVrParam != null && !mVrParam.isEmpty()) {
            return;
        }

        mVrParam = new HashMap<>();
        Map<String, Object> params = QAdVideoReportUtils.paramsForView(mAnchorView);
        if (params != null) {
            mVrParam.putAll(params);
        }
        // 视频上报信息
        Map<String, String> commonParams = null;
        if (mOrderItem != null) {
            commonParams = QAdVrReport.getCommonExposureClickParams(mOrderItem);
        }
        if (commonParams != null) {
            mVrParam.putAll(commonParams);
        }
    }

    /**
     * Starts one thumbnail request per URL in animation_pic_list. With no animation data nothing
     * loads; with an empty list no callback fires, so mBitmaps stays empty.
     */
    private void prepareLoadAdBitmap() {
        if (mAnimationData == null) {
            return;
        }
        List<String> urlList = mAnimationData.animation_pic_list;

        mLoadedBitmaps = new Bitmap[urlList.size()];
        int i = 0;
        Iterator<String> itr = urlList.iterator();
        while(itr.hasNext()){
            String url = itr.next();
            // Captures the position now, because callbacks can complete in any order.
            final int index = i++;
            ImageCacheManager.getInstance().getThumbnail(url, new ImageLoadFinishListener() {
                @Override
                public void requestCompleted(RequestResult res) {
                    onBitmapLoaded(index, res.mBitmap);
                }
            });
        }
    }

    /**
     * Synchronized so that concurrent completions don't lose an increment. Bitmaps are published
     * only when the last slot fills: with 3 URLs finishing in the order 2, 0, 1, the count goes 1,
     * 2, 3 and then b0, b1, b2 are appended in index order. A null result still counts and is
     * added; the provider later skips null entries.
     */
    private synchronized void onBitmapLoaded(int index, Bitmap bitmap) {
        mLoadedBitmaps[index] = bitmap;
        if (++mLoadedCount == mLoadedBitmaps.length) {
            for (Bitmap b : mLoadedBitmaps) {
                mBitmaps.add(b);
            }
        }
    }

    private void reportAnimator(String playStatus) {
        initVrParam();
        // Copies the cached map so the per-event keys never end up in mVrParam.
        Map<String, Object> params = new HashMap<>(mVrParam);
        params.put("play_status", playStatus);
        params.put("eid", "ad_cartoon");
        QAdVideoReportUtils.reportEvent("clck", params);
    }

    @Override
    public void cancelAnimation() {
        if (mController != null) {
            // The controller is dropped so a second cancel does nothing.
            mController.cancelAnimation(false);
            mController = null;
        }
    }

    @Override
    public int getAnimationStartPosition() {
        // Returns 0 when there is no animation data; otherwise the protobuf start time converted
        // to int.
        return mAnimationData == null ? 0 : QAdPBParseUtils.toInt(mAnimationData.animationStartTime);
    }

    @Override
    public void setQAdFocusAnimListener(QAdFocusAnimListener adFocusAnimListener) {
        mListener = adFocusAnimListener;
    }

    @Override
    public boolean showAnimation(Activity activity, View anchorView) {
        // Set before the first report so that initVrParam reads its params from this anchor view.
        mAnchorView = anchorView;
        // Status 1 is sent on every attempt, even with invalid input, and is followed by 3 on
        // failure.
        reportAnimator("1");
        if (activity == null || anchorView == null || mAnimationData == null) {
            reportAnimator("3");
            return false;
        }

        // Stops any earlier run before a new controller replaces it.
        cancelAnimation();

        // A new provider is made on each call, so it sees mBitmaps as filled at this moment.
        mController = new FocusAdAnimationController(new InteractFocusAdAnimationProvider(mAnimationData.animation_item_list, mBitmaps), mOrderItem);
        boolean isPlaySuccess = mController.doAnimation(anchorView, activity, mAnimationListener);

        reportAnimator(isPlaySuccess ? "2" : "3");
        return isPlaySuccess;
    }


}
