/*
 * Wraps a QAdAnchorCenterController so that an anchor ad can be requested for the current video
 * and its callbacks passed on. The constructor builds the controller only when both context and
 * parent view are non-null, and registers this object as its AnchorAdListener. updateVideoInfo,
 * updateUserInfo and updateDefinition store values and push them to the controller. load and
 * loadWithoutAnchor build a QAdRequestInfo from those values, run a load checker, and then either
 * send the request or report the error. Controller callbacks go to the IFrameAdListener, except
 * onReceivedMidAdAdvanceInfo, which goes to AnchorAdImplListener; release drops the controller for
 * good.
 */
package com.tencent.qqlive.mediaad.impl;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.tencent.qqlive.adinfo.QAdRequestInfo;
import com.tencent.qqlive.mediaad.controller.QAdAnchorCenterController;
import com.tencent.qqlive.mediaad.data.AdAnchorItemWrapper;
import com.tencent.qqlive.mediaad.data.ErrorCode;
import com.tencent.qqlive.mediaad.dynamicad.QAdDynamicAdController;
import com.tencent.qqlive.mediaad.dynamicad.QAdDynamicRequestInfo;
import com.tencent.qqlive.mediaad.dynamicad.QAdInsideDynamicAdManager;
import com.tencent.qqlive.mediaad.videoad.AnchorAdListener;
import com.tencent.qqlive.ona.protocol.jce.AdAnchorItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideAnchorResponse;
import com.tencent.qqlive.ona.protocol.jce.AdInsideAnchorUpdateResponse;
import com.tencent.qqlive.playerinterface.QAdUserInfo;
import com.tencent.qqlive.playerinterface.QAdVideoInfo;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.util.adloadchecker.QAdLoadCheckerFactory;

import java.util.List;

/**
 * 锚点广告实现，通过QAdAnchorCenterController加载广告，并将广告回调转发给IFrameAdListener
 */

public class QAdAnchorAdImpl implements IQAdFrameAd, AnchorAdListener {


    private static final String TAG = "TVKQADAnchorAdImpl";

    /**
     * Cleared by release; it is passed to the load checker, so a load after release checks with a
     * null context.
     */
    private volatile Context mContext;
    private ViewGroup mParentView;
    /**
     * Null when the constructor got a null context or view, or after release. Methods copy it into
     * a local through getController before the null check, so a concurrent release cannot null it
     * between the check and the call.
     */
    private volatile QAdAnchorCenterController mController;
    /**
     * Copied into a local before each null check, so the listener cannot change between the check
     * and the call.
     */
    private volatile IFrameAdListener mFrameAdListener;
    private String mDefinition;
    private QAdUserInfo mQAdUserInfo;
    private QAdVideoInfo mQAdVideoInfo;
    /**
     * Only stored and returned here; it is never handed to the controller.
     */
    private QAdDynamicAdController mQAdDynamicAdController;
    private volatile AnchorAdImplListener mAnchorListener;

    public QAdAnchorAdImpl( Context context, ViewGroup parentView){
        mContext = context;
        mParentView = parentView;
        initAdController();
    }

    private QAdAnchorCenterController getController(){
        return mController;
    }

    /**
     * Called only from the constructor, so once release has nulled the controller it is never
     * rebuilt.
     */
    private void initAdController(){
        if(mContext == null || mParentView == null){
            QAdLog.i(TAG,"initAdController fail: context is null ");
            return;
        }

        // Keeps a second call from replacing a controller that already has this object registered
        // as its listener.
        if (mController != null) {
            QAdLog.i(TAG, "initAdController fail: mController is not null ");
            return;
        }
        mController = new QAdAnchorCenterController(mContext);
        // Routes the controller's callbacks to the AnchorAdListener methods below.
        mController.setAnchorAdListener(this);
    }

    /**
     * Returns null only when there is no controller; both callers check that first. videoInfo must
     * be non-null because getVideoDuration is called on it directly. The controller's request id
     * is read three times so that the request, platform and SDK info all carry the same id.
     */
    private QAdRequestInfo initAdRequestInfo(QAdVideoInfo videoInfo, String definition, QAdUserInfo adUserInfo) {
        QAdAnchorCenterController controller = getController();
        if(controller == null){
            return null;
        }

        QAdRequestInfo requestInfo = new QAdRequestInfo();
        requestInfo.mRequestId = controller.getRequestId();
        requestInfo.adVideoInfo = QAdVideoHelper.setVideoInfoToRequest(videoInfo, definition);
        requestInfo.adVipState = QAdVideoHelper.setUserInfoToRequest(adUserInfo);
        requestInfo.adPageInfo = QAdVideoHelper.setAdPageInfoToRequest(videoInfo);
        requestInfo.adVideoPlatformInfo = QAdVideoHelper.setAdVideoPlatformInfoToRequest(controller.getRequestId());
        requestInfo.adSdkRequestInfo = QAdVideoHelper.setAdSdkRequestInfoToRequest(controller.getRequestId());
        requestInfo.adFreeFlowInfo = QAdVideoHelper.makeFreeFlowInfo();
        requestInfo.adOfflineInfo = QAdVideoHelper.setAdOfflineRequest(videoInfo, null);
        requestInfo.mVideoDuraion = videoInfo.getVideoDuration();
        requestInfo.sessionId =  QAdVideoHelper.getSessionId(videoInfo);
        return requestInfo;
    }

