/*
 * Collects the facts about one playback (user, video and cover ids, play URL, Wi-Fi identifiers,
 * retry history, format and DRM codes) through setters called as the player runs. reportVV turns
 * them into a ReportParams key/value set and sends it from a pooled thread. Per-play fields are
 * written into the params on the calling thread. Network availability and the device-wide fields
 * from addGeneralPara are added later, inside the pooled task. reset clears most per-play fields
 * so one video's values do not reach the next report. Player level and dolby level are computed
 * lazily and cached, with -1 meaning "not computed yet".
 */
package com.tencent.qqlive.multimedia.tvkplayer.report;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.qqlive.multimedia.tvkcommon.version.AppInfo;
import com.tencent.qqlive.multimedia.tvkcommon.version.VersionInfo2;
import com.tencent.qqlive.multimedia.tvkcommon.utils.DeviceUtils;
import com.tencent.qqlive.multimedia.tvkcommon.utils.HandlerUtils;
import com.tencent.qqlive.multimedia.tvkcommon.utils.Logger2;
import com.tencent.qqlive.multimedia.tvkcommon.utils.ReportParams;
import com.tencent.qqlive.multimedia.tvkcommon.utils.ReportSender;
import com.tencent.qqlive.multimedia.tvkcommon.utils.StorageInfo;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlive.multimedia.tvkplayer.player.self.decoder.DecoderCapability;
import com.tencent.qqlive.multimedia.tvkplayer.vodcgi.TVKVideoInfo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 播放器Boss测速上报，vv上报<br />
 * 上报项包括： 1.公有上报项：设备信息和播放器基本状态<br />
 * 2.VV上报项：本文件<br />
 */
public class TVKPlayerQualityReport implements Serializable {

    private static final long serialVersionUID = 1L;
    private static final String FILE_NAME = "";

    private static final String TAG = "TVKPlayerQualityReport[TVKPlayerQualityReport.java]";

    /**
     * Replaced only by a non-null argument to setUserInfo and cleared by reset; addGeneralPara
     * reads its open ids and vuserid when the pooled task runs.
     */
    private TVKUserInfo mUserInfo;

    // 视频播放流水号
    private String playSerialNum;

    // 点播URL
    private String playUrl;

    // 播放格式
    private int videoFormat;

    // 播放方式
    private int playmode;

    /**
     * Starts at -1, the same value as DEFAULT_PLAYER, and is sent as player_type; reset does not
     * touch it, so it keeps the last value set.
     */
    private int playerType = -1;
    /**
     * Holds one of the DLTYPE_* codes and is sent as video_type; reset leaves it unchanged.
     */
    private int dlType = 0;
    /**
     * Filled from the getvinfo result in setGetvinfoResult and sent as "enc" by addGeneralPara.
     */
    private int enc;
    private int drm;
    /**
     * Transient, so a deserialized instance has it null; reportVV then adds neither vr_video nor
     * seek_total_num, and reportInfoCopy falls back to the AppInfo map.
     */
    private transient TVKPlayerVideoInfo mPlayerVideoInfo;
    // 开始系统状态信息
    private String mStartSystemStat = null;
    // 结束系统状态信息
    private String mEndSystemStat = null;

    /**
     * Whatever setNetworkType stores is overwritten by DeviceUtils.getNetworkType inside every
     * reportVV call before it is sent as net_type.
     */
    private int networkType = 0;

    /**
     * Never set to null by this class; setSsid ignores empty input, so only reset brings it back
     * to "".
     */
    private String ssid = "";
    private String bSsid = "";

    /**
     * -1 means not computed yet; getDolbyLevel fills it on first use, and reset puts -1 back so
     * the next report computes it again.
     */
    private int mDolbyLevel = -1;

    /**
     * -1 is the cleared value that reset restores.
     */
    public long mStartPos = -1;

    private int mPlayManner = 0;
    /**
     * When 1, reportVV sends mEventTime as realEventTime instead of the current time; any non-zero
     * value also makes reportInfoCopy prefer the video's own report map.
     */
    private int saveReport = 0;

    /**
     * Sent as drm_video on every VV report.
     */
    private int drm_isDrmVideo = 0;

    /**
     * Sent as cdnid only when positive, so the default 0 leaves the key out.
     */
    private int cdnId;
    private int progType;

    /**
     * When null, getQQ returns "0" instead.
     */
    private String uin;

    private String currentPlayCoverId;
    private String episodeId;

    /**
     * Sent under upc_desc, while the upc key itself always carries UPC_UNICOM.
     */
    private String upc = "";
    /**
     * Lazy cache filled by getPlayerLevel; reset restores -1 so the next report queries
     * DeviceUtils again.
     */
    private int mPlayerLevel = -1;

    private String mRequestId = "";
    private int mRetryType = 0;
    private int mPayType;
    /**
     * "0" marks an empty history; addPlayerRetryCode replaces it on the first code and appends
     * with "_" after that.
     */
    private String mPlayerRetryTypeSeq = "0";
    /**
     * Counts calls to addPlayerRetryPostion since the last reset and is sent as
     * player_retry_times.
     */
    private int mPlayerRetryTimes = 0;
    private boolean mIsVip;
    private boolean mIsAdUseProxy = false;

    /**
     * 真实取数据的来源时间
     */
    private long mEventTime = 0;
    /**
     * Sent as main_login by addGeneralPara.
     */
    private int mMainLoginType = 0;

    /**
     * Sent as get_vkey_t only when positive, cast to int.
     */
    private long fetchUrlDuration;
    /**
     * 是否是DlNA意图投放播放, 即是否能播放手机DLNA转发投放的视频
     */
    private int playUsingDlna = 0;

    /**
     * Sent as hot_play_flag on every VV report.
     */
    private int hotPlayFlag = 0;

    // 额外透传的上报信息
    private Map<String, String> mExtralReportInfo = new HashMap<String, String>();
    /**
     * Sent as audioType; reset returns it to 0.
     */
    private int mAudioType = 0;
    /**
     * -1 means no preview time was recorded, and it is sent as "-1" in that case.
     */
    private long mAudioPreViewTime = -1;

