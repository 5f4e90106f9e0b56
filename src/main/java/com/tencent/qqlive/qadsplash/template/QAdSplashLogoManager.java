/*
 * Supplies the logo view and its FrameLayout layout params for a splash style, keeping the first
 * result so later calls return the same pair. Each getter tries, in order: a value already chosen,
 * an extra logo set through setExtraLogoView, the value preloaded for that style by initAllLogo,
 * and finally a fresh inflation from the style's ILogoGenerator. checkPreload clears all state
 * with reset and, when sSplashInitAllLogo is on, preloads styles 0 to 3 on an IO thread. Once a
 * value has been chosen, the splashStyle argument is ignored until the next reset.
 */
package com.tencent.qqlive.qadsplash.template;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.qqlive.qadconfig.adinfo.QAdSplashConfig;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.ArrayList;
import java.util.HashMap;

public class QAdSplashLogoManager {

    private static final String TAG = "QAdSplashLogoManager";

    /**
     * Per-style caches filled by initAllLogo; they are null before it runs and after reset.
     */
    private HashMap<Integer, View> logoViewHashMap;
    private HashMap<Integer, FrameLayout.LayoutParams> layoutParamsHashMap;

    /**
     * The chosen logo and params; once set, the getters return them whatever style is asked for.
     */
    private View logoView;
    private FrameLayout.LayoutParams logoParams;

    private View extraLogoView;
    private FrameLayout.LayoutParams extraLogoParams;

    /**
     * Singleton kept in a nested class and created when Holder is first loaded.
     */
    public static QAdSplashLogoManager get() {
        return Holder.holder;
    }

    public static class Holder{
        public static QAdSplashLogoManager holder = new QAdSplashLogoManager();

        private Holder() {
        }
    }

    public void checkPreload() {
        reset();
        if (QAdSplashConfig.sSplashInitAllLogo.get()) {
            // The preload runs off the calling thread, so a getter called right afterwards may
            // find the caches still null and fall back to the extra logo or to inflating.
            QAdThreadManager.INSTANCE.execIo(() -> initAllLogo(QADUtilsConfig.getAppContext()));
        }
    }

    public void initAllLogo(Context context) {
        if (context == null) {
            return;
        }
        // The maps are replaced before the config check, so a null config leaves them empty and
        // the getters fall through to initLogo.
        logoViewHashMap = new HashMap<>();
        layoutParamsHashMap = new HashMap<>();

        IQADSplashTemplateConfig config = QAdSplashTemplateManager.getInstance().getConfig();
        if (config == null) {
            return;
        }

        // 预加载所有闪屏样式的logo
        ArrayList<Integer> splashStyleList = new ArrayList<>();
        splashStyleList.add(0);
        splashStyleList.add(1);
        splashStyleList.add(2);
        splashStyleList.add(3);

        for (int style : splashStyleList) {
            ILogoGenerator generator = config.getLogoGenerator(style);
            if (generator != null) {
                // Inflated with a null root, so the view has no parent yet; its params come
                // separately from the generator.
                View logoView = LayoutInflater.from(context).inflate(generator.getLogoViewId(), null, false);
                FrameLayout.LayoutParams layoutParams = generator.getLogoViewParams();
                logoViewHashMap.put(style, logoView);
                layoutParamsHashMap.put(style, layoutParams);
            }
        }
        QAdLog.i(TAG, "initAllLogo() end");
    }

    public void reset() {
        logoViewHashMap = null;
        layoutParamsHashMap = null;

        logoView = null;
        logoParams = null;

        extraLogoView = null;
        extraLogoParams = null;
    }

    public void setExtraLogoView(View logoView, FrameLayout.LayoutParams layoutParams) {
        QAdLog.i(TAG, "setExtraLogoView");
        extraLogoView = logoView;
        extraLogoParams = layoutParams;
    }

    private synchronized void initLogo(Context context, int splashStyle) {
        // Skips work only when both values are already set; if only one is set, both are
        // overwritten from the style's generator.
        if (logoView != null && logoParams != null) {
            return;
        }

        IQADSplashTemplateConfig config = QAdSplashTemplateManager.getInstance().getConfig();
        if (config == null) {
            return;
        }

        ILogoGenerator logoGenerator = config.getLogoGenerator(splashStyle);
        // A missing config or generator leaves both fields as they were, so the getter can return
        // null.
        if (logoGenerator == null) {
            return;
        }

        QAdLog.i(TAG, "initLogo() splashStyle: " + splashStyle);
        logoView = LayoutInflater.from(context).inflate(logoGenerator.getLogoViewId(), null, false);
        logoParams = logoGenerator.getLogoViewParams();

    }

    public FrameLayout.LayoutParams getLogoParams(Context context, int splashStyle) {
        if (logoParams != null) {
            return logoParams;
        }

        // Extra params win over the preloaded cache even when no extra view has been set;
        // getLogoView checks extraLogoView on its own.
        if (extraLogoParams != null) {
            QAdLog.i(TAG, "getLogoParams() extraLogoParams");
            logoParams = extraLogoParams;
            return logoParams;
        }

        if (layoutParamsHashMap != null && layoutParamsHashMap.get(splashStyle) != null) {
            logoParams = layoutParamsHashMap.get(splashStyle);
            QAdLog.i(TAG, "getLogoParams() cache");
            return logoParams;
        }
        // Can return null when there is no config or no generator for the style.
        initLogo(context, splashStyle);
        return logoParams;
    }

    public View getLogoView(Context context, int splashStyle) {
        if (logoView != null) {
            return logoView;
        }

        if (extraLogoView != null) {
            QAdLog.i(TAG, "getLogoView() extraLogoView");
            logoView = extraLogoView;
            return logoView;
        }

        if (logoViewHashMap != null && logoViewHashMap.get(splashStyle) != null) {
            logoView = logoViewHashMap.get(splashStyle);
            QAdLog.i(TAG, "getLogoView() cache");
            return logoView;
        }

        initLogo(context, splashStyle);
        return logoView;
    }

    /**
     * Looks up the generator straight from the template config with no caching; returns null when
     * no config is set.
     */
    public ILogoGenerator getLogoGenerator(int splashStyle) {
        IQADSplashTemplateConfig config = QAdSplashTemplateManager.getInstance().getConfig();
        if (config == null) {
            return null;
        }
        ILogoGenerator generator = config.getLogoGenerator(splashStyle);
        return generator;
    }

}
