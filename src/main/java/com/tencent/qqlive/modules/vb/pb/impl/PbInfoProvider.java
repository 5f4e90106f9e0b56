/*
 * Static access point for environment data from a PbEnvInfo. setProvider stores one shared
 * instance, and each getter forwards to it, or returns 0 or an empty string while it is null.
 * Setting null restores those defaults.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

class PbInfoProvider {

    private static PbEnvInfo provider;

    static void setProvider(PbEnvInfo provider) {
        PbInfoProvider.provider = provider;
    }

    static String getEnvName() {
        if (provider == null) {
            return "";
        }
        return provider.getEnvName();
    }

    static int getEnvVersion() {
        if (provider == null) {
            return 0;
        }
        return provider.getEnvVersion();
    }

    static int getEnvType() {
        if (provider == null) {
            return 0;
        }
        return provider.getEnvType();
    }

    static String getEnvLabel() {
        if (provider == null) {
            return "";
        }
        return provider.getEnvLabel();
    }

    static int getEnvMode() {
        if (provider == null) {
            return 0;
        }
        return provider.getEnvMode();
    }

    static int getEnvFlags() {
        if (provider == null) {
            return 0;
        }
        return provider.getEnvFlags();
    }
}
