package com.tencent.vectorlayout;

/**
 * Told when the app's i18n configuration changes; bundles reload their i18n data then.
 */
public interface IVLConfigListener {
    void onLanguageChanged(String i18nConfigStr);
}