    // 手机应用场景
    public static final int ANDROID_PHONE_APP = 2;
    // 手机SDK应用场景
    public static final int ANDROID_PHONE_SDK = 10;

    // ipad应用场景
    public static final int IPAD_APP = 3;
    // ipad html5应用场景
    public static final int IPAD_HTML5 = 0;
    // iphone场景
    public static final int IPHONE_APP = 4;
    // pc flash场景
    public static final int PC_FLASH = 1;

    public static final int TV = 9;
    // android pad场景
    public static final int ANDROID_PAD_APP = 5;
    public static final int QQLIVE_PC_CLIENT = 6;

    /** 默认player类型 */
    public static final int DEFAULT_PLAYER = -1;
    /** 系统播放器类型 */
    public static final int SYSTEM_PLAYER = 1;
    /** 腾讯播放器类型 */
    public static final int TENCENT_PLAYER = 2;

    /**
     * Every VV report sends this value under the upc key.
     */
    private static final int UPC_UNICOM = 1;

    private static final String KEY_UPC = "upc";
    private static final String KEY_UPC_DESC = "upc_desc";
    private static final String KEY_SOURCE_TYPE = "source_type";
    private static final String KEY_BIZ_TYPE = "biz_type";
    /** 设备甄别序列号 */
    private static final String KEY_DEVID = "devid";
    private static final String KEY_SSID = "ssid";
    private static final String KEY_BSSID = "bssid";
    /** 请求流水ID */
    private static final String KEY_REQUEST_ID = "requestid";
    /** 是否vip(0：非, 1: 是) */
    private static final String KEY_IS_VIP = "is_vip";
    /** 用户网络环境 */
    private static final String KEY_HAS_NETWORK = "net_ok";
    /* 开机广告是否上报成功 */
    private static final String KEY_AD_REPORT_STATUS = "ad_report_status";

    /** 用于在第三方调起播放器Activity时获取调用APP包名 */
    private static final String KEY_THRID_PARTY_APP_VERSION = "th3_app";
    /** 网络类型 */
    private static final String KEY_NETWORK_TYPE = "net_type";
    /** 移动网络类型 */
    private static final String KEY_MOBLIE_NETWORK_TYPE = "network_type";
    /** 版本号 */
    private static final String KEY_APP_VERSION = "app_ver";
    private static final String KEY_SDK_PACKAGE = "sdk_package";

    /** 播发类型 */
    private static final String KEY_PLAY_MANNER = "play_manner";
    /** 视频播放源(在线, 离线等) */
    private static final String KEY_PLAY_MODE = "play_source";
    /** 当前播放ID */
    private static final String KEY_PLAYER_ID = "vid";
    /** 当前封面ID */
    private static final String KEY_CURRENT_PLAY_COVER_ID = "ablum";
    /** 监测点编号 */
    public static final String KEY_CMD = "cmd";
    /** 视频播发类型 */
    private static final String KEY_PROGRAM_TYPE = "vod_type";

    private static final String KEY_QQ = "qq";
    private static final String KEY_QQ_OPENID = "qq_openid";
    private static final String KEY_WX_OPENID = "wx_openid";
    private static final String KEY_OPENID = "openid";
    /** CDN自动选路ID */
    private static final String KEY_CDN_ID = "cdnid";

    /** 视频下载类型(http下载, p2p下载, 离线下载等) */
    private static final String KEY_VIDEO_DLTYPE = "video_type";
    /** 获取视频播放地址时间间隔 */
    private static final String KEY_GETVKEY_DURATION = "get_vkey_t";
    /** 播放地址 */
    private static final String KEY_PLAY_URL = "play_url";

    private static final String KEY_PLAY_STATUS = "play_status";
    private static final String KEY_PLAYER_TYPE = "player_type";
    private static final String KEY_GUID = "guid";
    /** 视频上报序列 */
    private static final String KEY_SERIAL_NUM = "serial_number";
    /** 终端生成的特征GUID */
    private static final String KEY_STAGUID = "sta_guid";

    /**
     * 上报CMD， VV
     */
    private static final String BOSS_CMD_VV = "boss_cmd_vv";

    private static final String KEY_SEEK_TOTAL_NUM = "seek_total_num";
    private static final String KEY_DRM_VIDEO = "drm_video";
    private static final String KEY_PLAYER_RETRY_TIMES = "player_retry_times";
    private static final String KEY_PLAYER_RETRY_ERROR_CODE_SEQ = "player_retry_error_code_seq";
    private static final String KEY_MARKET_ID = "market_id";

    private static final String KEY_DEVTYPE = "devtype";
    private static final String KEY_OS_VERSION = "os_ver";
    private static final String KEY_DEVMODEL = "dev_model";
    private static final String KEY_DEVMANUFACTURER = "dev_manufacturer";

    /** 手机CPU档次 */
    private static final String KEY_PLAYER_LEVEL = "phone_player_level";
    private static final String KEY_AVERAGE_CPU_USAGE = "averageCpuUsage";
    /** 手机杜比音效级别信息 */
    private static final String KEY_PHONE_DOLBY_LEVEL = "phone_dolby_level";

    private static final String KEY_AUDIO_TYPE = "audioType";
    private static final String KEY_AUDIO_PREVIEW_TIME = "audioPreviewTime";
    /** VR视频标记 */
    private static final String KEY_VR_VIDEO = "vr_video";

    /**
     * Receives the firstFrameOrUrl argument of reportVV.
     */
    private static final String KEY_FIRST_FRAME_OR_URL = "report_type";
    private static final String KEY_GETVINFO_ERRCODE = "getvinfo_errcode";

    private static final String KEY_MAC = "mac";

    private static final String KEY_IMEI = "imei";
    private static final String KEY_IMSI = "imsi";
    private static final String CPU_LEVEL = "cpu_level";
    private static final String KEY_MNC = "mnc";
    private static final String KEY_MCC = "mcc";

    private static final String KEY_VIDEO_FORMAT = "vodf";
    /** 播放开始位置 */
    private static final String KEY_START_POS = "play_start_place";
    /** 屏幕分辨率 */
    private static final String KEY_RSLT = "rslt";
    private static final String KEY_EVENT_TIME = "realEventTime";
    /* 热播视频标记 */
    private static final String KEY_IS_HOT_PLAY = "hot_play_flag";

