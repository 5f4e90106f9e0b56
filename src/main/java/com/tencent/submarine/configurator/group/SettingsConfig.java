/*
 * Holds user-facing switches and counters of the "settings" group, each read through a typed
 * getter with its own default and written through a matching put method. Three switches are also
 * mirrored into LiveData: mobile-network download, mobile-network playback and skipping openings
 * and endings. The constructor posts their stored values, and each of their put methods writes the
 * store first and then posts the new value, so UI observers and later reads agree.
 */
package com.tencent.submarine.configurator.group;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.tencent.submarine.basic.kvimpl.CacheProxy;
import com.tencent.submarine.business.tab.manager.TabManagerHelper;

public class SettingsConfig extends BaseGroupConfig {

    private static final String GROUP_NAME = "settings";
    /**
     * Stored as "settings_definition_user". When nothing is stored, the default comes from the tab
     * configuration, looked up again on every read.
     */
    private static final String DEFINITION = "definition_user";
    private static final String ALLOW_DATA_DOWNLOAD = "allow_data_download";
    private static final String ALLOW_DATA_PLAY = "allow_data_play";
    private static final String SKIP_HEAD = "skip_head";
    private static final String HAS_ASSESSED_TO_THIRD_PARTY_CHECKLIST = "has_assessed_to_third_party_checklist";
    private static final String HAS_ASSESSED_TO_PRIVACY_PROTOCOL = "has_assessed_to_privacy_protocol";
    private static final String TOAST_SETTING_COUNT = "toast_setting_count";
    private static final String ALLOW_SMALL_WINDOW = "allow_small_window";
    private static final String ALLOW_OTHER_PUSH_CHANNER = "allow_other_push_channel";
    private static final String ALLOW_MESSAGE = "allow_message";
    // 严格模式（是否在LaunchTask执行时，抛出异常）
    private static final String LAUNCH_TASK_STRICT_SWITCH = "launch_task_strict_switch";
    // 剪切板开关（默认开启）
    private static final String CLIPBOARD_READ_SWITCH = "clipboard_read_switch";

    // 个性化内容推荐开关
    public static final String PERSONALIZED_CONTENT_RECOMMENDATION = "recommendation_switch";
    // 个性化内容推荐:个性化内容推荐的tag
    public static final String PERSONALIZED_INTEREST_TAGS = "interest_tags";


    /**
     * These change only through the matching put methods below. Writing the same keys through the
     * inherited put leaves observers on the old value.
     */
    private MutableLiveData<Boolean> liveSkipHead;
    private MutableLiveData<Boolean> liveDataMobileNetworkPlay;
    private MutableLiveData<Boolean> liveDataAllowMobileDownload;

    public SettingsConfig(CacheProxy cacheProxy) {
        super(cacheProxy);

        liveSkipHead = new MutableLiveData<>();
        // postValue hands the value to the main thread, so the constructor may run on any thread.
        // Observers receive the stored value once it is delivered.
        liveSkipHead.postValue(getSkipHeadBool());

        //移动网络播放
        liveDataMobileNetworkPlay = new MutableLiveData<>();
        liveDataMobileNetworkPlay.postValue(getDataPlayBool());

        //移动网络缓存
        liveDataAllowMobileDownload = new MutableLiveData<>();
        liveDataAllowMobileDownload.postValue(getDataDownloadBool());

    }

    /**
     * 默认清晰度
     */
    public String getDefinitionString() {
        // The fallback argument is evaluated before getString runs, so TabManagerHelper is queried
        // even when a definition is already stored.
        return getString(DEFINITION, TabManagerHelper.getConfigString("default_definition"));
    }

    /**
     * 保存默认清晰度
     */
    public void putDefinitionString(@NonNull String definition) {
        put(DEFINITION, definition);
    }

    /**
     * 移动网络缓存:开关
     */
    public boolean getDataDownloadBool() {
        // Defaults to off when nothing is stored, while mobile playback and skip-head default to
        // on.
        return getBool(ALLOW_DATA_DOWNLOAD, false);
    }

    /**
     * 移动网络缓存:添加开关监听
     */
    public LiveData<Boolean> getLiveDataAllowMobileDownload() {
        return liveDataAllowMobileDownload;
    }

    /**
     * 移动网络缓存:保存开关
     */
    public void putDataDownloadBool(boolean value) {
        put(ALLOW_DATA_DOWNLOAD, value);
        // Stored first, then posted. If several posts happen before the main thread runs,
        // observers see only the last value.
        liveDataAllowMobileDownload.postValue(value);
    }

    /**
     * 移动网络播放:开关
     */
    public boolean getDataPlayBool() {
        return getBool(ALLOW_DATA_PLAY, true);
    }

    /**
     * 移动网络播放:添加开关监听
     */
    public @NonNull
    LiveData<Boolean> getLiveDataMobileNetworkPlay() {
        return liveDataMobileNetworkPlay;
    }

