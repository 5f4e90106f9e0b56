package com.tencent.submarine.basic.basicapi;

import androidx.core.content.FileProvider;

/**
 * An {@link android.content.ContentProvider} implementation for granting {@link android.net.Uri} access
 */
public class BasicFileProvider extends FileProvider {
}