    /** 是否使用DLNA投射 */
    private static final String KEY_USING_DLNA = "use_dlna";

    /**
     * Sent as the cmd value of every VV report, so cmd is always "13".
     */
    public static final int CMD_VV = 13;

    /** 免费 -- 上报boss播放方式 */
    public static final int PAY_TYPE_NO_NEED_PAY = 0;
    /** 未支付 -- 上报boss播放方式 */
    public static final int PAY_TYPE_UNPAYED = 1;
    /** 已支付 -- 上报boss播放方式 */
    public static final int PAY_TYPE_PAYED = 2;
    /** 未定义--上报boss播放方式 */
    public static final int PAY_TYPE_NO_DEFI = 9;

    public static final int DLTYPE_AD = -1;
    /** 下载类型 -- 默认值 */
    public static final int DLTYPE_UNKNOW = 0;
    /** 下载类型 -- 点播url */
    public static final int DLTYPE_MP4 = 1;
    /** 下载类型 -- p2p */
    public static final int DLTYPE_P2P = 2;
    /** 下载类型 -- hls */
    public static final int DLTYPE_HLS = 3;
    /** 下载类型 -- 离线播放 */
    public static final int DLTYPE_OFFLINE = 4;
    /** 下载类型 -- 试看5分钟 */
    public static final int DLTYPE_5minMP4 = 5;
    /** 下载类型 -- 试看20分钟 */
    public static final int DLTYPE_20minMP4 = 6;

    /** 播放方式 -- 点播 */
    public static final int MODE_VOD = 1;
    /** 播放方式 -- 直播 */
    public static final int MODE_LIVE = 2;
    /** 播放方式 -- 离线播放 */
    public static final int MODE_OFFLINE = 3;
    /** 播放方式 -- 本地播放 */
    public static final int MODE_LOCAL = 4;
    /** 播放方式 -- 板卡Wifi */
    public static final int MODE_BUSWIFI = 5;
    /** 播放方式 -- 使用url播放 */
    public static final int MODE_EXTRA_URL = 6;
    /** 播放方式 -- 轮播点播 */
    public static final int MODE_LOOP_VOD = 7;
    /** 播放方式 -- 轮播直播 */
    public static final int MODE_LOOP_LIVE = 8;

    /** 播放类型 -- 点播 */
    public static final int SERVER_MODE_VOD = 1;
    /** 播放类型 -- 离线 */
    public static final int SERVER_MODE_OFFLINE = 2;
    /** 播放类型 -- 直播 */
    public static final int SERVER_MODE_LIVE = 3;
    /** 播放类型 -- 本地 */
    public static final int SERVER_MODE_LOCAL = 4;
    /** 播放类型 -- 板卡Wifi */
    public static final int SERVER_MODE_BUSWIFI = 5;
    /** 播放类型 -- 使用url播放 */
    public static final int SERVER_MODE_EXTRA_URL = 6;
    /** 播放类型 -- 轮播点播 */
    public static final int SERVER_MODE_LOOP_VOD = 7;
    /** 播放类型 -- 轮播直播 */
    public static final int SERVER_MODE_LOOP_LIVE = 8;
    /** 上报类型 -- VV 正常播放开始时 */
    public static final int REPORT_VV_TYPE_NORMAL_ONPREPARE = 10;
    /** 上报类型 -- VV 正常播放开始时, 记录开始时间 */
    public static final int REPORT_VV_TYPE_NORMAL_GETVINFO_START = 6;
    /** 上报类型 -- VV 正常播放getvinfo完成时, 记录结束时间 */
    public static final int REPORT_VV_TYPE_NORMAL_GETVINFO_COMPLETE = 8;
    /** 上报类型 -- VV 广告播放开始时 */
    public static final int REPORT_VV_TYPE_AD_ONPREPARE = 9;
    /** 上报类型 -- VV 广告播放开始时, 记录开始时间 */
    public static final int REPORT_VV_TYPE_AD_GETVINFO_START = 5;
    /** 上报类型 -- VV 广告播放getvinfo完成时, 记录结束时间 */
    public static final int REPORT_VV_TYPE_AD_GETVINFO_COMPLETE = 7;
    /** 上报类型 -- 正常VV等待getvinfo完成后开始播放时 */
    public static final int REPORT_VV_TYPE_NORMAL_ONPREPARE_START_PLAY = 12;
    /** 上报类型 -- 广告VV等待getvinfo完成后开始播放时 */
    public static final int REPORT_VV_TYPE_AD_ONPREPARE_START_PLAY = 11;
    /** 上报类型 -- 正常VV 轮播开始时 */
    public static final int REPORT_VV_TYPE_NORMAL_LOOP_START_PLAY = 14;
    /** 上报类型 -- 广告VV 轮播开始时 */
    public static final int REPORT_VV_TYPE_AD_LOOP_START_PLAY = 13;
    /** 上报类型 -- getvinfo失败 */
    public static final int REPORT_TYPE_GETVINFO_FAILED = 1;
    /** 上报类型 -- getvinfo成功 */
    public static final int REPORT_TYPE_GETVINFO_SUCESS = 2;
    /** 上报类型 -- 默认url */
    public static final int REPORT_TYPE_DEFAULT_URL = 3;
    /**
     * 上报状态类型 -- 正常播放开始时，获取到该视频的视频信息（getvinfo返回）
     */
    public static final int REPORT_TYPE_STATUS_NORMAL_AUTOPLAY = 1;
    /**
     * 上报状态类型 -- 该视频小窗口播放起播时，未获取到该视频的视频信息，且播放URL完全由startPlayTime，definition等外部输入拼接得到
     */
    public static final int REPORT_TYPE_STATUS_SMALLWINDOW_STARTPLAY = 2;
    /** 上报状态类型 -- 小窗口未起播 */
    public static final int REPORT_TYPE_STATUS_SMALLWINDOW_NOTSTARTPLAY = 3;
    /** 上报状态类型 -- 离线播放 */
    public static final int REPORT_TYPE_OFFLINE = 4;

    /**
     * Sent as "1" or "0" according to isAdUseProxy.
     */
    private static final String KEY_AD_USE_PROXY = "ad_use_proxy";

