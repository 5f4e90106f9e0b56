/*
 * Declares the app's persisted settings as public static typed key-value items, each pairing a
 * storage key string with a fallback value, for code elsewhere to read and write directly. The
 * fields are mutable, non-final statics shared across the process and created once when the class
 * loads. The key string, not the field name, identifies the stored entry. Changing a key therefore
 * makes the item stop seeing values saved under the old key. The items cover identifiers, QMF
 * settings, first-run and authorization flags, red-dot and badge state, cached models and UI guide
 * flags.
 */
package com.tencent.videolite.android.business.config.settings;

import com.tencent.videolite.android.datamodel.model.ChannelItemListWrapper;
import com.tencent.videolite.android.datamodel.model.ChannelItemWrapper;
import com.tencent.videolite.android.datamodel.model.SearchRankCacheModel;
import com.tencent.videolite.android.datamodel.model.WatchRecordCacheModel;
import com.tencent.videolite.android.datamodel.model.WatchRecordTmpCacheModel;
import com.tencent.videolite.android.kv.typed.KvBoolValue;
import com.tencent.videolite.android.kv.typed.KvFloatValue;
import com.tencent.videolite.android.kv.typed.KvIntValue;
import com.tencent.videolite.android.kv.typed.KvLongValue;
import com.tencent.videolite.android.kv.typed.KvObjectValue;
import com.tencent.videolite.android.kv.typed.KvStringValue;

/**
 * Holds no instance state; every member is a static item referenced as ConfigKeys.name.
 */
public class ConfigKeys {

    /**
     * Empty-string fallback. BusinessConfigImpl exposes both this item and its current value,
     * through getOmgIdItem and getOmgId.
     */
    public static KvStringValue omgId = new KvStringValue("business_config_omg_id", "");

    /**
     * Read by BusinessConfigImpl.getBusinessId, which returns the empty string until a value is
     * stored.
     */
    public static KvStringValue businessId = new KvStringValue("business_config_business_id", "");

    /**
     * BusinessConfigImpl.getQimei does not read this item; it asks GuidManager for its cached guid
     * instead.
     */
    public static KvStringValue qimei = new KvStringValue("business_config_qimei", "");

    //qmf配置相关
    public static KvIntValue qmfAppId = new KvIntValue("business_config_qmf_app_id", 10012);

    /**
     * BusinessConfigImpl.getQmfPlatform narrows this value to a byte, so stored values must lie
     * between -128 and 127 to come back unchanged. The fallback 1 does.
     */
    public static KvIntValue qmfPlatform = new KvIntValue("business_config_qmf_platform", 1);

    //默认频道列表
    public static KvObjectValue<ChannelItemListWrapper> defaultChannelItemList = new KvObjectValue<>("business_config_default_channel_item_list", ChannelItemListWrapper.EMPTY);

    //是否已同意授权
    public static KvBoolValue userAuthorization = new KvBoolValue("business_config_user_authorization", false);

    //是否处于安装后第一次启动
    public static KvBoolValue appFirstRunAfterInstall = new KvBoolValue("business_config_app_first_run_after_install", true);

    /**
     * The red-dot flags fall back to false, so each reads false until some code stores true under
     * its key.
     */
    public static KvBoolValue homeRedDotShow = new KvBoolValue("kv_home_red_dot_show", false);

    /**
     * Uses a separate key from the home flag, so the personal-centre dot is tracked independently.
     */
    public static KvBoolValue personCenterRedDotShow = new KvBoolValue("kv_person_center_red_dot_show", false);

    /**
     * Has the same false fallback as the other red-dot flags, kept under its own key.
     */
    public static KvBoolValue aboutVersionRedDotShow = new KvBoolValue("kv_about_version_red_dot_show", false);

    /**
     * 自定义亮度设置
     */
    public static KvFloatValue customBrightness = new KvFloatValue("custom_brightness_key", -1f);

    /**
     * 升级弹窗最后一次弹出时间
     */
    public static KvLongValue upgradeDialogShowTime = new KvLongValue("kv_upgrade_dialog_show_time", -1L);

    /**
     * 观看记录
     */
    public static KvObjectValue<WatchRecordCacheModel> watchRecordCache = new KvObjectValue<>("kv_watch_record_cache", new WatchRecordCacheModel());

    /**
     * 临时存储的观看记录数据
     */
    public static KvObjectValue<WatchRecordTmpCacheModel> watchRecordTmpCache = new KvObjectValue<>("kv_watch_record_tmp_cache", new WatchRecordTmpCacheModel());

