/*
 * Stores and reads a preload key as a string extra on an Intent, so the key travels with the
 * intent to the started activity. Null intents are ignored on write and yield null on read.
 */
package com.tencent.videolite.android.preload.intent;

import android.content.Intent;

import com.tencent.videolite.android.preload.item.PreloadIdStore;

public class IntentKeyHolder implements PreloadIdStore<Intent> {
    /**
     * The extra name under which the key is stored. Both setKey and getKey depend on this same
     * constant.
     */
    private static final String PRELOAD_KEYHOLDER = "PRELOAD_KEYHOLDER";

    @Override
    public void setKey(Intent element, String key) {
        if (element != null) {
            element.putExtra(PRELOAD_KEYHOLDER, key);
        }
    }

    @Override
    public String getKey(Intent element) {
        if (element != null) {
            return element.getStringExtra(PRELOAD_KEYHOLDER);
        }
        return null;
    }
}