    public void setDolbyAudioType(int audioType) {
        this.mAudioType = audioType;
    }

    /**
     * Zero or negative values are ignored, so a later call with 0 cannot wipe an earlier positive
     * time; only reset brings back -1.
     */
    public void setDolbyAudioPreViewTime(long dolbyAudioPreViewTime) {
        if (dolbyAudioPreViewTime > 0) {
            this.mAudioPreViewTime = dolbyAudioPreViewTime;
        }
    }

    /**
     * 点击结束重置上报数据，以免污染下次数据<br />
     */
    public void reset() {
        // playmode, videoFormat, playerType, dlType, enc, drm, cdnId, episodeId, upc,
        // drm_isDrmVideo, fetchUrlDuration and mExtralReportInfo are not cleared here and keep
        // their values until set again.
        mMainLoginType = 0;
        playUrl = null;
        playUsingDlna = 0;
        progType = 0;
        uin = null;
        ssid = "";
        bSsid = "";
        mRequestId = "";

        // Putting back -1 makes getPlayerLevel and getDolbyLevel query the device again on the
        // next report.
        mDolbyLevel = -1;
        mPlayerLevel = -1;

        mIsVip = false;
        mRetryType = 0;
        mPayType = 0;
        mPlayManner = 0;
        mUserInfo = null;
        mPlayerVideoInfo = null;
        currentPlayCoverId = null;
        // Reset to "0" rather than "", because addPlayerRetryCode looks for the "0" marker to
        // decide whether to start or append.
        mPlayerRetryTypeSeq = "0";
        mPlayerRetryTimes = 0;
        mIsAdUseProxy = false;
        // An empty serial number makes reportVV leave out play_serial_number.
        playSerialNum = "";
        saveReport = 0;
        hotPlayFlag = 0;
        mStartPos = -1;
        mEventTime = 0;

        mAudioType = 0;
        mAudioPreViewTime = -1;
    }

    /**
     * The context argument is not stored; device data is read later through AppInfo.getContext().
     */
    public TVKPlayerQualityReport(Context context) {
    }

    /**
     * 设置QQ号<br />
     * 
     * @param qQ String
     */
    public void setQQ(String qQ) {
        uin = qQ;
    }

    /**
     * 获取QQ号<br />
     */
    public String getQQ() {
        // A missing number is reported as "0" rather than null.
        if (uin == null)
            return "0";
        return uin;
    }

    /**
     * 保存播放信息信息<br />
     * 
     * @param playerVideoInfo
     */
    public void setPlayerVideoInfo(TVKPlayerVideoInfo playerVideoInfo) {
        // A null argument is ignored and leaves the earlier video info and ids in place.
        if (playerVideoInfo == null) {
            return;
        }
        this.mPlayerVideoInfo = playerVideoInfo;
        try {
            // The vid becomes the episode id, which reportVV sends under the "vid" key when it is
            // not empty.
            setEpisodeId(playerVideoInfo.getVid());
            // The cover id is stored only when a cid is present and differs from the vid.
            // Otherwise the cover id stays as it was; reset() clears it between videos.
            if (!TextUtils.isEmpty(playerVideoInfo.getCid())
                    && !playerVideoInfo.getCid().equals(playerVideoInfo.getVid())) {
                setCurrentPlayCoverId(playerVideoInfo.getCid());
            }
        } catch (Throwable th) {
            // Failures in the getters are logged and swallowed; mPlayerVideoInfo has already been
            // assigned by then and stays set.
            Logger2.printException(TAG, th);
        }
    }

    public TVKUserInfo getUserInfo() {
        return mUserInfo;
    }

    /**
     * 根据用户信息更新，透传来的用户信息获取code， 以确定是vip等信息<br />
     * 
     * @param userInfo
     */
    public void setUserInfo(TVKUserInfo userInfo) {
        // A null argument is ignored, so the earlier user info and derived fields stay.
        if (userInfo == null) {
            return;
        }

        mUserInfo = userInfo;
        try {
            // An empty AppInfo.upc leaves the current upc unchanged.
            if (!TextUtils.isEmpty(AppInfo.upc))
                setUpc(AppInfo.upc);
            setIsVip(mUserInfo.isVip());
            setQQ(mUserInfo.getUin());
        } catch (Throwable th) {
            Logger2.printException(TAG, th);
        }
    }

    public String getPlaySerialNum() {
        return playSerialNum;
    }

    public void setPlaySerialNum(String joinstring) {
        playSerialNum = joinstring;
    }

    public void setPlayMode(int mode) {
        playmode = mode;
    }

    public int getPlayMode() {
        return playmode;
    }

    /**
     * 设置播放的URL（业务服务器送入）<br />
     * 
     * @param url
     */
    public void setPlayUrl(String url) {
        // Null or empty input is ignored, so this setter cannot clear the URL; reset and
        // enterPlayer assign null directly instead.
        if (!TextUtils.isEmpty(url)) {
            playUrl = url;
        } else {
            Logger2.info(TAG, "url is empty,url=" + url);
        }
    }

    /**
     * 获取播放的URL（业务服务器送入）<br />
     */
    public String getPlayUrl() {
        return playUrl;
    }

    public int getDrm() {
        return drm;
    }

    public void setDrm(int drm) {
        this.drm = drm;
    }

    /**
     * 获取数据加密算法<br />
     */
    public int getEnc() {
        return enc;
    }

    /**
     * 设置数据加密算法<br />
     */
    public void setEnc(int enc) {
        this.enc = enc;
    }

    /**
     * 设置主登录信息<br />
     * 
     * @param mainLoginType
     */
    public void setMainLoginType(int mainLoginType) {
        this.mMainLoginType = mainLoginType;
    }

