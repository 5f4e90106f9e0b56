/*
 * Turns the app's VideoInfo into a TVKPlayerVideoInfo for the TVK player, and builds a TVKUserInfo
 * from the current account. createInfo sends OFFLINE play types to createOfflineInfo, which throws
 * for any other type, and everything else to createRegularInfo, which only logs when the type is
 * not ONLINE_VOD. Both builders fill the same config, ad, request and report entries, so a change
 * to one usually belongs in the other as well. The regular path adds the XML asset choice, the
 * quick-switch previd and the srccontenid fallback. Both write page params back into the passed
 * VideoInfo when they were null.
 */
package com.tencent.submarine.android.component.player.impl;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlive.tvkplayer.api.asset.TVKAssetFactory;
import com.tencent.qqlive.tvkplayer.api.asset.TVKOnlineVodXmlAsset;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.submarine.android.component.player.api.VideoInfo;
import com.tencent.submarine.android.component.player.api.meta.PlayType;
import com.tencent.submarine.basic.basicapi.utils.GsonSafe;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.account.AccountManager;
import com.tencent.submarine.business.loginimpl.adapter.userinfo.UserAccount;
import com.tencent.submarine.business.report.VideoReportUtils;

import java.util.HashMap;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class TVKInfoFactory {
    private static final String TAG = "TVKInfoFactory";
    public static final String SHOT_PRAISE_LONG_VIDEO_SRCCONTENID = "srccontenid";
    public static final String TAB_INFO = "tabInfo";
    public static final String FROM = "from";
    public static final String PLAY_HISTORY_VID = "play_history_vid";
    /**
     * Passed to setBizId on every info this class builds, offline or regular.
     */
    public static final int AB_CONTRAST = 10000;

    private TVKInfoFactory() {

    }

    /**
     * videoInfo must be non-null, since getPlayType is called on it directly;
     * isQuickSwitchGrayUser only matters on the regular path.
     */
    public static TVKPlayerVideoInfo createInfo(VideoInfo videoInfo, boolean isQuickSwitchGrayUser) {
        if (videoInfo.getPlayType() == PlayType.OFFLINE) {
            return createOfflineInfo(videoInfo);
        }
        return createRegularInfo(videoInfo, isQuickSwitchGrayUser);
    }

    /**
     * No account maps to OTHERS; otherwise account type 1 sets the WX open id and LOGIN_WX, type 2
     * sets LOGIN_QQ, and any other value sets OTHERS.
     */
    public static TVKUserInfo createUserInfo() {
        TVKUserInfo userInfo = new TVKUserInfo();
        UserAccount userAccount = AccountManager.getInstance().getAccount();
        if (userAccount == null) {
            userInfo.setLoginType(TVKUserInfo.LoginType.OTHERS);
        } else {
            // Cookie and user id are set only when logged in, but the login type below is still
            // taken from the account type when isLogin is false.
            if (userAccount.isLogin()) {
                userInfo.setLoginCookie(AccountManager.getInstance().getCookie());
                userInfo.setVUserId(AccountManager.getInstance().getUserId());
            }
            if (userAccount.getAccountType() == 1) {
                userInfo.setWxOpenID(AccountManager.getInstance().getWXOpenId());
                userInfo.setLoginType(TVKUserInfo.LoginType.LOGIN_WX);
            } else if (userAccount.getAccountType() == 2) {
                userInfo.setLoginType(TVKUserInfo.LoginType.LOGIN_QQ);
            } else {
                userInfo.setLoginType(TVKUserInfo.LoginType.OTHERS);
            }
        }

        return userInfo;

    }

    @SuppressWarnings({"SpellCheckingInspection"})
    @NonNull
    public static TVKPlayerVideoInfo createOfflineInfo(VideoInfo videoInfo) {
        // Keeps an online VideoInfo from being built into an offline asset; createInfo never
        // reaches this throw because it checks the type first.
        if (videoInfo.getPlayType() != PlayType.OFFLINE) {
            throw new IllegalArgumentException("VideoInfo PlayType参数类型错误，必须为OFFLINE类型");
        }

        String vid = videoInfo.getVid();
        String cid = videoInfo.getCid();
        // Offline playback uses only vid and cid; any XML asset or flow id on the VideoInfo is
        // ignored on this path.
        TVKPlayerVideoInfo videoInfoWrapper = new TVKPlayerVideoInfo(TVKAssetFactory.createOfflineVodVidAsset(vid, cid, 0));
        // Mutates the caller's VideoInfo: missing page params are filled from the current page so
        // the report map below has them, and they stay set afterwards.
        if (videoInfo.getPageParams() == null) {
            videoInfo.setPageParams(VideoReportUtils.getCurPageParams());
        }

        videoInfoWrapper.setPlayType(videoInfo.getPlayType().getValue());
        // 设置跳头跳尾
        videoInfoWrapper.addConfigMap("skip_start_end", String.valueOf(true));
        // 是否有下一个
        if (videoInfo.hasNextVideo()) {
            // Next vid and cid are added only when hasNextVideo is true; their values are not
            // checked for empty here.
            videoInfoWrapper.addConfigMap("next_vid", videoInfo.getNextVid());
            videoInfoWrapper.addConfigMap("next_cid", videoInfo.getNextCid());
        }
        // 历史记录vid
        if (!StringUtils.isEmpty(videoInfo.getHistoryVid())) {
            // The history vid goes both into the config map and into the proxy extra map under
            // PLAY_HISTORY_VID.
            videoInfoWrapper.addConfigMap("historyVid", videoInfo.getHistoryVid());
            videoInfoWrapper.addProxyExtraMap(PLAY_HISTORY_VID, videoInfo.getHistoryVid());
        }

        // 禁止广告
        videoInfoWrapper.addAdParamsMap("IS_SCROLL_ENABLE", false);
        videoInfoWrapper.addAdParamsMap("PLAY_STRATEGY", "NO_AD_SUBMARINE");

        // 传给播放后台的 scene 字段
        String playerScene = videoInfo.getScene();
        if (!StringUtils.isEmpty(playerScene)) {
            videoInfoWrapper.addExtraRequestParamsMap("scene", playerScene);
        }
        // defnsrc is always sent, as the string form of getDefinitionSource, even when scene is
        // empty and left out.
        videoInfoWrapper.addExtraRequestParamsMap("defnsrc", String.valueOf(videoInfo.getDefinitionSource()));
        // addition info entity
        HashMap<String, Object> additionInfoMap = new HashMap<>();
        // tab info report map
        if (videoInfo.getTabInfoReportMap() != null && !videoInfo.getTabInfoReportMap().isEmpty()) {
            // A null or empty tab map is skipped, so the report has no tabInfo key rather than an
            // empty one.
            additionInfoMap.put(TAB_INFO, videoInfo.getTabInfoReportMap());
        }

        // from Field
        String sourcePageInfo = GsonSafe.toJson(videoInfo.getSourcePagesInfo());
        QQLiveLog.i(TAG, "sourcePageInfo=" + sourcePageInfo);
        // Guards against a null result from GsonSafe.toJson; only a non-null string is stored
        // under FROM.
        if (sourcePageInfo != null) {
            additionInfoMap.put(FROM, sourcePageInfo);
        }

        // The report properties merge the VideoInfo report map, the page params set above and the
        // tabInfo and from entries through BossCmdReportMapCreator.
        videoInfoWrapper.setReportInfoProperties(BossCmdReportMapCreator.createPlayerReportMap(videoInfo.getReportMap(), videoInfo.getPageParams(), additionInfoMap));

        videoInfoWrapper.setBizId(AB_CONTRAST);
        return videoInfoWrapper;
    }

    @NonNull
    public static TVKPlayerVideoInfo createRegularInfo(VideoInfo videoInfo, boolean isQuickSwitchGrayUser) {
        TVKPlayerVideoInfo videoInfoWrapper;
        // Unlike the offline builder this only logs, so a wrong play type still produces an online
        // asset.
        if (videoInfo.getPlayType() != PlayType.ONLINE_VOD) {
            QQLiveLog.e(TAG, "createRegularInfo Play type isn't ONLINE_VOD");
        }
        // 根据是资源策略和vid来区分点播视频
        if (videoInfo.getXmlAsset() != null) {
            // An XML asset takes priority over the vid/cid asset; flow id and a non-empty vid are
            // copied onto it only when present.
            TVKOnlineVodXmlAsset asset = TVKAssetFactory.createOnlineVodXmlAsset(videoInfo.getXmlAsset());
            if (videoInfo.getFlowId() != null) {
                asset.setFlowId(videoInfo.getFlowId());
            }
            if (!StringUtils.isEmpty(videoInfo.getVid())) {
                asset.setVid(videoInfo.getVid());
            }
            videoInfoWrapper = new TVKPlayerVideoInfo(asset);
        } else {
            // Without an XML asset the online asset is built from vid and cid alone.
            videoInfoWrapper = new TVKPlayerVideoInfo(TVKAssetFactory.createOnlineVodVidAsset(videoInfo.getVid(), videoInfo.getCid()));
        }
        if (videoInfo.getPageParams() == null) {
            videoInfo.setPageParams(VideoReportUtils.getCurPageParams());
        }
        videoInfoWrapper.setPlayType(videoInfo.getPlayType().getValue());

        videoInfoWrapper.addConfigMap("skip_start_end", String.valueOf(true));

        // set quick vid
        if (isQuickSwitchGrayUser && !StringUtils.isEmpty(videoInfo.getQuickVideoJsonStr())) {
            // The previd entry is sent only for quick-switch gray users whose quick video JSON
            // string is non-empty.
            videoInfoWrapper.addConfigMap("vinfo_key_previd", videoInfo.getQuickVideoJsonStr());
        }

        // 是否有下一个
        if (videoInfo.hasNextVideo()) {
            videoInfoWrapper.addConfigMap("next_vid", videoInfo.getNextVid());
            videoInfoWrapper.addConfigMap("next_cid", videoInfo.getNextCid());
        }
        // 历史记录vid
        if (!StringUtils.isEmpty(videoInfo.getHistoryVid())) {
            videoInfoWrapper.addConfigMap("historyVid", videoInfo.getHistoryVid());
            videoInfoWrapper.addProxyExtraMap(PLAY_HISTORY_VID, videoInfo.getHistoryVid());
        }

        // 禁止广告
        videoInfoWrapper.addAdParamsMap("IS_SCROLL_ENABLE", false);
        videoInfoWrapper.addAdParamsMap("PLAY_STRATEGY", "NO_AD_SUBMARINE");

        // 传给播放后台的 scene 字段
        String playerScene = videoInfo.getScene();
        if (!StringUtils.isEmpty(playerScene)) {
            videoInfoWrapper.addExtraRequestParamsMap("scene", playerScene);
        }
        videoInfoWrapper.addExtraRequestParamsMap("defnsrc", String.valueOf(videoInfo.getDefinitionSource()));
        // addition info entity
        HashMap<String, Object> additionInfoMap = new HashMap<>();
        // tab info report map
        if (videoInfo.getTabInfoReportMap() != null && !videoInfo.getTabInfoReportMap().isEmpty()) {
            additionInfoMap.put(TAB_INFO, videoInfo.getTabInfoReportMap());
        }

        // from Field
        String sourcePageInfo = GsonSafe.toJson(videoInfo.getSourcePagesInfo());
        QQLiveLog.i(TAG, "sourcePageInfo=" + sourcePageInfo);
        if (sourcePageInfo != null) {
            additionInfoMap.put(FROM, sourcePageInfo);
        }

        videoInfoWrapper.setReportInfoProperties(BossCmdReportMapCreator.createPlayerReportMap(videoInfo.getReportMap(), videoInfo.getPageParams(), additionInfoMap));

        videoInfoWrapper.setBizId(AB_CONTRAST);
        // 设置 extra 中的 srccontenid 内容id
        String videoId = videoInfo.getVid();
        if (StringUtils.isEmpty(videoId)) {
            // vid 为空时依次回退到历史 vid 和 cid
            if (!StringUtils.isEmpty(videoInfo.getHistoryVid())) {
                videoId = videoInfo.getHistoryVid();
            } else {
                videoId = videoInfo.getCid();
            }
        }
        // Only a null fallback cid skips the key; an empty cid is still sent.
        if (videoId != null) {
            videoInfoWrapper.addExtraRequestParamsMap(SHOT_PRAISE_LONG_VIDEO_SRCCONTENID, videoId);
        }
        return videoInfoWrapper;
    }
}