    @Override
    public void close() {
        QAdAnchorCenterController controller = getController();
        if(controller != null){
            controller.closeAd();
        }
    }

    /**
     * A null argument is ignored, so this method cannot clear a listener once one is set.
     */
    public void setAnchorAdListener(AnchorAdImplListener anchorListener) {
        if(anchorListener != null){
            mAnchorListener = anchorListener;
        }

    }

    @Override
    public QAdDynamicAdController getDynamicAdController() {
        return mQAdDynamicAdController;
    }

    @Override
    public ViewGroup getParentView(int uiType) {
        return mParentView;
    }

    @Override
    public QAdVideoInfo getVideoInfo() {
        return mQAdVideoInfo;
    }

    /**
     * Passes the response straight to the controller; it is dropped when the controller is gone.
     */
    public void handleNoPointItemResponseInner(int errcode, List<AdAnchorItem> adAnchorItemList,
                                               AdInsideAnchorUpdateResponse adInsideAnchorResponse) {
        QAdAnchorCenterController controller = getController();
        if (controller != null) {
            controller.handleNoPointItemResponseInner(errcode, adAnchorItemList, adInsideAnchorResponse);
        }
    }

    /**
     * Synchronized with release and the update methods, so the stored video, user and definition
     * values stay fixed while the request is built. updateVideoInfo and updateUserInfo must be
     * called first; otherwise the listener gets onAdCompletion(1) instead of an error. A null
     * definition is not checked here.
     */
    @Override
    public synchronized void load() {
        QAdAnchorCenterController controller = getController();
        if (mQAdVideoInfo == null || mQAdUserInfo == null ||controller == null) {
            QAdLog.i(TAG,"load frame Ad, param invalid ");
            IFrameAdListener frameAdListener = mFrameAdListener;
            if(frameAdListener != null){
                frameAdListener.onAdCompletion(1);
            }
            return;
        }
        // Funnel info is set up before the load check, so onFailSendSSPFunnel on the error branch
        // reports into an initialized funnel.
        controller.initVideoFunnelInfo();
        controller.onCallSdkFunnel();

        QAdRequestInfo requestInfo = initAdRequestInfo(mQAdVideoInfo, mDefinition,mQAdUserInfo);
        // Checker type 0 serves the anchor request and type 1 the request without anchor. A null
        // ErrorCode means every check passed.
        ErrorCode errorCode = QAdLoadCheckerFactory.buildLoadCheckerWithRequestType(0).check(mContext,requestInfo);
        if (errorCode == null) {
            controller.loadInsideAnchorRequest(requestInfo);
        } else {
            //有错误，则进行回调
            controller.onFailSendSSPFunnel(errorCode.getFailReason());

            IFrameAdListener frameAdListener = mFrameAdListener;
            if (frameAdListener != null) {
                // Rejections are reported with ad type 1, the same value load uses when its
                // parameters are invalid.
                frameAdListener.onGetFrameAdError(1,errorCode.getCode(),errorCode.getMsg());
            }
        }
    }