    /**
     * Adds device, account and build fields to the params. It runs on the pooled thread inside
     * reportVV, so the instance fields it reads (mUserInfo, mMainLoginType, mPlayManner, enc, drm,
     * mIsAdUseProxy, mExtralReportInfo) hold whatever values they have when the task runs, not
     * when reportVV was called.
     */
    private void addGeneralPara(ReportParams para) {
        para.put("cpu_core_num", String.valueOf(DeviceUtils.getCpuCoreCount()));
        para.put("cpu_max_freq", String.valueOf(DeviceUtils.getCpuMaxFreq()));
        para.put("cpu_current_freq", String.valueOf(DeviceUtils.getCpuCurrentFreq()));
        para.put("mem_total", String.valueOf(DeviceUtils.getTotalMemory(AppInfo.getContext())));
        para.put("mem_available", String.valueOf(DeviceUtils.getAvailableMemory(AppInfo.getContext())));
        para.put("disk_root_total", String.valueOf(StorageInfo.getInstance(AppInfo.getContext()).getRootTotalSize()));
        para.put("disk_root_available", String.valueOf(StorageInfo.getInstance(AppInfo.getContext()).getRootAvailableSize()));
        para.put("disk_internal_total", String.valueOf(StorageInfo.getInstance(AppInfo.getContext()).getInternalTotalSize()));
        para.put("disk_internal_available", String.valueOf(StorageInfo.getInstance(AppInfo.getContext()).getInternalAvailableSize()));
        para.put("disk_external_total", String.valueOf(StorageInfo.getInstance(AppInfo.getContext()).getExternalTotalSize()));
        para.put("disk_external_available", String.valueOf(StorageInfo.getInstance(AppInfo.getContext()).getExternalAvailableSize()));

        // getPlayerLevel caches the DeviceUtils value, and a negative level leaves
        // phone_player_level out.
        if (getPlayerLevel() >= 0) {
            para.put(KEY_PLAYER_LEVEL, Integer.toString(getPlayerLevel()));
        }
        // Derived by DeviceUtils from the start and end system-stat strings.
        para.put("averageCpuUsage", String.valueOf(averageCpuUsage()));
        para.put(KEY_PHONE_DOLBY_LEVEL, String.valueOf(getDolbyLevel()));
        // devtype is always ANDROID_PHONE_APP (2), whatever the device.
        final int devtype = ANDROID_PHONE_APP;
        para.put(KEY_DEVTYPE, Integer.toString(devtype));
        para.put(CPU_LEVEL, Integer.toString(DeviceUtils.getCpuLevel()));
        // This key takes the number from AppInfo.getQQ, not the uin stored by setQQ.
        if (AppInfo.getQQ() != null) {
            para.put(KEY_QQ, AppInfo.getQQ());
        }
        TVKUserInfo userInfo = mUserInfo;
        if (userInfo != null && userInfo.getOpenId() != null) {
            para.put(KEY_QQ_OPENID, userInfo.getOpenId());
        }
        // The same open id is sent under both openid and wx_openid.
        if (userInfo != null && userInfo.getWxOpenID() != null) {
            para.put(KEY_OPENID, userInfo.getWxOpenID());
            para.put(KEY_WX_OPENID, userInfo.getWxOpenID());
        }
        para.put("main_login", String.valueOf(mMainLoginType));
        if (userInfo != null && userInfo.getVUserId() != null) {
            para.put("vuserid", userInfo.getVUserId());
        }
        // The same guid is sent under both guid and devid.
        if (DeviceUtils.getGuid(AppInfo.getContext()) != null) {
            para.put(KEY_GUID, DeviceUtils.getGuid(AppInfo.getContext()));
            para.put(KEY_DEVID, DeviceUtils.getGuid(AppInfo.getContext()));
        }

        if (!TextUtils.isEmpty(String.valueOf(DeviceUtils.getMarketId(AppInfo.getContext())))) {
            para.put(KEY_MARKET_ID, String.valueOf(DeviceUtils.getMarketId(AppInfo.getContext())));
        }
        para.put(KEY_OS_VERSION, Build.VERSION.RELEASE);
        para.put(KEY_DEVMODEL, Build.MODEL);
        if (!TextUtils.isEmpty(Build.MANUFACTURER)) {
            para.put(KEY_DEVMANUFACTURER, Build.MANUFACTURER);
        }

        if (!TextUtils.isEmpty(AppInfo.getStaGuid())) {
            para.put(KEY_STAGUID, AppInfo.getStaGuid());
        }

        if (!TextUtils.isEmpty(DeviceUtils.getImei(AppInfo.getContext()))) {
            para.put(KEY_IMEI, DeviceUtils.getImei(AppInfo.getContext()));
        }
        if (!TextUtils.isEmpty(DeviceUtils.getImsi(AppInfo.getContext()))) {
            para.put(KEY_IMSI, DeviceUtils.getImsi(AppInfo.getContext()));
        }
        if (!TextUtils.isEmpty(DeviceUtils.getMac(AppInfo.getContext()))) {
            para.put(KEY_MAC, DeviceUtils.getMac(AppInfo.getContext()));
        }
        if (!TextUtils.isEmpty(String.valueOf(DeviceUtils.getMcc(AppInfo.getContext())))) {
            para.put(KEY_MCC, String.valueOf(DeviceUtils.getMcc(AppInfo.getContext())));
        }
        if (!TextUtils.isEmpty(String.valueOf(DeviceUtils.getMnc(AppInfo.getContext())))) {
            para.put(KEY_MNC, String.valueOf(DeviceUtils.getMnc(AppInfo.getContext())));
        }
        para.put(KEY_PLAY_MANNER, String.valueOf(mPlayManner));

        // Written as width*height, for example "1080*1920".
        para.put(KEY_RSLT, DeviceUtils.getScreenWidth(AppInfo.getContext()) + "*" + DeviceUtils.getScreenHeight(AppInfo.getContext()));
        // The player version is sent under both app_ver and play_ver.
        para.put(KEY_APP_VERSION, VersionInfo2.getPlayerVersion());

        para.put(KEY_THRID_PARTY_APP_VERSION, DeviceUtils.getThirdPartyApp(AppInfo.getContext()));
        para.put(KEY_MOBLIE_NETWORK_TYPE, String.valueOf(DeviceUtils.getMobileNetworkType(AppInfo.getContext())));
        // Wall-clock time when the pooled task runs, which can differ from realEventTime.
        para.put("current_time", System.currentTimeMillis()); //上传上报点当前时间
        para.put("play_ver", VersionInfo2.getPlayerVersion());
        para.put("enc", getEnc());
        para.put("drm", getDrm());
        if (!TextUtils.isEmpty(Build.DISPLAY)) {
            para.put("os_build_display", Build.DISPLAY);
        }
        if (isAdUseProxy()) {
            para.put(KEY_AD_USE_PROXY, "1");
        } else {
            para.put(KEY_AD_USE_PROXY, "0");
        }

        // sdk集成方
        para.put(KEY_SDK_PACKAGE, "");

        // Entries whose key or value is null are skipped; the map is filled by reportInfoCopy.
        if (mExtralReportInfo != null && mExtralReportInfo.size() > 0) {
            try {
                for (Map.Entry<String, String> entry : mExtralReportInfo.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    if (key != null && value != null) {
                        para.put(key, value);
                    }
                }
            } catch (Exception e) {
            }
        }

    }

