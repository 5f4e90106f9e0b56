/*
 * Collects the string constants shared around routing: parameter names, fixed values those
 * parameters may take, and prefixes for building values. Constants are grouped by topic under
 * editor folds. A key constant is usually followed by the values that go with it, such as the
 * display animation key and its three directions, or the download page key and its three pages.
 * All of them are compile-time strings, so their literals are inlined wherever they are used.
 */
package com.tencent.submarine.business.route

object ActionKey {
    // 外部行为
    //<editor-fold desc = "外部行为">
    const val AD_REWARD_INDEX = "index"
    const val AD_REWARD_MOD_ID = "mod_id"
    const val AD_REWARD_PARAMS = "params"
    const val AD_REWARD_SCENE_TYPE = "sceneType"
    const val AD_REWARD_ITEM_INDEX = "item_idx"
    const val NEED_AUTH: String = "needAuth"
    /**
     * Paired with NEED_AUTH: this is the value that key carries. It is kept as a string, so it is
     * compared as text rather than parsed as a number.
     */
    const val NEED_AUTH_VALUE: String = "1"
    const val REF_PARAMS: String = "refParams"

    // 广告 modId
    const val AD_REWARD_MOD_ID_CASH_ACTIVITY = "cash_activity"

    // 显示动画
    const val DISPLAY_ANIMATION: String = "activity_display_anim"
    /**
     * These are the three values that DISPLAY_ANIMATION may hold.
     */
    const val DISPLAY_ANIMATION_FROM_CURRENT: String = "from_current"
    const val DISPLAY_ANIMATION_FROM_BOTTOM: String = "from_bottom"
    const val DISPLAY_ANIMATION_FROM_RIGHT: String = "from_right"

    const val DEVELOPER_STATE: String = "devState"
    // </editor-fold>

    // 自定义key
    //<editor-fold desc = "自定义key">
    const val K_FIELD_KEY_URL: String = "url"
    const val K_FIELD_KEY_FROM: String = "from"
    const val K_LAUNCH_PARAMS_SHORTCUT: String = "shortcut_launch"
    const val K_FIELD_KEY_QUERY_FROM: String = "queryfrom"
    const val K_FIELD_KEY_PUSH_TYPE: String = "pushType"
    const val K_FIELD_KEY_PUSH_NEXT_ACTION: String = "nextAction"
    const val K_FIELD_KEY_FORMAT: String = "format"
    const val K_FIELD_KEY_CID: String = "cid"
    const val K_FIELD_KEY_LID: String = "lid"
    const val K_FIELD_KEY_VID: String = "vid"
    const val K_FIELD_KEY_WATCH_TIME: String = "watchTime"
    const val K_FIELD_KEY_IS_OFFLINE: String = "is_offline"
    const val K_FIELD_KEY_TYPE: String = "type"
    const val K_FIELD_KEY_PATH: String = "path"
    const val K_FIELD_KEY_LINK: String = "link"
    const val K_FIELD_KEY_TITLE: String = "title"
    const val K_FIELD_KEY_SUB_TITLE: String = "subtitle"
    const val K_FIELD_KEY_CREATOR_NAME: String = "creatorName"
    const val K_FIELD_KEY_CREATOR_LABEL_TEXT: String = "creatorLabelText"
    const val K_FIELD_KEY_CREATOR_IMAGE: String = "creatorImage"
    const val K_FIELD_KEY_CREATOR_ID: String = "creatorId"
    const val K_FIELD_SEARCH_KEY: String = "searchKey"
    const val K_FIELD_KEY_FRIEND_HELP_RESULT: String = "friend_help_result"
    const val K_FIELD_KEY_FISSION_RESULT: String = "fission_result"
    const val K_FIELD_KEY_START_TIME_MS = "startTime_ms"

    /**
     * These are prefixes, not whole values. Each ends with an underscore so that text appended to
     * it stays separated; for example, the push prefix plus "abc" gives "push_abc".
     */
    const val K_FIELD_VALUE_PRE_THIRD: String = "third_"
    const val K_FIELD_VALUE_PRE_PUSH: String = "push_"

