/*
 * Carries what a feed poster needs: image URL or picture list, mark labels, title, play duration,
 * aspect ratio, animation and image-style info, and the mute, action-button and corner-radius
 * settings. It also holds a play-icon state taken from the ad order. Most fields are public and
 * can be written directly. The play-icon state is the only value whose setter normalizes its
 * input.
 */
package com.tencent.qqlive.qaduikit.feed.model;

import com.tencent.qqlive.protocol.pb.AdFeedAnimationInfo;
import com.tencent.qqlive.protocol.pb.AdFeedImageStyleInfo;
import com.tencent.qqlive.qaduikit.common.mark.AdMarkLabelInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片信息组件，包含图片地址和图片标记
 */
public class QAdPosterItem implements IQAdItem {

    /**
     * 播放图标的三种状态
     */
    public static enum PlayIconState {
        // 播放图标显示出来
        SHOW,
        // 播放图标隐藏
        HIDE,
        // 广告后台没有该字段
        UNKNOWN;
    }

    public String mPosterImgUrl;

    public List<String> mPicList;

    public ArrayList<AdMarkLabelInfo> mLabelInfos;

    public long playDuration;

    //海报图片的宽高比
    public float imageRatio;

    public AdFeedAnimationInfo animationInfo;
    /**
     * 是否静音
     */
    public boolean isMute = true;

    // 海报标题
    public String mPosterTitle;

    /**
     * Private, so it changes only through setPlayIconStateFromAdOrder, which maps null to UNKNOWN;
     * as a result getPlayIconState never returns null.
     */
    private PlayIconState playIconStateFromAdOrder = PlayIconState.UNKNOWN;

    /**
     * These defaults apply whatever the constructor receives: the action button is shown, isMute
     * is true and cornerRadius is 0.
     */
    public boolean mIsShowActionButton = true;

    public boolean isHideMarkLabel;

    public float cornerRadius = 0f;

    /**
     * Stores the labelInfos reference as given, so later changes the caller makes to that list
     * show up here. mPicList and animationInfo are not set here and stay null until assigned.
     */
    public QAdPosterItem(String posterTitle, String posterImgUrl, ArrayList<AdMarkLabelInfo> labelInfos, long playDuration, float imageRatio,
            boolean isHideMarkLabel, AdFeedImageStyleInfo imageStyleInfo) {
        mPosterTitle = posterTitle;
        mPosterImgUrl = posterImgUrl;
        mLabelInfos = labelInfos;
        this.playDuration = playDuration;
        this.imageRatio = imageRatio;
        this.isHideMarkLabel = isHideMarkLabel;
        this.imageStyleInfo = imageStyleInfo;

    }

    public AdFeedImageStyleInfo imageStyleInfo;

    public PlayIconState getPlayIconState() {
        return playIconStateFromAdOrder;
    }

    public void setIsShowActionButton(boolean isShowActionButton) {
        this.mIsShowActionButton = isShowActionButton;
    }

    // 播放图标状态由广告后台下发，为空时视为UNKNOWN
    public void setPlayIconStateFromAdOrder(PlayIconState playIconState) {
        if (playIconState == null) {
            playIconStateFromAdOrder = PlayIconState.UNKNOWN;
        } else {
            playIconStateFromAdOrder = playIconState;
        }
    }

    public void setPicList(List<String> picList) {
        this.mPicList = picList;
    }


}