    /**
     * reportVV replaces this value with a fresh device reading before each report.
     */
    public void setNetworkType(int networkType) {
        this.networkType = networkType;
    }

    public void setVideoFormat(int videoFormat) {
        this.videoFormat = videoFormat;
    }

    /**
     * 设置CDN_id<br />
     * 
     * @param cdnID
     */
    public void setCdnId(int cdnID) {
        cdnId = cdnID;
    }

    /**
     * 设置视频类型<br />
     * 
     * @param progType
     */
    public void setProgType(int progType) {
        this.progType = progType;
    }

    /**
     * VV上报 <br />
     * 
     * @param context
     * @param playBoffErrCode
     * @param errCode
     * @param firstFrameOrUrl
     * @param ad_report_status
     * @param playStatus
     * @param playBoffReportType
     */
    public void reportVV(final Context context, final String playBoffErrCode, final int errCode, final int firstFrameOrUrl,
            final int ad_report_status, final int playStatus, final int playBoffReportType) {
        // Builds one VV report. Fields that are always present are written unconditionally.
        // Optional ones (ssid, bssid, request id, serial number, play URL, vid, cdnid, vod_type,
        // cover id) appear only when set, non-empty or positive. The params are then handed to a
        // pooled task that adds net_ok and the general fields and sends them. Nothing is sent if
        // the task cannot be scheduled.
        final ReportParams params = new ReportParams();
        params.put(KEY_UPC, TVKPlayerQualityReport.UPC_UNICOM);
        params.put(KEY_UPC_DESC, getUpc());
        // getSourceType always returns -1, so source_type is sent as "-1".
        params.put(KEY_SOURCE_TYPE, Integer.toString(getSourceType()));

        if (!TextUtils.isEmpty(VersionInfo2.getBizType())) {
            params.put(KEY_BIZ_TYPE, VersionInfo2.getBizType());
        }
        if (!TextUtils.isEmpty(getSsid())) {
            params.put(KEY_SSID, getSsid());
        }
        if (!TextUtils.isEmpty(getBSsid())) {
            params.put(KEY_BSSID, getBSsid());
        }
        if (!TextUtils.isEmpty(getRequestId())) {
            params.put(KEY_REQUEST_ID, getRequestId());
        }
        if (!TextUtils.isEmpty(getPlaySerialNum())) {
            params.put("play_serial_number", getPlaySerialNum());
        }

        params.put(KEY_DRM_VIDEO, String.valueOf(drm_isDrmVideo));
        params.put("retry_type", String.valueOf(mRetryType));
        params.put("pay_type", String.valueOf(mPayType));
        params.put(KEY_PLAYER_RETRY_ERROR_CODE_SEQ, getPlayerRetryCodeSeq());
        params.put(KEY_PLAYER_RETRY_TIMES, String.valueOf(mPlayerRetryTimes));
        // With saveReport equal to 1 the stored mEventTime is sent. It is the time of the last
        // saveReport() call, or 0 if that method was never called. Any other value sends the
        // current time.
        params.put(KEY_EVENT_TIME, String.valueOf(getSaveReport() == 1 ? mEventTime : System.currentTimeMillis()));
        params.put(KEY_VIDEO_FORMAT, String.valueOf(videoFormat));
        params.put(KEY_AUDIO_TYPE, String.valueOf(mAudioType));
        params.put(KEY_AUDIO_PREVIEW_TIME, String.valueOf(mAudioPreViewTime));
        // When a video info is set, a config value of "1" adds vr_video=1 and anything else adds
        // seek_total_num=0; without a video info neither key is sent.
        if (mPlayerVideoInfo != null) {
            String vrValue = mPlayerVideoInfo.getConfigMapValue(KEY_VR_VIDEO, "");
            if ("1".equals(vrValue)) {
                params.put(KEY_VR_VIDEO, "1");
            } else {
                params.put(KEY_SEEK_TOTAL_NUM, "0");
            }
        }

        params.put(KEY_VIDEO_DLTYPE, Integer.toString(dlType));

        if (fetchUrlDuration > 0) {
            params.put(KEY_GETVKEY_DURATION, Integer.toString((int) fetchUrlDuration));
        }

        if (!TextUtils.isEmpty(playUrl)) {
            params.put(KEY_PLAY_URL, playUrl);
        }

        // Maps the client playmode to the server code: VOD 1→1, LIVE 2→3, OFFLINE 3→2, while
        // LOCAL, BUSWIFI and LOOP_VOD keep 4, 5 and 7. Any value without a case passes through
        // unchanged, so MODE_EXTRA_URL (6) and MODE_LOOP_LIVE (8) arrive as 6 and 8, the same as
        // their SERVER_MODE_* codes.
        int source = playmode;
        switch (playmode) {
        case MODE_VOD: {
            source = SERVER_MODE_VOD;
            break;
        }
        case MODE_LIVE: {
            source = SERVER_MODE_LIVE;
            break;
        }
        case MODE_OFFLINE: {
            source = SERVER_MODE_OFFLINE;
            break;
        }
        case MODE_LOCAL: {
            source = SERVER_MODE_LOCAL;
            break;
        }
        case MODE_BUSWIFI: {
            source = SERVER_MODE_BUSWIFI;
            break;
        }
        case MODE_LOOP_VOD: {
            source = SERVER_MODE_LOOP_VOD;
            break;
        }
        }
        params.put(KEY_PLAY_MODE, Integer.toString(source));
        Logger2.info(TAG, "reportvv,播放类型(1：在线,2:离线)=" + source);

        if (!TextUtils.isEmpty(getEpisodeId())) {
            params.put(KEY_PLAYER_ID, getEpisodeId());
        }

        if (this.cdnId > 0) {
            params.put(KEY_CDN_ID, Integer.toString(cdnId));
        }

        if (this.progType > 0) {
            params.put(KEY_PROGRAM_TYPE, Integer.toString(progType));
        }

        if (!TextUtils.isEmpty(currentPlayCoverId)) {
            params.put(KEY_CURRENT_PLAY_COVER_ID, currentPlayCoverId);
        }

        /** 监测点编号 */
        params.put(KEY_FIRST_FRAME_OR_URL, Integer.toString(firstFrameOrUrl));
        params.put(KEY_GETVINFO_ERRCODE, Integer.toString(errCode));
        /** 开机广告 */
        params.put(KEY_AD_REPORT_STATUS, Integer.toString(ad_report_status));
        params.put(KEY_PLAY_STATUS, Integer.toString(playStatus));
        params.put(KEY_IS_VIP, String.valueOf(isVip() ? 1 : 0));

        params.put(KEY_PLAYER_TYPE, Integer.toString(playerType));

        // serial_number carries the playBoffReportType argument; the stored playSerialNum goes
        // under play_serial_number instead.
        params.put(KEY_SERIAL_NUM, Integer.toString(playBoffReportType));
        // The network type is refreshed here, so the stored field always reflects the last report.
        networkType = DeviceUtils.getNetworkType(AppInfo.getContext());
        params.put("net_type", Integer.toString(networkType));

        params.put(KEY_USING_DLNA, this.playUsingDlna);
        params.put(KEY_IS_HOT_PLAY, Integer.toString(hotPlayFlag));
        params.put(KEY_CMD, Integer.toString(CMD_VV));

        Logger2.info(TAG, "boss_cmd_vv,reportVV begin");
        try {
            // The params object is shared with the task, which adds more keys after reportVV has
            // returned; playBoffErrCode is not written into this report.
            HandlerUtils.THREAD_POOL.execute(new Runnable() {
                
                @Override
                public void run() {
                    // net_ok is "1" when the network is available and "2" when it is not.
                    final boolean isNetworkConnected = DeviceUtils.isNetworkAvailable(context);
                    try {
                        if (isNetworkConnected) {
                            int hasNet = 1;
                            params.put(KEY_HAS_NETWORK, String.valueOf(hasNet));
                        } else {
                            int hasNet = 2;
                            params.put(KEY_HAS_NETWORK, String.valueOf(hasNet));
                        }
                        addGeneralPara(params);
                        // Sent under the BOSS_CMD_VV event name using the map taken from the
                        // params.
                        ReportSender.report(context, TVKPlayerQualityReport.BOSS_CMD_VV, params.getParams());
                        Logger2.info(TAG,"boss_cmd_vv,reportVV after, success");
                    } catch (Exception e) {
                        Logger2.printException(TAG, e);
                    }
                }
            });
        } catch (Throwable th) {
            // Catches failures to schedule the task, for example a rejected execute; the report is
            // then lost.
            Logger2.printException(TAG, th);
        }
    }

