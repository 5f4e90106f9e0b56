/*
 * Holds the string keys and values that the reporting code attaches to page, element and event
 * reports, grouped loosely by screen or feature. Each entry is a const val, so Kotlin inlines the
 * literal at every use site, and a changed value reaches only code that is recompiled against this
 * object. Several names share one literal, for example "title", "poster", "button", "tab", "quit"
 * and "volume". Reports built from different constants can therefore carry identical text and
 * cannot be told apart by value alone. The object has no state and no methods.
 */
package com.tencent.submarine.business.report

object ReportConstants {
    const val YOUNG_MODE_BTN = "young_mode"
    const val UN_YOUNG_MODE = "un_young_mode"
    /**
     * The REPORT_KEY_ constants from here to REPORT_KEY_LABEL_NAME are plain names, and nothing in
     * the object ties a key to the values it may take.
     */
    const val REPORT_KEY_FREE_BUTTON = "free_button"
    const val REPORT_KEY_FREE_SERVICE = "free_service"
    const val REPORT_KEY_PRIVACY_POLICY = "privacy_policy"
    const val REPORT_KEY_INFRINGEMENT_COMPLAINT = "infringement_complaint"
    const val REPORT_KEY_CLEAN_CACHE = "clean_cache"
    const val REPORT_KEY_ABOUT_PDD = "about_pdd"
    const val REPORT_KEY_TIPOFF = "tipoff"
    const val REPORT_KEY_FEEDBACK_HELP = "feedback_help"
    const val REPORT_KEY_PERSONAL_LIST = "personal_list"
    const val REPORT_KEY_PER_RECOMMEND = "per_recommend"
    const val REPORT_KEY_JUMP_OPENING = "jump_opening"
    const val REPORT_KEY_DEVICE_GRADE = "device_grade"
    const val REPORT_KEY_DOWNLOAD_RESULT = "download_result"
    const val REPORT_KEY_LABEL_NAME = "label_name"
    /**
     * The literal of this key is "content_status", not "switch_status".
     * ELEMENT_PARAM_KEY_SWITCH_STATUS further down is the constant whose value is "switch_status",
     * so the two must not be swapped when building a parameter map.
     */
    const val REPORT_KEY_SWITCH_STATUS = "content_status"
    /**
     * Switch state is sent as a string, "1" for on and "0" for off, not as a Boolean. For example,
     * an enabled switch gives the pair "content_status" -> "1".
     */
    const val REPORT_VALUE_SWITCH_ON = "1"
    const val REPORT_VALUE_SWITCH_OFF = "0"
    const val REPORT_VALUE_BOTTOM_CONTROLLER: String = "bottom_controller"

    const val REPORT_KEY_PAGE_TYPE = "page_type"
    /**
     * This value is meant to go with REPORT_KEY_BUTTON_TITLE, whose literal "title" is also held
     * by ELEMENT_LAUNCH_DIALOG_TITLE, ELEMENT_KEY_RESERVE_TITLE and SOURCE_ELEMENT_TITLE.
     */
    const val REPORT_VALUE_BUTTON_TITLE = "video_intro"
    const val REPORT_KEY_BUTTON_TITLE = "title"
    const val REPORT_KEY_BUTTON_POS = "button_pos"
    const val REPORT_KEY_IS_LOGIN = "is_login"
    const val REPORT_KEY_ITEM_ID = "item_id"
    const val REPORT_VALUE_TOP_TITLE = "top_title"

    /**
     * These three experiment-id keys are separate literals. The "#" separator defined as
     * EXPERIMENT_SEPARATOR sits further down.
     */
    const val CLIENT_EXPERIMENT_ID = "client_experiment_id"
    const val LM_EXPERIMENT_ID = "lm_experiment_id"
    const val EXPERIMENT_ID = "experiment_id"

    const val APP_KEY: String = "YOUR_APP_KEY"

    /**
     * The E_ prefix names elements and the PAGE_ prefix names pages. The values do not always
     * repeat the constant name: PAGE_DOWNLOAD_MANAGE_HOME is "page_download_home".
     */
    const val E_DOWNLOAD_SLCT = "download_slct"
    const val PAGE_NEW_DRAMA_HOME = "page_new_drama_home"
    const val E_DOWNLOAD_CONTENT_CARD = "download_content_card"
    const val PAGE_DOWNLOAD_MANAGE_HOME = "page_download_home"
    const val PAGE_DOWNLOAD_MORE = "page_more_slct_download"
    const val E_DOWNLOAD_LIST = "download_list"
    const val E_DOWNLOAD_BTN = "download_btn"
    const val E_AD_DOWNLOAD = "ad_download"

