/*
 * Default hooks: no display text for any action, and always available.
 */
package com.tencent.qqlive.paylogic.support;

public class PayDefaults {
    public String getDisplayText(Object action) {
        return null;
    }

    public boolean isAvailable() {
        return true;
    }
}
