/*
 * Sends download guide text to every registered listener across the process. Callers register an
 * ITextChangedCallback in one static ListenerMgr. notifyAllListeners then passes a TextInfo, an
 * icon resource id plus text, to each callback. clear drops all registrations at once.
 */
package com.tencent.qqlive.mediaad.view.preroll.downloadguide;

import androidx.annotation.DrawableRes;

import com.tencent.qqlive.utils.ListenerMgr;

/**
 * 全局广播下载文案，通知所有注册的监听者
 */
public class DownloadTextPublisher {

    public interface ITextChangedCallback {
        void onPublishText(TextInfo textInfo);
    }

    /**
     * Static, so registrations outlive any single controller and stay until unregister or clear is
     * called.
     */
    private static ListenerMgr<ITextChangedCallback> sListenerMgr = new ListenerMgr<>();

    /**
     * Immutable value passed to callbacks; the icon is a drawable resource id.
     */
    public static class TextInfo {

        @DrawableRes
        private int iconResId;
        private String text;

        public TextInfo(@DrawableRes int iconResId, String text) {
            this.iconResId = iconResId;
            this.text = text;
        }

        @DrawableRes
        public int getIconResId() {
            return iconResId;
        }

        public String getText() {
            return text;
        }
    }

    public static void clear() {
        sListenerMgr.clear();
    }

    /**
     * Every registered callback gets the same TextInfo instance; null entries are skipped.
     */
    public static void notifyAllListeners(final TextInfo textInfo) {
        sListenerMgr.startNotify(new ListenerMgr.INotifyCallback<ITextChangedCallback>() {
            @Override
            public void onNotify(ITextChangedCallback callback) {
                if (callback != null) {
                    callback.onPublishText(textInfo);
                }
            }
        });
    }

    public static void register(ITextChangedCallback callback) {
        sListenerMgr.register(callback);
    }

    public static void unregister(ITextChangedCallback callback) {
        sListenerMgr.unregister(callback);
    }
}