    const val PACKAGE_NAME = "package_name"
    const val E_CLARITY_BTN = "clarity_btn"

    const val REPORT_KEY_RTYPE = "rtype"
    const val REPORT_KEY_CHANNEL_ID = "channel_id"
    const val REPORT_KEY_CHANNEL_TEXT = "channel_text"
    /**
     * These page-id and element-id keys differ from PAGE_ID below, whose literal "page_id" is not
     * equal to "dt_pgid".
     */
    const val ELEMENT_PARAM_KEY_PG_ID = "dt_pgid"
    const val ELEMENT_PARAM_KEY_ATTACH_EID = "attach_eid"
    const val ELEMENT_KEY_EID = "eid"

    const val PAGE_PAGE_COLD_START = "page_cold_start"
    const val ELEMENT_LAUNCH_DIALOG_TITLE = "title"
    const val ELEMENT_LAUNCH_DIALOG_BUTTON = "button"
    const val SOURCE_ACTION_KEY = "playfrom"

    /**
     * Ad flags are strings paired with KEY_IS_AD_VID: an ad video reports "is_ad_vid" -> "1" and a
     * feature video reports "is_ad_vid" -> "0".
     */
    const val IS_AD_VID = "1"
    const val IS_FEATURE_VID = "0"
    const val KEY_IS_AD_VID = "is_ad_vid"

    const val PAGE_VIDEO_COLLECT = "page_video_collect"
    const val PAGE_VIDEO_BRIEF_INTRO = "page_video_brief_intro"
    const val ELEMENT_CLOSE_BTN = "close_btn"
    const val CLOSE_BTN = "close"

    const val PAGE_PLAY_HOME = "page_play_home"
    const val PAGE_PLAY_DETAIL = "page_play_detail"
    const val PAGE_PLAY_SET = "page_play_set"
    /**
     * The value "page_play_creator" follows the play-page naming rather than the constant name.
     * PAGE_CREATOR_EPISODE further down is "page_creator_video_list".
     */
    const val PAGE_CREATOR_FEEDS = "page_play_creator"
    const val ELEMENT_CREATOR_HEAD = "head"

    const val PAGE_SEARCH_HOME = "page_search_home"
    const val PAGE_SEARCH_SUG = "page_search_sug"
    const val PAGE_SEARCH_RESULT = "page_search_result"

    const val ELEMENT_SEARCH_BAR = "search_bar"
    const val ELEMENT_ID_SEARCH_BTN = "search_btn"
    const val ELEMENT_ID_INPUT_VIEW = "search_box"

    const val PAGE_TV_HOME = "page_tv_home"
    const val PAGE_TV_HOME_SEC = "page_tv_home_sec"
    const val PAGE_DOWNLOAD_MANAGE_HOME_SECOND = "page_download_home_sec"
    const val PAGE_TV_HOME_FILTER = "page_tv_home_filter"
    const val PAGE_USER_CENTER = "page_user_center"
    const val PAGE_USER_CENTER_SET = "page_user_center_set"
    const val PAGE_INVITE_FRIEND = "page_invite_friend"
    const val PAGE_LOGIN = "page_login"
    const val PAGE_LOGOUT = "page_logout"
    const val PAGE_YOUNG_MODE = "page_young_mode"
    const val PAGE_DETAIN_LOGIN = "page_login_detain"
    const val PAGE_DETAINMENT_FRIEND = "page_stay_friend"
    const val PAGE_BEGIN_GUIDE = "page_slide_up_down"
    const val ELEMENT_BEGIN_GUIDE = "slide_up_down"
    const val PG_LID = "pg_lid"
    const val PG_VID = "pg_vid"
    const val PG_CID = "pg_cid"
    const val ELEMENT_QUIT_BTN = "quit_btn"
    /**
     * ELEMENT_CHASE_PLAY carries "button", the same literal as ELEMENT_BUTTON and
     * ELEMENT_LAUNCH_DIALOG_BUTTON, so the element id alone does not separate these cases.
     */
    const val ELEMENT_CHASE_PLAY = "button"
    const val ELEMENT_INFORMATION_MANAGEMENT_FRAGMENT = "personal_demand_toast"
    const val ELEMENT_RECOMMENDATION_FRAGMENT = "recommend_toast"
    const val ELEMENT_AVATAR_FRAGMENT = "head_toast"
    const val ELEMENT_PRIVACY_SETTING_FRAGMENT = "set_privacy_toast"
    const val ELEMENT_PERSONAL_INFORMATION_FRAGMENT = "personal_info_toast"
    const val ELEMENT_WX_WITHDRAWAL_BTN = "wx_withdrawal_btn"