    /**
     * 设置播放是否是意图DLNA的投放<br />
     * 
     * @param playWithDlna
     */
    public void setPlayWithDlna(int playWithDlna) {
        playUsingDlna = playWithDlna;
    }
    
    public void setHotPlayFlag(int hotPlayFlag) {
        this.hotPlayFlag = hotPlayFlag;
    }

    public void setCurrentPlayCoverId(String coverId) {
        currentPlayCoverId = coverId;
    }

    public void setPlayerType(int type) {
        playerType = type;
    }

    public void setDlType(int downloadType) {
        dlType = downloadType;
    }

    /**
     * 获取下载类型<br />
     */
    public int getDlType() {
        return dlType;
    }

    public void setDrm_isDrmVideo(int isDrmVideo) {
        drm_isDrmVideo = isDrmVideo;
    }

    public String getEpisodeId() {
        return episodeId;
    }

    public void setEpisodeId(String datalayerId) {
        episodeId = datalayerId;
    }

    public void setUpc(String qQTvToken) {
        upc = qQTvToken;
    }

    public String getUpc() {
        return upc;
    }

    /**
     * Turns null or empty into "", so callers never receive null.
     */
    public String getSsid() {
        if (TextUtils.isEmpty(ssid)) {
            return "";
        } else {
            return ssid;
        }
    }

    /**
     * Empty input is ignored and keeps the previous ssid. Longer names are cut to their first 64
     * characters, so a 70-character ssid is stored as 64.
     */
    public void setSsid(String ssidName) {
        if (TextUtils.isEmpty(ssidName)) {
            return;
        }
        if (ssidName.length() > 64) {
            try {
                ssidName = ssidName.substring(0, 64);
            } catch (Exception e) {
                ssidName = "";
            }
        }
        ssid = ssidName;
    }

    public String getBSsid() {
        if (TextUtils.isEmpty(bSsid)) {
            return "";
        } else {
            return bSsid;
        }
    }

    /**
     * Empty input is ignored. Longer values are cut to 32 characters, so a 17-character
     * "aa:bb:cc:dd:ee:ff" is kept whole.
     */
    public void setBSsid(String bssidName) {
        if (TextUtils.isEmpty(bssidName)) {
            return;
        }
        if (bssidName.length() > 32) {
            try {
                bssidName = bssidName.substring(0, 32);
            } catch (Exception e) {
                bssidName = "";
            }
        }
        bSsid = bssidName;
    }

    public void setRequestId(String requestId) {
        mRequestId = requestId;
    }

    public String getRequestId() {
        return mRequestId;
    }

    /**
     * 获取保存上报<br />
     */
    public int getSaveReport() {
        return saveReport;
    }

    /**
     * 设置保存上报<br />
     */
    public void setSaveReport(int save) {
        saveReport = save;
    }

