/*
 * Declares the app's persisted key-value settings as shared static fields, each binding a storage
 * key to an initial value through the KV wrapper type that matches the value: strings, flags,
 * longs, one int and one list. Other classes read and write these fields directly; for example,
 * BusinessConfigImpl reads the two Qimei entries.
 */
package com.tencent.submarine.business.config.main;

import com.tencent.submarine.basic.kvimpl.config.KVBool;
import com.tencent.submarine.basic.kvimpl.config.KVInteger;
import com.tencent.submarine.basic.kvimpl.config.KVLong;
import com.tencent.submarine.basic.kvimpl.config.KVObject;
import com.tencent.submarine.basic.kvimpl.config.KVString;

import java.util.ArrayList;
import java.util.List;

public class BusinessConfigKV {
    public static KVString KV_QIMEI = new KVString("business_config_qimei", "");
    public static KVString KV_LOCAL_GUID = new KVString("business_config_local_guid", "");
    public static KVString KV_QIMEI36 = new KVString("business_config_qimei36", "");
    /**
     * Starts TRUE, while every red-dot flag below starts FALSE.
     */
    public static KVBool KV_APP_FIRST_RUN_AFTER_INSTALL = new KVBool("business_config_app_first_run_after_install", Boolean.TRUE);
    /**
     * 首页列表tablayout分类是否有信息红点提示
     */
    public static KVBool KV_HOME_RED_DOT_SHOW = new KVBool("kv_home_red_dot_show", Boolean.FALSE);

    public static KVBool KV_PERSON_CENTER_RED_DOT_SHOW = new KVBool("kv_person_center_red_dot_show", Boolean.FALSE);
    public static KVBool KV_ABOUT_VERSION_RED_DOT_SHOW = new KVBool("kv_about_version_red_dot_show", Boolean.FALSE);

    /**
     * Upgrade timestamps start at -1 rather than 0, which keeps an unset time apart from the
     * activation-time and start-count entries below that start at 0.
     */
    public static KVLong KV_UPGRADE_DIALOG_SHOW_TIME = new KVLong("kv_upgrade_dialog_show_time", -1L);
    public static KVLong KV_UPGRADE_FIRST_START_TIME = new KVLong("kv_upgrade_first_start_time", -1L);
    public static KVString KV_UPGRADE_FIRST_START_VERSION_NAME = new KVString("kv_upgrade_first_start_version_name", "");

    public static KVLong KV_APP_ACTIVATION_TIME = new KVLong("kv_app_activation_time", 0L);
    public static KVLong KV_APP_START_TIMES = new KVLong("kv_app_start_times", 0L);

    /**
     * Held as a string starting at "0" rather than as a KVLong, so readers must parse it before
     * counting.
     */
    public static KVString KV_HOME_PAGE_REQUEST_TIMES = new KVString("kv_home_page_request_times", "0");

    /**
     * The second argument is a single ArrayList created once, when the class loads.
     */
    public static KVObject<List<String>> KV_SEARCH_HISTORY = new KVObject<>("kv_search_history", new ArrayList<>());

    /**
     * 上一次给bugly设置deviceId时间
     */
    public static KVLong KV_LAST_SET_BUGLY_DEVICE_ID_TIME = new KVLong("kv_last_set_bugly_device_id_time", -1L);
    /**
     * 设置android id给bugly deviceId
     */
    public static KVBool KV_SET_ANROID_ID_TO_BUGLY_DEVICE_ID = new KVBool("kv_set_android_id_to_bugly_device_id", Boolean.FALSE);
    /**
     * 上次分享的邀请码
     */
    public static KVString KV_SHARE_INVITER_CODE = new KVString("kv_share_inviter_code", "");
    /**
     * 分类列表json
     */
    public static KVString KV_CATEGORY_LIST_JSON = new KVString("kv_category_list_json", "");
    /**
     * 分类默认选中id
     */
    public static KVInteger KV_CATEGORY_DEFAULT_ID = new KVInteger("kv_category_default_id", 0);
    /**
     * 全民超级vip,用户是否开通过
     */
    public static KVBool KV_HAS_OPEN_FREE_VIP = new KVBool("kv_has_open_free_vip", Boolean.FALSE);

}