    /**
     * Page ids from here mostly use the "pg_" prefix, but there are exceptions. PG_NEW_USER_REWARD
     * and PG_USER_CENTER_WITHDRAWAL have no prefix, and PG_AD_LANDING uses "page_".
     */
    const val PG_USER_CENTER_TASK = "pg_user_center_task"
    const val PG_USER_CENTER_INCOM_LIST = "pg_user_center_incom_list"
    const val PG_PUSH_COINS = "pg_push_coins"

    // 新人权益引导页面
    const val PG_NEW_USER_REWARD = "new_user_reward"
    const val PG_USER_CENTER_WITHDRAWAL = "user_center_withdrawal"
    const val PG_UPDATE_VERSION = "pg_update_version"
    const val PG_DEFAULT_H5 = "pg_default_h5"
    const val PG_AD_LANDING = "page_ad_landing"
    const val PG_FISSION_INVITE_CODE = "pg_write_invite_code"
    const val PG_FISSION_INVITE_CONFIRM = "pg_friends_invite_confirm"
    const val PG_FISSION_INVITE_RESULT = "pg_invite_result"

    const val PAGE_USER_PRIVATE_PROTOCOL_CHANGED = "pg_private_old"
    const val PAGE_USER_PRIVATE_PROTOCOL_RETAIN_AGAIN = "pg_private_retain_again"

    const val PAGE_PARAM_CLOSE_CONTENT_RECOMMENDATION = "page_close_recommend"
    const val ELEMENT_CLOSE_RECOMMENDATION_CLOSE = "conconfirm_close"
    const val ELEMENT_CLOSE_RECOMMENDATION_KEEP = "keep_status"
    const val PAGE_CREATOR_EPISODE = "page_creator_video_list"

    const val PAGE_USER_PRIVATE_PROTOCOL = "pg_private"
    const val PAGE_USER_PRIVATE_PROTOCOL_RETAIN = "pg_private_retain"
    /**
     * ELEMENT_KEY_ACTIVITY_TITLE and ELEMENT_ACTIVITY_TITLE hold the same literal
     * "activity_title", so they are equal by value.
     */
    const val ELEMENT_KEY_ACTIVITY_TITLE = "activity_title"
    const val ELEMENT_PROMPT_TOAST = "prompt_toast"
    const val ELEMENT_TAB = "tab"
    const val ELEMENT_ACTIVITY_TITLE = "activity_title"
    /**
     * SOURCE_ELEMENT_POSTER equals ELEMENT_ID_POSTER and ELEMENT_ID_PLAYER ("poster").
     * SOURCE_ELEMENT_NEXT_BUTTON equals ELEMENT_ID_PLAY_NEXT ("next_button").
     */
    const val SOURCE_ELEMENT_POSTER = "poster"
    const val SOURCE_ELEMENT_TITLE = "title"
    const val SOURCE_ELEMENT_NEXT_BUTTON = "next_button"
    const val SOURCE_ELEMENT_AUTO_NEXT = "auto_next"
    const val SOURCE_ELEMENT_CELL = "cell"
    const val SOURCE_ELEMENT_EPISODE = "episode"
    const val SOURCE_TAB_FAVORITE = "favorite"
    const val SOURCE_TAB_HISTORY = "history"

