/*
 * Chooses and builds the layout config for a feed ad card. On creation the singleton has a class,
 * reached by name through reflection, fill a map from style/size keys to config class names. Each
 * lookup builds a key from card style and show type, loads the named class, and calls its
 * six-argument constructor and then init. An empty map or an unmapped key falls back to the
 * built-in regular or large config.
 */
package com.tencent.qqlive.qadutils;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqlive.qaduikit.feed.uiconfig.AdConfigLayoutParams;
import com.tencent.qqlive.qaduikit.feed.uiconfig.IFeedLayoutConfig;
import com.tencent.qqlive.qaduikit.feed.uiconfig.LargeLayoutConfig;
import com.tencent.qqlive.qaduikit.feed.uiconfig.RegularLayoutConfig;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.utils.ReflectionUtils;
import com.tencent.qqlive.utils.Utils;

import java.lang.reflect.Constructor;
import java.util.HashMap;

/**
 * <p>
 * feed流配置文件管理类
 * </p>
 */

public class QAdFeedConfigManager {
    public final static String TAG = "QAdFeedConfigManager";
    private static final String FEED_AD_CONFIG_MAP_UTILS = "com.tencent.qqlive.ad.FeedAdConfigUtils";
    /**
     * Static, but only the constructor writes it; because getLayoutConfigWithParams is an instance
     * method reached through getInstance, the map is loaded before any lookup.
     */
    private static HashMap<String, String> sFeedConfigMap;

    /**
     * Holder idiom: INSTANCE, and with it the reflective map load, is created on the first
     * getInstance call, and class initialization makes that happen once.
     */
    public static class InstanceHolder {
        public static final QAdFeedConfigManager INSTANCE = new QAdFeedConfigManager();

        private InstanceHolder() {
        }
    }

    private QAdFeedConfigManager() {
        // 广告侧实现的多态配置, 拿不到值, 通过反射调用方法获取
        ReflectionUtils.invokeMethod(FEED_AD_CONFIG_MAP_UTILS, "intFeedConfigMap", null, null, null);
        Object object = ReflectionUtils.invokeMethod(FEED_AD_CONFIG_MAP_UTILS, "getFeedConfigMap", null, null, null);
        if (object instanceof HashMap) {
            sFeedConfigMap = (HashMap<String, String>) object;
        }

    }

    public static QAdFeedConfigManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 根据类型， 得到SDK支持的feed流配置文件
     * @param context context
     * @param adFeedStyle  卡片类型
     * @param scRequestType sc 类型， feed，插广等
     * @param showType sc 样式， 大卡片，小卡片等
     * @return  配置文件
     */
    public IFeedLayoutConfig getLayoutConfigWithParams(Context context, int adFeedStyle, int scRequestType, int showType,
                                                       int adCardPosition, boolean slideIntercept,
                                                       AdConfigLayoutParams adConfigLayoutParams) {
        IFeedLayoutConfig feedLayoutConfig = null;

        if (Utils.isEmpty(sFeedConfigMap)) {
            return getDefaultLayoutConfig(context, adFeedStyle, scRequestType, showType, adCardPosition,
                    slideIntercept, adConfigLayoutParams);
        }

        String key = generateFeedConfigKey(adFeedStyle, showType);
        String name = sFeedConfigMap.get(key);
        if (TextUtils.isEmpty(name)) {
            return getDefaultLayoutConfig(context, adFeedStyle, scRequestType, showType, adCardPosition, slideIntercept,
                    adConfigLayoutParams);
        }

        QAdLog.i(TAG, "getLayoutConfigWithParams name = " + name + ",adFeedStyle = " + adFeedStyle
                + ", uiSizeType = " + showType);

        // The mapped class is used only if it implements IFeedLayoutConfig and has a public
        // constructor taking (Context, int, int, int, int, boolean); otherwise, or if loading or
        // construction throws, the method returns null and no default is substituted.
        try {
            Class<?> objClass = Class.forName(name);
            if (IFeedLayoutConfig.class.isAssignableFrom(objClass)) {
                Constructor<?> constructor = objClass.getConstructor(Context.class, int.class, int.class, int.class,
                        int.class, boolean.class);
                Object LayoutConfig = constructor.newInstance(context, adFeedStyle, scRequestType, showType,
                        adCardPosition, slideIntercept);
                feedLayoutConfig = (IFeedLayoutConfig) LayoutConfig;
                feedLayoutConfig.init(adConfigLayoutParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return feedLayoutConfig;
    }

    private IFeedLayoutConfig getDefaultLayoutConfig(Context context, int adFeedStyle, int scRequestType, int showType,
                                                     int adCardPosition, boolean slideIntercept,
                                                     AdConfigLayoutParams adConfigLayoutParams) {
        IFeedLayoutConfig feedLayoutConfig;
        // showType 1 selects RegularLayoutConfig; any other value, such as 2, selects
        // LargeLayoutConfig.
        if (showType == 1) {
            feedLayoutConfig = new RegularLayoutConfig(context, adFeedStyle, scRequestType, showType, adCardPosition,
                    slideIntercept);
        } else {
            feedLayoutConfig = new LargeLayoutConfig(context, adFeedStyle, scRequestType, showType, adCardPosition,
                    slideIntercept);
        }
        feedLayoutConfig.init(adConfigLayoutParams);
        return feedLayoutConfig;
    }

    /**
     * cardStyle 3 with showType 1 gives "AdFeedStyle$3@uiSizeType$1", which has to match the keys
     * in the reflected map for a lookup to hit.
     */
    public String generateFeedConfigKey(int cardStyle, int showType) {
        return "AdFeedStyle" + "$" + cardStyle
                + "@" + "uiSizeType" + "$" + showType;
    }
}
