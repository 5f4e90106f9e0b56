/*
 * Turns a MovementBuilder's settings into one fetch. It copies the builder's values when
 * constructed, fills in a default converter and picks a fetcher from the mode. dispatch() then
 * hands the text, converter and result callback to that fetcher.
 */
package com.tencent.videolite.android.movement.clipboardlogic;

import com.tencent.videolite.android.movement.clipboardlogic.callback.Converter;
import com.tencent.videolite.android.movement.clipboardlogic.callback.ResultCallback;
import com.tencent.videolite.android.movement.clipboardlogic.datamodel.ClipboardFetcher;
import com.tencent.videolite.android.movement.clipboardlogic.datamodel.NoopClipboardFetcher;
import com.tencent.videolite.android.movement.clipboardlogic.datamodel.VipActClipboardDataModel;
import com.tencent.videolite.android.log2.TraceLog;

public class ClipboardPresenter {
    private ResultCallback callback;
    private int type;
    private String text;
    private Converter clipCallback;
    private ClipboardFetcher presenter;

    ClipboardPresenter(MovementBuilder builder) {
        callback = builder.getCallback();
        type = builder.getType();
        text = builder.getText();
        clipCallback = builder.getClipCallback();
        // With no converter set, an identity converter is used, so the fetcher always gets a
        // non-null converter and the source passes through unchanged.
        if (clipCallback == null) {
            clipCallback = new Converter() {
                @Override
                public Object convert(Object source) {
                    return source;
                }
            };
        }
        // Mode 0 selects VipActClipboardDataModel and mode 1 selects NoopClipboardFetcher; any
        // other mode leaves the fetcher null.
        if (builder.getMode() == 0) {
            presenter = new VipActClipboardDataModel();
        } else if (builder.getMode() == 1) {
            presenter = new NoopClipboardFetcher();
        }
    }

    public void dispatch() {
        // A null callback, a negative type or an unknown mode ends the run here, logged, without
        // fetching.
        if (callback == null) {
            TraceLog.trace("ClipboardPresenter", "ClipboardPresenter Callback is null", "");
            return;
        }

        if (type < 0) {
            TraceLog.trace("ClipboardPresenter", "ClipboardPresenter Caller is null", "");
            return;
        }

        if (presenter == null) {
            TraceLog.trace("ClipboardPresenter", "ClipboardPresenter Fetcher is null", "");
            return;
        }

        presenter.fetch(text, clipCallback, callback);
    }
}
