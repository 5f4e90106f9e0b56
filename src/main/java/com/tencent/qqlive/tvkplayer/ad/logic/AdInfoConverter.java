/*
 * Translates the TVK player's user, video, error and state data into the QAd ad SDK's objects and
 * integer codes, and also holds small value holders and a player state tracker used around ad
 * playback. The static converters each read one player object or int and return a new QAd object
 * or mapped int, falling back to a default when the input is null or unlisted. toQAdVideoInfo also
 * writes a live pid into the player video info's ad request param map before copying that map, so
 * the caller's object is modified. buildQAdCommonInfo sets static QAdCommonInfo fields as a side
 * effect. PlayerStateMachine keeps a bounded history of player states and drops moves into active
 * states while its reopen or definition-switch flag is set, so callers must set those flags before
 * calling changeState for the drop to happen.
 */
package com.tencent.qqlive.tvkplayer.ad.logic;

import android.text.TextUtils;

import com.tencent.qqlive.playerinterface.QAdCommonInfo;
import com.tencent.qqlive.playerinterface.QAdErrorInfo;
import com.tencent.qqlive.playerinterface.QAdExtraInfo;
import com.tencent.qqlive.playerinterface.QAdUserInfo;
import com.tencent.qqlive.playerinterface.QAdVideoInfo;
import com.tencent.qqlive.playerinterface.QAdVideoItem;
import com.tencent.qqlive.tvkplayer.ad.api.AdReportData;
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlive.tvkplayer.api.asset.TVKLivePidAsset;
import com.tencent.qqlive.tvkplayer.api.asset.TVKLiveSidAsset;
import com.tencent.qqlive.tvkplayer.api.asset.TVKOfflineVodVidAsset;
import com.tencent.qqlive.tvkplayer.api.asset.TVKOnlineVodVidAsset;
import com.tencent.qqlive.tvkplayer.api.asset.TVKOnlineVodXmlAsset;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.tools.baseinfo.TVKBaseInfo;
import com.tencent.qqlive.tvkplayer.tools.baseinfo.TVKCommParams;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKLog;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKUtils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Converts player info to QAd info.
 */
public class AdInfoConverter {

    /**
     * Log tag used only by PlayerStateMachine's info logging.
     */
    private static final String COMPONENT_LOG_TAG = "TVKPlayer-QAD[TVKAdManager]";

    // player error codes mapped to QAd error types
    public static Map<Integer,Integer> errorCodeMap;
    static {
        // The map is public, static and mutable, so any writer changes what mapErrorCode returns
        // for every caller.
        errorCodeMap = new HashMap<>();

        // Keys are player error codes and values are QAd error types; a code not listed here is
        // mapped to 0 by mapErrorCode.
        errorCodeMap.put(10005, 16);
        errorCodeMap.put(10200, 13);
        errorCodeMap.put(10201, 11);
        errorCodeMap.put(10102, 17);
        errorCodeMap.put(10103, 1);
        errorCodeMap.put(10104, 2);
        errorCodeMap.put(10110, 15);
        errorCodeMap.put(10111, 8);
        errorCodeMap.put(10112, 14);
        errorCodeMap.put(10107, 4);
        errorCodeMap.put(10113, 5);
        errorCodeMap.put(10108, 6);
        errorCodeMap.put(10109, 7);
        errorCodeMap.put(16000, 12);
        errorCodeMap.put(16100, 10);
    }

