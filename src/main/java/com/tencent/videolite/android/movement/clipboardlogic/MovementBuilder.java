/*
 * Collects the settings for one movement run and, on start(), hands itself to a new
 * ClipboardPresenter and dispatches it at once. Defaults are type 0, mode 0 (the
 * VipActClipboardDataModel fetcher) and empty text, while the callback and converter start out
 * null.
 */
package com.tencent.videolite.android.movement.clipboardlogic;

import com.tencent.videolite.android.movement.clipboardlogic.callback.Converter;
import com.tencent.videolite.android.movement.clipboardlogic.callback.ResultCallback;
import com.tencent.videolite.android.log2.TraceLog;

public class MovementBuilder {
    private ResultCallback callback;
    private Converter clipCallback;
    private int type = 0;
    private int mode = 0;
    private String text = "";

    MovementBuilder setCallback(ResultCallback callback) {
        // Setters only trace invalid input and still store it, so a negative type, for example, is
        // stopped later in ClipboardPresenter.dispatch().
        if (callback == null) {
            TraceLog.illegalTrace("MovementBuilder", "Movement Callback must not Be Null", "");
        }
        this.callback = callback;
        return this;
    }

    MovementBuilder setClipCallback(Converter callback) {
        this.clipCallback = callback;
        return this;
    }

    MovementBuilder setType(int type) {
        if (type < 0) {
            TraceLog.illegalTrace("MovementBuilder", "Movement Callback must not Be Null", "");
        }
        this.type = type;
        return this;
    }

    MovementBuilder setMode(int mode) {
        if (mode < 0) {
            TraceLog.illegalTrace("MovementBuilder", "Movement Callback must not Be Null", "");
        }
        this.mode = mode;
        return this;
    }

    MovementBuilder setText(String text) {
        if (text == null) {
            TraceLog.illegalTrace("MovementBuilder", "clip text must not Be Null", "");
        }
        this.text = text;
        return this;
    }

    ResultCallback getCallback() {
        return callback;
    }

    int getType() {
        return type;
    }

    int getMode() {
        return mode;
    }

    String getText() {
        return text;
    }

    Converter getClipCallback() {
        return clipCallback;
    }

    public void start() {
        // A null callback is the one value rejected outright: start() throws instead of building a
        // presenter.
        if (callback == null) {
            throw new RuntimeException("Callback must not be null");
        } else {
            new ClipboardPresenter(this).dispatch();
        }
    }
}
