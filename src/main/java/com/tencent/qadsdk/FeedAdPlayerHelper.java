/*
 * Turns a feed ad's protocol data into a QADVideoData that the ad player can use. The constructor
 * derives a video poster from the AdFeedInfo once and keeps it with the player config bundle.
 * convert then reads each playback field from that poster through QAdFeedDataHelper, and the ad
 * style from the AdFeedInfo itself. getPlayKey builds an identifying key from the poster's video
 * id plus the AdFeedInfo hash.
 */
package com.tencent.qadsdk;

import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.qqlive.protocol.pb.AdFeedInfo;
import com.tencent.qqlive.protocol.pb.AdFeedVideoInfo;
import com.tencent.qqlive.protocol.pb.AdFeedVideoPoster;
import com.tencent.qqlive.qadfeed.utils.QAdFeedDataHelper;

public class FeedAdPlayerHelper {

    private AdFeedInfo mAdFeedInfo;
    private AdFeedVideoPoster mAdFeedVideoPoster;
    // 播放器配置
    private Bundle mConfigBundle;

    public FeedAdPlayerHelper(AdFeedInfo adFeedInfo, Bundle configBundle) {
        mAdFeedInfo = adFeedInfo;
        // The poster is derived only here; if it comes back null, convert returns null and
        // getPlayKey returns "" for the life of this helper.
        mAdFeedVideoPoster = QAdFeedDataHelper.createAdFeedVideoPoster(adFeedInfo);
        mConfigBundle = configBundle;
    }

    public QADVideoData convert(){
        // No field can be read without a poster, so callers of convert must handle a null result.
        if (mAdFeedVideoPoster == null){
            return  null;
        }
        QADVideoData qadVideoData = new QADVideoData();
        //播放key
        qadVideoData.mPlayKey = getPlayKey();
        // 视频id
        qadVideoData.setVid(QAdFeedDataHelper.getVid(mAdFeedVideoPoster));
        // 视频源
        qadVideoData.setSdtfrom(QAdFeedDataHelper.getSdtfrom(mAdFeedVideoPoster));
        // 是否自动播放
        qadVideoData.setAutoPlay(QAdFeedDataHelper.isAutoPlay(mAdFeedVideoPoster));
        // 广告标题
        qadVideoData.setTitle(QAdFeedDataHelper.getTitle(mAdFeedVideoPoster));
        // 广告封面图
        qadVideoData.setImageUrl(QAdFeedDataHelper.getImageUrl(mAdFeedVideoPoster));
        //是否静音播放
        qadVideoData.setMute(QAdFeedDataHelper.isMute(mAdFeedVideoPoster));
        //广告是否自动续播
        qadVideoData.setAutoPlayNext(QAdFeedDataHelper.isAutoPlayNext(mAdFeedVideoPoster));
        //广告样式
        qadVideoData.setFeedStyle(QAdFeedDataHelper.createAdFeedStyle(mAdFeedInfo));
        //设置配置信息
        qadVideoData.mConfig = mConfigBundle;

        /*--------广告视频数据----------*/
        //广告播放 url
        qadVideoData.setPlayUrl(QAdFeedDataHelper.getPlayURL(mAdFeedVideoPoster));
        //视频时长
        qadVideoData.setDuration(QAdFeedDataHelper.getDuration(mAdFeedVideoPoster));
        //视频文件大小
        qadVideoData.setFileSize(QAdFeedDataHelper.getFileSize(mAdFeedVideoPoster));
        return qadVideoData;
    }

    public String getPlayKey() {
        String playKey = "";
        if (mAdFeedVideoPoster != null){
            AdFeedVideoInfo videoInfo = mAdFeedVideoPoster.video_info;
            // A missing video_info is treated like an empty vid, which leaves the key as "".
            String vid = videoInfo != null ? videoInfo.vid :"";
            if(!TextUtils.isEmpty(vid)){
                // The hash is appended with no separator: vid "abc" and hash 12345 give
                // "AdFeed_vid=abc12345".
                playKey = "AdFeed_vid=" + vid + mAdFeedInfo.hashCode();
            }
        }
        return playKey;
    }
}
