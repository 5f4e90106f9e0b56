package com.tencent.videolite.android.movement.clipboardlogic.datamodel;

import com.tencent.videolite.android.movement.clipboardlogic.callback.Converter;
import com.tencent.videolite.android.movement.clipboardlogic.callback.ResultCallback;

/**
 * Mode 1: fetches nothing; the clip text itself, converted, goes to the callback.
 */
public class NoopClipboardFetcher implements ClipboardFetcher {

    @Override
    public void fetch(String clipText, Converter converter, ResultCallback callback) {
        callback.accept(converter.convert(clipText));
    }
}
