/*
 * Builds two TVK request objects. The first is a TVKPlayerVideoInfo from the app's VideoInfo. The
 * second is a TVKUserInfo from the current login and account state. Both methods are static and
 * keep no state. Each call reads StatsFacade, the PlayerConfig injector, LoginHolder and
 * AccountManager again, so the result reflects their values at that moment.
 */
package com.tencent.videolite.android.component.player.playback;

import com.tencent.qqlive.multimedia.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlive.pay.metadata.VipUserInfo;
import com.tencent.qqlive.paylogic.util.AppContext;
import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.videolite.android.business.service.BusinessConfig;
import com.tencent.videolite.android.business.service.ServiceRegistry;
import com.tencent.videolite.android.component.login.LoginHolder;
import com.tencent.videolite.android.component.login.constants.LoginType;
import com.tencent.videolite.android.component.player.PlayerConfig;
import com.tencent.videolite.android.component.player.meta.VideoInfo;
import com.tencent.videolite.android.component.player.tracer.PlayerTracer;
import com.tencent.videolite.android.component.stats.StatsFacade;
import com.tencent.videolite.android.account.AccountManager;
import com.tencent.videolite.android.login.snapshot.UserExtraInfoCopy;

public final class PlayerInfoFactory {

    /**
     * videoInfo, its play type and its controller are used without null checks. useHistoryPlayTime
     * only controls whether vinfo_key_previd is added.
     */
    public static TVKPlayerVideoInfo buildVideoInfo(VideoInfo videoInfo, boolean useHistoryPlayTime) {
        TVKPlayerVideoInfo pTVKPlayerVideoInfo = new TVKPlayerVideoInfo();
        pTVKPlayerVideoInfo.setPlayType(videoInfo.getPlayType().getValue());
        pTVKPlayerVideoInfo.setCid(videoInfo.getCid());
        pTVKPlayerVideoInfo.setVid(videoInfo.getVid());
        // For pay type 8, setNeedCharge is not called and the TVK object keeps its own default.
        // Every other type asks AppContext.isAllowedType.
        if (videoInfo.getPayType() != 8) {
            pTVKPlayerVideoInfo.setNeedCharge(AppContext.isAllowedType(videoInfo.getPayType()));
        }
        //设置片头片尾标志位矫正默认为true
        pTVKPlayerVideoInfo.addConfigMap("skip_start_end", String.valueOf(true));

        // Added only when the flag is set and the episode title is non-empty.
        if (useHistoryPlayTime && !AndroidUtils.isEmpty(videoInfo.getEpisodeTitle())) {
            pTVKPlayerVideoInfo.addConfigMap("vinfo_key_previd", videoInfo.getEpisodeTitle());
        }

        // Finished videos add next_vid from the page id and next_cid from the cid text.
        if (videoInfo.isFinished()) {
            pTVKPlayerVideoInfo.addConfigMap("next_vid", videoInfo.getPageId());
            pTVKPlayerVideoInfo.addConfigMap("next_cid", videoInfo.getCidText());
        }

        // A non-empty data key goes into both the config map and the proxy extra map, under
        // different keys.
        if (!AndroidUtils.isEmpty(videoInfo.getDataKey())) {
            pTVKPlayerVideoInfo.addConfigMap("historyVid", videoInfo.getDataKey());
            pTVKPlayerVideoInfo.addProxyExtraMap("play_history_vid", videoInfo.getDataKey());
        }
        pTVKPlayerVideoInfo.addExtraRequestParamsMap("pageId", StatsFacade.getCurrentPageId());
        pTVKPlayerVideoInfo.addExtraRequestParamsMap("refer_pageId", StatsFacade.getRefPageId());
        pTVKPlayerVideoInfo.addExtraRequestParamsMap("defnsrc", String.valueOf(videoInfo.getVideoQuality()));
        pTVKPlayerVideoInfo.addExtraRequestParamsMap("spptype", PlayerConfig.getInjector().getVid());
        // Video extras are added only when both extras and its params are non-null. The injector's
        // extras are added after them in every case.
        if (videoInfo.getExtras() != null && videoInfo.getExtras().getParams() != null) {
            pTVKPlayerVideoInfo.addReportInfoMap(videoInfo.getExtras().getParams());
        }

        pTVKPlayerVideoInfo.addReportInfoMap(PlayerConfig.getInjector().getExtras());
        pTVKPlayerVideoInfo.addConfigMap("paytype", String.valueOf(videoInfo.getPayType()));
        //adparam
        pTVKPlayerVideoInfo.setAdParamsMap(videoInfo.getController().getStrategyParams());
        pTVKPlayerVideoInfo.addAdRequestParamMap(videoInfo.getController().getStrategyParams());
        pTVKPlayerVideoInfo.addAdReportInfoMap(videoInfo.getController().getReportParams());
        return pTVKPlayerVideoInfo;
    }

    public static TVKUserInfo buildUserInfo() {
        TVKUserInfo userInfo = new TVKUserInfo();
        // Starts as OTHERS. The WX and QQ checks below can overwrite it, and each check reads the
        // login type again.
        userInfo.setLoginType(TVKUserInfo.LoginType.OTHERS);

        if (LoginHolder.getController().getLoginType() == LoginType.WX) {
            userInfo.setWx_openID(AccountManager.getInstance().getOpenId());
            userInfo.setLoginType(TVKUserInfo.LoginType.LOGIN_WX);
        }

        // For QQ, the login type is set even when no QQ account is stored. The open API is filled
        // only when qqInfo is non-null.
        if (LoginHolder.getController().getLoginType() == LoginType.QQ) {
            UserExtraInfoCopy qqInfo = AccountManager.getInstance().getQQAccount();
            userInfo.setLoginType(TVKUserInfo.LoginType.LOGIN_QQ);
            BusinessConfig businessConfig = ServiceRegistry.get(BusinessConfig.class);
            if (qqInfo != null) {
                userInfo.setOpenApi(qqInfo.getOpenId(), qqInfo.getAccessToken(), businessConfig.getQqAppIdString(), "qzone");
            }
        }

        // The cookie and user id depend only on being logged in, whatever the login type.
        if (LoginHolder.getController().isLoggedIn()) {
            userInfo.setLoginCookie(AccountManager.getInstance().getCookie());
            userInfo.setVUserId(AccountManager.getInstance().getUserId());
        }
        // The VIP flag is false both when no VIP info exists and when the user is not VIP.
        VipUserInfo pVip = AccountManager.getInstance().getVipUserInfo();
        if (pVip != null && pVip.isVip) {
            userInfo.setVip(true);
        } else {
            userInfo.setVip(false);
        }
        // The log shows the cookie only as "***", or null when it is absent.
        PlayerTracer.infoWithTag(
                "PlayerTrace_Main_MediaPlayer",
                "",
                "createUserInfo : loginType=" + userInfo.getLoginType()
                        + ", isvip=" + userInfo.isVip()
                        + ", cookie=" + (userInfo.getLoginCookie() == null ? null : "***")
                        + ", uin=" + userInfo.getUin()
                        + ", wxOpenId=" + userInfo.getWxOpenID()
        );
        return userInfo;
    }
}