    /**
     * 好莱坞沙盒配置
     */
    public static KvIntValue hollywoodSandBox = new KvIntValue("business_config_hollywood_sand_box", 0);
    /**
     * 搜索排行缓存
     */
    public static KvObjectValue<SearchRankCacheModel> searchRankCache = new KvObjectValue<>("kv_search_rank_cache", new SearchRankCacheModel());

    /**
     * 是否开启下载过程中的通知栏
     */
    public static KvBoolValue appDownloadNotificationOpen = new KvBoolValue("kv_app_download_notification_open", true);


    /**
     * 角标，一天内设置次数
     */
    public static KvIntValue badgerShowTimesInDays = new KvIntValue("KV_BADGER_SHOW_TIMES_IN_DAYS", 0);

    /**
     * 角标，最后一次展示的数量
     */
    public static KvIntValue badgerLastShowNum = new KvIntValue("KV_BADGER_LAST_SHOW_NUM", 0);
    /**
     * 角标，最后一次设置的时间
     */
    public static KvLongValue badgerLastSetTimeMs = new KvLongValue("KV_BADGER_LAST_SET_TIME_MS", 0L);
    /**
     * 角标，最后一次设置时间所处的天
     */
    public static KvStringValue badgerLastShowDay = new KvStringValue("KV_BADGER_LAST_SHOW_DAY", "");

    /**
     * 记录最近一次使用的邀请码剪贴板内容
     */
    public static KvStringValue lastInvitationCodeClipText = new KvStringValue("kv_last_used_invitation_code_clip_text", "");

    // 平台实验桶号
    @Deprecated
    public static KvIntValue platBucketId = new KvIntValue("kv_plat_bucket_id", 0);

    // 桶ID对应的其他实验参数
    public static KvStringValue platBucketExtra = new KvStringValue("kv_plat_bucket_extra", "");

    // 平台extend字段
    @Deprecated
    public static KvStringValue platExtentExtra = new KvStringValue("kv_plat_extent_extra", "");

    //是否使用Web应用页
    public static KvBoolValue useWebApp = new KvBoolValue("business_config_use_web_app", true);

    //需要恢复展示的频道数据
    public static KvObjectValue<ChannelItemWrapper> needResumeShowChannelData = new KvObjectValue<>(
            "kv_need_resume_show_channel_data", new ChannelItemWrapper());


    /**
     * App安装后第一次启动的时机
     */
    public static KvLongValue appActivationTime = new KvLongValue("kv_app_activation_time", 0L);
    /**
     * 当前弹出开通VIP参与活动弹窗的次数
     */
    public static KvIntValue vipActDialogShowTimes = new KvIntValue("kv_vip_act_dialog_show_times", 0);


    /**
     * css资源文件版本号
     */
    public static KvStringValue cssDataVersion = new KvStringValue("kv_css_data_version", "-1");


    /**
     * 推荐开关扩展信息
     */
    public static KvIntValue recommendSwitchExtInfo = new KvIntValue("kv_recommend_swicth_ext_info", 1);


    /**
     * 全屏首页引导弹层是否已经展示
     */
    public static KvBoolValue hasShowFsHomeGuide = new KvBoolValue("kv_has_show_fs_home_guide", false);

    /**
     * 全屏首页左滑Icon是否已经展示
     */
    public static KvBoolValue hasShowFsLeftShow = new KvBoolValue("KV_HAS_SHOW_FS_LETF_SHOW", false);


    /**
     * 全屏首页竖滑是否已经展示
     */
    public static KvBoolValue hasShowFsVerticalShow = new KvBoolValue("KV_HAS_SHOW_FS_VERTICAL_SHOW", false);


    /**
     * omgid获取失败相关key
     */

    public static KvBoolValue isGetOmgIdInfoFail = new KvBoolValue("KV_IS_GET_OMGIDINFO_FAIL", false);

    /**
     * Companion to isGetOmgIdInfoFail, with the same false fallback. The key string must stay
     * exactly as written, since the key, not the field name, selects the stored flag.
     */
    public static KvBoolValue hasReportGetOmgIdInfoFail = new KvBoolValue("KV_HAS_REPORD_GET_OMGIDINFO_FAIL", false);


    /**
     * 安装后第一次启动，供tetrack使用
     */
    public static KvBoolValue appFirstRunAfterInstallForTetrack = new KvBoolValue("kv_app_first_run_after_install_for_tetrack", true);

}
