/*
 * Immutable record of a playback error: a model code, a what code and the play source, all set
 * once in the constructor.
 */
package com.tencent.submarine.android.component.player.api;

import androidx.annotation.NonNull;

public class PlayerErrorInfo {
    private final String playSource;
    private final int model;
    private final int what;

    public PlayerErrorInfo(int model, int what, String playSource) {
        this.model = model;
        this.what = what;
        this.playSource = playSource;
    }

    public int getModel() {
        return model;
    }

    public String getPlaySource() {
        return playSource;
    }

    public int getWhat() {
        return what;
    }

    /**
     * Joins the two codes with a dot, e.g. model 1 and what 2 give "1.2"; the play source is not
     * included.
     */
    public String getErrorDescription() {
        return getModel() + "." + what;
    }

    @NonNull
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ErrorInfo{ ");
        sb.append("mode: ").append(model);
        sb.append(", playSource: ").append(playSource);
        sb.append(", what: ").append(what);
        sb.append("}");
        return sb.toString();
    }
}
