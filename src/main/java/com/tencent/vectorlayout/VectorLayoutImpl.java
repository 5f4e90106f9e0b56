/*
 * Stores a language configuration for each bundle URL. setI18nConfigForApp lowercases and
 * validates the value, stores it, then notifies every loaded bundle with that URL, taking the
 * loaded list from the subclass's currentLoadedApps. getI18nConfigForApp returns null for a URL
 * that was never set.
 */
package com.tencent.vectorlayout;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.vectorlayout.i18n.LanguageUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class VectorLayoutImpl {

    public VectorLayoutImpl() {}

    public static abstract class I18NConfig {
        private final Map<String, String> mI18nConfigMap = new HashMap<>();

        public String getI18nConfigForApp(String bundleUrl) {
            return mI18nConfigMap.get(bundleUrl);
        }

        public boolean setI18nConfigForApp(String bundleUrl, String userConfig) {
            // An empty or null value is rejected with false and leaves any stored value unchanged.
            if (TextUtils.isEmpty(userConfig)) {
                return false;
            }

            // Lowercasing happens before validation and with Locale.ROOT, so e.g. "EN" is checked
            // and stored as "en" regardless of the device locale.
            final String i18nConfig = userConfig.toLowerCase(Locale.ROOT);
            if (!LanguageUtils.isValidI18NConfigStr(i18nConfig)) {
                return false;
            }

            mI18nConfigMap.put(bundleUrl, i18nConfig);

            // Null entries are skipped, and every loaded bundle whose URL equals the given one is
            // told the new value, which may mean more than one bundle.
            for (VLBundle app : currentLoadedApps()) {
                if (app != null && app.getBundleUrl().equals(bundleUrl)) {
                    app.onLanguageChanged(i18nConfig);
                }
            }
            return true;
        }

        @NonNull
        public abstract List<VLBundle> currentLoadedApps();
    }

}