    const val ELEMENT_KEY_INVITER = "inviter"
    const val ELEMENT_KEY_BRIGHTNESS = "brightness"
    const val ELEMENT_KEY_RESERVE_TITLE = "title"
    /**
     * "chase_type" takes "manual" or "auto". Reserve, chase and their two cancel forms are four
     * further string values below it.
     */
    const val ELEMENT_KEY_CHASE_TYPE = "chase_type"
    const val ELEMENT_VALUE_CHASE_TYPE_MANUAL = "manual"
    const val ELEMENT_VALUE_CHASE_TYPE_AUTO = "auto"
    const val ELEMENT_VALUE_RESERVE = "reserve"
    const val ELEMENT_VALUE_CHASE = "chase"
    const val ELEMENT_VALUE_CANCEL_RESERVE = "cancel_reserve"
    const val ELEMENT_VALUE_CANCEL_CHASE = "cancel_chase"
    /**
     * Agreement state uses the same "1"/"0" string encoding as the switch values above, so a
     * checked box reports "agreement_status" -> "1".
     */
    const val ELEMENT_KEY_AGREEMENT_STATUS = "agreement_status"
    const val ELEMENT_VALUE_AGREEMENT_CHECKED = "1"
    const val ELEMENT_VALUE_AGREEMENT_UNCHECKED = "0"
    const val ELEMENT_SELECT_BTN = "select_btn"
    const val ELEMENT_KEY_ERROR_CODE = "error"
    const val ELEMENT_KEY_IS_FISSION = "is_fission"
    const val ELEMENT_FILTER_BTN = "filter_btn"
    /**
     * The filter button position is sent as "top" or "bottom" under the generic key "position".
     */
    const val ELEMENT_KEY_FILTER_BTN_POSITION = "position"
    const val ELEMENT_VALUE_FILTER_BTN_POSITION_TOP = "top"
    const val ELEMENT_VALUE_FILTER_BTN_POSITION_BOTTOM = "bottom"

    const val PAGE_ID = "page_id"

    const val ELEMENT_ID_LOG_OUT = "log_out"

    const val ELEMENT_KEY_SET_BUTTON = "set_button"

    //------------------元素id
    const val ELEMENT_ID_SCAN_CODE = "scan_code"
    const val ELEMENT_ID_LOGIN_WECHAT = "login_wechat"
    /**
     * The explicit String type on some of these constants changes nothing, because a const val
     * initialised with a string literal is inferred as String anyway.
     */
    const val ELEMENT_ID_EPISODE: String = "episode_slct"
    const val ELEMENT_ID_BACK_BTN: String = "return_btn"
    const val ELEMENT_ID_ICON: String = "icon"
    const val ELEMENT_ID_TAB: String = "tab"
    /**
     * "tab_idx" is a separate key from "tab_id". REPORT_VALUE_TAB_WATCH_HISTORY and
     * ELEMENT_VALUE_ICON_NAME_HISTORY share the literal "watch_history".
     */
    const val REPORT_KEY_TAB_ID: String = "tab_id"
    const val REPORT_KEY_TAB_INDEX: String = "tab_idx"
    const val REPORT_VALUE_TAB_MY_ATTENT: String = "my_fellow"
    const val REPORT_VALUE_TAB_MY_COLLECTION: String = "my_collection"
    const val REPORT_VALUE_TAB_WATCH_HISTORY: String = "watch_history"
    const val REPORT_VALUE_TAB_SETTING: String = "set"
    const val ELEMENT_ID_MORE = "more"
    const val ELEMENT_ID_RETRY_BTN = "retry_btn"
    const val ELEMENT_ID_RETURN_TOP = "return_top"
    const val ELEMENT_ID_TOP_BTN = "top_btn"
    const val ELEMENT_ID_PRIVACY_AGREE_BTN = "privacy_agreement_btn"
    const val ELEMENT_ANONYMOUS_TAB_LOGIN_BTN = "login_btn"
    const val ELEMENT_REFRESH_BUTTON = "refresh"

    const val ELEMENT_KEY_ICON_NAME = "icon_name"
    const val ELEMENT_VALUE_ICON_NAME_FAVORITE = "collect"
    const val ELEMENT_VALUE_ICON_NAME_HISTORY = "watch_history"
    const val ELEMENT_VALUE_ICON_NAME_DOWNLOAD = "download"
    const val ELEMENT_VALUE_ICON_NAME_SETTING = "set_btn"
    const val ELEMENT_VALUE_ICON_NAME_COUPON = "coupon"

    /**
     * Icon status codes are strings, so a ready icon reports "icon_status" -> "2" rather than a
     * number.
     */
    const val ELEMENT_KEY_ICON_STATUS = "icon_status"
    const val ELEMENT_VALUE_ICON_STATUS_DOING = "1"
    const val ELEMENT_VALUE_ICON_STATUS_READY = "2"
    const val ELEMENT_VALUE_ICON_STATUS_FINISH = "3"