    /**
     * Always returns a non-null QAdUserInfo; when userInfo is null, the returned object keeps its
     * default field values.
     */
    public static QAdUserInfo toQAdUserInfo(TVKUserInfo userInfo) {
        QAdUserInfo qAdUserInfo = new QAdUserInfo();
        if (userInfo == null) {
            return qAdUserInfo;
        }
        qAdUserInfo.setUin(userInfo.getUin());
        qAdUserInfo.setLoginCookie(userInfo.getLoginCookie());
        qAdUserInfo.setVip(userInfo.isVip());
        // The enum vip type is turned into QAd's int level through toVipLevel rather than copied
        // directly.
        qAdUserInfo.setVipType(toVipLevel(userInfo.getVipType()));
        qAdUserInfo.setAccessToken(userInfo.getAccessToken());
        qAdUserInfo.setOAuthConsumerKey(userInfo.getOauthConsumeKey());
        qAdUserInfo.setOpenId(userInfo.getOpenId());
        qAdUserInfo.setPf(userInfo.getPf());

        return qAdUserInfo;
    }

    /**
     * Looks the code up in errorCodeMap. For example, 10200 gives 13, while an unlisted code such
     * as 10000 gets null from the map and returns 0.
     */
    public static int mapErrorCode(int errorCode) {
        Integer qadErrorCode = errorCodeMap.get(errorCode);
        if (qadErrorCode == null) {
            return 0;
        }
        return qadErrorCode;
    }

    /**
     * Maps VIP to 1, SUPPLEMENT_CARD to 2 and VVIP to 3. Any other value, including null, stays 0,
     * because the == checks on the enum cannot throw.
     */
    public static int toVipLevel(TVKUserInfo.VipType vipType) {
        int vipLevel = 0;
        if (vipType == TVKUserInfo.VipType.VIP) {
            vipLevel = 1;
        } else if (vipType == TVKUserInfo.VipType.SUPPLEMENT_CARD) {
            vipLevel = 2;
        } else if (vipType == TVKUserInfo.VipType.VVIP) {
            vipLevel = 3;
        }
        return vipLevel;
    }