    /**
     * 获取播放器level<br />
     */
    public int getPlayerLevel() {
        // Lazy cache: if DeviceUtils itself returns -1, the value stays uncached and is queried
        // again on the next call.
        if (mPlayerLevel == -1) {
            mPlayerLevel = DeviceUtils.getPlayerLevel();
        }
        return mPlayerLevel;
    }

    public void setRetryType(int retryType) {
        mRetryType = retryType;
    }

    public boolean isVip() {
        return mIsVip;
    }

    /**
     * 设置是否是vip<br />
     */
    public void setIsVip(boolean isVip) {
        mIsVip = isVip;
    }

    /**
     * 获取支付类型<br />
     */
    public int getPayType() {
        return mPayType;
    }

    /**
     * 设置支付类型<br />
     * 
     * @param payType
     */
    public void setPayType(int payType) {
        mPayType = payType;
    }

    /**
     * 设置getvinfo的结果<br />
     * 
     * @param videoInfo
     */
    public void setGetvinfoResult(TVKVideoInfo videoInfo) {
        // Copies type, first CDN id, URL, enc and drm from the getvinfo result; a null result
        // changes nothing.
        if (videoInfo != null) {
            setProgType(videoInfo.getType());
            setCdnId(videoInfo.getFirstCdnId());
            if (videoInfo.getPlayUrl() != null) {
                // A play URL holding XML is not sent; the first clip URL is used instead. A null
                // play URL reaches setPlayUrl as null, which is ignored, so the earlier URL stays.
                if (videoInfo.getPlayUrl().contains("<?xml")) {
                    setPlayUrl(videoInfo.getClipUrl()[0]);
                } else {
                    setPlayUrl(videoInfo.getPlayUrl());
                }
            } else {
                setPlayUrl(videoInfo.getPlayUrl());
            }
            setEnc(videoInfo.getEnc());
            setDrm(videoInfo.getDrm());
        }
    }

    public String getPlayerRetryCodeSeq() {
        return mPlayerRetryTypeSeq;
    }

    /**
     * 添加播放器重试类型<br />
     * 
     * @param type
     */
    public void addPlayerRetryCode(String type) {

        // Starting from "0", adding "11" gives "11", and adding "12" after that gives "11_12".
        if (0 == mPlayerRetryTypeSeq.compareToIgnoreCase("0")) {
            mPlayerRetryTypeSeq = "";
            mPlayerRetryTypeSeq += type;
        } else {
            mPlayerRetryTypeSeq += "_" + type;
        }
    }

    public void addPlayerRetryPostion() {
        // reset returns the count to 0.
        mPlayerRetryTimes++;
    }

    public boolean isAdUseProxy() {
        return mIsAdUseProxy;
    }

    /**
     * 设置广告是否使用代理<br />
     * 
     * @param adUseProxy
     */
    public void setIsAdUseProxy(boolean adUseProxy) {
        mIsAdUseProxy = adUseProxy;
    }

    /**
     * 进入播放器时候调用<br />
     */
    public void enterPlayer() {
        // Empty Wi-Fi readings are ignored by the setters, so the previous ssid and bssid stay in
        // that case.
        setSsid(DeviceUtils.getWifiSsid(AppInfo.getContext()));
        setBSsid(DeviceUtils.getWifiBssid(AppInfo.getContext()));
        // Assigned directly because setPlayUrl refuses null.
        playUrl = null;
    }

    /**
     * Builds a two-digit code. The tens digit is 1 when the DecoderCapability in-player check
     * passes. The units digit is 1 when the system check passes. The four branches cover every
     * combination, so the result is always 0, 1, 10 or 11.
     */
    private void initInvariableParams() {
        boolean hasSystemDolbySupport = DecoderCapability.isSystemDolbySupported(AppInfo.getContext());
        boolean hasTencentDolbySupport = DecoderCapability.isTencentDolbySupported();
        if (!hasTencentDolbySupport && !hasSystemDolbySupport) {
            mDolbyLevel = 0;
        } else if (hasSystemDolbySupport && !hasTencentDolbySupport) {
            mDolbyLevel = 1;
        } else if (!hasSystemDolbySupport && hasTencentDolbySupport) {
            mDolbyLevel = 10;
        } else if (hasTencentDolbySupport && hasSystemDolbySupport) {
            mDolbyLevel = 11;
        }
    }

    /**
     * 获取杜比级别<br />
     */
    private int getDolbyLevel() {
        // -1 is the "not computed" marker, set initially and again by reset.
        if (mDolbyLevel == -1) {
            initInvariableParams();
        }
        return mDolbyLevel;
    }

    /**
     * Passes the start and end system-stat snapshots to DeviceUtils, which derives the average
     * from them.
     */
    private long averageCpuUsage() {
        return DeviceUtils.getAverageCpuUsage(mStartSystemStat, mEndSystemStat);
    }

    /**
     * 记录上报事件时间<br />
     */
    public void saveReport() {
        // Records the time that reportVV later sends as realEventTime when the saveReport flag is
        // 1.
        mEventTime = System.currentTimeMillis();
    }

    /**
     * 获取当时播放视频的上报信息<br />
     */
    public void reportInfoCopy() {
        // With a non-zero saveReport flag, the map comes from the current video info when it has
        // one; otherwise the AppInfo map is used. If neither source has a map, or reading one
        // throws, mExtralReportInfo keeps its earlier contents.
        Map<String, String> reportInfoMap = null;
        try {
            if (getSaveReport() != 0 && mPlayerVideoInfo != null && mPlayerVideoInfo.getReportInfoMap() != null) {
                reportInfoMap = mPlayerVideoInfo.getReportInfoMap();
            } else if (AppInfo.getReportInfoMap() != null) {
                reportInfoMap = AppInfo.getReportInfoMap();

            }
        } catch (Throwable th) {
            Logger2.info(TAG, "reportInfoMap:" + th.toString());
        }
        if (reportInfoMap != null) {
            // Clearing before copying replaces the whole map, so keys from an earlier video cannot
            // remain.
            mExtralReportInfo.clear();
            mExtralReportInfo.putAll(reportInfoMap);
        }
    }

    /**
     * 获取视频播放的来源类型<br />
     */
    public int getSourceType() {
        // Returns -1 unconditionally, and reportVV sends that as source_type.
        return -1;
    }
}
