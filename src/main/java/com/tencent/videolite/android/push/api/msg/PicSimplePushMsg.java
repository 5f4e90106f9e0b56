/*
 * Text push message that also carries a picture URL.
 */
package com.tencent.videolite.android.push.api.msg;

public class PicSimplePushMsg extends TextSimplePushMsg {
    public String picUrl;
}