    /**
     * Returns a new QAdVideoInfo whose fields stay at their defaults when the player info or its
     * asset is null. Otherwise the asset type picks both the play type and which ids fill vid and
     * cid.
     */
    public static QAdVideoInfo toQAdVideoInfo(TVKPlayerVideoInfo playerVideoInfo) {
        QAdVideoInfo qAdVideoInfo = new QAdVideoInfo();
        // 只有在 playerVideoInfo 存在的前提下才设置属性，否则保持默认值即可。
        // 只有在 asset 存在的前提下才设置属性，否则保持默认值即可。
        if (playerVideoInfo != null && playerVideoInfo.getAsset() != null) {
            // 设置字段：playType
            qAdVideoInfo.setPlayType(mapPlayType(playerVideoInfo.getAsset().getAssetType()));

            // 设置字段：duration
            qAdVideoInfo.setVideoDuration(playerVideoInfo.getVideoDuration());

            // 设置字段：adParamsMap
            qAdVideoInfo.setAdParamsMap(playerVideoInfo.getAdParamsMap());

            // 设置字段：adReportInfoMap
            qAdVideoInfo.setAdReportInfoMap(playerVideoInfo.getAdReportInfoMap());

            // 设置字段：nextVid
            qAdVideoInfo.setNextVid(playerVideoInfo.getConfigMapValue("next_vid", ""));

            // 设置字段：nextCid
            qAdVideoInfo.setNextCid(playerVideoInfo.getConfigMapValue("next_cid", ""));

            // 设置字段：playMode
            qAdVideoInfo.setPlayMode(playerVideoInfo.getConfigMapValue("playmode", ""));

            // 设置字段：secondPlayVid
            qAdVideoInfo.setSecondPlayVid(playerVideoInfo.getConfigMapValue("vinfo_key_previd", ""));

            // vid cid
            int assetType = playerVideoInfo.getAsset().getAssetType();
            // Type 4 is cast to a live pid asset. vid takes the chid, cid is left unset, and the
            // pid is added to the request params even when it is empty.
            if (assetType == 4) { // TVKPlayerVideoInfo.PLAYER_TYPE_VOD_IP_LIVE_PID
                TVKLivePidAsset liveAsset = (TVKLivePidAsset) playerVideoInfo.getAsset();
                qAdVideoInfo.setVid(liveAsset.getChid());
                playerVideoInfo.addAdRequestParamMap("livepid", liveAsset.getPid());
            } else if (assetType == 5) { // TVKPlayerVideoInfo.PLAYER_TYPE_VOD_IP_LIVE_SID
                // Type 5 uses the sid as vid and adds livepid only when the pid is non-empty,
                // unlike type 4.
                TVKLiveSidAsset liveAsset = (TVKLiveSidAsset) playerVideoInfo.getAsset();
                qAdVideoInfo.setVid(liveAsset.getSid());
                if (!TextUtils.isEmpty(liveAsset.getPid())) {
                    playerVideoInfo.addAdRequestParamMap("livepid", liveAsset.getPid());
                }
            } else if (assetType == 1){ // TVKPlayerVideoInfo.PLAYER_TYPE_VOD_IP_ONLINE_VID
                // Online and offline vid assets both copy vid and cid. Each cast relies on the
                // asset type number matching the asset's class.
                TVKOnlineVodVidAsset vodAsset = (TVKOnlineVodVidAsset) playerVideoInfo.getAsset();
                qAdVideoInfo.setVid(vodAsset.getVid());
                qAdVideoInfo.setCid(vodAsset.getCid());
            } else if (assetType == 2){ // TVKPlayerVideoInfo.PLAYER_TYPE_VOD_IP_OFFLINE_VID
                TVKOfflineVodVidAsset vodAsset = (TVKOfflineVodVidAsset) playerVideoInfo.getAsset();
                qAdVideoInfo.setVid(vodAsset.getVid());
                qAdVideoInfo.setCid(vodAsset.getCid());
            } else if (assetType == 3) { // TVKPlayerVideoInfo.PLAYER_TYPE_VOD_REMOTE_XML
                // An xml asset supplies only a vid. Types not handled here, such as 6 or 7, leave
                // vid and cid at their defaults.
                TVKOnlineVodXmlAsset xmlAsset = (TVKOnlineVodXmlAsset) playerVideoInfo.getAsset();
                qAdVideoInfo.setVid(xmlAsset.getVid());
            }

            // This must come after the branches above, so that the livepid entry they add to the
            // player info's map is included in what QAd receives.
            qAdVideoInfo.setAdRequestParamMap(playerVideoInfo.getAdRequestParamMap());
        }
        return qAdVideoInfo;
    }

    /**
     * Sets process-wide static QAdCommonInfo values first, then builds an instance with an empty
     * mid and the current sta guid.
     */
    public static QAdCommonInfo buildQAdCommonInfo() {
        QAdCommonInfo.setPlatform(TVKBaseInfo.getPlatform());
        QAdCommonInfo.setSdtfrom(TVKBaseInfo.getSdtfrom());
        QAdCommonInfo.setPlayerLevel(TVKUtils.getPlayerLevel());
        QAdCommonInfo.setFreeNetFlowRequestMap(TVKCommParams.getFreeNetFlowRequestMap());
        QAdCommonInfo commonInfo = new QAdCommonInfo();
        commonInfo.setMid("");
        commonInfo.setStaGuid(TVKCommParams.getStaGuid());
        return commonInfo;
    }

    /**
     * Takes the current time from the QAd extra info.
     */
    public static AdReportData.AdOpenTimeInfo toCurrentTimeInfo(QAdExtraInfo extraInfo) {
        // extraInfo is dereferenced without a check, so it must not be null.
        AdReportData.AdOpenTimeInfo currentTimeInfo = new AdReportData.AdOpenTimeInfo();
        currentTimeInfo.currentTime = extraInfo.getCurrentTime();
        return currentTimeInfo;
    }