    /**
     * 移动网络播放:保存开关
     */
    public void putDataPlayBool(boolean value) {
        put(ALLOW_DATA_PLAY, value);
        // Uses the same write-then-post order as putDataDownloadBool, which keeps the stored value
        // and the LiveData in step.
        liveDataMobileNetworkPlay.postValue(value);
    }

    /**
     * 自动跳过片头片尾:开关
     */
    public boolean getSkipHeadBool() {
        return getBool(SKIP_HEAD, true);
    }

    /**
     * 自动跳过片头片尾:添加开关监听
     */
    public @NonNull
    LiveData<Boolean> getLiveDataSkipHead() {
        return liveSkipHead;
    }

    /**
     * 自动跳过片头片尾:保存开关
     */
    public void putSkipHeadBool(boolean value) {
        put(SKIP_HEAD, value);
        liveSkipHead.postValue(value);
    }

    /**
     * 三方清单是否已经被访问
     */
    public boolean getHasAccessedToThirdPartyChecklist() {
        return getBool(HAS_ASSESSED_TO_THIRD_PARTY_CHECKLIST, false);
    }

    public void putHasAccessedToThirdPartyChecklistBool(boolean value) {
        put(HAS_ASSESSED_TO_THIRD_PARTY_CHECKLIST, value);
    }

    /**
     * 隐私政策是否已经被访问
     */
    public boolean getHasAccessedToPrivacyProtocol() {
        return getBool(HAS_ASSESSED_TO_PRIVACY_PROTOCOL, false);
    }

    public void putHasAccessedToPrivacyProtocolBool(boolean value) {
        put(HAS_ASSESSED_TO_PRIVACY_PROTOCOL, value);
    }

    /**
     * 设置视频过程中弹出Toast的次数
     */
    public int getShowToastSettingCount() {
        // Returns 0 until a count is saved. The value changes only when a caller writes it back
        // through putShowToastSettingCount.
        return getInteger(TOAST_SETTING_COUNT, 0);
    }

    /**
     * 设置视频过程中弹出Toast的次数
     */
    public void putShowToastSettingCount(int count) {
        put(TOAST_SETTING_COUNT, count);
    }

    /**
     * 允许浮窗开关
     */
    public boolean getSmallWindowBool() {
        // Like the push, message, clipboard and recommendation switches below, this reads as on
        // until a false value is stored.
        return getBool(ALLOW_SMALL_WINDOW, true);
    }

    /**
     * 设置允许浮窗开关
     */
    public void putSmallWindowBool(boolean value) {
        put(ALLOW_SMALL_WINDOW, value);
    }

    /**
     * 允许被其它的push渠道唤醒
     */
    public boolean getOtherPushChannelBool() {
        return getBool(ALLOW_OTHER_PUSH_CHANNER, true);
    }


    /**
     * 设置允许被其它的push渠道唤醒
     */
    public void putOtherPushChannel(boolean value) {
        put(ALLOW_OTHER_PUSH_CHANNER, value);
    }

    /**
     * 是否接受push消息
     */
    public boolean getMessageBool() {
        return getBool(ALLOW_MESSAGE, true);
    }

    /**
     * 设置是否接受push消息
     */
    public void putMessageBool(boolean value) {
        put(ALLOW_MESSAGE, value);
    }

    /**
     * LaunchTask执行时是否要抛出异常
     */
    public boolean getLaunchTaskStrictModeBool() {
        return getBool(LAUNCH_TASK_STRICT_SWITCH, false);
    }

    /**
     * 设置是否开启LaunchTask严格模式
     */
    public void putLaunchTaskStrictModeBool(boolean value) {
        put(LAUNCH_TASK_STRICT_SWITCH, value);
    }

    /**
     * 是否允许读取剪切板
     */
    public boolean getClipboardReadSwitchBool() {
        return getBool(CLIPBOARD_READ_SWITCH, true);
    }

    /**
     * 设置是否允许读取剪切板开关
     */
    public void putClipboardReadSwitchBool(boolean value) {
        put(CLIPBOARD_READ_SWITCH, value);
    }

    /**
     * 内容推荐开关
     */
    public boolean getContentRecommendationSwitchBool() {
        // Uses a public key constant, so other code can read the same stored
        // "settings_recommendation_switch" value through the inherited getters.
        return getBool(PERSONALIZED_CONTENT_RECOMMENDATION, true);
    }

    /**
     * 保存内容推荐开关
     */
    public void putContentRecommendationSwitchBool(boolean value) {
        put(PERSONALIZED_CONTENT_RECOMMENDATION, value);
    }

    /**
     * 获取兴趣标签推荐是否开启
     */
    public boolean getInterestTagsSwitchBool() {
        // The key holds a boolean switch, stored as "settings_interest_tags", and defaults to on.
        return getBool(PERSONALIZED_INTEREST_TAGS, true);
    }

    /**
     * 保存兴趣标签推荐开关
     */
    public void putInterestTagsSwitchBool(boolean value) {
        put(PERSONALIZED_INTEREST_TAGS, value);
    }


    /**
     * Supplies the "settings" prefix that BaseGroupConfig puts before every key above.
     */
    @Override
    public String getGroupName() {
        return GROUP_NAME;
    }
}