    /**
     * Precondition: requestListener must be non-null once the parameter check passes, because
     * onLoadStart is called on it without a null check.
     */
    public void loadWithoutAnchor(QAdDynamicRequestInfo dynamicAdRequestInfo,
                                  QAdInsideDynamicAdManager.OnDynamicAdLoadListener requestListener) {
        QAdAnchorCenterController controller = getController();
        if (mQAdVideoInfo == null || mQAdUserInfo == null || controller == null) {
            QAdLog.i(TAG,"load frame Ad, param invalid ");
            IFrameAdListener frameAdListener = mFrameAdListener;
            if(frameAdListener != null){
                frameAdListener.onAdCompletion(1);
            }
            return;
        }

        // Set before the request is sent, so the controller has the listener when the dynamic ad
        // result arrives.
        controller.setOnDynamicAdLoadListener(requestListener);
        controller.initVideoFunnelInfo();
        controller.onCallSdkFunnel();

        QAdRequestInfo requestInfo = initAdRequestInfo(mQAdVideoInfo, mDefinition, mQAdUserInfo);
        if(requestInfo != null){
            requestInfo.dynamicAdRequestInfo = dynamicAdRequestInfo;
        }
        //控制真正请求之前的拦截，主要有对请求参数的检测和相关控制策略的拦截
        ErrorCode errorCode = QAdLoadCheckerFactory.buildLoadCheckerWithRequestType(1).check(mContext,requestInfo);
        // Runs before the branch, so the listener hears of the start whether or not the checker
        // rejected the request; errorCode is null on success.
        requestListener.onLoadStart(requestInfo, errorCode);
        if (errorCode == null) {
            controller.requestWithoutAnchor(requestInfo, false);
        } else {
            //有错误，则进行回调
            controller.onFailSendSSPFunnel(errorCode.getFailReason());

            IFrameAdListener frameAdListener = mFrameAdListener;
            if (frameAdListener != null) {
                frameAdListener.onGetFrameAdError(1,errorCode.getCode(),errorCode.getMsg());
            }
        }
    }

    @Override
    public void onAnchorAdClose(int adType) {
        QAdLog.i(TAG,"onAnchorAdClose: ");

        IFrameAdListener frameAdListener = mFrameAdListener;
        if (frameAdListener != null){
            frameAdListener.onCloseFrameAd(adType);
        }
    }

    /**
     * A destroyed anchor ad is reported upward as completion for the same ad type.
     */
    @Override
    public void onAnchorAdDestoryed(int adType) {
        QAdLog.i(TAG,"onAnchorAdDestoryed: ");

        IFrameAdListener frameAdListener = mFrameAdListener;
        if (frameAdListener != null){
            frameAdListener.onAdCompletion(adType);
        }
    }

    /**
     * 处理自定义命令
     */
    @Override
    public Object onCustomCommand(String action, Object param, int adType) {
        // Returns null when no listener is set. Otherwise the arguments are reordered to (adType,
        // action, param) for IFrameAdListener.
        IFrameAdListener frameAdListener = mFrameAdListener;
        if(frameAdListener == null){
           QAdLog.e(TAG,"onCustomCommand, mFrameAdListener is null");
           return null;
        }
        return frameAdListener.onCustomCommand(adType,action,param);
    }

    @Override
    public void onEvent(int type, int event, int currentPosition, String errorMsg, Object extObj) {
        // Runs opposite to the other callbacks: player events go down into the controller rather
        // than up to the listener.
        final QAdAnchorCenterController controller = getController();
        if (controller != null) {
            controller.onEvent(type, event, currentPosition, errorMsg, extObj);
        }
    }

    @Override
    public void onExitFullScreenClick(int adType) {
        QAdLog.i(TAG,"onExitFullScreenClick: ");

        IFrameAdListener frameAdListener = mFrameAdListener;
        if(frameAdListener != null){
            frameAdListener.onExitFullScreenClick(adType);
        }
    }

    @Override
    public void onFailed(ErrorCode errorCode, int ivbSDKAdType) {
        // A null error is ignored without logging or notifying the listener.
        if(errorCode == null){
            return;
        }
        IFrameAdListener frameAdListener = mFrameAdListener;
        QAdLog.e(TAG,"onFailed, errcode: "+ errorCode.getCode() + " msg: "+errorCode.getMsg());
        if(frameAdListener == null){
            QAdLog.e(TAG,"onFailed, mFrameAdListener is null");
            return;
        }
        frameAdListener.onGetFrameAdError(ivbSDKAdType , errorCode.getCode(),errorCode.getMsg());
    }

    @Override
    public void onInteractAdPlaying(int adType, boolean playing) {
        QAdLog.i(TAG,"onInteractAdPlaying: ");
        IFrameAdListener frameAdListener = mFrameAdListener;
        if(frameAdListener != null){
            frameAdListener.onInteractAdPlaying(adType,playing);
        }
    }

    @Override
    public boolean onKeyEvent(KeyEvent keyEvent) {
        // Key events are never consumed.
        return false;
    }

    @Override
    public void onLandingViewClosed(int adType) {
        QAdLog.i(TAG,"onLandingViewClosed: ");
        IFrameAdListener frameAdListener = mFrameAdListener;
        if(frameAdListener != null){
            frameAdListener.onLandingViewClosed(adType);
        }
    }

    @Override
    public void onLandingViewPresented(int adType) {

    }