    /**
     * Unlisted types return 1. Online vid (1) and remote xml (3) both give 2, offline vid (2)
     * gives 3, 7 gives 4 and 6 gives 5, while the live asset types 4 and 5 fall through to 1.
     */
    public static int mapPlayType(int playerSDKPlayType) {
        // 此函数参数的枚举值来源 TVKPlayerVideoInfo
        int playType = 1;
        if (playerSDKPlayType == 1) { // TVKPlayerVideoInfo.PLAYER_TYPE_VOD_IP_ONLINE_VID
            playType = 2;
        } else if (playerSDKPlayType == 2) { // TVKPlayerVideoInfo.PLAYER_TYPE_VOD_IP_OFFLINE_VID
            playType = 3;
        } else if (playerSDKPlayType == 7) {
            playType = 4;
        } else if (playerSDKPlayType == 6) {
            playType = 5;
        } else if (playerSDKPlayType == 3) { // TVKPlayerVideoInfo.PLAYER_TYPE_VOD_REMOTE_XML
            playType = 2;
        }
        return playType;
    }

    /**
     * Only six definition values are mapped, and anything else returns -1. For example, 4 gives 3,
     * while 2 gives -1.
     */
    public static int mapFormatType(int definition) {
        // QAd 清晰度枚举值
        int formatType = -1;

        if (definition == 1) {
            formatType = 1;
        }
        else if (definition == 3) {
            formatType = 2;
        }
        else if (definition == 4) {
            formatType = 3;
        }
        else if (definition == 11) {
            formatType = 5;
        }
        else if (definition == 15) {
            formatType = 7;
        }
        else if (definition == 18) {
            formatType = 8;
        }
        return formatType;
    }

    /**
     * Player states 0 to 7 each shift up by one; for example, 6 gives 7. Any value outside that
     * range returns 1, the same result as state 0.
     */
    public static int mapPlayerState(int playerState) {
        int adPlayerState = 1;
        if (playerState == 0) { // State.IDEL
            adPlayerState = 1;
        } else if (playerState == 1) { // State.OPEN
            adPlayerState = 2;
        } else if (playerState == 2) { // State.CGI_ING
            adPlayerState = 3;
        } else if (playerState == 3) { // State.CGI_ED
            adPlayerState = 4;
        } else if (playerState == 4) { // State.PREPARING
            adPlayerState = 5;
        } else if (playerState == 5) { // State.PREPARED
            adPlayerState = 6;
        } else if (playerState == 6) { // State.RUNNING
            adPlayerState = 7;
        } else if (playerState == 7) { // State.COMPLETE
            adPlayerState = 8;
        }
        return adPlayerState;
    }

    /**
     * The mapping is inverted: 0 gives 2 and 1 gives 1. Any other flag gives the default 0.
     */
    public static int mapSwitchFlag(int flag) {
        int switchFlag = 0;  // 默认值
        if (flag == 0) {
            switchFlag = 2;
        } else if (flag == 1) {
            switchFlag = 1;
        }
        return switchFlag;
    }

    /**
     * 1 gives 3 and 0 gives 4, while other values give 0.
     */
    public static int mapLoopFlag(int loop) {
        int returnValue = 0;
        if (loop == 1) {
            returnValue = 3;
        } else if (loop == 0) {
            returnValue = 4;
        }
        return returnValue;
    }

    /**
     * Only exactly 1 yields 1. Every other value, including 2 or -1, yields 0.
     */
    public static int toBooleanFlag(int flag) {
        int returnFlag = 0;
        if (flag == 1) {
            returnFlag = 1;
        }
        return returnFlag;
    }

    /**
     * This and the following nested classes are plain public holders with no validation or
     * copying; callers fill and read the fields directly.
     */
    public static class AdRequestBeginInfo {
        public String vid;

        public QAdExtraInfo extraInfo;

        public int adType;
    }

    public static class ProgressInfo {
        public long duration;

        public long position;

        public int state;
    }

    public static class AdVideoListInfo {
        public List<QAdVideoItem> videoItems;

        public QAdExtraInfo extraInfo;

        public int index;

        public long timestamp;
    }

    public static class AdCallbackInfo {
        public Object extra;

