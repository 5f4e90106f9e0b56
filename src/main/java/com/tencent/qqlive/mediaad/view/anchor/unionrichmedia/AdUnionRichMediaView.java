/*
 * Hosts an H5 rich-media ad page in a web view and decides which touches reach it. Calls from the
 * page's script arrive at RichMediaJsHandler, which answers from IRichMediaCallBack data and fills
 * mTouchAreaList, the rectangles onTouchEvent checks before it forwards a touch to
 * mWebViewContainer. ActionEventListener maps page action events to split-screen or
 * exit-full-screen calls on the anchor listener. attachWebView must run first, because it builds
 * the web view, registers both handlers and sets the container that forwarding needs. Player pause
 * and resume are pushed to the page as H5 messages, and the web view is destroyed on detach.
 */
package com.tencent.qqlive.mediaad.view.anchor.unionrichmedia;

import android.content.Context;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.tencent.qqlive.mediaad.controller.QAdAnchorBaseController;
import com.tencent.qqlive.mediaad.view.anchor.manager.UnionRichMediaJsonHelper;
import com.tencent.qqlive.module.jsapi.api.BaseJsApi;
import com.tencent.qqlive.module.jsapi.api.H5Message;
import com.tencent.qqlive.module.jsapi.api.JsCallback;
import com.tencent.submarine.business.webview.H5MessageHelper;
import com.tencent.qqlive.ona.protocol.jce.AdAnchorItem;
import com.tencent.qqlive.ona.protocol.jce.AdAnchorPointItem;
import com.tencent.qqlive.qadcommon.splitpage.h5.IQadUnionWebView;
import com.tencent.qqlive.qadcommon.splitpage.h5.LandPageJumpUtil;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.js.handler.IUnionRichMediaJsHandler;
import com.tencent.qqlive.qadcore.js.unionjsapi.QAdUnionBaseJsApi;
import com.tencent.qqlive.qadcore.js.unionjsapi.QAdUnionRichMediaJsApi;
import com.tencent.qqlive.qadreport.adaction.baseaction.ActionHandlerEvent;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.Utils;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 联盟富媒体VIEW
 */
public class AdUnionRichMediaView extends FrameLayout {
    private static final String TAG = "AdUnionRichMediaView";
    /**
     * Event ids the page receives for player pause and resume, sent with the message type "event"
     * by notifyPlayerPause and notifyPlayerResume.
     */
    private static final String EVENT_ID_NOTIFY_PAUSE = "playerPause";
    private static final String EVENT_ID_NOTIFY_RESUME = "playerResume";

    private final Context mContext;
    /**
     * Supplies ad data and actions to the JS handler; onEvent checks it for null, though it is
     * final and set only by the constructor.
     */
    private final IRichMediaCallBack mRichMediaCallBack;
    private final RichMediaJsHandler mRichMediaJsHandler = new RichMediaJsHandler();
    /**
     * Filled by qAdSetInteractArea from the page's JSON and read on every touch by
     * isClickInTouchArea, which compares view-local event coordinates against it; while it is
     * empty, no touch is forwarded.
     */
    private final ArrayList<RectF> mTouchAreaList = new ArrayList<>();
    private IQadUnionWebView mQadUnionWebView;
    /**
     * The H5 view added as a child; forwarding does nothing while this is null, that is, before
     * attachWebView.
     */
    private View mWebViewContainer;
    /**
     * Stays null until setAnchorAdListener is called, and onEvent drops every event while it is
     * null.
     */
    private QAdAnchorBaseController.IAnchorAdListener mAnchorAdListener;

    /**
     * Set by a down inside a rectangle and cleared on up or cancel, so a gesture that starts
     * outside every rectangle is never forwarded, even after it moves into one.
     */
    private boolean hasActionDownInTouchArea;//表明按下事件是否发生在JS设置的touch区域

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false without calling super keeps the framework from passing the event to
        // children or to onTouchEvent, and reports it unhandled so the view beneath gets it;
        // onTouchEvent below does its work only when a caller invokes it directly.
        return false;//不自行分发事件
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With one rectangle (0,0,100,100): a down at (10,10) sets the flag and is forwarded, a
        // move to (50,50) is forwarded, a move to (150,50) returns false but keeps the flag, and
        // an up at (150,50) clears it.
        if (isClickInTouchArea(ev)) {//落入富媒体区域，处理事件
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                hasActionDownInTouchArea = true;
            }

            if (!hasActionDownInTouchArea) {
                return false;
            }