    @Override
    public void onLandingViewWillPresent(int adType) {
        QAdLog.i(TAG,"onLandingViewWillPresent: ");
        IFrameAdListener frameAdListener = mFrameAdListener;
        if(frameAdListener != null){
            frameAdListener.onLandingViewWillPresent(adType);
        }
    }

    @Override
    public void onPauseAdApplied(int adType) {
        QAdLog.i(TAG,"onPauseAdApplied: ");
        IFrameAdListener frameAdListener = mFrameAdListener;
        if(frameAdListener != null){
            frameAdListener.onPauseAdApplied(adType);
        }
    }

    @Override
    public void onReceiveAd(AdAnchorItemWrapper adItem, int ivbSDKAdType) {
        IFrameAdListener frameAdListener = mFrameAdListener;
        QAdLog.i(TAG,"onReceiveAd, ivb ad: "+ ivbSDKAdType);
        if(frameAdListener == null ){
            QAdLog.e(TAG,"onReceiveAd, mFrameAdListener is null");
            return;
        }
        // The ad type goes first and the wrapper is passed on unchanged.
        frameAdListener.onReceivedFrameAd(ivbSDKAdType , adItem);
    }

    @Override
    public void onReceivedMidAdAdvanceInfo(@NonNull AdInsideAnchorResponse adInsideAnchorResponse) {
        // Mid-ad advance info goes to the separate AnchorAdImplListener, not to the frame
        // listener.
        if (mAnchorListener != null) {
            mAnchorListener.onReceivedMidAdAdvanceInfo(adInsideAnchorResponse);
        }
    }

    @Override
    public void onResumeAdApplied(int adType) {
        QAdLog.i(TAG,"onResumeAdApplied: ");
        IFrameAdListener frameAdListener = mFrameAdListener;
        if(frameAdListener != null){
            frameAdListener.onResumeAdApplied(adType);
        }
    }

    @Override
    public boolean onTouchEvent(View view, MotionEvent event) {
        QAdAnchorCenterController controller = getController();
        // Returning false leaves the touch unconsumed when there is no controller.
        if(controller == null){
            QAdLog.e(TAG,"onTouchEvent, mAdView is null");
            return false;
        }
        return controller.onTouchEvent(view,event);
    }

    @Override
    public synchronized void release() {
        // The listener is detached before controller.release, so callbacks raised while the
        // controller shuts down no longer reach this object. mFrameAdListener is kept, which is
        // why load can still call onAdCompletion(1) after release.
        if(mController != null){
            mController.setAnchorAdListener(null);
            mController.release();
            mController = null;
        }
        mContext = null;
    }

    @Override
    public void reportCloseVideoEvent(int viewType, int closeType) {
        QAdAnchorCenterController controller = getController();
        if (controller != null) {
            controller.reportCloseVideoEvent(viewType, closeType);
        }
    }

    @Override
    public int reportPlayPosition(int position) {
        IFrameAdListener frameAdListener = mFrameAdListener;
        if(frameAdListener != null){
            // The listener's position is narrowed to int by a plain cast. Without a listener the
            // position reported is 0.
            return (int)frameAdListener.onGetPlayerPosition(position);
        }else {
            return 0;
        }
    }

    @Override
    public void setDynamicAdController(QAdDynamicAdController dynamicAdController) {
        mQAdDynamicAdController = dynamicAdController;
    }

    @Override
    public void setFrameAdListener(IFrameAdListener frameAdListener) {
        mFrameAdListener = frameAdListener;
    }

    public void triggerPipMode(boolean inPictureInPictureMode) {
        QAdAnchorCenterController controller = getController();
        if (controller == null) {
            return;
        }
        controller.triggerPipMode(inPictureInPictureMode);
    }

    @Override
    public synchronized void updateDefinition(String definition) {
        // Stored even without a controller, so the next load request reads it; the controller also
        // gets it for an ad that is already running.
        mDefinition = definition;
        if(mController != null){
            mController.updateDefinition(mDefinition);
        }
    }

    @Override
    public synchronized void updateUserInfo(QAdUserInfo userInfo) {
        mQAdUserInfo = userInfo;
        if(mController != null){
            mController.updateQAdUserInfo(mQAdUserInfo);
        }
    }

    @Override
    public synchronized void updateVideoInfo(QAdVideoInfo videoInfo) {
        mQAdVideoInfo = videoInfo;
        if(mController != null){
            mController.updateVideoInfo(mQAdVideoInfo);
        }
    }

    /**
     * Gets the mid-ad advance info that QAdAnchorAdImpl receives from the controller.
     */
    public interface AnchorAdImplListener {
        /**
         * 收到mid数据
         */
        void onReceivedMidAdAdvanceInfo(@NonNull AdInsideAnchorResponse adInsideAnchorResponse);
    }
}
