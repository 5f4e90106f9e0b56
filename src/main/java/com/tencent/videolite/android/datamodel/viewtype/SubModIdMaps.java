/*
 * Four shared maps, each given one "sub_mod_id" entry with its own value when the class is first
 * initialized.
 */
package com.tencent.videolite.android.datamodel.viewtype;

import android.support.v4.util.ArrayMap;

import java.util.Map;

public class SubModIdMaps {

    /**
     * The references are final but the ArrayMaps are mutable, so a put by any caller changes the
     * value every other user of that map sees.
     */
    public static final Map<String, String> defaultSubModIds = new ArrayMap<>();
    public static final Map<String, String> loginSubModIds = new ArrayMap<>();
    public static final Map<String, String> shareSubModIds = new ArrayMap<>();
    public static final Map<String, String> clipboardSubModIds = new ArrayMap<>();

    static {
        //默认值
        defaultSubModIds.put("sub_mod_id", "unknown");
        //userCenter 登录
        loginSubModIds.put("sub_mod_id", "userCenter_login");
        //分享id填充
        shareSubModIds.put("sub_mod_id", "shareid_fill");
        //剪切板vip活动
        clipboardSubModIds.put("sub_mod_id", "clipboard_vip_act");
    }


}
