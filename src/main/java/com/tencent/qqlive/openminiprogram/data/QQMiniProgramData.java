/*
 * Mutable holder for the single scheme string that QQOpenHandler parses into an ACTION_VIEW
 * intent; the value is not checked here and may be null.
 */
package com.tencent.qqlive.openminiprogram.data;

public class QQMiniProgramData {
    /**
     * 唤起 qq 小程序的 scheme
     */
    private String qqScheme;

    public String getQQScheme() {
        return qqScheme;
    }

    public void setQQScheme(final String qqScheme) {
        this.qqScheme = qqScheme;
    }

    @Override
    public String toString() {
        return "QQMiniProgramData{" +
                "qqScheme='" + qqScheme + '\'' +
                '}';
    }
}