    const val ELEMENT_AVATAR_DOWNLOAD_BTN = "head_download"

    const val REPORT_KEY_SERVICE_PROTOCOL = "service_protocol"
    const val PAGE_PARAM_RESULT = "is_success"
    const val PAGE_PARAM_TITLE_TEXT = "title_txt"
    const val ELEMENT_LOGIN_DONE = "login_done"

    const val ELEMENT_LOGIN_CANCEL = "login_cancel"
    const val ELEMENT_LOGIN_FAIL = "login_failed"
    const val ELEMENT_PRIVACY_PROTOCOL_BTN = "privacy_protocol"

    /**
     * 主动搜索
     */
    const val ELEMENT_PARAM_QUERY_TXT = "query_txt"

    /**
     * An id joined with this separator must not itself contain "#", or splitting on it yields
     * extra parts. For example, "a#b" joined with "c" splits into three pieces instead of two.
     */
    const val EXPERIMENT_SEPARATOR = "#"

    /**
     * Both Unicom values are strings: "-1" and "2". The key for them is "unicom_free", and no
     * other state value is defined here.
     */
    const val REPORT_KEY_UNICON_FREE_NONE = "-1"
    const val REPORT_KEY_UNICOM_FREE_ENABLE = "2"
    const val REPORT_KEY_UNICOM_FREE = "unicom_free"

    const val REPORT_KEY_FLOW_AUTOPLAY = "flow_autoplay"
    const val ELEMENT_COINS_AMOUNT = "coins_amount"
    const val ELEMENT_COIN_ENTRANCE = "coin_entrance"

    const val ELEMENT_ALL_WORKS = "all_works"
    const val ELEMENT_ALL_OPS = "works_choose"
    const val ELEMENT_ID_COIN_PENDANT = "coin_pendant"
    const val ELEMENT_ID_COIN_TIPS = "coin_tips"

    const val ELEMENT_ACTIVITY_TIPS_TEXT = "tips_text"

    const val REPORT_KEY_PRIVACY_PROTECT = "privacy_protect"

    /**
     * 新注册用户弹窗岛报内容
     */
    const val ELEMENT_NEW_USER_TIPS = "new_user_tips"
    /**
     * ELEMENT_QUIT and ELEMENT_ID_QUIT both hold "quit". ELEMENT_I_KNOW ("iknow") differs from
     * I_KONW_BTN ("iknow_btn").
     */
    const val ELEMENT_QUIT = "quit"
    const val ELEMENT_I_KNOW = "iknow"

    /**
     * 奖品活动
     */
    const val ELEMENT_PRIZE_ACTIVITY = "prize_activity"

    /**
     * Update prompts report "new_version" and "update_type", and "update_type" is set to either
     * "force" or "prompt".
     */
    const val PAGE_PARAM_NEW_VERSION = "new_version"
    const val PAGE_PARAM_UPDATE_TYPE = "update_type"
    const val ELEMENT_VALUE_UPDATE_TYPE_FORCE = "force"
    const val ELEMENT_VALUE_UPDATE_TYPE_PROMPT = "prompt"

    const val ELEMENT_ID_INVITE_FRIEND_BTN = "invite_btn"
    const val REPORT_KEY_ACTIVATE_CARD = "activate_card"

    const val ELEMENT_NEW_VERSION_UPDATE = "new_version_update"
    const val ELEMENT_NEW_VERSION_CLOSE = "new_version_close"

    /**
     * 下载列表
     */
    const val ELEMENT_KEY_DOWNLOAD_SOURCE = "download_source"
    /**
     * Only one download-source value, "1", is defined under "download_source". ELEMENT_KEY_VOLUME
     * ("volume") equals ELEMENT_ID_VOLUME.
     */
    const val ELEMENT_VALUE_DOWNLOAD_SOURCE = "1"
    const val ELEMENT_KEY_VOLUME = "volume"

