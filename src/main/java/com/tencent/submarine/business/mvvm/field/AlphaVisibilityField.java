/*
 * Observable field that holds a visibility together with the duration of its alpha change. The
 * single-argument setter uses DURATION, 500. Every setter builds a new Config, so each change
 * gives observers a fresh object.
 */
package com.tencent.submarine.business.mvvm.field;

import com.tencent.qqlive.modules.mvvm_architecture.databinding.BaseObservableField;

public class AlphaVisibilityField extends BaseObservableField<AlphaVisibilityField.Config> {
    public static final int DURATION = 500;

    public void setValue(int visibility) {
        setValue(visibility, DURATION);
    }

    public void setValue(int visibility, long duration) {
        Config config = new Config(visibility, duration);
        setValue(config);
    }

    public static class Config {
        public int visibility;
        public long duration;

        public Config(int visibility, long duration) {
            this.visibility = visibility;
            this.duration = duration;
        }
    }
}
