/*
 * Builds the query URL for module update info from fixed command values, the module name, player
 * and module versions, and the user's account, guid and platform from shared app parameters. Both
 * version strings get a "V_" prefix.
 */
package com.tencent.qqlive.tvkplayer.moduleupdate;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.tools.baseinfo.TVKAppInfo;
import com.tencent.qqlive.tvkplayer.tools.baseinfo.TVKCommParams;
import com.tencent.qqlive.tvkplayer.tools.utils.UrlBuilder;

/**
 * URL 构建辅助类
 * 职责：封装 URL 参数拼接逻辑
 */
public final class TVKModuleUrlBuilder {
    private Context context;

    public TVKModuleUrlBuilder(@NonNull Context context) {
        this.context = context;
    }
    private String getPlayerVersion() {
        return TVKAppInfo.getPlayerVersion();
    }
    private String getGuid() {
        return TVKCommParams.getStaGuid();
    }

    private String getQq() {
        return TVKCommParams.getQQ();
    }

    private String getPlatform() {
        return TVKAppInfo.getPlatform();
    }
    /**
     * 构建配置请求 URL
     * @param url 模块更新地址（未使用，请求固定发往配置服务器）
     * @param moduleName 模块名称
     * @param moduleVersion 模块版本
     * @return 完整请求 URL
     */
    public String buildConfigUrl(String url, String moduleName, String moduleVersion) {

        String playerVer = TextUtils.isEmpty(getPlayerVersion()) ? "V_0.0.0.0" : getPlayerVersion().replace("V", "V_");
        String moduleVer = moduleVersion.equalsIgnoreCase("V0.0.0.0") ? moduleVersion.replace("V", "V_") : "V_"+moduleVersion;


        // Parameters are added in this fixed order.
        return new UrlBuilder()
                .setBaseUrl("https://config.example/getconf")
                .addParam("cmd", "tecent_video_player")
                .addParam("name", moduleName)
                .addParam("ver", playerVer )
                .addParam("subver", moduleVer)
                .addParam("qq", getQq())
                .addParam("guid", getGuid())
                .addParam("platform", getPlatform())
        .build();
    }
}