        public int code;

        public int subCode;

        public Object payload;
    }

    public static class AdErrorResult {
        public QAdErrorInfo errorInfo;

        public int errorCode;

        public int subErrorCode;

        public int errorType;
    }

    public static class AdResultInfo {
        public int code;

        public Object data;
    }

    public static class AdStateInfo {
        public boolean muted;

        public boolean paused;

        public int adType;

        public int status;

        public int retryCount;
    }

    public static class AdSessionInfo {
        public long startTime;

        public long endTime;

        public String requestId;

        public String cid;

        public TVKPlayerVideoInfo playerVideoInfo;

        public TVKNetVideoInfo netVideoInfo;

        public TVKUserInfo userInfo;

        /**
         * Clears only the player info, user info, request id and times. cid and netVideoInfo keep
         * their previous values, and requestId becomes an empty string rather than null.
         */
        public void reset() {
            playerVideoInfo = null;
            userInfo = null;
            requestId = "";
            startTime = 0;
            endTime = 0;
        }
    }

    public static class AdTypeNames {
        /**
         * Only ad types 1, 3 and 4 have names here, and 2 returns "unknown". This numbering
         * differs from AdPlayStatus.adTypeName, where 3 and 4 name other ad types.
         */
        public static String getTypeName(int adType) {
            String ret = "unknown";
            switch (adType) {
                case 1:
                    ret = "qadType_Pre";
                    break;
                case 3:
                    ret = "qadType_Middle";
                    break;
                case 4:
                    ret = "qadType_Bac";
                    break;
                default:
                    break;
            }
            return ret;
        }
    }

    public static class AdPlayStatus {
        public int adType;

        public int playState;

        public AdPlayStatus(int adType, int playState) {
            this.adType = adType;
            this.playState = playState;
        }

        @Override
        public String toString() {
            // Joins the two lookup names; for example, new AdPlayStatus(1, 6) prints "pre_ad :
            // playing".
            return AdPlayStatus.adTypeName(adType) + " : " + AdPlayStatus.playStateName(playState);
        }

        /**
         * Names types 1 through 6, and any other value gives "unknown_ad".
         */
        public static String adTypeName(int type) {
            String ret = "unknown_ad";
            switch (type) {
                case 1:
                    ret = "pre_ad";
                    break;
                case 2:
                    ret = "mid_ad";
                    break;
                case 3:
                    ret = "pos_ad";
                    break;
                case 4:
                    ret = "ivb_ad";
                    break;
                case 5:
                    ret = "super_ivb_ad";
                    break;
                case 6:
                    ret = "pause_ad";
                    break;
                default:
                    break;
            }
            return ret;
        }

        /**
         * Names states 1 through 8, and any other value, including 0, gives "unknown".
         */
        public static String playStateName(int state) {
            String ret = "unknown";
            switch (state) {
                case 1:
                    ret = "none";
                    break;
                case 2:
                    ret = "cging";
                    break;
                case 3:
                    ret = "cgied";
                    break;
                case 4:
                    ret = "preparing";
                    break;
                case 5:
                    ret = "prepared";
                    break;
                case 6:
                    ret = "playing";
                    break;
                case 7:
                    ret = "paused";
                    break;
                case 8:
                    ret = "done";
                    break;
                default:
                    break;
            }
            return ret;
        }
    }

    /**
     * Records the recent player states and gates transitions into active states on the reopening
     * and switchingDefinition flags, which the owner sets and clears.
     */
    public static class PlayerStateMachine {
        /**
         * Ordered oldest first: the head is the oldest state and the tail is the current one.
         */
        private LinkedList<Integer> stateHistory = new LinkedList<Integer>();

        /**
         * Only stored, returned and printed in logStates; changeState never updates it.
         */
        private long stateTimestamp = 0;

        private boolean reopening = false;

        private boolean switchingDefinition = false;

