package com.tencent.startrail.device;

import android.content.Context;

/**
 * The native libraries of the SDK, by model type. UNSUPPORT stands for a model type with none.
 */
public enum SoNameEnum implements ContextValueProvider {
    UNSUPPORT(-1);

    public final int id;

    SoNameEnum(int id) {
        this.id = id;
    }

    @Override
    public String provide(Context context) {
        return null;
    }
}
