/*
 * Provides one shared extra-info provider that reports no extra information for any view;
 * getInstance returns the single instance held by the nested BUILDER holder.
 */
package com.tencent.qqlive.modules.vb.image.export.listeners;

import android.view.View;

import com.tencent.qqlive.modules.vb.image.export.IExtraInfoProvider;

import java.util.Collections;
import java.util.Map;

public class DefaultExtraInfoProvider implements IExtraInfoProvider {

    public static DefaultExtraInfoProvider getInstance() {
        return BUILDER.INSTANCE;
    }

    @Override
    public Map<String, Object> getExtraInfo(View view) {
        // Collections.emptyMap is immutable, so a caller that tries to add entries to the returned
        // map gets an UnsupportedOperationException.
        return Collections.emptyMap();
    }

    public static class BUILDER {
        private static DefaultExtraInfoProvider INSTANCE = new DefaultExtraInfoProvider();

        private BUILDER() {
        }
    }
}
