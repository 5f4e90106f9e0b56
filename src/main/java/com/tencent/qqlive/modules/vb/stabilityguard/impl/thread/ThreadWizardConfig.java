/*
 * Holds the two stack flags and the name-to-value stack map that ThreadWizard.initWizard passes to
 * native code, created only through Builder. Defaults are both flags off and an empty map.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.thread;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ThreadWizardConfig {
    private boolean enableStackCut = false;
    private boolean enableStackCollect = false;
    private Map<String, Integer> stackConfig = Collections.emptyMap();

    public Map<String, Integer> getStackConfig() {
        return stackConfig;
    }

    public boolean isEnableStackCollect() {
        return enableStackCollect;
    }

    public boolean isEnableStackCut() {
        return enableStackCut;
    }

    private ThreadWizardConfig() {
    }

    public static class Builder {
        /**
         * build returns this same instance every time, so builder calls after build still change
         * an already built config.
         */
        private final ThreadWizardConfig config = new ThreadWizardConfig();

        public ThreadWizardConfig build() {
            return config;
        }

        public Builder enableStackCollect(boolean enable) {
            config.enableStackCollect = enable;
            return this;
        }

        public Builder enableStackCut(boolean enable) {
            config.enableStackCut = enable;
            return this;
        }

        public Builder setStackConfig(Map<String, Integer> map) {
            // Copies the map, so later changes to the caller's map do not reach the config; a null
            // map throws NullPointerException.
            config.stackConfig = new HashMap<>(map);
            return this;
        }
    }
}
