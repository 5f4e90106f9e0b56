/*
 * Single callback for switching the user-center list ad on or off, passing one boolean flag.
 */
package com.tencent.qqlive.qadfeed.usercenter;

public interface OnUserCenterListAdListener {

    /**
     * 是否展示列表广告
     */
    void setShowListAd(boolean isFull);

}