        /**
         * Seeds the history with idle (0), so the first changeState(0) is ignored as a repeat.
         */
        public PlayerStateMachine() {
            stateHistory.offer(0);
        }

        /**
         * A state equal to the current one is ignored. States 1 to 7 are dropped, with a log line,
         * while reopening or switchingDefinition is set, but 0 and any value outside 1 to 7 are
         * always recorded. For example, with the current state 6 and switchingDefinition true,
         * changeState(4) is dropped while changeState(0) is added.
         */
        public void changeState(int newState) {
            if (getCurrentState() == newState) {
                return;
            }
            if (isActiveState(newState)) {
                if (reopening || switchingDefinition) {
                    TVKLog.info(COMPONENT_LOG_TAG, "player state try change to " + stateName(newState)
                            + ", but switch definition or reopen");
                    logStates();
                    return;
                }
            }
            // keep at most the last 10 states
            if (stateHistory.size() >= 10) {
                // remove() takes the head, the oldest entry. With 10 entries stored, adding an
                // 11th first drops the oldest, so the size stays at 10.
                stateHistory.remove();
            }
            stateHistory.add(newState);
            logStates();
        }

        public void setSwitchingDefinition(boolean switchingDefinition) {
            this.switchingDefinition = switchingDefinition;
        }

        public boolean isReopening() {
            return reopening;
        }

        public boolean isSwitchingDefinition() {
            return switchingDefinition;
        }

        /**
         * Leaves the history empty instead of reseeding it with 0. getCurrentState still reports
         * 0, so a following changeState(0) is treated as a repeat and not recorded.
         */
        public void reset() {
            stateTimestamp = 0;
            reopening = false;
            switchingDefinition = false;
            stateHistory.clear();
        }

        /**
         * Walks the history from newest to oldest. For a history of 0, 1, 2 it prints "player
         * states [ 0 | cgiing <- open <- idel ]", where the leading number is stateTimestamp.
         */
        public void logStates() {
            StringBuilder sb = new StringBuilder();
            sb.append("player states ").append("[ ").append(stateTimestamp).append(" | ");
            if (stateHistory.isEmpty()) {
                sb.append("empty").append(" ]");
            } else {
                for (int i = stateHistory.size() - 1; i >= 0; i--) {
                    sb.append(stateName(stateHistory.get(i)));
                    sb.append(i > 0 ? " <- " : "");
                }
                sb.append(" ]");
                TVKLog.info(COMPONENT_LOG_TAG, sb.toString());
            }
        }

        public long getStateTimestamp() {
            return stateTimestamp;
        }

        public void setStateTimestamp(long stateTimestamp) {
            this.stateTimestamp = stateTimestamp;
        }

        public void setReopening(boolean reopening) {
            this.reopening = reopening;
        }

        /**
         * Returns 0 when the history is empty, otherwise the newest entry.
         */
        public int getCurrentState() {
            return stateHistory.isEmpty() ? 0 : stateHistory.getLast();
        }

        /**
         * Active means states 1 to 7. Idle (0) is excluded, so moving to idle is never blocked by
         * the flags.
         */
        private boolean isActiveState(int state) {
            return state == 1
                    || state == 2
                    || state == 3
                    || state == 4
                    || state == 5
                    || state == 6
                    || state == 7;
        }

        /**
         * Falls back to "idel" for 0 and for any unlisted value; for example, stateName(9) also
         * returns "idel".
         */
        public static String stateName(int state) {
            String stateName = "idel";
            switch (state) {
                case 1:
                    stateName = "open";
                    break;
                case 2:
                    stateName = "cgiing";
                    break;
                case 3:
                    stateName = "cgied";
                    break;
                case 4:
                    stateName = "preparing";
                    break;
                case 5:
                    stateName = "prepared";
                    break;
                case 6:
                    stateName = "running";
                    break;
                case 7:
                    stateName = "complete";
                    break;
                default:
                    break;
            }
            return stateName;
        }
    }
}