    // 字段值
    const val K_FIELD_VR_PAGE_ID: String = "vrpageid"
    /**
     * This is a value, while K_FIELD_VR_PAGE_ID above keeps the K_ naming used for keys.
     */
    const val V_FIELD_TYPE_MIX_PUSH: String = "mixPush"
    //</editor-fold>

    //<editor-fold desc = "个人中心自定义">
    const val K_PERSONAL_CENTER_TAB_KEY: String = "tabKey"
    const val K_PERSONAL_CENTER_TAB_NAME: String = "tabName"
    const val K_PERSONAL_CENTER_TAB_FAVORITE_NAME: String = "我的追剧"
    const val K_PERSONAL_CENTER_TAB_ATTENT_NAME: String = "我的关注"
    const val K_PERSONAL_CENTER_TAB_WATCHRECORD_NAME: String = "观看历史"
    const val K_PERSONAL_CENTER_TAB_FAVORITE_KEY: String = "favorite"
    const val K_PERSONAL_CENTER_TAB_ATTENT_KEY: String = "attent"
    const val K_PERSONAL_CENTER_TAB_WATCHRECORD_KEY: String = "history"
    const val K_PERSONAL_CENTER_TAB_SETTING_KEY: String = "setting"
    const val K_PERSONAL_CENTER_MULTI_PATH: String = "destPath"
    const val K_PERSONAL_CENTER_TAB_GOLDCOIN_NAME: String = "精品专享"
    const val K_PERSONAL_CENTER_TAB_GOLDCOIN_KEY: String = "coin"

    const val K_PERSONAL_CENTER_TAB_SETTING_NAME: String = "设置"
    /**
     * Parameter name for a settings item; the two item constants below are values for it.
     */
    const val K_PERSONAL_CENTER_TAB_SETTING_ITEM: String = "itemName"

    // 个人中心-setting入口的item
    const val K_PERSONAL_CENTER_TAB_SETTING_ITEM_CARRIER_APPLY: String = "联通王卡免流服务"
    const val K_PERSONAL_CENTER_TAB_SETTING_ITEM_CARRIER_ACTIVATE: String = "联通王卡激活"

    const val K_PERSONAL_CENTER_ITEM_KEY: String = "itemKey"
    //</editor-fold>

    // 青少年监护人
    const val K_TEEN_GUARDIAN_STATUS = "teen_guardian_status"

    // 广告上报参数
    const val K_REPORT_PARAM_SHORTCUT: String = "call_scheme_url"


    // 开发者调试参数
    const val K_ORIGINAL_URL: String = "originalUrl"
    const val K_CREATOR_INFO: String = "creatorInfo"
    const val K_CKEY: String = "ckey"

    /**
     * ID_REPORT_EVENT_VST
     * 用于上报一些业务逻辑事件统计
     */
    const val ID_REPORT_EVENT_VST: String = "dt_vst"

    // 精品下载管理页统一key
    const val K_DOWNLOAD_MANAGE_PAGE_KEY: String = "downloadPageName"
    const val K_DOWNLOAD_MANAGE_MAIN_PAGE: String = "main"
    const val K_DOWNLOAD_MANAGE_DOWNLOADING_PAGE: String = "downloading"
    const val K_DOWNLOAD_MANAGE_DOWNLOAD_COLLECTION_PAGE: String = "downloadCollection"
    const val KEY_FEEDS_PLAY_ERROR_FROM: String = "feeds_play_error_from"
    /**
     * Key paired with the FEED_PLAY_SOURCE_* values below. "history" here is the same literal as
     * K_PERSONAL_CENTER_TAB_WATCHRECORD_KEY, so comparing the bare string cannot tell the two
     * groups apart.
     */
    const val K_FIELD_KEY_FEEDS_PLAY_SOURCE: String = "feeds_play_source"
    const val FEED_PLAY_SOURCE_FEEDS: String = "feeds"
    const val FEED_PLAY_SOURCE_VARIETY: String = "variety"
    const val FEED_PLAY_SOURCE_HISTORY: String = "history"
    const val FEED_PLAY_SOURCE_CREATOR: String = "creator"
    const val FEED_PLAY_SOURCE_COLLECT: String = "collect"
    const val FEED_PLAY_SOURCE_AD: String = "ad"
}
