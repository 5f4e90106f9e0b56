/*
 * Holds a set of configuration structs for a VIP activity screen, each at its own JCE tag from 1
 * to 11, behind a required errCode at tag 0. Single configs and their collection forms use
 * separate tags. For example, tabBarConfig is at tag 2 while the tabBarConfigs map is at tag 7,
 * and loadingConfig is at tag 5 while the loadingConfigs list is at tag 10. The static cache_
 * fields are built once when the class initializes and are shared by every instance as type
 * templates for readFrom. Every tag after 0 is optional on read and is skipped on write when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class VipActivityConfigResponse extends JceStruct {

    /**
     * These six templates are built in their declarations. The remaining five are built in the two
     * static blocks below, which run in textual order during class initialization, so all eleven
     * exist before readFrom can run.
     */
    public static TitleBarConfig cache_titleBarConfig = new TitleBarConfig();
    public static TabBarConfig cache_tabBarConfig = new TabBarConfig();
    public static PullRefreshConfig cache_pullRefreshConfig = new PullRefreshConfig();
    public static OpenVipConfig cache_openVipConfig = new OpenVipConfig();
    public static LoadingConfig cache_loadingConfig = new LoadingConfig();
    public static ChannelNameColorConfig cache_channelNameColorConfig = new ChannelNameColorConfig();
    /**
     * Collection templates need one placeholder element so the reader can learn the element type.
     * The other static fields here are plain struct templates.
     */
    public static Map<String, TabBarConfig> cache_tabBarConfigs;
    public static PullRefreshConfig cache_otherPullRefreshConfig;
    public static ChannelNameColorConfig cache_otherChannelNameColorConfig;
    public static ArrayList<LoadingConfig> cache_loadingConfigs;
    public static FloatActivityInfo cache_activityInfo;

    public int errCode;
    /**
     * Every object field starts as null, and both constructors keep it that way unless an argument
     * replaces it.
     */
    public TitleBarConfig titleBarConfig;
    public TabBarConfig tabBarConfig;
    public PullRefreshConfig pullRefreshConfig;
    public OpenVipConfig openVipConfig;
    public LoadingConfig loadingConfig;
    public ChannelNameColorConfig channelNameColorConfig;
    public Map<String, TabBarConfig> tabBarConfigs;
    public PullRefreshConfig otherPullRefreshConfig;
    public ChannelNameColorConfig otherChannelNameColorConfig;
    public ArrayList<LoadingConfig> loadingConfigs;
    public FloatActivityInfo activityInfo;

    static {
        // Fills the map template with a single TabBarConfig placeholder, then creates the struct
        // templates for tags 8 and 9.
        cache_tabBarConfigs = new HashMap<String, TabBarConfig>();
        TabBarConfig tabBarConfigItem = new TabBarConfig();
        cache_tabBarConfigs.put("", tabBarConfigItem);
        cache_otherPullRefreshConfig = new PullRefreshConfig();
        cache_otherChannelNameColorConfig = new ChannelNameColorConfig();
    }

    static {
        // Puts one LoadingConfig into the list template for tag 10, then creates the struct
        // template for tag 11.
        cache_loadingConfigs = new ArrayList<LoadingConfig>();
        LoadingConfig loadingConfigItem = new LoadingConfig();
        cache_loadingConfigs.add(loadingConfigItem);
        cache_activityInfo = new FloatActivityInfo();
    }

    public VipActivityConfigResponse() {
        this.errCode = 0;
        this.titleBarConfig = null;
        this.tabBarConfig = null;
        this.pullRefreshConfig = null;
        this.openVipConfig = null;
        this.loadingConfig = null;
        this.channelNameColorConfig = null;
        this.tabBarConfigs = null;
        this.otherPullRefreshConfig = null;
        this.otherChannelNameColorConfig = null;
        this.loadingConfigs = null;
        this.activityInfo = null;
    }

    /**
     * Resets all fields to 0 or null and then assigns each argument, so a null argument means that
     * tag is left out by writeTo.
     */
    public VipActivityConfigResponse(int errCode,
                                     TitleBarConfig titleBarConfig,
                                     TabBarConfig tabBarConfig,
                                     PullRefreshConfig pullRefreshConfig,
                                     OpenVipConfig openVipConfig,
                                     LoadingConfig loadingConfig,
                                     ChannelNameColorConfig channelNameColorConfig,
                                     Map<String, TabBarConfig> tabBarConfigs,
                                     PullRefreshConfig otherPullRefreshConfig,
                                     ChannelNameColorConfig otherChannelNameColorConfig,
                                     ArrayList<LoadingConfig> loadingConfigs,
                                     FloatActivityInfo activityInfo) {
        this.errCode = 0;
        this.titleBarConfig = null;
        this.tabBarConfig = null;
        this.pullRefreshConfig = null;
        this.openVipConfig = null;
        this.loadingConfig = null;
        this.channelNameColorConfig = null;
        this.tabBarConfigs = null;
        this.otherPullRefreshConfig = null;
        this.otherChannelNameColorConfig = null;
        this.loadingConfigs = null;
        this.activityInfo = null;
        this.errCode = errCode;
        this.titleBarConfig = titleBarConfig;
        this.tabBarConfig = tabBarConfig;
        this.pullRefreshConfig = pullRefreshConfig;
        this.openVipConfig = openVipConfig;
        this.loadingConfig = loadingConfig;
        this.channelNameColorConfig = channelNameColorConfig;
        this.tabBarConfigs = tabBarConfigs;
        this.otherPullRefreshConfig = otherPullRefreshConfig;
        this.otherChannelNameColorConfig = otherChannelNameColorConfig;
        this.loadingConfigs = loadingConfigs;
        this.activityInfo = activityInfo;
    }

    /**
     * Only errCode at tag 0 is required. A stream that carries just tag 0 still reads
     * successfully.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.titleBarConfig = (TitleBarConfig) jceInputStream.read(cache_titleBarConfig, 1, false);
        this.tabBarConfig = (TabBarConfig) jceInputStream.read(cache_tabBarConfig, 2, false);
        this.pullRefreshConfig = (PullRefreshConfig) jceInputStream.read(cache_pullRefreshConfig, 3, false);
        this.openVipConfig = (OpenVipConfig) jceInputStream.read(cache_openVipConfig, 4, false);
        this.loadingConfig = (LoadingConfig) jceInputStream.read(cache_loadingConfig, 5, false);
        this.channelNameColorConfig = (ChannelNameColorConfig) jceInputStream.read(cache_channelNameColorConfig, 6, false);
        // Raw casts drop the generics. The map values and list elements take the types of the
        // placeholders in cache_tabBarConfigs and cache_loadingConfigs.
        this.tabBarConfigs = (Map) jceInputStream.read(cache_tabBarConfigs, 7, false);
        this.otherPullRefreshConfig = (PullRefreshConfig) jceInputStream.read(cache_otherPullRefreshConfig, 8, false);
        this.otherChannelNameColorConfig = (ChannelNameColorConfig) jceInputStream.read(cache_otherChannelNameColorConfig, 9, false);
        this.loadingConfigs = (ArrayList) jceInputStream.read(cache_loadingConfigs, 10, false);
        this.activityInfo = (FloatActivityInfo) jceInputStream.read(cache_activityInfo, 11, false);
    }

    /**
     * errCode is always written. Each config is written only when non-null, so a response with
     * every config null encodes tag 0 alone.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (null != this.titleBarConfig) {
            jceOutputStream.write(this.titleBarConfig, 1);
        }
        if (null != this.tabBarConfig) {
            jceOutputStream.write(this.tabBarConfig, 2);
        }
        if (null != this.pullRefreshConfig) {
            jceOutputStream.write(this.pullRefreshConfig, 3);
        }
        if (null != this.openVipConfig) {
            jceOutputStream.write(this.openVipConfig, 4);
        }
        if (null != this.loadingConfig) {
            jceOutputStream.write(this.loadingConfig, 5);
        }
        if (null != this.channelNameColorConfig) {
            jceOutputStream.write(this.channelNameColorConfig, 6);
        }
        if (null != this.tabBarConfigs) {
            jceOutputStream.write(this.tabBarConfigs, 7);
        }
        if (null != this.otherPullRefreshConfig) {
            jceOutputStream.write(this.otherPullRefreshConfig, 8);
        }
        if (null != this.otherChannelNameColorConfig) {
            jceOutputStream.write(this.otherChannelNameColorConfig, 9);
        }
        if (null != this.loadingConfigs) {
            jceOutputStream.write(this.loadingConfigs, 10);
        }
        if (null != this.activityInfo) {
            jceOutputStream.write(this.activityInfo, 11);
        }
    }
}
