/*
 * Supplies a nullable key path, which VLForInfo uses as the path of its loop's list.
 */
package com.tencent.vectorlayout.data.keypath;

import androidx.annotation.Nullable;

/**
 *@Description: KeyPath接口
 */
public interface IVLKeyPathProvider {

    @Nullable
    VLKeyPath getKeyPath();
}
