/*
 * Fields shared by every parsed push message: channel, display style, push id and the raw JSON
 * source.
 */
package com.tencent.videolite.android.push.api.msg;

import com.tencent.videolite.android.push.api.constants.PushConnectType;

import java.util.HashMap;
import java.util.Map;

public class SimplePushMsg {
    public PushConnectType connectType;
    public int msgStyle;
    public String pushId;
    private Map<String, String> extras = new HashMap<>();
    public String rawJson;

}
