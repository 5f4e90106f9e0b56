// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.qqlive.multimedia.tvkcommon.config;

public class TVKMediaPlayerConfig {
    public static class PlayerConfig {
        public static ValueHolder<Boolean> is_use_neonso_for_arch64 = new ValueHolder<>(false);
        public static ValueHolder<Boolean> is_enable_upload_api_21 = new ValueHolder<>(false);
        public static ValueHolder<Boolean> reset_del_view = new ValueHolder<>(false);
    }

    public static class AdConfig {
        public static AdConfig defaultConfig = new AdConfig();
        public int get_ad_timeout;
    }
}