    // 播放器的元素名称
    const val ELEMENT_ID_PLAYER = "poster"
    const val ELEMENT_ID_POSTER = "poster"
    /**
     * Several player element ids differ from their constant names. ELEMENT_ID_RESOLUTION is
     * "clarity", ELEMENT_ID_SEEKBAR is "drag_bar" and ELEMENT_ID_DOUBLE_TAB_PAUSE is
     * "double_tap_gesture", so reports should be matched by the literal, not the name.
     */
    const val ELEMENT_ID_PLAY_SPEED = "playspeed"
    const val ELEMENT_ID_RESOLUTION = "clarity"
    const val ELEMENT_ID_BRIGHTNESS = "brghtness"
    const val ELEMENT_ID_VOLUME = "volume"
    const val ELEMENT_ID_PLAY_PAUSE = "play_pause"
    const val ELEMENT_ID_GET_GOLD_COINS = "get_gold_coins"
    const val ELEMENT_ID_QUIT = "quit"
    const val ELEMENT_ID_SEEKBAR = "drag_bar"
    const val ELEMENT_ID_PLAY_NEXT = "next_button"
    const val ELEMENT_ID_DOUBLE_TAB_PAUSE = "double_tap_gesture"
    const val ELEMENT_ID_HOLD_ON_FORWARD = "holdon_forward"
    const val ELEMENT_ID_HORIZONTAL_SCROLL_SEEK = "player_pan_gesture"
    /**
     * Playback errors use "error_play" for the element and "error_play_btn" for its button. Both
     * are distinct from ELEMENT_ID_RETRY_BTN ("retry_btn").
     */
    const val ELEMENT_ID_ERROR_PLAY = "error_play"
    const val ELEMENT_ID_PLAYER_RETRY_BTN = "error_play_btn"

    const val ELEMENT_ID_BANNER = "banner"
    const val ELEMENT_ID_SHARE_BTN = "share_btn"

    const val ELEMENT_ID_VL_CARD = "vl_card"

    /**
     * 剪贴板
     */
    const val ELEMENT_CLIPBOARD_TRIGGER_SUCCESS = "clipboard_trigger_success"

    /**
     * 投屏引导弹窗
     */
    const val ELEMENT_CALL_INSTALL = "call_install"
    const val I_KONW_BTN = "iknow_btn"
    const val ELEMENT_DOWNLOAD_COMPLETED = "download_completed"

    /**
     * 退出登录
     */
    const val ELEMENT_ID_NOT_LOG_OUT = "not_log_out"

    /**
     * 活动入口
     */
    const val ELEMENT_ID_ACTIVITY_TIPS = "activity_tips"

    const val ELEMENT_EMPTY_IMAGE = "empty_image"
    const val ELEMENT_ERROR_IMAGE = "error_image"

    /**
     * ELEMENT_BUTTON repeats "button", so by value it equals ELEMENT_CHASE_PLAY and
     * ELEMENT_LAUNCH_DIALOG_BUTTON.
     */
    const val ELEMENT_BUTTON = "button"
    const val ELEMENT_TAB_PRIVACY_SETTING_BTN = "set_privacy"

    /**
     * 兴趣推荐标签页
     */
    const val ELEMENT_ID_INTEREST_TAG_SWITCH = "interest_tag_switch"
    const val ELEMENT_ID_MORE_INTEREST_TAG = "more_interest_tag"

    /**
     * This switch element is "content_switch" and its state key is "switch_status". That key is
     * not REPORT_KEY_SWITCH_STATUS, whose value is "content_status".
     */
    const val ELEMENT_CONTENT_RECOMMENDATION_SWITCH = "content_switch"
    const val ELEMENT_PARAM_KEY_SWITCH_STATUS = "switch_status"
    const val ELEMENT_AGREE = "agree"
    const val ELEMENT_DISAGREE = "disagree"
    const val ELEMENT_THIRD_PARTY_SHARED_LIST_BTN = "shared_list"

    //------------------新增奖励埋点数据上报
    const val ELEMENT_FISSION_SHARE_FRIENDS = "share_friends"
    /**
     * These values end in "_btn" or "_float" while most of their names do not. For example,
     * ELEMENT_FISSION_SUBMIT_FOR_REWARD is "submit_get_coins_btn".
     */
    const val ELEMENT_FISSION_INPUT_AGAIN = "enter_input_again_btn"
    const val ELEMENT_FISSION_INVITE_AUTO = "friends_invite_confirm_float"
    const val ELEMENT_FISSION_CONFIRM_VERIFY = "friends_invite_confirm_btn"
    const val ELEMENT_FISSION_SUBMIT_FOR_REWARD = "submit_get_coins_btn"
}
