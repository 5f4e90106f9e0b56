package com.tencent.qqlive.modules.qadsdk.impl.v2.controller.focus;

import android.app.Dialog;
import android.view.View;

import androidx.annotation.IntDef;

import com.tencent.qqlive.modules.qadsdk.impl.v2.controller.IQADFeedController;
import com.tencent.qqlive.qadfocus.interceptor.QAdFocusBindDataInterceptor;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo;

/**
 * Focus module: IQADFeedController
 */

public interface IQADFeedFocusController extends IQADFeedController {

    /**
     * Identifies which focus view was clicked in onFocusViewClick. Annotated parameters accept
     * only these constants. A new clickable view needs a constant here and an entry in the IntDef
     * list, with a value not already used.
     */
    @IntDef({FocusView.TITLE, FocusView.SUB_TITLE, FocusView.PLAYER_VIEW, FocusView.NEGATIVE_FEEDBACK, FocusView.IMMERSIVE_DETAIL, FocusView.IMMERSIVE_SHARE, FocusView.BACK, FocusView.PLAYER_ACTION_BUTTON, FocusView.SWITCH_TO_MUTE, FocusView.CLOSE_BTN})
    @interface FocusView {
        int TITLE = 1;
        int SUB_TITLE = 2;
        int PLAYER_VIEW = 3;
        int NEGATIVE_FEEDBACK = 4;
        int IMMERSIVE_DETAIL = 5;
        int IMMERSIVE_SHARE = 6;
        int BACK = 7;
        int PLAYER_ACTION_BUTTON = 8;
        int SWITCH_TO_MUTE = 9;
        int CLOSE_BTN = 10;
    }


    /**
     * focus title区域点击回调
     *
     * @param view 被点击的view
     */
    void onFocusViewClick(@FocusView int view, Object data);

    /**
     * focus title区域点击回调
     *
     * @param view 被点击的view
     */
    void onFocusViewClick(@FocusView int view);

    /**
     * 设置Focus基础的回调接口
     *
     * @param baseListener 基础回调接口
     */
    void setBaseListener(IQADFeedFocusBaseListener baseListener);

    /**
     * 设置沉浸式回调接口
     *
     * @param focusImmersiveListener 沉浸式回调接口
     */
    void setImmersiveListener(IQADFeedFocusImmersiveListener focusImmersiveListener);

    /**
     * 设置手势回调接口
     *
     * @param focusGestureListener 手势回调接口
     */
    void setGestureListener(IQADFeedFocusGestureListener focusGestureListener);

    /**
     * 设置单点回调接口
     *
     * @param focusOneShotListener 单点回调接口
     */
    void setOneShotListener(IQADFeedFocusOneShotListener focusOneShotListener);

    /**
     * 设置to feed回调接口
     *
     * @param focusToFeedListener to feed回调接口
     */
    void setFocusToFeedListener(IQADFocusToFeedListener focusToFeedListener);

    /**
     * focus移除回调
     */
    void cancelImmediateScroll();

    /**
     * focus进入沉浸式
     */
    void onEnterImmersiveMode();

    /**
     * focus通知feed更新开关状态
     *
     * @param isMute 是否静音
     */
    void updateMuteStatus(boolean isMute);

    /**
     * 是否选中，用于控制timer
     *
     * @param isSelect 是否选中
     */
    void onSelect(boolean isSelect);

    /**
     * 点击事件监听
     *
     * @param clickExtraInfo 点击时候上报数据
     */
    void updateClickInfo(QAdStandardClickReportInfo.ClickExtraInfo clickExtraInfo);

    /**
     * Passes the text to show when the ad is not on a free network.
     */
    void onAdNotFreeNet(CharSequence text);

    /**
     * 负反馈弹出框显示的时候
     * @param dialog dialog实例
     * @param feedBackView 点击的负反馈按钮
     */
    void onFeedBackDialogShow(Dialog dialog, View feedBackView);

    /**
     * 取消动画
     */
    void cancelAnimation();

    /**
     * Called when the one-shot animation view is shown (true) or hidden (false).
     */
    void onOneShotAnimViewVisibleChange(boolean isVisible);

    /**
     * 设置静音按钮是否可见
     *
     * @param visible 是否可见
     */
    void setMuteViewVisible(boolean visible);

    /**
     * focus曝光异常上报VR
     *
     * @param reason 异常原因
     */
    void brokenVideoNoneExposureVrReport(int reason);

    /**
     * focus曝光上报
     */
    void brokenVideoExposureVrReport();

    /**
     * focus沉浸区域点击上报
     */
    void brokenVideoFloatAreaClickVrReport(int position);

    /**
     * focus沉浸关闭按钮点击上报
     */
    void brokenVideoFloatCloseBtnClickVrReport();

    /**
     * 设置广告绑定数据Focus拦截器
     *
     * @param bindDataInterceptor 绑定数据拦截器
     */
    void setQAdFocusBindDataInterceptor(QAdFocusBindDataInterceptor bindDataInterceptor);
}
