package com.tencent.videolite.android.movement.clipboardlogic.datamodel;

import com.tencent.videolite.android.movement.clipboardlogic.callback.Converter;
import com.tencent.videolite.android.movement.clipboardlogic.callback.ResultCallback;

/**
 * Fetches what one clipboard movement needs for the clip text and hands it, converted, to the
 * run's callback.
 */
public interface ClipboardFetcher {

    void fetch(String clipText, Converter converter, ResultCallback callback);
}
