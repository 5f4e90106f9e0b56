/*
 * Tracks whether the skin is dark or default and forwards real changes to a single listener. A
 * lazily created singleton registers itself with the skin service once through listenToSkinEngine;
 * skin callbacks then update the cached theme type, which getThemeType returns.
 * departFromSkinEngine removes the registration.
 */
package com.tencent.qqlive.qadsplash.view.followu;

import com.tencent.qqlive.bridge.adapter.QADSkinServiceAdapter;
import com.tencent.qqlive.qadskin.IQAdSkinChangedListener;
import com.tencent.qqlive.qadskin.QAdSkinType;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.concurrent.atomic.AtomicInteger;

public class QADFollowUThemeManager implements IQAdSkinChangedListener {

    @Retention(RetentionPolicy.SOURCE)
    public @interface FollowUThemeType {
        // 浅色模式
        int THEME_DEFAULT = 0;
        // 深色模式
        int THEME_DARK = 1;
    }

    private QADFollowUThemeManager() {
    }

    /**
     * The holder class defers creating the singleton until the first call.
     */
    public static QADFollowUThemeManager defaultInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static class InstanceHolder {

        private static final QADFollowUThemeManager INSTANCE = new QADFollowUThemeManager();

        private InstanceHolder() {

        }
    }

    // 打开皮肤主题监听
    private AtomicInteger mHasListened = new AtomicInteger(0);

    /**
     * Seeded from the current skin when the singleton is built, so a skin change before listening
     * starts is not seen.
     */
    private volatile int mLastThemeType = toFollowUThemeType(QADSkinServiceAdapter.getSkinType());

    public interface IOnFollowUThemeChangeListener {

        void onFollowUThemeChanged(@FollowUThemeType int newThemeType);
    }

    private IOnFollowUThemeChangeListener mOnThemeChangeListener;

    /**
     * Notifies only when the mapped theme changes, so two non-dark skins in a row send no
     * callback.
     */
    @Override
    public void onSkinChanged(QAdSkinType newSkinType) {
        final int newThemeType = toFollowUThemeType(newSkinType);
        if (newThemeType != mLastThemeType) {
            mLastThemeType = newThemeType;
            // Read into a local so a concurrent setThemeChangeListener(null) cannot null it
            // between the check and the call.
            IOnFollowUThemeChangeListener listener = mOnThemeChangeListener;
            if (listener != null) {
                listener.onFollowUThemeChanged(newThemeType);
            }
        }
    }

    /**
     * Only DARK maps to THEME_DARK; any other skin, including null, maps to THEME_DEFAULT.
     */
    private int toFollowUThemeType(QAdSkinType skinType) {
        if (QAdSkinType.DARK.equals(skinType)) {
            return FollowUThemeType.THEME_DARK;
        }
        return FollowUThemeType.THEME_DEFAULT;
    }

    // 监听皮肤引擎回调，注册监听
    public void listenToSkinEngine() {
        // Compare-and-set means repeated calls register only once until departFromSkinEngine
        // resets the flag.
        if (mHasListened.compareAndSet(0, 1)) {
            QADSkinServiceAdapter.registerSkinChangeListener(this);
        }
    }

    // 不再监听皮肤引擎回调，取消注册
    public void departFromSkinEngine() {
        if (mHasListened.compareAndSet(1, 0)) {
            QADSkinServiceAdapter.unregisterSkinChangeListener(this);
        }
    }

    public int getThemeType() {
        return mLastThemeType;
    }

    /**
     * Holds one listener; a new call replaces the previous one, and null stops notifications.
     */
    public void setThemeChangeListener(IOnFollowUThemeChangeListener listener) {
        mOnThemeChangeListener = listener;
    }
}