            dispatchEventToWebView(ev);
            return true;
        } else {//未落入富媒体区域
            // An up or cancel outside the rectangles still ends the gesture, although it is not
            // forwarded.
            resetActionDownFlagIfNeed(ev);
            return false;
        }
    }

    public AdUnionRichMediaView(@NonNull Context context, IRichMediaCallBack richMediaCallBack) {
        super(context);
        mContext = context;
        mRichMediaCallBack = richMediaCallBack;
    }

    /**
     * 分发事件给webview
     * @param motionEvent
     */
    private void dispatchEventToWebView(MotionEvent motionEvent) {
        if (mWebViewContainer == null) {
            return;
        }

        // A container view group gets dispatchTouchEvent so the event reaches the web view inside
        // it; a plain view handles it in onTouchEvent.
        if (mWebViewContainer instanceof ViewGroup) {
            ((ViewGroup)mWebViewContainer).dispatchTouchEvent(motionEvent);
        } else {
            mWebViewContainer.onTouchEvent(motionEvent);
        }

        // Clearing after forwarding lets the page still receive the up or cancel that ends the
        // gesture.
        resetActionDownFlagIfNeed(motionEvent);
    }

    /**
     * 判断是否落在JS设置的touch区域
     * @param motionEvent
     * @return
     */
    private boolean isClickInTouchArea(MotionEvent motionEvent) {
        for (RectF rectF: mTouchAreaList) {
            // Edges count as inside, and the first matching rectangle decides.
            if (motionEvent.getX() >= rectF.left && motionEvent.getX() <= rectF.right
                    && motionEvent.getY() >= rectF.top && motionEvent.getY() <= rectF.bottom) {
                return true; //落在富媒体区域
            }
        }

        return false;
    }

    private void resetActionDownFlagIfNeed(MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            hasActionDownInTouchArea = false;
        }
    }

    /**
     * 初始化webview、注册jsApi
     * @param url 带载入url
     */
    public void attachWebView(String url) {
        QAdLog.i(TAG, "attachWebView");
        mQadUnionWebView = QADUtilsConfig.getServiceHandler().newQadUnionWebView();
        // Page calls go to mRichMediaJsHandler and page action events to a new
        // ActionEventListener; this view is given to the JS API as its display view.
        QAdUnionBaseJsApi qAdUnionBaseJsApi = new QAdUnionRichMediaJsApi(mRichMediaJsHandler);
        qAdUnionBaseJsApi.setUnionEventListener(new ActionEventListener());
        qAdUnionBaseJsApi.setDisplayView(this);
        // The JS API is handed over before the H5 view is read; the view is then added at full
        // size, and the URL is loaded last, after both handlers are registered.
        mQadUnionWebView.onViewCreated(mContext, qAdUnionBaseJsApi);
        mWebViewContainer = mQadUnionWebView.getH5View();
        addView(mQadUnionWebView.getH5View(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mQadUnionWebView.loadUrl(url);
    }
    /**
     * 通知web播放器被暂停
     */
    public void notifyPlayerPause() {
        H5MessageHelper.publishH5Message(new H5Message("event", EVENT_ID_NOTIFY_PAUSE, UnionRichMediaJsonHelper.getPlayerStateToJson("pause")));
    }

    /**
     * 通知web播放器恢复播放
     */
    public void notifyPlayerResume() {
        H5MessageHelper.publishH5Message(new H5Message("event", EVENT_ID_NOTIFY_RESUME, UnionRichMediaJsonHelper.getPlayerStateToJson("resume")));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Null when attachWebView never ran, in which case detaching only does the framework work.
        if (mQadUnionWebView != null) {
            mQadUnionWebView.onDestroy();
        }
    }

    public void setAnchorAdListener(QAdAnchorBaseController.IAnchorAdListener anchorAdListener) {
        mAnchorAdListener = anchorAdListener;
    }

    /**
     * 富媒体JsApi回调接口
     */
    public class RichMediaJsHandler implements IUnionRichMediaJsHandler {
        /**
         * 关闭富媒体
         * @param jsonObject H5传过来参数
         * @param jsCallback H5回调
         */
        @Override
        public void qAdCloseAd(JSONObject jsonObject, JsCallback jsCallback) {
            QAdLog.i(TAG, "qAdCloseAd");
            // The page is told of success only after closeAd returns, so an exception there leaves
            // the page without a reply.
            mRichMediaCallBack.closeAd();
            BaseJsApi.doCallbackSuccessToH5(jsCallback);
        }

        /**
         * 获取播放时长
         * @param jsonObject H5传过来参数
         * @param jsCallback H5回调
         */
        @Override
        public void qAdGetPlayedPosition(JSONObject jsonObject, JsCallback jsCallback) {
            int position = mRichMediaCallBack.getPlayedPosition();
            QAdLog.i(TAG, "qAdGetPlayedPosition : " + position);
            // Replies with code 0 and an empty message, with the position wrapped as JSON by
            // UnionRichMediaJsonHelper.
            BaseJsApi.doCallbackToH5(jsCallback, 0, "", UnionRichMediaJsonHelper.getPlayedPositionToJson(position));
        }

        /**
         * 点击第三方监控链接(此方法不触发其他动作)
         * @param jsonObject H5传过来参数
         * @param jsCallback H5回调
         */
        @Override
        public void qAdReportThirdClickReport(JSONObject jsonObject, JsCallback jsCallback) {
            QAdLog.i(TAG, "qAdReportThirdClickReport");
            mRichMediaCallBack.reportThirdClickReport(jsonObject);
            BaseJsApi.doCallbackSuccessToH5(jsCallback);
        }

        /**
         * 设置可点击区域
         * @param jsonObject H5传过来参数
         * @param jsCallback H5回调
         */
        @Override
        public void qAdSetInteractArea(JSONObject jsonObject, JsCallback jsCallback) {
            QAdLog.i(TAG, "qAdSetInteractArea");
            // The page's rectangles go into the shared mTouchAreaList and change which touches
            // onTouchEvent forwards from the next event on.
            UnionRichMediaJsonHelper.parseTouchArea(jsonObject, mTouchAreaList);
        }

        /**
         * 获取广告信息
         * @param jsonObject H5传过来参数
         * @param jsCallback H5回调
         */
        @Override
        public void qAdGetAdInfo(JSONObject jsonObject, JsCallback jsCallback) {
            String adInfoToJson = UnionRichMediaJsonHelper.getAdInfoToJson(mRichMediaCallBack.getAdInfo());
            BaseJsApi.doCallbackToH5(jsCallback, 0, "", adInfoToJson);
            QAdLog.i(TAG, "qAdGetAdInfo :" + adInfoToJson);
        }

        /**
         * 获取飘屏信息
         * @param jsonObject H5传过来参数
         * @param jsCallback H5回调
         */
        @Override
        public void qAdGetTickerInfo(JSONObject jsonObject, JsCallback jsCallback) {
            String anchorInfo = UnionRichMediaJsonHelper.getAnchorInfoToJson(mRichMediaCallBack.getAnchorItem());
            BaseJsApi.doCallbackToH5(jsCallback, 0, "", anchorInfo);
            QAdLog.i(TAG, "qAdGetTickerInfo :" + anchorInfo);
        }
    }

    /**
     * 处理web上发过来的一些行为回调
     * 如：退出全屏页面、开启或结束分屏半页
     */
    public class ActionEventListener implements QAdUnionBaseJsApi.UnionEventListener {

        /**
         * Set by the JS API through setCoreActionInfo; onEvent ignores events until it is
         * non-null, and event 21 reads it to choose between split screen and exit.
         */
        private QADCoreActionInfo mCoreActionInfo;

        @Override
        public void setCoreActionInfo(QADCoreActionInfo actionInfo) {
            mCoreActionInfo = actionInfo;
        }

        @Override
        public void onEvent(ActionHandlerEvent event) {
            QAdLog.i(TAG, "ActionHandlerEvent=" + event.getId());
            // An event that arrives before setAnchorAdListener or setCoreActionInfo has been
            // called is dropped, not queued.
            if (mRichMediaCallBack == null || mCoreActionInfo == null || mAnchorAdListener == null) {
                return;
            }
            switch (event.getId()) {
                case 31: {
                    mAnchorAdListener.onStartOrExitSplitScreen("END_SPLIT_SCREEN", 0, 11);
                    break;
                }

                case 21: {
                    boolean isLandscape = Utils.isLandscape(mContext);
                    boolean isShow = false;
                    // A message that is not a Boolean counts as false, so the event is ignored.
                    Object o = event.getMessage();
                    if (o instanceof Boolean) {
                        isShow = (Boolean) o;
                    }
                    // Only a true message in landscape goes on. In landscape with true, a
                    // split-screen half page starts split screen; any other page asks the anchor
                    // listener to exit full screen for the anchor id.
                    if (!isLandscape || !isShow) {
                        return;
                    }
                    if (LandPageJumpUtil.isSplitScreenHalfPage(mCoreActionInfo)) {
                        mAnchorAdListener.onStartOrExitSplitScreen("START_SPLIT_SCREEN", 0, 11);
                    } else {
                        String anchorId = getAnchorId(mRichMediaCallBack.getAnchorItem());
                        mAnchorAdListener.onExitFullScreenClick(anchorId);
                    }
                    break;
                }

                default:
                    break;
            }
        }

        /**
         * Gives an empty string in place of the anchor id when the anchor item or its point item
         * is null.
         */
        private String getAnchorId(AdAnchorItem anchorItem) {
            if (anchorItem != null && anchorItem.pointItem != null) {
                return anchorItem.pointItem.anchorId;
            } else {//不应该执行到这里，anchorItem和pointItem不应该为空
                return "";
            }
        }
    }

    /**
     * 提供给AdUnionRichMediaView的回调接口
     */
    public interface IRichMediaCallBack {
        /**
         * 获取广告信息
         */
        String getAdInfo();

        /**
         * 获取飘屏信息
         */
        AdAnchorItem getAnchorItem();

        /**
         * 关闭富媒体广告
         */
        void closeAd();

        /**
         * 获取播放时间
         */
        int getPlayedPosition();

        /**
         * 点击第三方监控链接
         */
        void reportThirdClickReport(JSONObject jsonObject);

    }

}
