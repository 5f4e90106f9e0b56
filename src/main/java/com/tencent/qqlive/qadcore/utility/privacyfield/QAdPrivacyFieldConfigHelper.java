/*
 * Process-wide holder for the host's privacy config. getConfig does not return null: when no
 * config is set, it hands out a built-in default whose consent answer is false.
 */
package com.tencent.qqlive.qadcore.utility.privacyfield;

import android.content.Context;
import android.content.pm.PackageManager;

import com.tencent.qqlive.utils.ContextUtils;

/**
 * 持有宿主设置的 IQAdPrivacyFieldConfig。宿主未设置时：只在已授予时有权限、用应用上下文、不精简上报、
 * 视为未同意隐私协议（不读取任何隐私字段）。
 */
public class QAdPrivacyFieldConfigHelper {
    /**
     * Volatile, so a config set on one thread is seen by readers on others. It stays null until
     * setConfig is called.
     */
    private static volatile IQAdPrivacyFieldConfig sConfig;

    private static final IQAdPrivacyFieldConfig DEFAULT_CONFIG = new IQAdPrivacyFieldConfig() {
        @Override
        public boolean checkHasPermission(Context context, String permission) {
            // Grants only when context and permission are both non-null and the system reports the
            // permission granted to the caller or this app.
            return context != null && permission != null
                    && context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        }

        @Override
        public Context getAppContext() {
            return ContextUtils.getAppContext();
        }

        @Override
        public boolean isSimpleReport() {
            return false;
        }

        @Override
        public boolean isUserAgreedPrivateProtocol() {
            return false;
        }
    };

    public static void setConfig(IQAdPrivacyFieldConfig config) {
        // Passing null brings the default config back.
        sConfig = config;
    }

    public static IQAdPrivacyFieldConfig getConfig() {
        // Read once into a local, so the null check and the return see the same value even if
        // another thread calls setConfig in between.
        IQAdPrivacyFieldConfig config = sConfig;
        return config != null ? config : DEFAULT_CONFIG;
    }
}
