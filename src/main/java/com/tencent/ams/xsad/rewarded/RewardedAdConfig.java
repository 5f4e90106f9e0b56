/*
 * Holds process-wide rewarded-ad settings in one eagerly created instance: player class, order
 * loader, request URL, resource loader, theme color, dynamic flag, log support and notch height.
 * Callers set values before use and read them back through getters, and an unset resource loader
 * falls back to a default singleton. Notch height changes are pushed to a single registered
 * listener, while the two executor setters store nothing here and pass straight to ThreadManager.
 */
package com.tencent.ams.xsad.rewarded;

import com.tencent.ams.xsad.rewarded.loader.DefaultRewardedAdResLoader;
import com.tencent.ams.xsad.rewarded.loader.RewardedAdOrderLoader;
import com.tencent.ams.xsad.rewarded.loader.RewardedAdResLoader;
import com.tencent.ams.xsad.rewarded.player.RewardedAdPlayer;
import com.tencent.ams.xsad.rewarded.utils.LogSupport;
import com.tencent.ams.xsad.rewarded.utils.ThreadManager;

import java.util.concurrent.ExecutorService;

public class RewardedAdConfig {

    /**
     * Created at class load, so getInstance never returns null; fields are plain and
     * unsynchronized.
     */
    private static RewardedAdConfig instance = new RewardedAdConfig();

    private Class<? extends RewardedAdPlayer> mAdPlayerClazz;
    private RewardedAdOrderLoader mAdOrderLoader;

    private String mAdRequestUrl;

    private RewardedAdResLoader mAdResLoader;
    private NotchHeightChangeListener mNotchHeightChangeListener;

    private String mThemeColor = "#0080FE";

    private boolean mDynamicRewardedAdEnable;
    private LogSupport mLogSupport;

    /**
     * Starts at 0, so calling setNotchHeight(0) before any other value never notifies the
     * listener.
     */
    private int mNotchHeight;


    public static RewardedAdConfig getInstance() {
        return instance;
    }

    /**
     * Resets only the two loaders and the listener; player class, URL, theme color, dynamic flag,
     * log support and notch height keep their values.
     */
    public void clear() {
        mAdOrderLoader = null;
        mAdResLoader = null;
        mNotchHeightChangeListener = null;
    }

    public RewardedAdOrderLoader getAdOrderLoader() {
        return mAdOrderLoader;
    }

    public Class<? extends RewardedAdPlayer> getAdPlayerClazz() {
        return mAdPlayerClazz;
    }

    public String getAdRequestUrl() {
        return mAdRequestUrl;
    }

    public RewardedAdResLoader getAdResLoader() {
        // An unset or cleared loader yields the default singleton, so this getter never returns
        // null here.
        return mAdResLoader == null ? DefaultRewardedAdResLoader.getInstance() : mAdResLoader;
    }

    public boolean isDynamicRewardedAdEnable() {
        return mDynamicRewardedAdEnable;
    }

    public LogSupport getLogSupport() {
        return mLogSupport;
    }

    public int getNotchHeight() {
        return mNotchHeight;
    }

    public String getThemeColor() {
        return mThemeColor;
    }

    public void setAdOrderLoader(RewardedAdOrderLoader adOrderLoader) {
        mAdOrderLoader = adOrderLoader;
    }

    public void setAdPlayerClazz(Class<? extends RewardedAdPlayer> adPlayerClazz) {
        mAdPlayerClazz = adPlayerClazz;
    }

    public void setAdRequestUrl(String adRequestUrl) {
        mAdRequestUrl = adRequestUrl;
    }

    public void setAdResLoader(RewardedAdResLoader adResLoader) {
        mAdResLoader = adResLoader;
    }

    public void setDynamicRewardedAdEnable(boolean enable) {
        mDynamicRewardedAdEnable = enable;
    }

    public void setLogSupport(LogSupport support) {
        mLogSupport = support;
    }

    public void setNotchHeight(int height) {
        // Only a real change notifies: setting 44 twice fires the listener once, with 44.
        if (mNotchHeight != height) {
            mNotchHeight = height;
            if (mNotchHeightChangeListener != null) {
                mNotchHeightChangeListener.onNotchHeightChanged(height);
            }
        }

    }

    /**
     * Holds one listener; a later call replaces the earlier one, and null stops notifications.
     */
    public void setNotchHeightChangeListener(NotchHeightChangeListener listener) {
        mNotchHeightChangeListener = listener;
    }

    /**
     * 设置上报线程池。
     */
    public void setReportExecutor(ExecutorService reportExecutor) {
        ThreadManager.getInstance().setReportExecutor(reportExecutor);
    }

    /**
     * 设置资源加载线程池。
     */
    public void setResLoadExecutor(ExecutorService resLoadExecutor) {
        ThreadManager.getInstance().setResLoadExecutor(resLoadExecutor);
    }

    public void setThemeColor(String cardColor) {
        mThemeColor = cardColor;
    }

    public interface NotchHeightChangeListener {

        void onNotchHeightChanged(int notchHeight);
    }
}
