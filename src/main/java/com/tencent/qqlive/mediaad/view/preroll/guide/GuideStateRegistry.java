/*
 * Broadcasts button icon and text changes to every registered BannerListener, held in a static
 * WeakListenerList. Each DownloadGuideController registers when it is built and unregisters in
 * destroy. clearListeners empties the list for all callers at once.
 */
package com.tencent.qqlive.mediaad.view.preroll.guide;

import com.tencent.qqlive.utils.WeakListenerList;

public class GuideStateRegistry {

    private static WeakListenerList<BannerListener> listeners = new WeakListenerList<>();

    public static void register(BannerListener listener) {
        listeners.add(listener);
    }

    public static void unregister(BannerListener listener) {
        listeners.remove(listener);
    }

    /**
     * Every listener receives the same BannerState instance. Null entries are skipped.
     */
    public static void notifyListeners(final BannerState state) {
        listeners.notifyListeners(new WeakListenerList.Notifier<BannerListener>() {
            @Override
            public void onNotify(BannerListener bannerListener) {
                onBannerChanged(bannerListener);
            }

            public void onBannerChanged(BannerListener listener) {
                if (listener != null) {
                    listener.onBannerChanged(state);
                }
            }
        });
    }

    public static void clearListeners() {
        listeners.clear();
    }

    public interface BannerListener {
        void onBannerChanged(BannerState state);
    }

    /**
     * Holds an icon resource and a button text. Both are private and have no setters, so a state
     * cannot change after it is built.
     */
    public static class BannerState {
        private int iconRes;
        private String buttonText;

        public BannerState(int iconRes, String buttonText) {
            this.iconRes = iconRes;
            this.buttonText = buttonText;
        }

        public int getIconRes() {
            return iconRes;
        }

        public String getButtonText() {
            return buttonText;
        }
    }
}
