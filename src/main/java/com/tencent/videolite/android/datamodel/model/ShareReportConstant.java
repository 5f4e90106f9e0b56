/*
 * Maps share channels to the sub-module id strings reported when a share item is clicked, for
 * three panel layouts plus a default set. Two static blocks fill hash maps for the small panel,
 * its icon button and the full-screen panel, and then fill array maps with the default ids. The
 * getters return the static maps themselves, so all callers share one instance. The id methods
 * build their result from the default map plus a prefix, and fall back to a fixed id for channels
 * without an entry.
 */
package com.tencent.videolite.android.datamodel.model;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.tencent.videolite.android.share.api.ShareChannel;

import java.util.HashMap;

/**
 * 通用分享item点击事件上报常量
 */
public class ShareReportConstant {

    private static HashMap<ShareChannel, String> sSmallDialogSubModMap = new HashMap<>(16);
    private static HashMap<ShareChannel, String> sSmallIconSubModMap = new HashMap<>(16);

    private static HashMap<ShareChannel, String> sFullScreenDialogSubModMap = new HashMap<>(16);

    static {
        //小面板
        sSmallDialogSubModMap.put(ShareChannel.WECHAT_FRIEND, "lower_wxShare");
        sSmallDialogSubModMap.put(ShareChannel.WECHAT_TIMELINE, "lower_momentsShare");
        sSmallDialogSubModMap.put(ShareChannel.QQ_FRIEND, "lower_qqShare");
        sSmallDialogSubModMap.put(ShareChannel.QZONE, "lower_qzoneShare");
        sSmallDialogSubModMap.put(ShareChannel.COPY_LINK, "lower_copyUrlShare");

        //小面板icon
        sSmallIconSubModMap.put(ShareChannel.WECHAT_FRIEND, "lower_wxShareIcon");

        //全屏分享面板
        sFullScreenDialogSubModMap.put(ShareChannel.WECHAT_FRIEND, "top_wxShare");
        sFullScreenDialogSubModMap.put(ShareChannel.WECHAT_TIMELINE, "top_momentsShare");
        sFullScreenDialogSubModMap.put(ShareChannel.QQ_FRIEND, "top_qqShare");
        sFullScreenDialogSubModMap.put(ShareChannel.QZONE, "top_qzoneShare");
        sFullScreenDialogSubModMap.put(ShareChannel.COPY_LINK, "top_copyUrlShare");
    }

    /**
     * These are declared before the second static block because static initialisers run in textual
     * order; the block below would see null maps if these came after it.
     */
    private static ArrayMap<ShareChannel, String> sShareSubModMap = new ArrayMap<>();
    private static ArrayMap<ShareChannel, String> sShareIconSubModMap = new ArrayMap<>();

    static {
        sShareSubModMap.put(ShareChannel.WECHAT_FRIEND, "wxShare");
        sShareSubModMap.put(ShareChannel.WECHAT_TIMELINE, "momentsShare");
        sShareSubModMap.put(ShareChannel.QQ_FRIEND, "qqShare");
        sShareSubModMap.put(ShareChannel.QZONE, "qzoneShare");
        sShareSubModMap.put(ShareChannel.COPY_LINK, "copyUrlShare");

        sShareIconSubModMap.put(ShareChannel.WECHAT_FRIEND, "wxShareIcon");

    }


    /**
     * 小面板subModId
     */
    public static HashMap<ShareChannel, String> getSmallDialogSubModMap() {
        return sSmallDialogSubModMap;
    }

    /**
     * 小面板icon按钮subModId
     */
    public static HashMap<ShareChannel, String> getSmallIconSubModMap() {
        return sSmallIconSubModMap;
    }

    /**
     * 全屏分享面板subModId
     */
    public static HashMap<ShareChannel, String> getFullDialogSubModMap() {
        return sFullScreenDialogSubModMap;
    }


    /**
     * 默认一点击就上报的点击事件
     */
    public static String getDefaultSubModId(ShareChannel channelName) {
        // A channel with no entry, including null, yields null here; TextUtils.isEmpty treats null
        // and an empty string alike, so both fall back to otherShare.
        String subModId = sShareSubModMap.get(channelName);
        if(TextUtils.isEmpty(subModId)) {
            subModId = "otherShare";
        }
        return subModId;
    }

    /**
     * 小面板分享点击事件id
     */
    public static String getSmallDialogSubModId(ShareChannel channelName) {
        // Example: COPY_LINK gives lower_ plus copyUrlShare, which is lower_copyUrlShare, the same
        // value the small-panel map holds; an unmapped channel gives lower_otherShare.
        return "lower_" + getDefaultSubModId(channelName);
    }

    /**
     * 全屏分享点击事件id
     */
    public static String getFullDialogSubModId(ShareChannel channelName) {
        return "top_" + getDefaultSubModId(channelName);
    }


}
