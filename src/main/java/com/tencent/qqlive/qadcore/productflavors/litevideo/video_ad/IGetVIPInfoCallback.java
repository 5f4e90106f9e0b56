package com.tencent.qqlive.qadcore.productflavors.litevideo.video_ad;

/**
 * 这是获取用户的VIP信息的回调
 */
public interface IGetVIPInfoCallback {

    /**
     * 获取VIP信息完成时,会回调此方法
     * @param errorCode    错误码
     * @param isVip    用户是否是vip
     */
    void onGetUserVIPInfoFinish(int errorCode, boolean isVip);

}
